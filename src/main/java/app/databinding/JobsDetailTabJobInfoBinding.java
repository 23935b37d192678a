/*
 * Binds a vacancy and a job-detail view model to one text view that shows the vacancy description
 * as HTML. A setter stores its variable, ORs in its dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and, if any bit was set, rewrites
 * the description from the stored vacancy.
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
 * The job information tab of the job detail: the description of the vacancy.
 */
public class JobsDetailTabJobInfoBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Only the description gets a slot; slot 0 goes to the root, which is not kept.
		sViewsWithIds.put(R.id.job_description, 1);
	}

	@NonNull
	public final android.widget.TextView jobDescription;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy vacancy;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.jobs.detail.JobsDetailViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public JobsDetailTabJobInfoBinding(DataBindingComponent bindingComponent, View root)
	{
		// Slot count 2 covers indices 0 and 1.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private JobsDetailTabJobInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// No observable fields are registered, so onFieldChange always returns false.
		super(bindingComponent, root, 0);
		this.jobDescription = (android.widget.TextView) bindings[1];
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
			// 0x4 sits above both variable bits, 0x1 and 0x2; the constructor calls this so the
			// first pass runs even with no variables set.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// An unknown id is not an error here: the method reports false and stores nothing.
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
		// The field is written before the bit is set, so the pass that requestRebind starts reads
		// the new vacancy.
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
			// Swapping the flags to 0 under the lock makes hasPendingBindings return false from
			// here on, while a setter called mid-pass sets a fresh bit for another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy vacancy = this.vacancy;
		com.velsazo.mijnstucommapp.ui.screens.jobs.detail.JobsDetailViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// Setting only the view model (bit 0x2) also reruns this line; a null vacancy passes
			// null text.
			BindingAdapters.setHtmlText(this.jobDescription, vacancy != null ? vacancy.getDescription() : null, true, false, null);
		}
	}

	@NonNull
	public static JobsDetailTabJobInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.jobs_detail_tab_job_info, parent, attachToParent);
	}
}
