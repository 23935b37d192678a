/*
 * Binds one issue row in the support overview list: the title, a subtitle showing the creation
 * date as the view model formats it, and an icon tinted with the colour for the issue's status.
 * The issue and the view model are plain variables on bits 0x1 and 0x2. Either one, or a full
 * rebind, re-runs all three bindings. The subtitle and the tint need both variables; until both
 * are set they get null, and the tint adapter gets true as its last argument. The superclass holds
 * the card, icon, title and subtitle; only content is a field here.
 */
package app.databinding;

import app.ui.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.student_support.Issue;
import com.velsazo.mijnstucommapp.ui.screens.student_support.overview.StudentSupportOverviewViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout student_support_overview_question_item.
 */
public class StudentSupportQuestionItemBindingImpl extends StudentSupportQuestionItemBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card, 1);
		sViewsWithIds.put(R.id.content, 2);
		sViewsWithIds.put(R.id.icon, 3);
		sViewsWithIds.put(R.id.title, 4);
		// Subtitle has index 5, the highest, so mapBindings gets 6 slots.
		sViewsWithIds.put(R.id.subtitle, 5);
	}

	public final LinearLayout content;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StudentSupportQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private StudentSupportQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 means no local fields. The views passed on are the card, icon, title and subtitle,
		// taken from their indices in the id map.
		super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
		this.content = (LinearLayout) bindings[2];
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
			// Bit 0x4 lies inside mask 0x7, so the first pass sets the title, subtitle and tint.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (107 == variableId)
		{
			setIssue((Issue) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((StudentSupportOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setIssue(Issue issue)
	{
		this.issue = issue;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(107);
		super.requestRebind();
	}

	public Issue getIssue()
	{
		return issue;
	}

	public void setViewModel(StudentSupportOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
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
		Issue issue = this.issue;
		StudentSupportOverviewViewModel viewModel = this.viewModel;
		// Worked through: setIssue alone leaves flags 0x1 and 0x1 & 0x7 is not 0. All three views
		// are redrawn, using whatever view model is set at that moment.
		if ((dirtyFlags & 0x7L) != 0)
		{
			this.title.setText(issue != null ? issue.getTitle() : null);
			// The status shows as the icon's colour, the subtitle is the report date.
			this.subtitle.setText(issue != null && viewModel != null ? viewModel.getLowercaseText(issue.getCreatedAt()) : null);
			// The last argument is true when the issue or the view model is missing, which are the
			// cases where the colour passed is null.
			BindingAdapters.setImageTint(this.icon, issue != null && viewModel != null ? viewModel.getStatusIndicatorColor(issue.getStatus()) : null, issue == null || viewModel == null);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
