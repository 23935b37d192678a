/*
 * Holds the views of a timetable card's transparent header overlay: a FrameLayout root and one
 * overlay view. It takes no variables and binds no data. executeBindings only clears the dirty
 * flags, so the binding gives typed access to the overlay view.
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
 * Data binding for the timetable_card_transparent_header_overlay layout.
 */
public class TimetableCardTransparentHeaderOverlayBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.overlay, 1);
	}

	@NonNull
	private final android.widget.FrameLayout rootView;
	@NonNull
	public final View overlay;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableCardTransparentHeaderOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// 2 slots: the root and the overlay.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private TimetableCardTransparentHeaderOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// No observed local fields.
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.FrameLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.overlay = (View) bindings[1];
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
			// 0x1 is the only bit, the full-rebind bit, since there are no variables.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// No variable exists, so every id is refused.
		variableSet = false;
		return variableSet;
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
			// There is nothing to update; clearing the flags turns hasPendingBindings false.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static TimetableCardTransparentHeaderOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_card_transparent_header_overlay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
