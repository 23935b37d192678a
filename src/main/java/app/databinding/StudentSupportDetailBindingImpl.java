/*
 * Shows one support issue: its title and description, and the first attachment as a rounded image
 * that opens through the view model when tapped. The issue and the view model are plain variables
 * on bits 0x1 and 0x2. executeBindings redraws the texts and the image when the issue or a full
 * rebind is pending, and rewires the image's click listener when the view model or a full rebind
 * is pending. The layout observes nothing, so only the setters or invalidateAll start a pass. The
 * superclass holds the views passed to its constructor; only the scroll view, content and header
 * are fields here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.student_support.Issue;
import com.velsazo.mijnstucommapp.ui.screens.student_support.detail.StudentSupportDetailViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.DashDividerLine;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout student_support_detail_fragment.
 */
public class StudentSupportDetailBindingImpl extends StudentSupportDetailBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.scroll_view, 1);
		sViewsWithIds.put(R.id.card, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.icon, 4);
		sViewsWithIds.put(R.id.title_text, 5);
		sViewsWithIds.put(R.id.divider, 6);
		sViewsWithIds.put(R.id.description_text, 7);
		sViewsWithIds.put(R.id.separator, 8);
		// Header has index 9, the highest, so mapBindings gets 10 slots.
		sViewsWithIds.put(R.id.header, 9);
	}

	public final NestedScrollViewWithTransparentHeader scrollView;
	public final LinearLayout content;
	public final CustomHeader header;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StudentSupportDetailBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private StudentSupportDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 means no local fields. The views passed on are the card, divider, icon, separator,
		// title text and description text, taken from the indices the id map gives them.
		super(bindingComponent, root, 0, (CardView) bindings[2], (DashDividerLine) bindings[6], (ImageView) bindings[4], (View) bindings[8], (TextView) bindings[5], (TextView) bindings[7]);
		this.scrollView = (NestedScrollViewWithTransparentHeader) bindings[1];
		this.content = (LinearLayout) bindings[3];
		this.header = (CustomHeader) bindings[9];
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
			// Bit 0x4 is in both mask 0x5 and mask 0x6, so the first pass sets the texts, the
			// image and the listener.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Id 107 goes to setIssue, id 63 goes to setViewModel, and any other id returns false.
		if (107 == variableId)
		{
			setIssue((Issue) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((StudentSupportDetailViewModel) variable);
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

	public void setViewModel(StudentSupportDetailViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public StudentSupportDetailViewModel getViewModel()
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
		StudentSupportDetailViewModel viewModel = this.viewModel;
		// Mask 0x5 is issue (0x1) plus full rebind (0x4). A change of view model alone (0x2)
		// leaves the texts and the image as they are.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.titleText.setText(issue != null ? issue.getTitle() : null);
			this.descriptionText.setText(issue != null ? issue.getDescription() : null);
			// The first attachment shows as the issue's image; tapping it opens it full screen.
			String attachment = issue != null && issue.getAttachments() != null && !issue.getAttachments().isEmpty() ? issue.getAttachments().get(0) : null;
			// No issue, a null list and an empty list all give a null attachment, which hides the
			// icon. With attachments ["a", "b"], the icon shows "a".
			this.icon.setVisibility(attachment != null ? View.VISIBLE : View.GONE);
			// The loader is still called with a null attachment, and the icon stays hidden in that
			// case.
			app.ui.BindingAdapters.loadRoundedImage(this.icon, attachment, null, true, false);
		}
		// Mask 0x6 is view model (0x2) plus full rebind. The lambda captures the local view model,
		// so after a swap the new one is used only once this branch runs again. A null view model
		// removes the listener.
		if ((dirtyFlags & 0x6L) != 0)
		{
			this.icon.setOnClickListener(viewModel != null ? v -> viewModel.openFirstAttachment() : null);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
