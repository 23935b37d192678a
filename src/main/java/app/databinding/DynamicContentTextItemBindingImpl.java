/*
 * Binds a text item row: the title and body views show the item's title and content, and the root
 * layout gets padding derived from the position. Setters store their value, set a dirty bit under
 * the lock and request a rebind. executeBindings takes and clears the bits and updates the text
 * pair or the padding depending on which bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.content.DynamicContentItem;
import com.velsazo.stucommdemo.R;
import java.lang.Integer;

/**
 * Data binding for the layout dynamic_content_item_text.
 */
public class DynamicContentTextItemBindingImpl extends DynamicContentTextItemBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 1 is the title, slot 2 the body and slot 0 the root layout, so 3 slots are mapped.
		sViewsWithIds.put(R.id.title_view, 1);
		sViewsWithIds.put(R.id.body_view, 2);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DynamicContentTextItemBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private DynamicContentTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// All three views, including the root as a LinearLayout, are passed to the superclass,
		// which holds them as fields.
		super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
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
			// 0x4 is the full-rebind bit, above position 0x1 and item 0x2.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (71 == variableId)
		{
			setPosition((Integer) variable);
		}
		else if (24 == variableId)
		{
			setItem((DynamicContentItem) variable);
		}
		else
		{
			// Ids other than position and item return false and change nothing.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPosition(Integer position)
	{
		this.position = position;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(71);
		super.requestRebind();
	}

	@Override
	public void setItem(DynamicContentItem item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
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
		Integer position = this.position;
		DynamicContentItem item = this.item;
		// 0x6 is item 0x2 plus full rebind 0x4. A null item clears both the title and the body.
		if ((dirtyFlags & 0x6L) != 0)
		{
			this.titleView.setText(item != null ? item.getTitle() : null);
			this.bodyView.setText(item != null ? item.getContent() : null);
		}
		if ((dirtyFlags & 0x5L) != 0)
		{
			// A null position unboxes to 0 and leaves no padding. Position 2 gives 2 px on the
			// left, top and right and 0 at the bottom.
			int spacing = safeUnbox(position);
			this.layout.setPadding(spacing, spacing, spacing, 0);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
