/*
 * Binds the result detail screen. The title comes from the Result, and two lists plus a visibility
 * flag come from the ResultDetailViewModel. The result and view model setters flip bits 0x1 and
 * 0x2 and request a rebind, with 0x4 as the full-rebind bit. Each pass may set the title and its
 * spoken description, then reads the lecturers, the field items and the lecturer visibility from
 * LiveData. The lecturers and visibility LiveData are cached in fields and fetched again only
 * after a view-model change or a full rebind, while the field items are fetched on every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.BindingListAdapter;
import app.ui.ListItem;
import com.velsazo.mijnstucommapp.models.results.Result;
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember;
import com.velsazo.mijnstucommapp.ui.screens.results.detail.ResultDetailFragment;
import com.velsazo.mijnstucommapp.ui.screens.results.detail.ResultDetailViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;
import java.util.List;

/**
 * Data binding for the layout result_fragment_detail.
 */
public class ResultDetailBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.scroll_view, 1);
		sViewsWithIds.put(R.id.content, 2);
		sViewsWithIds.put(R.id.title, 3);
		sViewsWithIds.put(R.id.result_detail_recycler, 4);
		sViewsWithIds.put(R.id.lecturers_recycler, 5);
		// The root in slot 0 and six views with ids in slots 1 to 6 give the 7 slots passed to
		// mapBindings.
		sViewsWithIds.put(R.id.header, 6);
	}

	public final NestedScrollViewWithTransparentHeader scrollView;
	public final LinearLayout content;
	public final TextView title;
	public final RecyclerView resultDetailRecycler;
	public final RecyclerView lecturersRecycler;
	public final CustomHeader header;
	protected Result result;
	protected ResultDetailViewModel viewModel;
	/**
	 * Cached between passes, so the same LiveData instances stay registered until the view model
	 * changes.
	 */
	private LiveData<List<StaffMember>> mLecturers;
	private LiveData<Boolean> mLecturerInfoVisible;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ResultDetailBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private ResultDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 3 reserves observed-field slots for the lecturers, the field items and the lecturer
		// visibility.
		super(bindingComponent, root, 3);
		this.scrollView = (NestedScrollViewWithTransparentHeader) bindings[1];
		this.content = (LinearLayout) bindings[2];
		this.title = (TextView) bindings[3];
		this.resultDetailRecycler = (RecyclerView) bindings[4];
		this.lecturersRecycler = (RecyclerView) bindings[5];
		this.header = (CustomHeader) bindings[6];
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
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Id 106 selects result and 63 selects viewModel. Any other id returns false.
		if (106 == variableId)
		{
			setResult((Result) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((ResultDetailViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setResult(Result result)
	{
		this.result = result;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(106);
		super.requestRebind();
	}

	public Result getResult()
	{
		return result;
	}

	public void setViewModel(ResultDetailViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public ResultDetailViewModel getViewModel()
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
		Result result = this.result;
		ResultDetailViewModel viewModel = this.viewModel;
		// 0x7 covers the result, the view model and the full rebind, because the description needs
		// both variables. For example, a result with a null view model gets its long name as text
		// and a null content description.
		if ((dirtyFlags & 0x7L) != 0)
		{
			this.title.setText(result != null ? result.getLongName() : null);
			this.title.setContentDescription(viewModel != null && result != null ? viewModel.getResultTitle(result) : null);
		}
		// The lists and the lecturers' visibility are observed as local fields 0 to 2, so a change of
		// any of them asks for another pass.
		// Derived LiveData are fetched again only when the view model changes.
		if ((dirtyFlags & 0x6L) != 0)
		{
			mLecturers = viewModel != null ? viewModel.getLecturers() : null;
			mLecturerInfoVisible = viewModel != null ? viewModel.getLecturerInfoVisible() : null;
		}
		LiveData<List<StaffMember>> lecturers = mLecturers;
		// Registering the same LiveData again keeps the existing observer; a different one
		// replaces it, and null drops it.
		updateLiveDataRegistration(0, lecturers);
		// A null LiveData hands a null list to bindLecturers.
		ResultDetailFragment.bindLecturers(this.lecturersRecycler, lecturers != null ? lecturers.getValue() : null);
		LiveData<List<ListItem>> fieldItems = viewModel != null ? viewModel.getFieldItems() : null;
		updateLiveDataRegistration(1, fieldItems);
		// Items are pushed only when the recycler already has a BindingListAdapter. With another
		// adapter, or none, the list is left as it is.
		if (fieldItems != null && this.resultDetailRecycler.getAdapter() instanceof BindingListAdapter)
		{
			((BindingListAdapter<ListItem>) this.resultDetailRecycler.getAdapter()).setItems(fieldItems.getValue());
		}
		LiveData<Boolean> lecturerInfoVisible = mLecturerInfoVisible;
		updateLiveDataRegistration(2, lecturerInfoVisible);
		// A missing LiveData or a null value counts as hidden; only true shows the lecturers.
		this.lecturersRecycler.setVisibility(lecturerInfoVisible != null && safeUnbox(lecturerInfoVisible.getValue()) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			// 0x8 sits above the variable and full-rebind bits, so it fails the 0x7 and 0x6 tests.
			// The next pass then skips the title and the fetching of the cached LiveData and only
			// reads the observed values again.
			mDirtyFlags |= 0x8L;
		}
		return true;
	}
}
