/*
 * Binds the job detail screen from a vacancy and its view model. Vacancy texts go into views held
 * by the superclass, the two included tab layouts receive the same vacancy and view model, and
 * four StateFlows of the view model decide the visible tab, the loading indicator and whether the
 * apply button shows. Each executeBindings re-registers those flows at local fields 0 to 3, and a
 * new value reaches onFieldChange, which sets bit 0x8 and requests another pass. The dirty bits
 * are 0x1 for the vacancy, 0x2 for the view model and 0x4 for a full rebind, and any set bit
 * rewrites all views. The tabs are invalidated, given the lifecycle owner and executed together
 * with this binding.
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
import app.ui.BindingAdapters;
import app.ui.UiState;
import com.velsazo.stucommdemo.R;

/**
 * Job detail: title, company and location of the vacancy, tabs with the job and the company information, and the apply button.
 */
public class JobsDetailFragmentBinding extends JobsDetailBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(15);
		// The two tab layouts are included under the root at slots 11 and 12; with the id views in
		// 1 to 10, 13 and 14, that makes fifteen slots.
		sIncludes.setIncludes(0, new String[]{"jobs_detail_tab_job_info", "jobs_detail_tab_company_info"}, new int[]{11, 12}, new int[]{R.layout.jobs_detail_tab_job_info, R.layout.jobs_detail_tab_company_info});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.company, 2);
		sViewsWithIds.put(R.id.company_name, 3);
		sViewsWithIds.put(R.id.location_container, 4);
		sViewsWithIds.put(R.id.location_text, 5);
		sViewsWithIds.put(R.id.salary_container, 6);
		sViewsWithIds.put(R.id.salary, 7);
		sViewsWithIds.put(R.id.deadline, 8);
		sViewsWithIds.put(R.id.description, 9);
		sViewsWithIds.put(R.id.tab_layout, 10);
		sViewsWithIds.put(R.id.apply_button, 13);
		sViewsWithIds.put(R.id.progress_bar, 14);
	}

	@NonNull
	public final com.google.android.material.tabs.TabLayout tabLayout;
	@NonNull
	public final JobsDetailTabJobInfoBinding jobInfoTab;
	@NonNull
	public final JobsDetailTabCompanyInfoBinding companyInfoTab;
	@NonNull
	public final android.widget.Button applyButton;
	@NonNull
	public final android.widget.ProgressBar progressBar;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public JobsDetailFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	private JobsDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Slots 1 to 9 are cast and handed to the superclass. Slot 4 is passed before slot 3, so
		// the argument order, not the slot order, must match that constructor's parameters.
		super(bindingComponent, root, 6, (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9]);
		this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[10];
		this.jobInfoTab = (JobsDetailTabJobInfoBinding) bindings[11];
		this.companyInfoTab = (JobsDetailTabCompanyInfoBinding) bindings[12];
		this.applyButton = (android.widget.Button) bindings[13];
		this.progressBar = (android.widget.ProgressBar) bindings[14];
		// Ties the tab bindings to this one, so their rebind requests are handled through this
		// binding.
		setContainedBinding(this.jobInfoTab);
		setContainedBinding(this.companyInfoTab);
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
		// The screen counts as pending while either tab still has dirty bits.
		if (jobInfoTab.hasPendingBindings())
		{
			return true;
		}
		if (companyInfoTab.hasPendingBindings())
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
			// Sets only the full bit 0x4 and invalidates both tabs, so the next pass rebinds all
			// three bindings.
			mDirtyFlags = 0x4L;
		}
		jobInfoTab.invalidateAll();
		companyInfoTab.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner)
	{
		// The StateFlow registrations need a lifecycle owner to collect values; the tabs get the
		// same owner.
		super.setLifecycleOwner(lifecycleOwner);
		jobInfoTab.setLifecycleOwner(lifecycleOwner);
		companyInfoTab.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Ids 76 and 63 map to the two setters; any other id returns false.
		if (76 == variableId)
		{
			setVacancy((com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.jobs.detail.JobsDetailViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setVacancy(@Nullable com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy vacancy)
	{
		// The vacancy field is declared in the superclass; this setter marks bit 0x1 and schedules
		// a pass.
		this.vacancy = vacancy;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(76);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy getVacancy()
	{
		return vacancy;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.jobs.detail.JobsDetailViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.jobs.detail.JobsDetailViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..3) changed: rebind what reads it
		if (localFieldId < 4)
		{
			synchronized(this)
			{
				// Bit 0x8 records that an observed flow changed; any set bit makes executeBindings
				// rewrite everything.
				mDirtyFlags |= 0x8L;
			}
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
		com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy vacancy = this.vacancy;
		com.velsazo.mijnstucommapp.ui.screens.jobs.detail.JobsDetailViewModel viewModel = this.viewModel;
		kotlinx.coroutines.flow.StateFlow<tabs.JobsDetailTab> tabData = null;
		tabs.JobsDetailTab tab = null;
		if (viewModel != null)
		{
			tabData = viewModel.getTab();
		}
		// Registration runs on every pass. Slot 0 is the tab, 1 the UI state, 2 the
		// contact-options flag and 3 the web-apply flag; a null view model registers null, which
		// drops the earlier collection.
		androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, tabData);
		if (tabData != null)
		{
			tab = tabData.getValue();
		}
		kotlinx.coroutines.flow.StateFlow<app.ui.UiState<com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy>> uiStateData = null;
		app.ui.UiState<com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy> uiState = null;
		if (viewModel != null)
		{
			uiStateData = viewModel.getVacancyUiState();
		}
		androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, uiStateData);
		if (uiStateData != null)
		{
			uiState = uiStateData.getValue();
		}
		kotlinx.coroutines.flow.StateFlow<Boolean> hasApplyData = null;
		Boolean hasApply = null;
		if (viewModel != null)
		{
			hasApplyData = viewModel.getHasContactOptions();
		}
		androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, hasApplyData);
		if (hasApplyData != null)
		{
			hasApply = hasApplyData.getValue();
		}
		kotlinx.coroutines.flow.StateFlow<Boolean> hasWebApplyData = null;
		Boolean hasWebApply = null;
		if (viewModel != null)
		{
			hasWebApplyData = viewModel.getHasWebApply();
		}
		androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, hasWebApplyData);
		if (hasWebApplyData != null)
		{
			hasWebApply = hasWebApplyData.getValue();
		}
		// Any set bit rewrites every view below, not only the ones tied to the changed input.
		if (dirtyFlags != 0)
		{
			TextViewBindingAdapter.setText(this.title, vacancy != null ? vacancy.getTitle() : null);
			TextViewBindingAdapter.setText(this.companyName, vacancy != null ? vacancy.getCompanyName() : null);
			TextViewBindingAdapter.setText(this.locationText, vacancy != null ? vacancy.getLocation() : null);
			// The location row is hidden when there is no vacancy or no location, while its text
			// is still set, to null in that case.
			BindingAdapters.setVisibleOrGone(this.locationContainer, vacancy != null && vacancy.getLocation() != null);
			// The tabs receive the same vacancy and view model on each dirty pass, so they never
			// show another vacancy than the header does.
			this.jobInfoTab.setVacancy(vacancy);
			this.jobInfoTab.setViewModel(viewModel);
			this.companyInfoTab.setVacancy(vacancy);
			this.companyInfoTab.setViewModel(viewModel);
			// A null tab counts as not COMPANY_INFO, so job info is shown by default and exactly
			// one of the two tabs is visible.
			BindingAdapters.setVisibleOrGone(this.jobInfoTab.getRoot(), tab != tabs.JobsDetailTab.COMPANY_INFO);
			BindingAdapters.setVisibleOrGone(this.companyInfoTab.getRoot(), tab == tabs.JobsDetailTab.COMPANY_INFO);
			// The progress bar shows only while the state is LOADING; a null UI state hides it.
			BindingAdapters.setProgressVisibility(this.progressBar, uiState != null && uiState.getState() == UiState.UiStatus.LOADING, false);
			// Shown when either way to apply exists. safeUnbox turns null into false, so hasApply
			// null with hasWebApply true still shows the button, and two nulls hide it.
			BindingAdapters.setVisibleOrGone(this.applyButton, ViewDataBinding.safeUnbox(hasApply) || ViewDataBinding.safeUnbox(hasWebApply));
			// The listener reads this.viewModel at click time, so a click with no view model does
			// nothing and a later setViewModel applies without rebinding.
			this.applyButton.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.onApplyClick(); });
		}
		// Runs after the tabs received their values above, so they bind in this same pass.
		ViewDataBinding.executeBindingsOn(jobInfoTab);
		ViewDataBinding.executeBindingsOn(companyInfoTab);
	}

	@NonNull
	public static JobsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.jobs_detail_fragment, parent, attachToParent);
	}
}
