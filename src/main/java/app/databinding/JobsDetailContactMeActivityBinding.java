/*
 * Binds the contact form of a job: the chosen contact option decides which of three included
 * sections (telephone, WhatsApp, e-mail) is visible, while the status text and the send button's
 * enabled state follow the view model. executeBindings re-registers the option StateFlow and two
 * LiveData values on each pass, so a new value reaches onFieldChange, which sets bit 0x4 and
 * requests another pass. The view model is passed to the included bindings before they execute in
 * the same pass, and invalidation and the lifecycle owner are passed down to them as well. Text
 * typed in the option field goes back to the view model through a watcher that is installed once.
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
import androidx.lifecycle.LiveData;
import app.ui.BindingAdapters;
import com.velsazo.mijnstucommapp.models.jobs.contact_me.ContactOptions;
import com.velsazo.stucommdemo.R;

/**
 * The contact-me form of a job: the way to be contacted, the fields of that way, the privacy check and the send button.
 */
public class JobsDetailContactMeActivityBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(10);
		// The three included layouts sit under the root (slot 0) and land in slots 5, 6 and 7; the
		// views with ids take slots 1 to 4, 8 and 9, which gives ten slots in all.
		sIncludes.setIncludes(0, new String[]{"jobs_detail_contact_me_phone", "jobs_detail_contact_me_whatsapp", "jobs_detail_contact_me_mail"}, new int[]{5, 6, 7}, new int[]{R.layout.jobs_detail_contact_me_phone, R.layout.jobs_detail_contact_me_whatsapp, R.layout.jobs_detail_contact_me_mail});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.scroll_view, 1);
		sViewsWithIds.put(R.id.contact_option_layout, 2);
		sViewsWithIds.put(R.id.contact_option_edit, 3);
		sViewsWithIds.put(R.id.status, 4);
		sViewsWithIds.put(R.id.privacy_check_box, 8);
		sViewsWithIds.put(R.id.send_button, 9);
	}

	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader scrollView;
	@NonNull
	public final com.google.android.material.textfield.TextInputLayout contactOptionLayout;
	@NonNull
	public final android.widget.AutoCompleteTextView contactOptionEdit;
	@NonNull
	public final android.widget.TextView status;
	@NonNull
	public final JobsDetailContactMePhoneBinding contactSection;
	@NonNull
	public final JobsDetailContactMeWhatsappBinding secondTelephoneSection;
	@NonNull
	public final JobsDetailContactMeMailBinding emailSection;
	@NonNull
	public final android.widget.CheckBox privacyCheckBox;
	@NonNull
	public final android.widget.Button sendButton;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public JobsDetailContactMeActivityBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private JobsDetailContactMeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 6);
		this.scrollView = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[1];
		this.contactOptionLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
		this.contactOptionEdit = (android.widget.AutoCompleteTextView) bindings[3];
		this.status = (android.widget.TextView) bindings[4];
		this.contactSection = (JobsDetailContactMePhoneBinding) bindings[5];
		this.secondTelephoneSection = (JobsDetailContactMeWhatsappBinding) bindings[6];
		this.emailSection = (JobsDetailContactMeMailBinding) bindings[7];
		this.privacyCheckBox = (android.widget.CheckBox) bindings[8];
		this.sendButton = (android.widget.Button) bindings[9];
		// Marks each section as contained in this binding, so its rebind requests are handled
		// through this one.
		setContainedBinding(this.contactSection);
		setContainedBinding(this.secondTelephoneSection);
		setContainedBinding(this.emailSection);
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
		// The form counts as pending while any included section still has dirty bits, even if its
		// own bits are clear.
		if (contactSection.hasPendingBindings())
		{
			return true;
		}
		if (secondTelephoneSection.hasPendingBindings())
		{
			return true;
		}
		if (emailSection.hasPendingBindings())
		{
			return true;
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
		// The sections are invalidated too, so a full rebind reaches every one of them.
		contactSection.invalidateAll();
		secondTelephoneSection.invalidateAll();
		emailSection.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner)
	{
		// The LiveData registrations need this owner to observe; each section gets the same owner,
		// so the whole form follows one lifecycle.
		super.setLifecycleOwner(lifecycleOwner);
		contactSection.setLifecycleOwner(lifecycleOwner);
		secondTelephoneSection.setLifecycleOwner(lifecycleOwner);
		emailSection.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is accepted; the view model is the single variable of this layout.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..2) changed: rebind what reads it
		if (localFieldId < 3)
		{
			synchronized(this)
			{
				mDirtyFlags |= 0x4L;
			}
			// Returning true tells the base class to request a rebind; bit 0x4 then makes
			// executeBindings rewrite the views.
			return true;
		}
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
		com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeViewModel viewModel = this.viewModel;
		kotlinx.coroutines.flow.StateFlow<com.velsazo.mijnstucommapp.models.jobs.contact_me.ContactOptions> optionData = null;
		com.velsazo.mijnstucommapp.models.jobs.contact_me.ContactOptions option = null;
		if (viewModel != null)
		{
			optionData = viewModel.getContactOptionsFlow();
		}
		// Registration runs on every pass, not only on dirty ones. A null view model registers
		// null, which drops the earlier observation. Local field 0 is the option flow, 1 the
		// submit flag and 2 the status text.
		androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, optionData);
		if (optionData != null)
		{
			option = optionData.getValue();
		}
		LiveData<Boolean> submitEnabledData = null;
		Boolean submitEnabled = null;
		if (viewModel != null)
		{
			submitEnabledData = viewModel.getSubmitEnabled();
		}
		updateLiveDataRegistration(1, submitEnabledData);
		if (submitEnabledData != null)
		{
			submitEnabled = submitEnabledData.getValue();
		}
		LiveData<String> statusData = null;
		String status = null;
		if (viewModel != null)
		{
			statusData = viewModel.getContactStatus();
		}
		updateLiveDataRegistration(2, statusData);
		if (statusData != null)
		{
			status = statusData.getValue();
		}
		// Any set bit, whether view model, full rebind or observed change, rewrites all the views
		// below.
		if (dirtyFlags != 0)
		{
			this.contactSection.setViewModel(viewModel);
			this.secondTelephoneSection.setViewModel(viewModel);
			this.emailSection.setViewModel(viewModel);
			// A section shows only when the option matches it. A null option, whether the flow has
			// no value yet or there is no view model, hides all three sections.
			BindingAdapters.setVisibleOrGone(this.contactSection.getRoot(), option == ContactOptions.TELEPHONE);
			BindingAdapters.setVisibleOrGone(this.secondTelephoneSection.getRoot(), option == ContactOptions.WHATS_APP);
			BindingAdapters.setVisibleOrGone(this.emailSection.getRoot(), option == ContactOptions.EMAIL);
			TextViewBindingAdapter.setText(this.status, status);
			// safeUnbox maps a null flag to false, so the button stays disabled until the view
			// model provides true.
			this.sendButton.setEnabled(ViewDataBinding.safeUnbox(submitEnabled));
			// The listener reads this.viewModel when the button is clicked, so a later
			// setViewModel applies without a new listener, and a click with no view model does
			// nothing.
			this.sendButton.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.sendContactInfo(); });
			watchOption();
		}
		// Runs after the sections received the view model above, so they bind it in this same pass
		// instead of waiting for a frame of their own.
		ViewDataBinding.executeBindingsOn(contactSection);
		ViewDataBinding.executeBindingsOn(secondTelephoneSection);
		ViewDataBinding.executeBindingsOn(emailSection);
	}

	@NonNull
	public static JobsDetailContactMeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.jobs_detail_contact_me_activity, parent, attachToParent);
	}

	/**
	 * Becomes true once the watcher is attached, so later dirty passes skip installing it again.
	 */
	private boolean optionWatched;

	private void watchOption()
	{
		if (optionWatched)
		{
			return;
		}
		optionWatched = true;
		// The lambda fills the after-text-changed slot, so after each edit the field's text is
		// handed to setContactOption; it reads this.viewModel at the time of the edit, so edits
		// made with no view model are dropped.
		TextViewBindingAdapter.setTextWatcher(this.contactOptionEdit, null, null, s -> {
			if (this.viewModel != null)
			{
				this.viewModel.setContactOption(s);
			}
		}, null);
	}
}
