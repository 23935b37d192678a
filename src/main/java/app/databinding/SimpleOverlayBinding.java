/*
 * Shared bindings for the overlays made of an icon, a title, a message and a button, fed by a
 * FullscreenOverlayStateBinding and a FullscreenOverlayViewModel. Setting either marks a dirty bit
 * and schedules executeBindings. Only the content bit and a full rebind redraw the views, because
 * the button handler reads both fields at tap time. A tap goes to the view model's closeOrRun with
 * the content's button action, or runs the action directly when there is no view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.overlay.FullscreenOverlayStateBinding;
import com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel;
import com.velsazo.stucommdemo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The overlays with an icon, a title, a message and a button (obsolete, QR code scanner register, support issue report):
 * their shared bindings of the overlay content and view model. Each layout's binding adds only its constructor.
 */
public abstract class SimpleOverlayBinding extends ViewDataBinding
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
		sViewsWithIds.put(R.id.button, 4);
	}

	public final ImageView icon;
	public final TextView title;
	public final TextView message;
	public final Button button;
	protected FullscreenOverlayStateBinding content;
	protected FullscreenOverlayViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	protected SimpleOverlayBinding(DataBindingComponent bindingComponent, View root)
	{
		// Five slots, for ids 1 to 4.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private SimpleOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.icon = (ImageView) bindings[1];
		this.title = (TextView) bindings[2];
		this.message = (TextView) bindings[3];
		this.button = (Button) bindings[4];
		setRootTag(root);
		// The first pass must set the button's click listener, and only the full-rebind bit does
		// that.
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
			// 0x4 is in both masks, so it redraws the content and sets the listener.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (69 == variableId)
		{
			setContent((FullscreenOverlayStateBinding) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((FullscreenOverlayViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setContent(FullscreenOverlayStateBinding content)
	{
		this.content = content;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}

	public FullscreenOverlayStateBinding getContent()
	{
		return content;
	}

	public void setViewModel(FullscreenOverlayViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public FullscreenOverlayViewModel getViewModel()
	{
		return viewModel;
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
		FullscreenOverlayStateBinding content = this.content;
		FullscreenOverlayViewModel viewModel = this.viewModel;
		// Runs for new content or a full rebind; a new view model alone draws nothing.
		if ((dirtyFlags & 0x5L) != 0)
		{
			// Each part is set only when present; a zero resource or null text keeps what the view
			// showed before.
			if (content != null && content.getIconRes() != 0)
			{
				this.icon.setImageResource(content.getIconRes());
			}
			if (content != null && content.getTitleRes() != 0)
			{
				this.title.setText(content.getTitleRes());
			}
			// A text description wins over a resource one. Example: description "Try again" with a
			// descriptionRes also set shows "Try again".
			if (content != null && content.getDescription() != null)
			{
				this.message.setText(content.getDescription());
			}
			else if (content != null && content.getDescriptionRes() != 0)
			{
				this.message.setText(content.getDescriptionRes());
			}
			if (content != null && content.getButtonTextRes() != 0)
			{
				this.button.setText(content.getButtonTextRes());
			}
			// The button shows only with a nonzero text resource; null content hides it.
			this.button.setVisibility(content != null && content.getButtonTextRes() != 0 ? View.VISIBLE : View.GONE);
		}
		if ((dirtyFlags & 0x4L) != 0)
		{
			// Set once, because the handler reads content and view model at tap time, so later
			// changes need no new listener.
			this.button.setOnClickListener(v -> onButtonClick());
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// No fields are observed.
		return false;
	}

	private void onButtonClick()
	{
		FullscreenOverlayStateBinding state = this.content;
		FullscreenOverlayViewModel viewModel = this.viewModel;
		// The action is read from the content at tap time; null content means no action.
		Function0<Unit> action = state != null ? state.getButtonAction() : null;
		if (viewModel != null)
		{
			// An action is handed over as a method reference; with no action the view model gets
			// null.
			viewModel.closeOrRun(action == null ? null : action::invoke);
		}
		else if (action != null)
		{
			// Without a view model the action runs directly; with neither, a tap does nothing.
			action.invoke();
		}
	}
}
