/*
 * Binds one row of a study-programme dropdown: the row shows the programme's name and, when
 * tapped, passes that programme to the view model's selectProgramme. Setting the item or the view
 * model sets a dirty bit and asks for a rebind. executeBindings then redraws the row from whatever
 * both fields hold at that moment. The layout observes nothing, so onFieldChange never asks for a
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.user.StudentCardStudyProgram;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout student_card_dropdown_dialog_list_item.
 */
public class StudentCardDropdownDialogListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The constructor reads this view back from index 1 of the array that mapBindings fills.
		sViewsWithIds.put(R.id.title, 1);
	}

	public final TextView title;
	protected StudentCardStudyProgram item;
	protected StudentCardViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StudentCardDropdownDialogListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		// mapBindings collects the tagged views into an array of 2 slots, one more than the
		// highest index in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private StudentCardDropdownDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 means no local fields, because this layout observes no LiveData or observable.
		super(bindingComponent, root, 0);
		this.title = (TextView) bindings[1];
		setRootTag(root);
		// Sets the full-rebind bit so the first pass runs every binding, even before either
		// variable has been set.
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
			// Bit 0x4 is the full-rebind bit. It falls inside mask 0x7 in executeBindings, so the
			// text and the listener are both set.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Ids this layout does not declare return false, so a caller setting variables generically
		// can see that the value was ignored.
		if (24 == variableId)
		{
			setItem((StudentCardStudyProgram) variable);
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

	public void setItem(StudentCardStudyProgram item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public StudentCardStudyProgram getItem()
	{
		return item;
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
		StudentCardStudyProgram item = this.item;
		StudentCardViewModel viewModel = this.viewModel;
		// Mask 0x7 covers item (0x1), view model (0x2) and full rebind (0x4). For example,
		// setViewModel alone leaves 0x2, 0x2 & 0x7 is not 0, and both bindings run again.
		if ((dirtyFlags & 0x7L) != 0)
		{
			this.title.setText(item != null ? item.getName() : null);
			// The listener reads the fields at tap time, not the locals. It acts on whatever item
			// and view model are set when tapped, and does nothing while either is null.
			this.title.setOnClickListener(v -> {
				if (this.viewModel != null && this.item != null)
				{
					this.viewModel.selectProgramme(this.item);
				}
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
