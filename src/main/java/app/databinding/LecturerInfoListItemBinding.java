/*
 * Binds one lecturer row from a StaffMember item and a LecturerInfoHandler. setItem and
 * setViewModel each set their own dirty bit and request a rebind. executeBindings then writes the
 * full name into title, the abbreviation into value, and a fixed lecturer icon. The value view is
 * shown only when the item has an abbreviation and the handler's lecturer-info configuration says
 * to show it; otherwise it is gone and its text cleared. Either variable may be null; a null item
 * leaves the title without text.
 */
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
 * One lecturer row: icon, the staff member's full name and, when the lecturer info configuration
 * shows abbreviations, the abbreviation.
 */
public class LecturerInfoListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 3; the root container takes slot 0, giving the four slots passed to
		// mapBindings.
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
	protected com.velsazo.mijnstucommapp.models.staffmembers.StaffMember item;
	@Nullable
	protected lecturerinfo.LecturerInfoHandler viewModel;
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
			// 0x4 is the full-rebind bit, above the item (0x1) and handler (0x2) bits.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Id 24 feeds setItem and id 63 feeds setViewModel, matching the ids each setter passes to
		// notifyPropertyChanged; unknown ids return false.
		if (24 == variableId)
		{
			setItem((com.velsazo.mijnstucommapp.models.staffmembers.StaffMember) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((lecturerinfo.LecturerInfoHandler) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable lecturerinfo.LecturerInfoHandler viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public void setItem(@Nullable com.velsazo.mijnstucommapp.models.staffmembers.StaffMember item)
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
	public com.velsazo.mijnstucommapp.models.staffmembers.StaffMember getItem()
	{
		return item;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// No local field slots were reserved in the constructor, so no field change can arrive
		// here.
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
		com.velsazo.mijnstucommapp.models.staffmembers.StaffMember item = this.item;
		lecturerinfo.LecturerInfoHandler viewModel = this.viewModel;
		// Any set bit rewrites every view; the pass never checks which variable changed, so
		// setting only the handler still rewrites the title.
		if (dirtyFlags != 0)
		{
			TextViewBindingAdapter.setText(this.title, item != null ? item.getFullName() : null);
			// Short-circuit order keeps the config provider from being reached unless item,
			// abbreviation and handler are all non-null. Example: an item with an abbreviation but
			// a null handler gives false, so value is gone.
			boolean abbreviation = item != null && item.getAbbreviation() != null && viewModel != null
				&& viewModel.getConfigProviderLecturerInfo().shouldShowLecturerAbbreviation();
			BindingAdapters.setVisibleOrGone(this.value, abbreviation);
			// Clearing the text when hidden means value never keeps an earlier abbreviation after
			// the condition turns false.
			TextViewBindingAdapter.setText(this.value, abbreviation ? item.getAbbreviation() : null);
			// The icon is the same for every row and is set again on each pass.
			this.icon.setImageResource(R.drawable.ic_lecturer);
		}
	}

	@NonNull
	public static LecturerInfoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.lecturer_info_list_item, parent, attachToParent);
	}
}
