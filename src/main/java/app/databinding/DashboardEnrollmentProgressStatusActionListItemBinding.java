/*
 * Binds one status row of the enrollment progress list; the only view it fills is the status
 * title, taken from the item. It uses the same dirty-bit scheme as the card bindings: 0x1 for the
 * item, 0x2 for the view model and 0x4 for a full rebind. A setter only flags its input and
 * requests a rebind, and executeBindings applies what changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgressItem;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout dashboard_enrollment_progress_status_action_list_item.
 */
public class DashboardEnrollmentProgressStatusActionListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The root takes slot 0 and becomes statusContainer, so the tagged views start at slot 1.
		sViewsWithIds.put(R.id.status_icon, 1);
		sViewsWithIds.put(R.id.status_title, 2);
	}

	public final LinearLayout statusContainer;
	public final ImageView statusIcon;
	public final TextView statusTitle;
	protected EnrollmentProgressItem item;
	protected DashboardViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DashboardEnrollmentProgressStatusActionListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		// Three slots: the root and the two tagged views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private DashboardEnrollmentProgressStatusActionListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.statusContainer = (LinearLayout) bindings[0];
		this.statusIcon = (ImageView) bindings[1];
		this.statusTitle = (TextView) bindings[2];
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
			// The full-rebind bit alone is enough, because the title mask 0x5 includes it.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// In this layout id 24 routes to setItem, and notifyPropertyChanged reports the item under
		// the same id. Returning false tells the caller the id is no variable of this layout.
		if (24 == variableId)
		{
			setItem((EnrollmentProgressItem) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((DashboardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(EnrollmentProgressItem item)
	{
		this.item = item;
		synchronized(this)
		{
			// The rebind is only scheduled, so several setters called in a row lead to one pass.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public EnrollmentProgressItem getItem()
	{
		return item;
	}

	public void setViewModel(DashboardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public DashboardViewModel getViewModel()
	{
		return viewModel;
	}

	public static DashboardEnrollmentProgressStatusActionListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_enrollment_progress_status_action_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Copying and clearing under the lock keeps a concurrent setter's bit for the next
			// pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		EnrollmentProgressItem item = this.item;
		DashboardViewModel viewModel = this.viewModel;
		// Runs when the item changed or on a full rebind. A view-model change alone (0x2) skips
		// it, since 0x2 & 0x5 is 0.
		if ((dirtyFlags & 0x5L) != 0)
		{
			// A null item clears the title text.
			this.statusTitle.setText(item != null ? item.getTitle() : null);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
