/*
 * Drives the study progress detail screen from one view model. The binding fetches seven LiveData
 * from the view model and observes them, and a change in any of them or in the view model
 * schedules a pass. That pass refreshes the header title, the selected program line, the course
 * list, the placeholder card, the progress bar and the pull-to-refresh layout. In the dirty flags,
 * bit 0 is the view model, bits 1 to 7 follow the LiveData in registration order and bit 8 forces
 * a full rebind. Invalidation, the lifecycle owner, pending checks and execution are all passed on
 * to the included placeholder binding.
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
 * Data binding for the study_progress_detail_fragment layout.
 */
public class StudyProgressDetailFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(9);
		// The card include sits inside the view in slot 4, the linear container, and its binding
		// is stored in slot 8 of the nine-slot array.
		sIncludes.setIncludes(4, new String[] {"card_placeholder"}, new int[] {8}, new int[] {R.layout.card_placeholder});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.srl_study_progress_detail, 2);
		sViewsWithIds.put(R.id.sv_study_progress_detail, 3);
		sViewsWithIds.put(R.id.ll_study_progress_detail, 4);
		sViewsWithIds.put(R.id.tv_study_progress_detail_program, 5);
		sViewsWithIds.put(R.id.rv_study_progress_detail, 6);
		sViewsWithIds.put(R.id.pb_study_progress_detail, 7);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.CustomHeader header;
	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlStudyProgressDetail;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader svStudyProgressDetail;
	@NonNull
	public final android.widget.LinearLayout llStudyProgressDetail;
	@NonNull
	public final android.widget.TextView tvStudyProgressDetailProgram;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView rvStudyProgressDetail;
	@NonNull
	public final android.widget.ProgressBar pbStudyProgressDetail;
	@NonNull
	public final CardFooterBinding placeholder;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel viewModel;
	@Nullable
	private androidx.lifecycle.LiveData<com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress> progressLive;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.studyprogress.StudyProgram>> programsLive;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> selectedIndexLive;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.studyprogress.Course>> coursesLive;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> placeholderTextLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> loadingLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> hasComponentsLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public StudyProgressDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private StudyProgressDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Seven is the number of observed fields, matching the seven updateLiveDataRegistration
		// slots 0 to 6 used in executeBindings.
		super(bindingComponent, root, 7);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.header = (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1];
		this.srlStudyProgressDetail = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
		this.svStudyProgressDetail = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[3];
		this.llStudyProgressDetail = (android.widget.LinearLayout) bindings[4];
		this.tvStudyProgressDetailProgram = (android.widget.TextView) bindings[5];
		this.rvStudyProgressDetail = (androidx.recyclerview.widget.RecyclerView) bindings[6];
		this.pbStudyProgressDetail = (android.widget.ProgressBar) bindings[7];
		this.placeholder = (CardFooterBinding) bindings[8];
		// Links the included binding to this one, so rebind requests from the card are routed
		// through this binding.
		setContainedBinding(this.placeholder);
		// Clears the tag that mapBindings used to find the container, now that the view is held in
		// a field.
		llStudyProgressDetail.setTag(null);
		// Stores this binding as the root's tag, so the binding can be looked up from the root
		// view later.
		setRootTag(root);
		// The full-rebind bit makes the first pass fetch and register every LiveData, even before
		// a view model is set.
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
		// Pending work in the included card also counts, because this binding runs the card's pass
		// at the end of its own.
		if (placeholder.hasPendingBindings())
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
			// Replaces all bits with the full-rebind bit alone. That single bit is enough, because
			// executeBindings refetches on the mask 0x101 and rebinds on any non-zero value.
			mDirtyFlags = 0x100L;
		}
		// The included card is invalidated as well, so both parts are redrawn in the same pass.
		placeholder.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		// Passes the owner on, so the included binding observes with the same lifecycle as this
		// one.
		placeholder.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only the view model id is accepted; any other id returns false and leaves the flags
		// untouched.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel viewModel)
	{
		// The field is set before bit 0, so a pass that sees the bit also reads the new view
		// model.
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 7 && fieldId == 0)
		{
			synchronized(this)
			{
				// The shift adds one because bit 0 belongs to the view model. For example,
				// coursesLive is slot 3, so a change to it sets 1 << 4 = 0x10. Only fieldId 0, a
				// change of the whole value, is handled; anything else returns false.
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x101L) != 0)
		{
			// With a null view model every LiveData becomes null, and updateLiveDataRegistration
			// drops the old observer, so every value read below is null.
			this.progressLive = viewModel != null ? viewModel.studyProgress : null;
			updateLiveDataRegistration(0, this.progressLive);
			this.programsLive = viewModel != null ? viewModel.getStudyPrograms() : null;
			updateLiveDataRegistration(1, this.programsLive);
			this.selectedIndexLive = viewModel != null ? viewModel.selectedProgramIndex : null;
			updateLiveDataRegistration(2, this.selectedIndexLive);
			this.coursesLive = viewModel != null ? viewModel.getSelectedCourses() : null;
			updateLiveDataRegistration(3, this.coursesLive);
			this.placeholderTextLive = viewModel != null ? viewModel.getSelectedCourseCount() : null;
			updateLiveDataRegistration(4, this.placeholderTextLive);
			this.loadingLive = viewModel != null ? viewModel.connectionStatus : null;
			updateLiveDataRegistration(5, this.loadingLive);
			this.hasComponentsLive = viewModel != null ? viewModel.getHasComponentsLiveData() : null;
			updateLiveDataRegistration(6, this.hasComponentsLive);
		}
		// Values are read on every pass, not only after a refetch. A LiveData change alone, such
		// as 0x10, misses the 0x101 test but still updates the views below.
		com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress progress = this.progressLive != null ? this.progressLive.getValue() : null;
		java.util.List<com.velsazo.mijnstucommapp.models.studyprogress.StudyProgram> programs = this.programsLive != null ? this.programsLive.getValue() : null;
		Integer selectedIndex = this.selectedIndexLive != null ? this.selectedIndexLive.getValue() : null;
		java.util.List<com.velsazo.mijnstucommapp.models.studyprogress.Course> courses = this.coursesLive != null ? this.coursesLive.getValue() : null;
		Integer placeholderText = this.placeholderTextLive != null ? this.placeholderTextLive.getValue() : null;
		Boolean loading = this.loadingLive != null ? this.loadingLive.getValue() : null;
		Boolean hasComponents = this.hasComponentsLive != null ? this.hasComponentsLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			if (progress != null)
			{
			// When progress is null the header keeps whatever title it already had.
			this.header.setTitle(progress.getLongName());
			}
			String programTitle = null;
			// The index must lie inside the list. With two programs and an index of 2, or with a
			// null index, programTitle stays null and the program line is cleared.
			if (programs != null && selectedIndex != null && selectedIndex >= 0 && selectedIndex < programs.size())
			{
			programTitle = programs.get(selectedIndex).getTitle();
			}
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStudyProgressDetailProgram, programTitle);
			// safeUnbox turns a null Boolean into false, so the program line stays gone until
			// hasComponents is true.
			app.ui.BindingAdapters.setVisibleOrGone(this.tvStudyProgressDetailProgram, safeUnbox(hasComponents));
			// The listener captures the local view model, and a null view model removes the
			// listener.
			this.tvStudyProgressDetailProgram.setOnClickListener(viewModel == null ? null : v -> viewModel.refreshDropdownSelection());
			com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailFragment.setCourses(this.rvStudyProgressDetail, courses);
			this.placeholder.setPlaceholderText(placeholderText);
			// The placeholder card is shown only when the course list is null or empty, the
			// opposite of having rows to display.
			app.ui.BindingAdapters.setVisibleOrGone(this.placeholder.getRoot(), courses == null || courses.isEmpty());
			// A null loading value unboxes to false before it reaches the progress bar.
			app.ui.BindingAdapters.setProgressVisibility(this.pbStudyProgressDetail, safeUnbox(loading), false);
			// The swipe spinner is stopped whenever loading is false or null. This code never
			// starts it.
			if (!safeUnbox(loading))
			{
			this.srlStudyProgressDetail.setRefreshing(false);
			}
			// Pulling to refresh calls hideConnectionBanner on the view model. With no view model,
			// the listener is cleared.
			this.srlStudyProgressDetail.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		}
		// Runs the included card's pending bindings after its placeholder text was set above, so
		// the text shows in the same pass.
		ViewDataBinding.executeBindingsOn(placeholder);
	}

	@NonNull
	public static StudyProgressDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.study_progress_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
