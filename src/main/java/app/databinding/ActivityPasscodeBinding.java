/*
 * Maps the passcode layout's card, content, title, dot container and input into public fields and
 * holds a PassCodeStartupViewModel variable. Construction maps six slots, keeps 1 to 5, tags the
 * root and schedules a full rebind. setViewModel marks bit 0x1 and schedules another pass.
 * executeBindings only takes and clears the flags, and with no observed values onFieldChange
 * returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.passcode.passcode_enter.PassCodeStartupViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout activity_passcode.
 */
public class ActivityPasscodeBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card, 1);
		sViewsWithIds.put(R.id.card_content, 2);
		sViewsWithIds.put(R.id.title, 3);
		sViewsWithIds.put(R.id.dots_container, 4);
		sViewsWithIds.put(R.id.passcode_input, 5);
	}

	public final CardView card;
	public final LinearLayout cardContent;
	public final TextView title;
	public final LinearLayout dotsContainer;
	public final EditText passcodeInput;
	protected PassCodeStartupViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ActivityPasscodeBinding(DataBindingComponent bindingComponent, View root)
	{
		// Six slots, so index 5, the highest listed id, fits. Slot 0 is not kept in a field.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ActivityPasscodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 0 local fields: nothing is observed.
		super(bindingComponent, root, 0);
		this.card = (CardView) bindings[1];
		this.cardContent = (LinearLayout) bindings[2];
		this.title = (TextView) bindings[3];
		this.dotsContainer = (LinearLayout) bindings[4];
		this.passcodeInput = (EditText) bindings[5];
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
			// Assigns rather than ORs, which drops the initial -1 so hasPendingBindings reflects
			// only real pending work.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is accepted, and setViewModel then notifies that same id.
		if (63 == variableId)
		{
			setViewModel((PassCodeStartupViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(PassCodeStartupViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public PassCodeStartupViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Cleared under the lock, so hasPendingBindings turns false once the pass has run.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		PassCodeStartupViewModel viewModel = this.viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
