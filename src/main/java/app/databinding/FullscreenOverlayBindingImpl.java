/*
 * Shared binding for overlay layouts whose superclass holds a background, icon, message and action
 * button plus the overlay state and view model variables. setOverlayState and setViewModel store a
 * value, mark a dirty bit and request a rebind. executeBindings clears the flags under the lock
 * and copies the state's message, icon and button text into the views, each only when present; the
 * background gets no binding. Taps on the action button go through onButtonClick, which passes the
 * state's action to the view model or runs it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.overlay.FullscreenOverlayStateBinding;
import app.ui.BindingAdapters;
import com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel;
import com.velsazo.stucommdemo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The full-screen overlays on FullscreenOverlayBinding (no config, no internet): their shared bindings of the overlay state
 * and view model. Each layout's binding adds only its constructor and inflate.
 */
public abstract class FullscreenOverlayBindingImpl extends FullscreenOverlayBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.background, 1);
		sViewsWithIds.put(R.id.icon, 2);
		sViewsWithIds.put(R.id.message, 3);
		// Slot 0 is the root, slots 1 to 4 the background, icon, message and action button, so
		// mapBindings fills 5 slots.
		sViewsWithIds.put(R.id.action_button, 4);
	}

	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	protected FullscreenOverlayBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// Protected because the class is abstract; each subclass supplies its own inflated root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private FullscreenOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The superclass expects background, action button, icon, message, which differs from slot
		// order; the indices here must follow that parameter order or fields get the wrong views.
		super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.Button) bindings[4], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3]);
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
			// Bit 0x4 is the full rebind; 0x1 marks the overlay state and 0x2 the view model.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Ids 68 and 63 reach setOverlayState and setViewModel; others return false, and a value
		// of the wrong type throws ClassCastException.
		if (68 == variableId)
		{
			setOverlayState((app.overlay.FullscreenOverlayStateBinding) variable);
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

	public void setOverlayState(@Nullable app.overlay.FullscreenOverlayStateBinding overlayState)
	{
		this.overlayState = overlayState;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(68);
		super.requestRebind();
	}

	@Nullable
	public app.overlay.FullscreenOverlayStateBinding getOverlayState()
	{
		return overlayState;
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		app.overlay.FullscreenOverlayStateBinding overlayState = this.overlayState;
		com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// A non-null description is used as is; otherwise a nonzero descriptionRes is resolved
			// to its string; with both absent the message stays as it was, since null is never
			// written.
			String message = overlayState != null ? text(this.message, overlayState.getDescription(), overlayState.getDescriptionRes()) : null;
			if (message != null)
			{
			TextViewBindingAdapter.setText(this.message, message);
			}
			// Resource id 0 skips the icon or button text, keeping whatever the view already
			// shows.
			if (overlayState != null && overlayState.getIconRes() != 0)
			{
			this.icon.setImageResource(overlayState.getIconRes());
			}
			if (overlayState != null && overlayState.getButtonTextRes() != 0)
			{
			this.actionButton.setText(overlayState.getButtonTextRes());
			}
			// Set on every pass; the handler reads the fields at tap time, not the locals above.
			this.actionButton.setOnClickListener(v -> onButtonClick());
		}
	}

	/**
	 * Returns the string when given, else the resource's string for a nonzero id, else null.
	 */
	private static String text(TextView view, String text, int textId)
	{
		if (text != null)
		{
			return text;
		}
		return textId != 0 ? view.getResources().getString(textId) : null;
	}

	/**
	 * A present view model decides through closeOrRun, receiving the action or null; with no view
	 * model the action, if any, runs directly, and with nothing set the tap is ignored.
	 */
	private void onButtonClick()
	{
		FullscreenOverlayStateBinding state = this.overlayState;
		FullscreenOverlayViewModel viewModel = this.viewModel;
		Function0<Unit> action = state != null ? state.getButtonAction() : null;
		if (viewModel != null)
		{
			viewModel.closeOrRun(action == null ? null : action::invoke);
		}
		else if (action != null)
		{
			action.invoke();
		}
	}
}
