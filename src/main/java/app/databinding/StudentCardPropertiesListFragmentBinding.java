/*
 * Fills a RecyclerView with the list items from the view model's tab-details LiveData and
 * refreshes the list whenever that LiveData emits. setViewModel sets bit 0x1, so the next
 * executeBindings fetches the LiveData again. Every pass registers the LiveData as local field 0
 * and hands its current value to BindingAdapters.setItems. An emission reaches onFieldChange,
 * which sets bit 0x4 and returns true to ask for a pass that only re-reads the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import androidx.lifecycle.LiveData;
import app.ui.BindingAdapters;
import app.ui.ListItem;
import com.velsazo.stucommdemo.R;
import java.util.List;

/**
 * Data binding for the layout student_card_properties_list_fragment.
 */
public class StudentCardPropertiesListFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.recycler_view, 1);
	}

	public final RecyclerView recyclerView;
	/**
	 * Kept between passes, so a pass started only by an emission reuses it instead of asking the
	 * view model again.
	 */
	private LiveData<List<ListItem>> mDetails;
	protected StudentCardViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StudentCardPropertiesListFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private StudentCardPropertiesListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 1 means one local field, the slot used by updateLiveDataRegistration(0, ...).
		super(bindingComponent, root, 1);
		this.recyclerView = (RecyclerView) bindings[1];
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
			// This layout has one variable, at 0x1, so 0x2 is the full-rebind bit and lies inside
			// mask 0x3.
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
			setViewModel((StudentCardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(StudentCardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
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
		StudentCardViewModel viewModel = this.viewModel;
		// The rows of the selected tab, observed as local field 0, fetched again when the view
		// model changes.
		if ((dirtyFlags & 0x3L) != 0)
		{
			mDetails = viewModel != null ? viewModel.getTabDetailsLiveData() : null;
		}
		// Registering on every pass keeps local field 0 on the LiveData now cached, so observation
		// follows a swapped view model.
		updateLiveDataRegistration(0, mDetails);
		// setItems gets null when no view model is set or the LiveData holds no value yet.
		BindingAdapters.setItems(this.recyclerView, mDetails != null ? mDetails.getValue() : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			// Worked through: after setViewModel the flags are 0x1, 0x1 & 0x3 is not 0, and the
			// LiveData is fetched. After an emission the flags are 0x4, 0x4 & 0x3 is 0, so the
			// cached LiveData is kept and only its value is read again.
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
