/*
 * Binds one row of the dynamic content dropdown dialog: the title view shows the content title,
 * and a tap on it hands that content to the view model. Setters store their value, set a dirty bit
 * under the lock and request a rebind. executeBindings takes and clears the bits, then sets the
 * text and installs the click listener according to which bits are set. The listener reads the
 * fields at tap time, so a later setter changes what a tap selects even before the next binding
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.content.DynamicContent;
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout dynamic_content_dropdown_dialog_item.
 */
public class DynamicContentDropdownDialogItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 1 is the title and slot 0 is the root, so 2 slots are mapped.
		sViewsWithIds.put(R.id.title, 1);
	}

	public final TextView title;
	protected DynamicContent content;
	protected DynamicContentViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DynamicContentDropdownDialogItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private DynamicContentDropdownDialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.title = (TextView) bindings[1];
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
			// 0x4 is the full-rebind bit, above content (0x1) and view model (0x2).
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
			setContent((DynamicContent) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((DynamicContentViewModel) variable);
		}
		else
		{
			// Any id other than the two handled here returns false and stores nothing.
			variableSet = false;
		}
		return variableSet;
	}

	public void setContent(DynamicContent content)
	{
		this.content = content;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public DynamicContent getContent()
	{
		return content;
	}

	public void setViewModel(DynamicContentViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public DynamicContentViewModel getViewModel()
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
			// Clearing inside the lock keeps any bit that a setter sets after this point for the
			// next pass.
			mDirtyFlags = 0;
		}
		DynamicContent content = this.content;
		DynamicContentViewModel viewModel = this.viewModel;
		// 0x5 is content 0x1 plus full rebind 0x4. A view-model-only change (0x2) leaves the text
		// alone, and a null content clears it.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.title.setText(content != null ? content.getTitle() : null);
		}
		// 0x7 covers every bit, so any change installs a fresh listener.
		if ((dirtyFlags & 0x7L) != 0)
		{
			this.title.setOnClickListener(v -> {
				// Reads this.viewModel and this.content when the tap happens, not the locals
				// captured above. A tap before both are set does nothing.
				if (this.viewModel != null && this.content != null)
				{
					this.viewModel.selectDynamicContent(this.content);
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
