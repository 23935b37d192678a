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
import com.velsazo.stucommdemo.R;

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
	}

	public final CardView card;
	public final LinearLayout container;
	public final TextView title;
	public final RecyclerView recyclerView;
	protected StudentCardStudyProgram studyProgram;
	protected StudentCardViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ListItemStudentCardPropertiesBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ListItemStudentCardPropertiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.card = (CardView) bindings[1];
		this.container = (LinearLayout) bindings[2];
		this.title = (TextView) bindings[3];
		this.recyclerView = (RecyclerView) bindings[4];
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
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
