/*
 * Binds the buddy profile form to a BuddyProfileViewModel in both directions. On each pass,
 * executeBindings observes three LiveData values as local fields: the profile, a loading flag and
 * a status value. It copies the profile's five fields into their inputs and updates the progress
 * bar and status text. Text watchers send each edit back through updateField. Two checks keep the
 * directions from feeding each other: an input is only rewritten when its text differs, and an
 * edit is only forwarded when it differs from the profile's current value. A change in any
 * observed LiveData comes back through onFieldChange and causes another pass.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velsazo.mijnstucommapp.models.buddy.BuddyProfile;
import com.velsazo.mijnstucommapp.models.buddy.BuddyProfileFields;
import com.velsazo.mijnstucommapp.ui.screens.buddy.master.BuddyProfileViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout buddy_profile_fragment.
 */
public class BuddyProfileFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 0 is the root and slots 1 to 17 are these views, hence 18 slots.
		sViewsWithIds.put(R.id.scroll_view, 1);
		sViewsWithIds.put(R.id.buddy_profile_content, 2);
		sViewsWithIds.put(R.id.iv_profile_avatar, 3);
		sViewsWithIds.put(R.id.status_text, 4);
		sViewsWithIds.put(R.id.name_layout, 5);
		sViewsWithIds.put(R.id.name_input, 6);
		sViewsWithIds.put(R.id.email_layout, 7);
		sViewsWithIds.put(R.id.email_input, 8);
		sViewsWithIds.put(R.id.telephone_layout, 9);
		sViewsWithIds.put(R.id.telephone_input, 10);
		sViewsWithIds.put(R.id.education_layout, 11);
		sViewsWithIds.put(R.id.education_input, 12);
		sViewsWithIds.put(R.id.hobbies_layout, 13);
		sViewsWithIds.put(R.id.hobbies_input, 14);
		sViewsWithIds.put(R.id.submit_button, 15);
		sViewsWithIds.put(R.id.header, 16);
		sViewsWithIds.put(R.id.progress_bar, 17);
	}

	public final NestedScrollViewWithTransparentHeader scrollView;
	public final LinearLayout buddyProfileContent;
	public final ImageView ivProfileAvatar;
	public final TextView statusText;
	public final TextInputLayout nameLayout;
	public final TextInputEditText nameInput;
	public final TextInputLayout emailLayout;
	public final TextInputEditText emailInput;
	public final TextInputLayout telephoneLayout;
	public final TextInputEditText telephoneInput;
	public final TextInputLayout educationLayout;
	public final TextInputEditText educationInput;
	public final TextInputLayout hobbiesLayout;
	public final TextInputEditText hobbiesInput;
	public final MaterialButton submitButton;
	public final CustomHeader header;
	public final ProgressBar progressBar;
	protected BuddyProfileViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public BuddyProfileFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}

	private BuddyProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 3 is the number of observed local fields: 0 is the profile, 1 the loading flag and 2
		// the status value.
		super(bindingComponent, root, 3);
		this.scrollView = (NestedScrollViewWithTransparentHeader) bindings[1];
		this.buddyProfileContent = (LinearLayout) bindings[2];
		this.ivProfileAvatar = (ImageView) bindings[3];
		this.statusText = (TextView) bindings[4];
		this.nameLayout = (TextInputLayout) bindings[5];
		this.nameInput = (TextInputEditText) bindings[6];
		this.emailLayout = (TextInputLayout) bindings[7];
		this.emailInput = (TextInputEditText) bindings[8];
		this.telephoneLayout = (TextInputLayout) bindings[9];
		this.telephoneInput = (TextInputEditText) bindings[10];
		this.educationLayout = (TextInputLayout) bindings[11];
		this.educationInput = (TextInputEditText) bindings[12];
		this.hobbiesLayout = (TextInputLayout) bindings[13];
		this.hobbiesInput = (TextInputEditText) bindings[14];
		this.submitButton = (MaterialButton) bindings[15];
		this.header = (CustomHeader) bindings[16];
		this.progressBar = (ProgressBar) bindings[17];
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
			// Full-rebind bit; it is also the only bit that attaches the watchers and click
			// listeners in executeBindings.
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
			setViewModel((BuddyProfileViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(BuddyProfileViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public BuddyProfileViewModel getViewModel()
	{
		return viewModel;
	}

	/**
	 * Hands each edit of a profile field to the view model, as a two-way binding does.
	 */
	private void watch(EditText input, final BuddyProfileFields field)
	{
		// Only afterTextChanged acts; the other two callbacks are required by TextWatcher and stay
		// empty.
		input.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Reads the view model and its current profile at edit time. If either is missing,
				// the edit is dropped.
				BuddyProfile profile = viewModel != null ? viewModel.getProfile().getValue() : null;
				// Skipping an edit equal to the stored value stops a loop. When setTextIfChanged
				// writes "Ann" from the profile, this callback sees "Ann" equal to the stored name
				// and does not call updateField.
				if (profile != null && !s.toString().equals(valueOf(profile, field)))
				{
					viewModel.updateField(s, field);
				}
			}
		});
	}

	/**
	 * Gives the profile value that an edit is compared against. HOBBIES, and any enum value not
	 * listed, fall to the default branch and read hobbies.
	 */
	private static String valueOf(BuddyProfile profile, BuddyProfileFields field)
	{
		switch (field)
		{
			case NAME: return profile.getName();
			case EMAIL: return profile.getEmail();
			case TELEPHONE: return profile.getTelephone();
			case EDUCATION: return profile.getEducation();
			default: return profile.getHobbies();
		}
	}

	private static void setTextIfChanged(EditText input, String text)
	{
		// A null profile value is shown as empty text.
		String value = text != null ? text : "";
		// Writing only on a difference keeps setText from resetting the user's text and cursor on
		// every pass and from firing the watcher for no reason. For example, input "Ann" with
		// value "Ann" is left alone.
		if (!value.equals(input.getText().toString()))
		{
			input.setText(value);
		}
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
		BuddyProfileViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 1: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		// Registered on every pass, so a new view model's connectionStatus replaces the old one. A
		// missing LiveData or a null value means not loading, and the bar is set gone.
		updateLiveDataRegistration(1, isLoading);
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		// Only a full rebind attaches watchers and listeners, because addTextChangedListener adds
		// rather than replaces. The click listeners read this.viewModel when fired, so they follow
		// a view model set later.
		if ((dirtyFlags & 0x2L) != 0)
		{
			watch(this.nameInput, BuddyProfileFields.NAME);
			watch(this.emailInput, BuddyProfileFields.EMAIL);
			watch(this.telephoneInput, BuddyProfileFields.TELEPHONE);
			watch(this.educationInput, BuddyProfileFields.EDUCATION);
			watch(this.hobbiesInput, BuddyProfileFields.HOBBIES);
			this.submitButton.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					this.viewModel.submit();
				}
			});
			this.ivProfileAvatar.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					this.viewModel.showImageDialog();
				}
			});
		}
		// The profile, observed as local field 0.
		LiveData<BuddyProfile> profileData = viewModel != null ? viewModel.getProfile() : null;
		// Registration runs on every pass, so the observed profile follows the current view model.
		// While no profile value exists, the inputs keep their current text.
		updateLiveDataRegistration(0, profileData);
		BuddyProfile profile = profileData != null ? profileData.getValue() : null;
		if (profile != null)
		{
			setTextIfChanged(this.nameInput, profile.getName());
			setTextIfChanged(this.emailInput, profile.getEmail());
			setTextIfChanged(this.telephoneInput, profile.getTelephone());
			setTextIfChanged(this.educationInput, profile.getEducation());
			setTextIfChanged(this.hobbiesInput, profile.getHobbies());
		}
		// The photo status text, observed as local field 2.
		LiveData<Integer> statusTextData = viewModel != null ? viewModel.getStatusText() : null;
		updateLiveDataRegistration(2, statusTextData);
		// Registered as field 2 on every pass. The Integer it holds, or null, goes to
		// setTextResource unchanged.
		app.ui.BindingAdapters.setTextResource(this.statusText, statusTextData != null ? statusTextData.getValue() : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: its own bit asks for another pass, which reads the observed values again.
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		// Returning true asks the base for a rebind. The bit 0x4 matches no mask in
		// executeBindings, but the LiveData reads there run on every pass, so the new value is
		// still applied.
		return true;
	}
}
