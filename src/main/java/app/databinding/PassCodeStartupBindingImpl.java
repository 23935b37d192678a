/*
 * Binds the passcode entry screen. The constructor hands its twelve views to
 * PassCodeStartupBinding, and a view model set through setVariable supplies the title and receives
 * the typed input. executeBindings observes the view model's title LiveData as a string resource
 * id. On a full rebind it also attaches a watcher that forwards each change of the passcode field
 * to the view model. Dirty bits are 0x1 for the view model, 0x2 for a full rebind and 0x4 for a
 * title change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.passcode.passcode_enter.PassCodeStartupViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout passcode_activity.
 */
public class PassCodeStartupBindingImpl extends PassCodeStartupBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.logo, 1);
		sViewsWithIds.put(R.id.card, 2);
		sViewsWithIds.put(R.id.keypad_row, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.passcode_dots_left, 5);
		sViewsWithIds.put(R.id.dot1, 6);
		sViewsWithIds.put(R.id.dot2, 7);
		sViewsWithIds.put(R.id.passcode_dots_right, 8);
		sViewsWithIds.put(R.id.dot3, 9);
		sViewsWithIds.put(R.id.dot4, 10);
		sViewsWithIds.put(R.id.passcode_field, 11);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public PassCodeStartupBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private PassCodeStartupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The views go in the superclass constructor's parameter order; the 1 is the observed
		// local field for the title LiveData.
		super(bindingComponent, root, 1, (CardView) bindings[2], (EditText) bindings[11], (ImageView) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[8], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[9], (ImageView) bindings[10], (LinearLayout) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[4]);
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
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		PassCodeStartupViewModel viewModel = this.viewModel;
		if ((dirtyFlags & 0x7L) != 0)
		{
			androidx.lifecycle.MutableLiveData<Integer> title = viewModel != null ? viewModel.title : null;
			// Moves the observer onto this LiveData, or removes it when there is no view model.
			updateLiveDataRegistration(0, title);
			Integer titleRes = title != null ? title.getValue() : null;
			// A null value leaves the title as it was rather than clearing it.
			if (titleRes != null) this.title.setText(titleRes);
		}
		// Only a full rebind matches 0x2, so a new view model alone (0x1) does not re-attach the
		// watcher. The lambda reads this.viewModel on each change and so reaches whichever view
		// model is current.
		if ((dirtyFlags & 0x2L) != 0)
		{
			// Each typed digit goes to the view model, which fills the dots and checks four digits.
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passcodeField, null, (text, start, before, count) -> {
				if (this.viewModel != null) this.viewModel.onPasscodeInputChanged(text);
			}, null, null);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// LiveData changes arrive with field id 0, so both checks must hold; any other call
		// returns false and asks for no pass.
		if (localFieldId == 0 && fieldId == 0)
		{
			synchronized(this)
			{
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
}
