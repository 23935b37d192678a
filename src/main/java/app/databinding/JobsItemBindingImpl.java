/*
 * Base binding for one vacancy row: it holds the row's card, a clickable container and two text
 * views, and binds a list item plus an overview view model to them. A setter stores its variable,
 * ORs in its bit and requests a rebind. executeBindings clears the bits under the lock and, when
 * any bit was set, writes the title, asks the view model for the subtitle and installs the tap
 * listener. The class is abstract and its constructor protected, so instances come from
 * subclasses.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.BindingAdapters;
import com.velsazo.stucommdemo.R;

/**
 * One job in a list (the featured jobs, the jobs overview): title and subtitle; a tap opens the job. Each layout's
 * binding adds only its constructor and inflate.
 */
public abstract class JobsItemBindingImpl extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 0 is not listed because it is the root; the constructor reads it as the card.
		sViewsWithIds.put(R.id.container, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.subtitle, 3);
	}

	@NonNull
	public final androidx.cardview.widget.CardView card;
	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.TextView subtitle;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.jobs.vacancies.response.VacancyListItem item;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	protected JobsItemBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// Slot count 4 matches indices 0 to 3.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private JobsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		// The root is cast to CardView, so the layout root must be one.
		this.card = (androidx.cardview.widget.CardView) bindings[0];
		this.container = (android.widget.LinearLayout) bindings[1];
		this.title = (android.widget.TextView) bindings[2];
		this.subtitle = (android.widget.TextView) bindings[3];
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
			// The full-rebind bit 0x4 sits above item 0x1 and view model 0x2.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Id 24 routes to setItem and 63 to setViewModel; the other bindings in this package also
		// use 63 for their view models.
		if (24 == variableId)
		{
			setItem((com.velsazo.mijnstucommapp.models.jobs.vacancies.response.VacancyListItem) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.velsazo.mijnstucommapp.models.jobs.vacancies.response.VacancyListItem item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		// Observers of this binding hear the change under the same id that setVariable accepts.
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.jobs.vacancies.response.VacancyListItem getItem()
	{
		return item;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel getViewModel()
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
		com.velsazo.mijnstucommapp.models.jobs.vacancies.response.VacancyListItem item = this.item;
		com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			TextViewBindingAdapter.setText(this.title, item != null ? item.getTitle() : null);
			// The subtitle needs both variables: with only an item set, for example before the
			// view model arrives, it is cleared to null and then filled on the pass after
			// setViewModel.
			TextViewBindingAdapter.setText(this.subtitle, (item != null && viewModel != null) ? viewModel.getVacancySubtitle(item) : null);
			// The listener checks the live fields at tap time, so a row tapped after setItem but
			// before its rebind opens the new item.
			this.container.setOnClickListener(v -> { if (this.viewModel != null && this.item != null) this.viewModel.onVacancyClicked(this.item); });
		}
	}
}
