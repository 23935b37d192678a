/*
 * Binds one row of the more menu from a navigation item and the menu view model. Either setter
 * raises its own dirty bit and requests a rebind. executeBindings then rebinds the title, icon,
 * content description, badge and click listener all at once. A tap forwards the current item to
 * the view model. The layout is inflated through inflate, which lets DataBindingUtil build this
 * binding.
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
 * One item of the more menu: icon, title and badge; a tap opens the item's screen.
 */
public class MenuMoreListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Slots 1 to 3 are the icon, title and badge; slot 0 is the root container, which has no
		// id entry.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.badge, 3);
	}

	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.ImageView icon;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.TextView badge;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.navigation.NavigationItem item;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public MenuMoreListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private MenuMoreListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// No observable slots: neither variable is watched for changes, so onFieldChange always
		// returns false.
		super(bindingComponent, root, 0);
		this.container = (android.widget.LinearLayout) bindings[0];
		this.icon = (android.widget.ImageView) bindings[1];
		this.title = (android.widget.TextView) bindings[2];
		this.badge = (android.widget.TextView) bindings[3];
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
			// 0x4 is the full-rebind bit, above 0x1 (item) and 0x2 (view model).
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 24 is the item's variable id and 63 the view model's; other ids return false.
		if (24 == variableId)
		{
			setItem((com.velsazo.mijnstucommapp.models.navigation.NavigationItem) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.velsazo.mijnstucommapp.models.navigation.NavigationItem item)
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
	public com.velsazo.mijnstucommapp.models.navigation.NavigationItem getItem()
	{
		return item;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuViewModel getViewModel()
	{
		return viewModel;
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
		com.velsazo.mijnstucommapp.models.navigation.NavigationItem item = this.item;
		com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuViewModel viewModel = this.viewModel;
		// Any set bit rebinds every view; the bits are not told apart.
		if (dirtyFlags != 0)
		{
			TextViewBindingAdapter.setText(this.title, item != null ? item.getTitle() : null);
			// An icon id of 0 clears the drawable, so a reused row does not keep the previous
			// item's icon.
			if (item != null && item.getIcon() != 0)
			{
			this.icon.setImageResource(item.getIcon());
			}
			else
			{
			this.icon.setImageDrawable(null);
			}
			if (item != null)
			{
			// With a null item the content description is left as it was.
			this.container.setContentDescription(item.getContentDescription());
			}
			// The badge needs both an item and a view model, and the view model must report a
			// badge for the item.
			boolean hasBadge = item != null && viewModel != null && viewModel.hasBadge(item);
			BindingAdapters.setVisibleOrGone(this.badge, hasBadge);
			// getBadgeText is called only when hasBadge is true, which guarantees a non-null view
			// model and item.
			TextViewBindingAdapter.setText(this.badge, hasBadge ? viewModel.getBadgeText(item) : null);
			// The listener reads the fields at click time, not the snapshot, and does nothing
			// until both are set.
			this.container.setOnClickListener(v -> { if (this.viewModel != null && this.item != null) this.viewModel.onMenuItemClicked(this.item); });
		}
	}

	@NonNull
	public static MenuMoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.menu_more_list_item, parent, attachToParent);
	}
}
