/*
 * Binds one Match to a layout of two text views: the match's location goes in as plain text and
 * its description goes through BindingAdapters.setHtmlText. Setting the match through setVariable
 * or setMatch marks a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * bits under the lock and writes both views. Nothing is observed, so later changes inside the same
 * Match object reach the views only after another setMatch or invalidateAll.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the talent_detail_subview_tab_function layout.
 */
public class TalentDetailSubviewTabFunctionBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		// Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
		// so the layout has 3 slots in all, the count passed to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.location, 1);
		sViewsWithIds.put(R.id.description, 2);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.TextView location;
	@NonNull
	public final android.widget.TextView description;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.talent.Match match;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TalentDetailSubviewTabFunctionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private TalentDetailSubviewTabFunctionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.location = (android.widget.TextView) bindings[1];
		this.description = (android.widget.TextView) bindings[2];
		setRootTag(root);
		// Marks the full rebind so the first pass fills the views even if no match is ever set.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			// Any set bit, from a variable or from invalidateAll, counts as a pending pass.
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
			// Replaces rather than adds to the flags: the full-rebind bit alone is enough, since
			// executeBindings writes every view for any nonzero flag.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only id 24 is known here; any other id returns false and leaves the binding unchanged.
		if (24 == variableId)
		{
			setMatch((com.velsazo.mijnstucommapp.models.talent.Match) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setMatch(@Nullable com.velsazo.mijnstucommapp.models.talent.Match match)
	{
		this.match = match;
		synchronized(this)
		{
			// Bit 0x1 is the match; the or keeps any other pending bit.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.talent.Match getMatch()
	{
		return match;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Taking and clearing the flags in one locked step means a setter that runs during
			// this pass sets a fresh bit and causes another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.talent.Match match = this.match;
		if (dirtyFlags != 0)
		{
			// A null match writes null into both views, so an unset match shows empty text.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, match != null ? match.getLocation() : null);
			app.ui.BindingAdapters.setHtmlText(this.description, match != null ? match.getDescription() : null, true, false, null);
		}
	}

	@NonNull
	public static TalentDetailSubviewTabFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_detail_subview_tab_function, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
