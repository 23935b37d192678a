/*
 * Shared binding for overlay layouts whose superclass holds an icon, title, message and button
 * plus the content and view model variables. setContent and setViewModel store a value, mark a
 * dirty bit and request a rebind. executeBindings clears the flags under the lock and copies the
 * content's message, icon, button text and title into the views, each only when it has a value.
 * The button click goes through onButtonClick, which hands the content's action to the view model
 * or runs it itself.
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
 * The full-screen overlays on FullscreenOverlayBinding2 (exam registration, forced update): their shared bindings of the
 * overlay content and view model. Each layout's binding adds only its constructor and inflate.
 */
public abstract class FullscreenOverlayBinding2Impl extends FullscreenOverlayBinding2
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.message, 3);
		// Slot 0 is the root and slots 1 to 4 the icon, title, message and button, so mapBindings
		// fills 5 slots.
		sViewsWithIds.put(R.id.button, 4);
	}

	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	protected FullscreenOverlayBinding2Impl(DataBindingComponent bindingComponent, View root)
	{
		// Protected because the class is abstract; each subclass passes its own inflated root
		// here.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private FullscreenOverlayBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The superclass takes the views in the order button, icon, title, message, not slot
		// order; swapping these casts would put views in the wrong fields or throw
		// ClassCastException.
		super(bindingComponent, root, 0, (android.widget.Button) bindings[4], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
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
			// Bit 0x4 is the full rebind; 0x1 marks the content and 0x2 the view model.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Ids 69 and 63 route to setContent and setViewModel; any other id returns false.
		if (69 == variableId)
		{
			setContent((app.overlay.FullscreenOverlayStateBinding) variable);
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

	public void setContent(@Nullable app.overlay.FullscreenOverlayStateBinding content)
	{
		this.content = content;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}

	@Nullable
	public app.overlay.FullscreenOverlayStateBinding getContent()
	{
		return content;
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
		app.overlay.FullscreenOverlayStateBinding content = this.content;
		com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// The text comes from text(): a description such as "Closed" wins over any resource
			// id, while a null description with resource id 0 gives null, and then the message
			// view keeps its previous text.
			String message = content != null ? text(this.message, content.getDescription(), content.getDescriptionRes()) : null;
			if (message != null)
			{
			TextViewBindingAdapter.setText(this.message, message);
			}
			// Icon, button text and title are only set for nonzero resource ids, so a 0 leaves the
			// view's current value in place rather than clearing it.
			if (content != null && content.getIconRes() != 0)
			{
			this.icon.setImageResource(content.getIconRes());
			}
			if (content != null && content.getButtonTextRes() != 0)
			{
			this.button.setText(content.getButtonTextRes());
			}
			// The listener is set again on every pass and reads the fields when tapped, so it sees
			// the latest content and view model.
			this.button.setOnClickListener(v -> onButtonClick());
			
			if (content != null && content.getTitleRes() != 0)
			{
			this.title.setText(content.getTitleRes());
			}
		}
	}

	/**
	 * Prefers the literal string, then looks the resource id up through the view's resources;
	 * returns null when neither is given.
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
	 * With a view model, closeOrRun gets the action as a method reference, or null when the
	 * content has none; without a view model, a present action is invoked directly; with neither,
	 * the tap does nothing.
	 */
	private void onButtonClick()
	{
		FullscreenOverlayStateBinding state = this.content;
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
