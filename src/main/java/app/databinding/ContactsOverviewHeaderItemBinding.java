/*
 * Binds a section header of the contacts list. setTitle stores the text, sets bit 0x1 and requests
 * a rebind, and executeBindings writes the title into the header text view. No field is observed,
 * so only setTitle, setVariable and invalidateAll start a pass. inflate builds the layout with the
 * default binding component.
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
import com.velsazo.stucommdemo.R;
import java.lang.String;

/**
 * Data binding for the layout contacts_overview_header_item.
 */
public class ContactsOverviewHeaderItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header_title, 1);
	}

	public final TextView headerTitle;
	protected String title;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ContactsOverviewHeaderItemBinding(DataBindingComponent bindingComponent, View root)
	{
		// Two slots: the root in slot 0 and the title view in slot 1.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ContactsOverviewHeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.headerTitle = (TextView) bindings[1];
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
			// 0x2 is the full rebind and 0x1 the title, and the 0x3 mask in executeBindings covers
			// both.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Only id 24 is accepted; a non-String value for it throws ClassCastException.
		if (24 == variableId)
		{
			setTitle((String) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setTitle(String title)
	{
		this.title = title;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public String getTitle()
	{
		return title;
	}

	public static ContactsOverviewHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// Inflates the header layout and returns its binding. With attachToParent true the view is
		// added to the parent.
		return ViewDataBinding.inflateInternal(inflater, R.layout.contacts_overview_header_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Takes and clears the flags under the setters' lock, so a title set during the pass
			// triggers a new one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String title = this.title;
		if ((dirtyFlags & 0x3L) != 0)
		{
			// A null title clears the text.
			this.headerTitle.setText(title);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
