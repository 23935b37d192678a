/*
 * Binds the talent detail screen to a Match and its view model. The match supplies the title and
 * company texts, while four LiveData from the view model drive the logo, the visible tab and the
 * two action buttons. Setters and LiveData callbacks only mark bits in mDirtyFlags.
 * executeBindings then takes those bits, pushes the match and view model down into the two
 * included tab bindings and runs them, so one pass updates the whole screen.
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
 * Data binding for the talent_detail_fragment layout.
 */
public class TalentDetailFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(12);
		// The content container at slot 3 hosts the function and company tabs, whose bindings take
		// array indices 10 and 11.
		sIncludes.setIncludes(3, new String[] {"talent_detail_subview_tab_function", "talent_detail_subview_tab_company"}, new int[] {10, 11}, new int[] {R.layout.talent_detail_subview_tab_function, R.layout.talent_detail_subview_tab_company});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.logo, 4);
		sViewsWithIds.put(R.id.title, 5);
		sViewsWithIds.put(R.id.tab_layout, 6);
		sViewsWithIds.put(R.id.buttons, 7);
		sViewsWithIds.put(R.id.contact_button, 8);
		sViewsWithIds.put(R.id.apply_button, 9);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.CustomHeader header;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader scrollView;
	@NonNull
	public final android.widget.LinearLayout content;
	@NonNull
	public final android.widget.ImageView logo;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final com.google.android.material.tabs.TabLayout tabLayout;
	@NonNull
	public final android.widget.LinearLayout buttons;
	@NonNull
	public final com.google.android.material.button.MaterialButton contactButton;
	@NonNull
	public final com.google.android.material.button.MaterialButton applyButton;
	@NonNull
	public final TalentDetailSubviewTabFunctionBinding functionTab;
	@NonNull
	public final TalentDetailSubviewTabCompanyBinding companyTab;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.talent.Match match;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.talent.detail.TalentDetailViewModel viewModel;
	@Nullable
	private androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> avatarLive;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> tabLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> directContactLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> webApplyLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TalentDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// mapBindings fills 12 entries: the root at 0, the mapped ids at 1 to 9 and the include
		// bindings at 10 and 11.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private TalentDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 4 local fields, one for each observed LiveData: avatar, tab position, direct contact and
		// web apply.
		super(bindingComponent, root, 4);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.header = (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1];
		this.scrollView = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2];
		this.content = (android.widget.LinearLayout) bindings[3];
		this.logo = (android.widget.ImageView) bindings[4];
		this.title = (android.widget.TextView) bindings[5];
		this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[6];
		this.buttons = (android.widget.LinearLayout) bindings[7];
		this.contactButton = (com.google.android.material.button.MaterialButton) bindings[8];
		this.applyButton = (com.google.android.material.button.MaterialButton) bindings[9];
		this.functionTab = (TalentDetailSubviewTabFunctionBinding) bindings[10];
		setContainedBinding(this.functionTab);
		this.companyTab = (TalentDetailSubviewTabCompanyBinding) bindings[11];
		setContainedBinding(this.companyTab);
		content.setTag(null);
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
		if (functionTab.hasPendingBindings())
		{
			return true;
		}
		if (companyTab.hasPendingBindings())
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
			// 0x40 is the full-rebind bit; below it sit 0x1 for the match, 0x2 for the view model
			// and 0x4 to 0x20 for the four LiveData slots.
			mDirtyFlags = 0x40L;
		}
		// The tabs are invalidated too, since a full rebind of the screen must redraw their
		// contents.
		functionTab.invalidateAll();
		companyTab.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		functionTab.setLifecycleOwner(lifecycleOwner);
		companyTab.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only the view model has a variable id here (63); the match is set by calling setMatch
		// directly.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.detail.TalentDetailViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setMatch(@Nullable com.velsazo.mijnstucommapp.models.talent.Match match)
	{
		this.match = match;
		synchronized(this)
		{
			// Unlike setViewModel, this setter announces no property change for the match; only
			// its dirty bit and a rebind request follow.
			mDirtyFlags |= 0x1L;
		}
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.talent.Match getMatch()
	{
		return match;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.talent.detail.TalentDetailViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.talent.detail.TalentDetailViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0)
		{
			synchronized(this)
			{
				// Each slot shifts past the two variable bits: slot 0 gives 0x4, and slot 3, the
				// web-apply flag, gives 1 << 5 = 0x20.
				mDirtyFlags |= 1L << (2 + localFieldId);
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
			// Taking and zeroing the flags together under the lock keeps bits set by a concurrent
			// change for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.talent.Match match = this.match;
		com.velsazo.mijnstucommapp.ui.screens.talent.detail.TalentDetailViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x43L) != 0)
		{
			// This block runs only for the 0x43 bits (match, view model, full rebind); flags of
			// just 0x8, a direct-contact change, skip it and only reread the values below.
			this.avatarLive = viewModel != null ? viewModel.getCompanyAvatar() : null;
			updateLiveDataRegistration(0, this.avatarLive);
			this.tabLive = viewModel != null ? viewModel.getTabPosition() : null;
			updateLiveDataRegistration(1, this.tabLive);
			this.directContactLive = viewModel != null ? viewModel.getHasDirectContact() : null;
			updateLiveDataRegistration(2, this.directContactLive);
			// The apply button's LiveData is the view model's answer for the WEB contact type
			// value.
			this.webApplyLive = viewModel != null ? viewModel.getHasContactType(com.velsazo.mijnstucommapp.models.talent.ContactTypes.WEB.getValue()) : null;
			updateLiveDataRegistration(3, this.webApplyLive);
		}
		android.graphics.drawable.Drawable avatar = this.avatarLive != null ? this.avatarLive.getValue() : null;
		Integer tab = this.tabLive != null ? this.tabLive.getValue() : null;
		Boolean directContact = this.directContactLive != null ? this.directContactLive.getValue() : null;
		Boolean webApply = this.webApplyLive != null ? this.webApplyLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, match != null ? match.getTitle() : null);
			// The header title is touched only when a match is present, so a null match leaves the
			// previous header title in place while the title text above is cleared.
			if (match != null)
			{
			this.header.setTitle(match.getCompany() != null ? match.getCompany().getName() : null);
			}
			this.logo.setImageDrawable(avatar);
			// Both tabs get the same match, and the company tab also gets the view model; their
			// setters mark them dirty so they rebind when executed below.
			this.functionTab.setMatch(match);
			this.companyTab.setMatch(match);
			this.companyTab.setViewModel(viewModel);
			// A null position defaults to 0, which shows the function tab; position 1 shows the
			// company tab, and any other value hides both.
			int tabIndex = tab != null ? tab : 0;
			app.ui.BindingAdapters.setVisibleOrGone(this.functionTab.getRoot(), tabIndex == 0);
			app.ui.BindingAdapters.setVisibleOrGone(this.companyTab.getRoot(), tabIndex == 1);
			// Null button flags unbox to false, so both buttons stay gone until their LiveData
			// hold true.
			app.ui.BindingAdapters.setVisibleOrGone(this.contactButton, safeUnbox(directContact));
			app.ui.BindingAdapters.setVisibleOrGone(this.applyButton, safeUnbox(webApply));
			this.contactButton.setOnClickListener(viewModel == null ? null : v -> viewModel.contactMe());
			// The apply listener needs both a view model and a match; the URL is read from the
			// captured match only when the button is clicked.
			this.applyButton.setOnClickListener(viewModel == null || match == null ? null : v -> viewModel.applyToVacancy(match.getApplyUrl()));
		}
		// Running the tabs here applies the values just pushed into them within this same pass.
		ViewDataBinding.executeBindingsOn(functionTab);
		ViewDataBinding.executeBindingsOn(companyTab);
	}

	@NonNull
	public static TalentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
