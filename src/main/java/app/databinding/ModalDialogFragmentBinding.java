package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dialog.ModalDialogBuilder;
import app.ui.BindingAdapters;
import com.velsazo.mijnstucommapp.ui.views.modal_dialog.ModalDialogViewModel;
import com.velsazo.stucommdemo.R;

/**
 * A modal dialog: title, message, and a primary, a neutral and a secondary button that run the builder's actions and close the dialog.
 */
public class ModalDialogFragmentBinding extends ModalDialogBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.message, 2);
		sViewsWithIds.put(R.id.secondary_button, 3);
		sViewsWithIds.put(R.id.primary_button, 4);
		sViewsWithIds.put(R.id.neutral_button, 5);
	}

	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public ModalDialogFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ModalDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.Button) bindings[3], (android.widget.Button) bindings[5], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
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
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (67 == variableId)
		{
			setModalData((app.dialog.ModalDialogBuilder) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.views.modal_dialog.ModalDialogViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setModalData(@Nullable app.dialog.ModalDialogBuilder modalData)
	{
		this.modalData = modalData;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(67);
		super.requestRebind();
	}

	@Nullable
	public app.dialog.ModalDialogBuilder getModalData()
	{
		return modalData;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.views.modal_dialog.ModalDialogViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.views.modal_dialog.ModalDialogViewModel getViewModel()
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
		app.dialog.ModalDialogBuilder modalData = this.modalData;
		com.velsazo.mijnstucommapp.ui.views.modal_dialog.ModalDialogViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			String title = null;
			String message = null;
			String positive = null;
			String negative = null;
			String neutral = null;
			if (modalData != null)
			{
			title = text(this.title, modalData.getTitle(), modalData.getTitleId());
			message = text(this.message, modalData.getDescription(), modalData.getDescriptionId());
			positive = text(this.primaryButton, modalData.getPositiveButtonText(), modalData.getPositiveButtonTextId());
			negative = text(this.secondaryButton, modalData.getNegativeButtonText(), modalData.getNegativeButtonTextId());
			neutral = text(this.neutralButton, modalData.getNeutralButtonText(), modalData.getNeutralButtonTextId());
			}
			TextViewBindingAdapter.setText(this.title, title);
			BindingAdapters.setVisibleOrGone(this.title, title != null && !title.isEmpty());
			TextViewBindingAdapter.setText(this.message, message);
			BindingAdapters.setVisibleOrGone(this.message, message != null && !message.isEmpty());
			bindButton(this.primaryButton, positive);
			bindButton(this.secondaryButton, negative);
			bindButton(this.neutralButton, neutral);
			bindClicks();
		}
	}

	@NonNull
	public static ModalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.modal_dialog_fragment, parent, attachToParent);
	}
}
