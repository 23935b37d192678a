/*
 * Binds one vacancy and a job-detail view model to four text views: the company name, an HTML
 * company description, a website line and a contact e-mail line. A setter stores its variable,
 * sets that variable's dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the lock and, if any bit was set, rewrites every view from the stored vacancy. The
 * website and e-mail lines get a false visibility flag when their text is empty, and taps on them
 * go to the view model.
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
import com.velsazo.stucommdemo.R;

/**
 * The company information tab of the job detail: the company, its website and the contact e-mail address.
 */
public class JobsDetailTabCompanyInfoBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Maps each view id to its slot in the bindings array; slot 0 is not listed and is left to
		// the root, which this class does not keep.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.company_title, 1);
		sViewsWithIds.put(R.id.company_description, 2);
		sViewsWithIds.put(R.id.website, 3);
		sViewsWithIds.put(R.id.email, 4);
	}

	@NonNull
	public final android.widget.TextView companyTitle;
	@NonNull
	public final android.widget.TextView companyDescription;
	@NonNull
	public final android.widget.TextView website;
	@NonNull
	public final android.widget.TextView email;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy vacancy;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.jobs.detail.JobsDetailViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public JobsDetailTabCompanyInfoBinding(DataBindingComponent bindingComponent, View root)
	{
		// The 5 is the slot count, one more than the highest slot 4 in sViewsWithIds, so the array
		// runs from index 0 to 4.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private JobsDetailTabCompanyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 registers no observable fields, so onFieldChange below never has a change to
		// handle.
		super(bindingComponent, root, 0);
		this.companyTitle = (android.widget.TextView) bindings[1];
		this.companyDescription = (android.widget.TextView) bindings[2];
		this.website = (android.widget.TextView) bindings[3];
		this.email = (android.widget.TextView) bindings[4];
		setRootTag(root);
		// Marks the whole layout dirty so the first pass fills every view before any variable is
		// set; with a null vacancy every text becomes null.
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
		// Any id other than 76 and 63 returns false and stores nothing.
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
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized(this)
		{
			// Copying and then clearing inside the lock means a setter that runs during this pass
			// marks a new bit for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy vacancy = this.vacancy;
		com.velsazo.mijnstucommapp.ui.screens.jobs.detail.JobsDetailViewModel viewModel = this.viewModel;
		// There is no per-bit check: any set bit, such as 0x1 from setVacancy alone, rebinds all
		// four views.
		if (dirtyFlags != 0)
		{
			TextViewBindingAdapter.setText(this.companyTitle, vacancy != null ? vacancy.getCompanyName() : null);
			BindingAdapters.setHtmlText(this.companyDescription, vacancy != null ? vacancy.getCompanyDescription() : null, true, false, null);
			String website = vacancy != null ? vacancy.getCompanyWebsite() : null;
			String email = vacancy != null ? vacancy.getContactEmail() : null;
			TextViewBindingAdapter.setText(this.website, website);
			// The flag is false for null and for an empty string, so a vacancy whose website is ""
			// is treated the same as one with no website.
			BindingAdapters.setVisibleOrGone(this.website, website != null && !website.isEmpty());
			TextViewBindingAdapter.setText(this.email, email);
			BindingAdapters.setVisibleOrGone(this.email, email != null && !email.isEmpty());
			// Both listeners read the fields at tap time, not the locals above, so a vacancy or
			// view model set after this pass already applies to taps; a null view model, vacancy
			// or address makes the tap do nothing.
			this.website.setOnClickListener(v -> { if (this.viewModel != null && this.vacancy != null && this.vacancy.getCompanyWebsite() != null) this.viewModel.openWebsite(this.vacancy.getCompanyWebsite()); });
			this.email.setOnClickListener(v -> { if (this.viewModel != null && this.vacancy != null && this.vacancy.getContactEmail() != null) this.viewModel.onContactEmailClick(this.vacancy.getContactEmail()); });
		}
	}

	@NonNull
	public static JobsDetailTabCompanyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.jobs_detail_tab_company_info, parent, attachToParent);
	}
}
