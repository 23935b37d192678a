/*
 * Binds a card holding a title and a button, and tints the button with the view model's add-ticket
 * colour. setViewModel sets bit 0x1 and asks for a pass. executeBindings applies the tint only
 * when that bit or the full-rebind bit is set and a view model is present. Nothing is observed, so
 * a later colour change in the view model shows only after another setViewModel or invalidateAll.
 * The static inflate builds the binding from the layout resource.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import com.velsazo.mijnstucommapp.ui.screens.student_support.overview.StudentSupportOverviewViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout student_support_overview_ask_questions_card.
 */
public class StudentSupportOverviewAskQuestionsCardBinding extends ViewDataBinding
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
		// Indices 1 to 4 fill the fields in the constructor. mapBindings gets 5 slots so that
		// index 4 fits.
		sViewsWithIds.put(R.id.button, 4);
	}

	public final CardView card;
	public final LinearLayout container;
	public final TextView title;
	public final Button button;
	protected StudentSupportOverviewViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StudentSupportOverviewAskQuestionsCardBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private StudentSupportOverviewAskQuestionsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 means no local fields; the colour is read directly, not observed.
		super(bindingComponent, root, 0);
		this.card = (CardView) bindings[1];
		this.container = (LinearLayout) bindings[2];
		this.title = (TextView) bindings[3];
		this.button = (Button) bindings[4];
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
			// The only variable uses 0x1, so 0x2 is the full-rebind bit inside mask 0x3.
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
			setViewModel((StudentSupportOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(StudentSupportOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public StudentSupportOverviewViewModel getViewModel()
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
		StudentSupportOverviewViewModel viewModel = this.viewModel;
		// With no view model the current tint is kept, not cleared. For example,
		// setViewModel(null) leaves flags 0x1, the mask test passes, but the null check skips the
		// branch.
		if ((dirtyFlags & 0x3L) != 0 && viewModel != null)
		{
			// Converters wraps the colour int in a single-colour ColorStateList, which is the type
			// setBackgroundTintList takes.
			this.button.setBackgroundTintList(Converters.convertColorToColorStateList(viewModel.getAddTicketColor()));
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	public static StudentSupportOverviewAskQuestionsCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// DataBindingUtil.inflate inflates the layout and returns its binding. attachToParent
		// decides whether the root view is added to parent.
		return DataBindingUtil.inflate(inflater, R.layout.student_support_overview_ask_questions_card, parent, attachToParent);
	}
}
