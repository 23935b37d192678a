/*
 * Binds a dynamic content item shown as a heading: the item's title goes into the heading text and
 * the position value into the container's padding. executeBindings tests masks, so each view is
 * rewritten only when its own variable or the full-rebind bit changed. setItem, setPosition and
 * setViewModel each set one dirty bit and request a rebind; the view model is stored, but neither
 * mask includes its bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.content.DynamicContentItem;
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;
import com.velsazo.stucommdemo.R;
import java.lang.Integer;

/**
 * Data binding for the layout dynamic_content_item_header.
 */
public class HeadingItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 0 is the root container and slot 1 the heading, so mapBindings fills 2 slots.
		sViewsWithIds.put(R.id.heading, 1);
	}

	public final LinearLayout headingContainer;
	public final TextView heading;
	protected DynamicContentItem item;
	protected Integer position;
	protected DynamicContentViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public HeadingItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private HeadingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.headingContainer = (LinearLayout) bindings[0];
		this.heading = (TextView) bindings[1];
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
			// 0x8 is the full rebind; 0x1 marks the item, 0x2 the position and 0x4 the view model.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Ids 24, 71 and 63 go to the three setters; any other id returns false, and a value of
		// the wrong type throws ClassCastException.
		if (24 == variableId)
		{
			setItem((DynamicContentItem) variable);
		}
		else if (71 == variableId)
		{
			setPosition((Integer) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((DynamicContentViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(DynamicContentItem item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public DynamicContentItem getItem()
	{
		return item;
	}

	public void setPosition(Integer position)
	{
		this.position = position;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(71);
		super.requestRebind();
	}

	public Integer getPosition()
	{
		return position;
	}

	public void setViewModel(DynamicContentViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public DynamicContentViewModel getViewModel()
	{
		return viewModel;
	}

	public static HeadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// Without a component argument, the default one from DataBindingUtil is passed.
		return ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_content_item_header, parent, attachToParent, DataBindingUtil.getDefaultComponent());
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
		DynamicContentItem item = this.item;
		Integer position = this.position;
		DynamicContentViewModel viewModel = this.viewModel;
		// 0x9 is item (0x1) plus full rebind (0x8): after setPosition alone the flags are 0x2, and
		// 0x2 & 0x9 is 0, so the title is left untouched.
		if ((dirtyFlags & 0x9L) != 0)
		{
			this.heading.setText(item != null ? item.getTitle() : null);
		}
		// 0xa is position (0x2) plus full rebind (0x8); a view model change alone (0x4) matches
		// neither mask and rewrites nothing.
		if ((dirtyFlags & 0xaL) != 0)
		{
			// safeUnbox turns a null position into 0; a position of 16 gives 16 px padding on the
			// left, top and right and none at the bottom.
			int spacing = safeUnbox(position);
			this.headingContainer.setPadding(spacing, spacing, spacing, 0);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
