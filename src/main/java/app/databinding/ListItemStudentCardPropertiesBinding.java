/*
 * Binds a student-card properties card to a StudentCardStudyProgram and a StudentCardViewModel.
 * When either variable changes or everything is invalidated, executeBindings fetches two LiveData
 * from the view model: the programme's detail rows and the dropdown's programme list. It also
 * rewires the dropdown tap and the disclaimer. On every pass it registers both LiveData as local
 * fields 0 and 1 and pushes their current values into the dropdown and the recycler view. A
 * LiveData change sets a flag outside the refetch mask, so that pass only re-reads the values
 * already held.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velsazo.mijnstucommapp.models.user.StudentCardStudyProgram;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import androidx.lifecycle.LiveData;
import app.ui.BindingAdapters;
import app.ui.ListItem;
import app.dropdown.DropdownSection;
import com.velsazo.mijnstucommapp.ui.views.DropdownCard;
import com.velsazo.stucommdemo.R;
import java.util.List;

/**
 * Data binding for the layout student_card_properties_card.
 */
public class ListItemStudentCardPropertiesBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card, 1);
		sViewsWithIds.put(R.id.container, 2);
		sViewsWithIds.put(R.id.title, 3);
		sViewsWithIds.put(R.id.recycler_view, 4);
		// Every shown view has an id here; slot 0, the root, is not kept as a field, giving six
		// slots in all.
		sViewsWithIds.put(R.id.disclaimer, 5);
	}

	public final CardView card;
	public final LinearLayout container;
	public final DropdownCard title;
	public final RecyclerView recyclerView;
	public final TextView disclaimer;
	protected StudentCardStudyProgram studyProgram;
	protected StudentCardViewModel viewModel;
	/**
	 * Kept between passes, so a pass started only by a LiveData change can read them without
	 * asking the view model again.
	 */
	private LiveData<List<ListItem>> mDetails;
	private LiveData<List<DropdownSection>> mProgrammeItems;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ListItemStudentCardPropertiesBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ListItemStudentCardPropertiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Two local field slots, for mDetails and mProgrammeItems.
		super(bindingComponent, root, 2);
		this.card = (CardView) bindings[1];
		this.container = (LinearLayout) bindings[2];
		this.title = (DropdownCard) bindings[3];
		this.recyclerView = (RecyclerView) bindings[4];
		this.disclaimer = (TextView) bindings[5];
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
			// 0x4 is the full-rebind bit; the study program uses 0x1 and the view model 0x2.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Id 24 feeds setStudyProgram and id 63 feeds setViewModel; unknown ids return false.
		if (24 == variableId)
		{
			setStudyProgram((StudentCardStudyProgram) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((StudentCardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setStudyProgram(StudentCardStudyProgram studyProgram)
	{
		this.studyProgram = studyProgram;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public StudentCardStudyProgram getStudyProgram()
	{
		return studyProgram;
	}

	public void setViewModel(StudentCardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public StudentCardViewModel getViewModel()
	{
		return viewModel;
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
		StudentCardStudyProgram studyProgram = this.studyProgram;
		StudentCardViewModel viewModel = this.viewModel;
		// The programme's detail rows and the chooser's programme names, observed as local fields
		// 0 and 1, fetched again when the programme or the view model changes; a tap on the chooser
		// opens the programme dialog when there is more than one programme.
		if ((dirtyFlags & 0x7L) != 0)
		{
			// Without a study program there are no detail rows. Example: view model set but
			// program null gives mDetails null, so the recycler view later gets null items.
			mDetails = viewModel != null && studyProgram != null ? viewModel.getProgrammeDetailsLiveData(studyProgram) : null;
			mProgrammeItems = viewModel != null ? viewModel.getProgrammeItemsLiveData() : null;
			// The runnable captures this pass's locals; when there is only one programme, a tap
			// does nothing.
			DropdownCard.bindClickRunnable(this.title, viewModel == null ? null : () -> { if (viewModel.hasMultipleProgrammes()) viewModel.selectLastProgramme(studyProgram); });
			// The disclaimer, when it is one of the card's fields, opens its link in the web view.
			boolean showDisclaimer = viewModel != null && viewModel.isDisclaimerField();
			this.disclaimer.setVisibility(showDisclaimer ? View.VISIBLE : View.GONE);
			if (showDisclaimer)
			{
				String text = viewModel.getDisclaimer();
				// A non-empty disclaimer text from the view model wins; a null or empty one falls
				// back to the string resource the view model picks for this study program.
				this.disclaimer.setText(text != null && !text.isEmpty() ? text : this.disclaimer.getResources().getString(viewModel.getDisclaimerResId(studyProgram)));
				this.disclaimer.setOnClickListener(v -> viewModel.openDisclaimer(studyProgram));
			}
		}
		// Registered on every pass: the same LiveData keeps its observer, a different one replaces
		// it, and null drops it.
		updateLiveDataRegistration(0, mDetails);
		updateLiveDataRegistration(1, mProgrammeItems);
		// The dropdown is updated only once the programme list holds a value; until then it keeps
		// its earlier lines and selection.
		if (viewModel != null && mProgrammeItems != null && mProgrammeItems.getValue() != null)
		{
			// Sets the selected index for this study program first, then the lines.
			DropdownCard.bindSelectedIndex(this.title, viewModel.getProgrammeIndex(studyProgram));
			DropdownCard.bindLines(this.title, mProgrammeItems.getValue());
		}
		// Runs even when mDetails is null, so the rows are cleared in that case.
		BindingAdapters.setItems(this.recyclerView, mDetails != null ? mDetails.getValue() : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			// 0x8 lies outside the 0x7 mask (0x8 & 0x7 = 0), so the refetch block is skipped and
			// only the registrations and value reads run.
			mDirtyFlags |= 0x8L;
		}
		return true;
	}
}
