/*
 * Binds the status message dialog: title, message and primary, secondary and neutral buttons, held
 * by ModalDialogBinding. A ModalDialogBuilder gives each text as a string and a resource id.
 * executeBindings resolves each text through the inherited text helper, hides an empty title or
 * message and passes each button text to bindButton. Click handlers are set through bindClicks
 * only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.dialog.ModalDialogBuilder;
import com.google.android.material.button.MaterialButton;
import com.velsazo.mijnstucommapp.ui.views.modal_dialog.ModalDialogViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout status_message_fragment.
 */
public class StatusMessageFragmentBinding extends ModalDialogBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.message, 2);
		sViewsWithIds.put(R.id.primary_button, 3);
		sViewsWithIds.put(R.id.secondary_button, 4);
		sViewsWithIds.put(R.id.neutral_button, 5);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StatusMessageFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		// Six slots, for ids 1 to 5.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private StatusMessageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The inherited constructor takes the buttons first, then title and message, which differs
		// from the id order in sViewsWithIds.
		super(bindingComponent, root, 0, (MaterialButton) bindings[3], (Button) bindings[4], (Button) bindings[5], (TextView) bindings[1], (TextView) bindings[2]);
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
			// 0x4 runs both blocks, the texts and the click handlers.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (67 == variableId)
		{
			setModalData((ModalDialogBuilder) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((ModalDialogViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setModalData(ModalDialogBuilder modalData)
	{
		this.modalData = modalData;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(67);
		super.requestRebind();
	}

	public ModalDialogBuilder getModalData()
	{
		return modalData;
	}

	public void setViewModel(ModalDialogViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public ModalDialogViewModel getViewModel()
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
		ModalDialogBuilder modalData = this.modalData;
		ModalDialogViewModel viewModel = this.viewModel;
		// A new builder or a full rebind redraws; a new view model alone does not.
		if ((dirtyFlags & 0x5L) != 0)
		{
			// All texts start null, so a null builder clears title and message and passes null to
			// each button.
			String title = null;
			String message = null;
			String positive = null;
			String negative = null;
			String neutral = null;
			if (modalData != null)
			{
				// Each call gets the view, the string and the resource id that the builder holds
				// for the same part.
				title = text(this.title, modalData.getTitle(), modalData.getTitleId());
				message = text(this.message, modalData.getDescription(), modalData.getDescriptionId());
				positive = text(this.primaryButton, modalData.getPositiveButtonText(), modalData.getPositiveButtonTextId());
				negative = text(this.secondaryButton, modalData.getNegativeButtonText(), modalData.getNegativeButtonTextId());
				neutral = text(this.neutralButton, modalData.getNeutralButtonText(), modalData.getNeutralButtonTextId());
			}
			this.title.setText(title);
			// Hidden when null or empty. Example: title "" gives GONE; "Saved" gives VISIBLE.
			this.title.setVisibility(title != null && !title.isEmpty() ? View.VISIBLE : View.GONE);
			this.message.setText(message);
			this.message.setVisibility(message != null && !message.isEmpty() ? View.VISIBLE : View.GONE);
			bindButton(this.primaryButton, positive);
			bindButton(this.secondaryButton, negative);
			bindButton(this.neutralButton, neutral);
		}
		if ((dirtyFlags & 0x4L) != 0)
		{
			// Runs only on the full-rebind bit, which the constructor and invalidateAll set.
			bindClicks();
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// No fields are observed.
		return false;
	}
}
