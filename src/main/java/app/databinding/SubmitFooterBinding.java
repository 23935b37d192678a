/*
 * Wires the report-issue form's footer views to its view model. Typed description text, a tap on
 * the attachment card and a tap on the remove icon are each forwarded to the view model. Only
 * setViewModel marks a variable bit. The listeners are attached on the pass that carries the
 * full-rebind bit, and they look up the current view model each time they fire rather than
 * capturing one.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.student_support.report_issue.StudentSupportReportIssueViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout student_support_report_issue_form.
 */
public class SubmitFooterBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 4 follow the root in slot 0, so mapBindings receives 5.
		sViewsWithIds.put(R.id.button, 1);
		sViewsWithIds.put(R.id.description, 2);
		sViewsWithIds.put(R.id.card, 3);
		sViewsWithIds.put(R.id.remove, 4);
	}

	public final TextView button;
	public final EditText description;
	public final ImageView card;
	public final ImageView remove;
	protected StudentSupportReportIssueViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public SubmitFooterBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private SubmitFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 0 observed fields: nothing is watched, and onFieldChange always returns false.
		super(bindingComponent, root, 0);
		this.button = (TextView) bindings[1];
		this.description = (EditText) bindings[2];
		this.card = (ImageView) bindings[3];
		this.remove = (ImageView) bindings[4];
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
			// Bit 0x2 is the full rebind and the only bit executeBindings checks, so
			// setViewModel's 0x1 alone leads to a pass that changes nothing.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Only the view model id is accepted; any other id returns false.
		if (63 == variableId)
		{
			setViewModel((StudentSupportReportIssueViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(StudentSupportReportIssueViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public StudentSupportReportIssueViewModel getViewModel()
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
		StudentSupportReportIssueViewModel viewModel = this.viewModel;
		// Example: after construction the flags are -1L, so 0x2 is set and the listeners are
		// attached. A later setViewModel leaves only 0x1, so this test fails.
		if ((dirtyFlags & 0x2L) != 0)
		{
			// Listeners read the view model at event time, so they are attached once.
			this.description.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					if (SubmitFooterBinding.this.viewModel != null)
					{
						// Forwards the Editable after every edit; while no view model is set,
						// typing reaches nothing.
						SubmitFooterBinding.this.viewModel.updateDescription(s);
					}
				}
			});
			this.card.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					this.viewModel.showAttachmentDialog();
				}
			});
			// Takes the picked photo off again: the preview empties and the icon hides.
			this.remove.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					this.viewModel.clearAttachment();
				}
				// The preview and the remove icon are cleared even when no view model is set.
				this.card.setImageDrawable(null);
				this.remove.setVisibility(View.GONE);
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
