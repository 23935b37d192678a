/*
 * Binds the update-notification card: it shows the view model's update text in the message view
 * and exposes the card, content and title to other code. Bit 0x1 is the view model and 0x2 a full
 * rebind. setViewModel flags its bit and schedules a pass. executeBindings copies and clears the
 * flags under the lock before it updates the message.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout dashboard_update_notification_card.
 */
public class DashboardUpdateNotificationCardBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card_content, 1);
		sViewsWithIds.put(R.id.title, 2);
		// Here card_content is a tagged view in slot 1, and slot 0 is the root card.
		sViewsWithIds.put(R.id.message, 3);
	}

	public final CardView card;
	public final LinearLayout cardContent;
	public final TextView title;
	public final TextView message;
	protected DashboardViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DashboardUpdateNotificationCardBinding(DataBindingComponent bindingComponent, View root)
	{
		// Four slots: the root plus the three tagged views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private DashboardUpdateNotificationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.card = (CardView) bindings[0];
		this.cardContent = (LinearLayout) bindings[1];
		this.title = (TextView) bindings[2];
		this.message = (TextView) bindings[3];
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
			// The full bit alone is enough, since the message mask 0x3 includes it.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Any id other than the view model's returns false.
		if (63 == variableId)
		{
			setViewModel((DashboardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(DashboardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public DashboardViewModel getViewModel()
	{
		return viewModel;
	}

	public static DashboardUpdateNotificationCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_update_notification_card, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Copying and zeroing together keeps a bit set during the pass for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		DashboardViewModel viewModel = this.viewModel;
		// Either bit runs the update. After setViewModel the flags are 0x1, and 0x1 & 0x3 is 1.
		if ((dirtyFlags & 0x3L) != 0)
		{
			// A null view model clears the message text.
			this.message.setText(viewModel != null ? viewModel.getUpdateText() : null);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
