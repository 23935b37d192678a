/*
 * Holds the views of the dropdown card layout: the root container, the header, the selector card
 * and the lines container. It declares no variables and observes nothing. So setVariable refuses
 * every id, onFieldChange requests no pass, and executeBindings only clears the dirty flags
 * without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout dropdown_card.
 */
public class DropdownCardBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 0 is the root container; these ids fill slots 1 to 3, and mapBindings is given a
		// size of 4.
		sViewsWithIds.put(R.id.dropdown_card_header, 1);
		sViewsWithIds.put(R.id.selector_card, 2);
		sViewsWithIds.put(R.id.dropdown_card_lines, 3);
	}

	public final LinearLayout dropdownCardContainer;
	public final LinearLayout dropdownCardHeader;
	public final CardView selectorCard;
	public final LinearLayout dropdownCardLines;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DropdownCardBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private DropdownCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 0 observed local fields.
		super(bindingComponent, root, 0);
		this.dropdownCardContainer = (LinearLayout) bindings[0];
		this.dropdownCardHeader = (LinearLayout) bindings[1];
		this.selectorCard = (CardView) bindings[2];
		this.dropdownCardLines = (LinearLayout) bindings[3];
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
			// With no variables, 0x1 is the only bit, and it means a full rebind.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// This layout has no variables, so every id returns false.
		variableSet = false;
		return variableSet;
	}

	public static DropdownCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// Goes through inflateInternal with the default binding component, unlike the other
		// layouts here, which call DataBindingUtil.inflate.
		return ViewDataBinding.inflateInternal(inflater, R.layout.dropdown_card, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Clearing the flags is the whole pass; after it, hasPendingBindings returns false.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
