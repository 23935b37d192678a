/*
 * Binds the dynamic content header layout. The two id-tagged views found by mapBindings go to the
 * superclass, and only the content title is written into the body text view. Each setter stores
 * its value, sets its own dirty bit under the instance lock, notifies listeners and asks for a
 * rebind. executeBindings then takes the dirty bits and updates only the views those bits touch.
 * Loading and the view model are stored but are not read during binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.content.DynamicContent;
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;
import com.velsazo.stucommdemo.R;
import java.lang.Boolean;

/**
 * Data binding for the layout dynamic_content_fragment_header.
 */
public class DynamicContentBindingImpl extends DynamicContentBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
		// is asked for 3 slots.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.image, 1);
		sViewsWithIds.put(R.id.body, 2);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DynamicContentBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private DynamicContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The image in slot 1 and the body in slot 2 are handed to the superclass, which holds
		// them as fields.
		super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
		setRootTag(root);
		// Sets the full-rebind bit so the first executeBindings writes the body text even if no
		// setter has run yet.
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
			// Bit 0x8 sits above the variable bits (loading 0x1, content 0x2, view model 0x4) and
			// marks a full rebind.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (70 == variableId)
		{
			setLoading((Boolean) variable);
		}
		else if (69 == variableId)
		{
			setContent((DynamicContent) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((DynamicContentViewModel) variable);
		}
		else
		{
			// An unknown variable id is reported as not set, and nothing changes.
			variableSet = false;
		}
		return variableSet;
	}

	public void setLoading(Boolean loading)
	{
		this.loading = loading;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(70);
		super.requestRebind();
	}

	public void setContent(DynamicContent content)
	{
		this.content = content;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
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

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Reading and clearing the flags under the same lock the setters use means a setter
			// that runs during binding keeps its bit for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Boolean loading = this.loading;
		DynamicContent content = this.content;
		DynamicContentViewModel viewModel = this.viewModel;
		// 0xa is the content bit 0x2 plus the full-rebind bit 0x8. Setting only loading (0x1)
		// leaves the body text untouched, and a null content clears it.
		if ((dirtyFlags & 0xaL) != 0)
		{
			this.body.setText(content != null ? content.getTitle() : null);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
