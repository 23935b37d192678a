/*
 * Fills a modal dialog from a builder and a dialog view model that the two setters store. Each
 * setter raises its own bit and requests a rebind. executeBindings then resolves each text and the
 * header image from the builder, hides any view left without content, and binds the three buttons
 * and their clicks through helpers of ModalDialogBinding. The title, message and buttons are
 * fields of that superclass; this class adds the header image and subtitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * A modal dialog: header image, title, subtitle, message, and a primary, a neutral and a secondary button that run the builder's actions and close the dialog.
 */
public class ModalDialogFragmentBinding extends ModalDialogBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 7 map the views by id; the root takes slot 0 and so has no entry here.
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.message, 2);
		sViewsWithIds.put(R.id.secondary_button, 3);
		sViewsWithIds.put(R.id.primary_button, 4);
		sViewsWithIds.put(R.id.neutral_button, 5);
		sViewsWithIds.put(R.id.header_image, 6);
		sViewsWithIds.put(R.id.subtitle, 7);
	}

	@NonNull
	public final ImageView headerImage;
	@NonNull
	public final TextView subtitle;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public ModalDialogFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private ModalDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Passes the superclass's views in its constructor order: primary (slot 4), secondary
		// (slot 3), neutral (slot 5), title (slot 1) and message (slot 2). The local field count 0
		// means nothing is observed.
		super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.Button) bindings[3], (android.widget.Button) bindings[5], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
		this.headerImage = (ImageView) bindings[6];
		this.subtitle = (TextView) bindings[7];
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
			// Full rebind bit; 0x1 is the builder and 0x2 the view model.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 67 is the builder's variable id and 63 the view model's; other ids return false.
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
		// Any set bit rebinds the whole dialog.
		if (dirtyFlags != 0)
		{
			String title = null;
			String subtitle = null;
			int headerImageRes = 0;
			String message = null;
			String positive = null;
			String negative = null;
			String neutral = null;
			// With no builder, every text stays null and the image id stays 0, so title, subtitle,
			// message and header image are all hidden.
			if (modalData != null)
			{
			// Each text is resolved by the superclass helper text, given the target view, the
			// literal text and a resource id.
			title = text(this.title, modalData.getTitle(), modalData.getTitleId());
			subtitle = text(this.subtitle, modalData.getSubTitle(), modalData.getSubTitleId());
			// The drawable id wins when non-zero. For example, a drawable id of 0 and an image id
			// of 7 gives 7, and 0 for both hides the header.
			headerImageRes = modalData.getHeaderDrawableId() != 0 ? modalData.getHeaderDrawableId() : modalData.getHeaderImageId();
			// The background colour is set only when a builder is present.
			this.headerImage.setBackgroundColor(modalData.getHeaderBackgroundColor());
			message = text(this.message, modalData.getDescription(), modalData.getDescriptionId());
			positive = text(this.primaryButton, modalData.getPositiveButtonText(), modalData.getPositiveButtonTextId());
			negative = text(this.secondaryButton, modalData.getNegativeButtonText(), modalData.getNegativeButtonTextId());
			neutral = text(this.neutralButton, modalData.getNeutralButtonText(), modalData.getNeutralButtonTextId());
			}
			TextViewBindingAdapter.setText(this.title, title);
			// A null or empty string hides its view, and the same rule applies to the subtitle and
			// message below.
			BindingAdapters.setVisibleOrGone(this.title, title != null && !title.isEmpty());
			TextViewBindingAdapter.setText(this.subtitle, subtitle);
			BindingAdapters.setVisibleOrGone(this.subtitle, subtitle != null && !subtitle.isEmpty());
			if (headerImageRes != 0)
			{
			// The image is set only for a non-zero id; a zero id only hides the view.
			this.headerImage.setImageResource(headerImageRes);
			}
			BindingAdapters.setVisibleOrGone(this.headerImage, headerImageRes != 0);
			TextViewBindingAdapter.setText(this.message, message);
			BindingAdapters.setVisibleOrGone(this.message, message != null && !message.isEmpty());
			bindButton(this.primaryButton, positive);
			bindButton(this.secondaryButton, negative);
			bindButton(this.neutralButton, neutral);
			// Click handling is bound again on every pass, after the buttons' texts.
			bindClicks();
		}
	}

	@NonNull
	public static ModalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.modal_dialog_fragment, parent, attachToParent);
	}
}
