/*
 * Binding for the overlay fragment's frame, whose only view is the root FrameLayout handed to the
 * superclass. setDialogData and setViewModel store their value, set a dirty bit and request a
 * rebind, and setVariable routes ids 70 and 63 to them. executeBindings only reads and clears the
 * flags, so no view is written from either variable here, and hasPendingBindings turns false after
 * each pass.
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
import app.overlay.FullscreenOverlayStateBinding;
import com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel;
import com.velsazo.stucommdemo.R;

/**
 * The frame of the full-screen overlay fragment, into which the overlay's own layout goes.
 */
public class FullscreenOverlayFragmentBinding extends FullscreenOverlayBinding3
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// No child view carries an id, so the map stays empty and mapBindings needs just 1 slot,
		// for the root.
		sViewsWithIds = new SparseIntArray();
	}

	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FullscreenOverlayFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private FullscreenOverlayFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The root itself is the FrameLayout passed on to the superclass.
		super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]);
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
			// 0x4 is the full-rebind bit, above the dialog data's 0x1 and the view model's 0x2.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Any other id returns false; a value of the wrong type throws ClassCastException.
		if (70 == variableId)
		{
			setDialogData((app.overlay.FullscreenOverlayStateBinding) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setDialogData(@Nullable app.overlay.FullscreenOverlayStateBinding dialogData)
	{
		this.dialogData = dialogData;
		synchronized(this)
		{
			// Since executeBindings writes no view, the bit's only effect is to make
			// hasPendingBindings true until the next pass.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(70);
		super.requestRebind();
	}

	@Nullable
	public app.overlay.FullscreenOverlayStateBinding getDialogData()
	{
		return dialogData;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized(this)
		{
			// Clearing the flags is all the bind pass does.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		app.overlay.FullscreenOverlayStateBinding dialogData = this.dialogData;
		com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel viewModel = this.viewModel;
	}

	@NonNull
	public static FullscreenOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.fullscreen_overlay_fragment, parent, attachToParent);
	}
}
