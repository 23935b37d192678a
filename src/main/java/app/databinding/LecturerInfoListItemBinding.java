package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.BindingAdapters;
import com.velsazo.stucommdemo.R;

/**
 * One row of lecturer details: icon, title and value.
 */
public class LecturerInfoListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.value, 3);
	}

	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.ImageView icon;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.TextView value;
	@Nullable
	protected app.ui.ListItem item;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public LecturerInfoListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private LecturerInfoListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.container = (android.widget.LinearLayout) bindings[0];
		this.icon = (android.widget.ImageView) bindings[1];
		this.title = (android.widget.TextView) bindings[2];
		this.value = (android.widget.TextView) bindings[3];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (24 == variableId)
		{
			setItem((app.ui.ListItem) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable app.ui.ListItem item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public app.ui.ListItem getItem()
	{
		return item;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		app.ui.ListItem item = this.item;
		if (dirtyFlags != 0)
		{
			String title = null;
			if (item != null)
			{
			title = item.getTitle() != null ? item.getTitle() : (item.getTitleRes() != 0 ? getRoot().getResources().getString(item.getTitleRes()) : null);
			}
			TextViewBindingAdapter.setText(this.title, title);
			TextViewBindingAdapter.setText(this.value, item != null ? item.getValue() : null);
			BindingAdapters.setVisibleOrGone(this.icon, item != null && item.getIconRes() != 0);
			if (item != null && item.getIconRes() != 0)
			{
			this.icon.setImageResource(item.getIconRes());
			}
		}
	}

	@NonNull
	public static LecturerInfoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.lecturer_info_list_item, parent, attachToParent);
	}
}
