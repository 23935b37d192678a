/*
 * Binds the contact-me form to its view model by observing three LiveData values: the chosen
 * contact type, the submittable state and the share-data opt-in. From them it shows one of three
 * included contact layouts, sets the opt-in switch and enables the submit button. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes those bits, applies every view update and then runs the included bindings, which share
 * this binding's lifecycle owner and pending state.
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
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the talent_detail_contact_me_activity layout.
 */
public class TalentDetailContactMeActivityBinding extends TalentContactMeBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(17);
		// Slot 7, the fields container, hosts the phone, mail and whatsapp layouts, whose bindings
		// land at indices 14, 15 and 16 of the binding array.
		sIncludes.setIncludes(7, new String[] {"talent_detail_contact_me_phone", "talent_detail_contact_me_mail", "talent_detail_contact_me_whatsapp"}, new int[] {14, 15, 16}, new int[] {R.layout.talent_detail_contact_me_phone, R.layout.talent_detail_contact_me_mail, R.layout.talent_detail_contact_me_whatsapp});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.container, 3);
		sViewsWithIds.put(R.id.caption, 4);
		sViewsWithIds.put(R.id.input_layout, 5);
		sViewsWithIds.put(R.id.contact_type_input, 6);
		sViewsWithIds.put(R.id.fields, 7);
		sViewsWithIds.put(R.id.divider_line, 8);
		sViewsWithIds.put(R.id.hint, 9);
		sViewsWithIds.put(R.id.switch_view, 10);
		sViewsWithIds.put(R.id.divider, 11);
		sViewsWithIds.put(R.id.note, 12);
		sViewsWithIds.put(R.id.button, 13);
	}

	@NonNull
	public final android.widget.AutoCompleteTextView contactTypeInput;
	@NonNull
	public final android.widget.LinearLayout fields;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> typeIndexLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> submittableLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> optInLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TalentDetailContactMeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// mapBindings walks the inflated tree and fills a 17-entry array: the root at 0, the ids
		// mapped above at 1 to 13 and the include bindings at 14 to 16.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
	}

	private TalentDetailContactMeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 3 local fields reserve one observer slot for each LiveData tracked in executeBindings.
		super(bindingComponent, root, 3, (android.widget.Button) bindings[13], (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[5], (TalentDetailContactMeMailBinding) bindings[15], (TalentDetailContactMePhoneBinding) bindings[14], (TalentDetailContactMeWhatsappBinding) bindings[16], (com.velsazo.mijnstucommapp.ui.views.DashDividerLine) bindings[8], (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2], (android.widget.RelativeLayout) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[9], (androidx.appcompat.widget.SwitchCompat) bindings[10], (android.widget.TextView) bindings[12], (View) bindings[11], (android.widget.TextView) bindings[4]);
		((View) bindings[0]).setTag(null);
		this.contactTypeInput = (android.widget.AutoCompleteTextView) bindings[6];
		this.fields = (android.widget.LinearLayout) bindings[7];
		// Registering the includes as contained bindings ties their rebind requests to this
		// binding.
		setContainedBinding(this.emailContact);
		setContainedBinding(this.phoneContact);
		setContainedBinding(this.formContact);
		fields.setTag(null);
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
		// Own flags are clear at this point, so pending work can only come from an include.
		if (emailContact.hasPendingBindings())
		{
			return true;
		}
		if (phoneContact.hasPendingBindings())
		{
			return true;
		}
		if (formContact.hasPendingBindings())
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
			// 0x10 is the full-rebind bit, above bit 0 for the view model and bits 1 to 3 for the
			// LiveData; the assignment drops any other pending bits, which a full pass covers
			// anyway.
			mDirtyFlags = 0x10L;
		}
		emailContact.invalidateAll();
		phoneContact.invalidateAll();
		formContact.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner)
	{
		// Forwarded to each include so their own LiveData observers follow the same owner.
		super.setLifecycleOwner(lifecycleOwner);
		emailContact.setLifecycleOwner(lifecycleOwner);
		phoneContact.setLifecycleOwner(lifecycleOwner);
		formContact.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 63 is the id this binding uses for its view model variable; any other id returns false,
		// so the caller knows it was not handled.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.detail.contact.TalentContactMeViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.talent.detail.contact.TalentContactMeViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.talent.detail.contact.TalentContactMeViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0)
		{
			synchronized(this)
			{
				// Slot 0 maps to 0x2, slot 1 to 0x4 and slot 2 to 0x8; an opt-in change in slot 2,
				// for example, sets 1 << 3 = 0x8.
				mDirtyFlags |= 1L << (1 + localFieldId);
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Copying and clearing the flags in one locked step means changes that arrive during
			// this pass set fresh bits and cause another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.talent.detail.contact.TalentContactMeViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x11L) != 0)
		{
			this.typeIndexLive = viewModel != null ? viewModel.getContactTypeIndex() : null;
			// updateLiveDataRegistration moves slot 0's observer to the new LiveData, or drops it
			// when the view model is null.
			updateLiveDataRegistration(0, this.typeIndexLive);
			this.submittableLive = viewModel != null ? viewModel.isSubmittable() : null;
			updateLiveDataRegistration(1, this.submittableLive);
			this.optInLive = viewModel != null ? viewModel.optInShareData : null;
			updateLiveDataRegistration(2, this.optInLive);
		}
		Integer typeIndex = this.typeIndexLive != null ? this.typeIndexLive.getValue() : null;
		Boolean submittable = this.submittableLive != null ? this.submittableLive.getValue() : null;
		Boolean optIn = this.optInLive != null ? this.optInLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			// A missing index becomes -1, which matches none of the cases below, so all three
			// contact layouts are hidden; an index of 2, for example, shows only phoneContact.
			int type = typeIndex != null ? typeIndex : -1;
			app.ui.BindingAdapters.setVisibleOrGone(this.emailContact.getRoot(), type == 1);
			app.ui.BindingAdapters.setVisibleOrGone(this.phoneContact.getRoot(), type == 2);
			app.ui.BindingAdapters.setVisibleOrGone(this.formContact.getRoot(), type == 3);
			app.ui.BindingAdapters.setVisibleOrGone(this.switchView, viewModel != null && viewModel.shouldShowOptInShareData());
			// safeUnbox turns a null value into false, so the switch stays unchecked and the
			// button below stays disabled until the LiveData hold a value.
			this.switchView.setChecked(safeUnbox(optIn));
			// Listeners are replaced on each pass and set to null when there is no view model, so
			// they always call the view model of the latest pass.
			this.switchView.setOnCheckedChangeListener(viewModel == null ? null : (b, checked) -> viewModel.setOptInShareData(checked));
			this.button.setEnabled(safeUnbox(submittable));
			this.button.setOnClickListener(viewModel == null ? null : v -> viewModel.submitContact());
			// The type dropdown is reached through the input layout's edit text, which may be
			// absent.
			if (this.inputLayout.getEditText() != null)
			{
			final android.widget.EditText typeEdit = this.inputLayout.getEditText();
			// The item listener is attached only when that edit text is an AutoCompleteTextView;
			// the chosen item's text, via String.valueOf, is written into the view model's contact
			// type selection.
			if (typeEdit instanceof android.widget.AutoCompleteTextView)
			{
			((android.widget.AutoCompleteTextView) typeEdit).setOnItemClickListener(viewModel == null ? null : (parent, view, position, id) -> viewModel.getContactTypeSelection().setValue(String.valueOf(parent.getItemAtPosition(position))));
			}
			}
		}
		// The includes run after this binding's own updates, so their visibility and contents
		// settle in the same pass.
		ViewDataBinding.executeBindingsOn(emailContact);
		ViewDataBinding.executeBindingsOn(phoneContact);
		ViewDataBinding.executeBindingsOn(formContact);
	}

	@NonNull
	public static TalentDetailContactMeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_detail_contact_me_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
