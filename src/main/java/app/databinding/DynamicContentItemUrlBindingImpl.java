/*
 * Binds a link item row. The link title shows the item title, the icon is chosen by the view model
 * for the item, the container padding comes from the position, and a tap on the container sends
 * the item to the view model. Setters store their value, set one dirty bit under the lock and
 * request a rebind. executeBindings takes and clears the bits and runs only the groups whose mask
 * overlaps them. The click listener reads the current fields when tapped, not the values from the
 * binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.content.DynamicContentItem;
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;
import com.velsazo.stucommdemo.R;
import java.lang.Integer;

/**
 * Data binding for the layout dynamic_content_item_url.
 */
public class DynamicContentItemUrlBindingImpl extends DynamicContentItemUrlBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 1 is the link title, slot 2 the icon and slot 0 the root container, which makes 3
		// slots.
		sViewsWithIds.put(R.id.link_title, 1);
		sViewsWithIds.put(R.id.image, 2);
	}

	public final TextView linkTitle;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DynamicContentItemUrlBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private DynamicContentItemUrlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The superclass receives the icon and the root container (as a RelativeLayout); the link
		// title is kept in this class.
		super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[0]);
		this.linkTitle = (TextView) bindings[1];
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
			// 0x8 marks a full rebind, above item 0x1, position 0x2 and view model 0x4.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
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
			// An unrecognised id returns false without touching any field.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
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

	@Override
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

	@Override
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
		// 0x9 is item 0x1 plus full rebind 0x8. A null item clears the title.
		if ((dirtyFlags & 0x9L) != 0)
		{
			this.linkTitle.setText(item != null ? item.getTitle() : null);
		}
		if ((dirtyFlags & 0xaL) != 0)
		{
			// safeUnbox turns a null position into 0. Position 3 gives 3 px on the left, top and
			// right with none at the bottom, and null gives no padding.
			int spacing = safeUnbox(position);
			this.container.setPadding(spacing, spacing, spacing, 0);
		}
		// 0xd is item 0x1, view model 0x4 and full rebind 0x8, because the icon depends on both
		// variables. With a null view model the image keeps its previous resource.
		if ((dirtyFlags & 0xdL) != 0)
		{
			if (viewModel != null)
			{
				this.image.setImageResource(viewModel.getItemIcon(item));
			}
			this.container.setOnClickListener(v -> {
				// The item passed may be null; the view model decides what to do with it.
				if (this.viewModel != null)
				{
					this.viewModel.onDynamicContentItemClicked(this.item);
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
