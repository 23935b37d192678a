/*
 * Binds the splash layout's logo and progress bar and paints the root with the view model's launch
 * screen colour. Setting the view model marks bit 0x1 and schedules a pass. executeBindings reads
 * the flags, and when 0x1 or the full-rebind bit 0x2 is set and a view model is present, it
 * applies the colour. Nothing is observed, so the colour is not read again until the view model is
 * set again or everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.splash_screen.SplashScreenViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout splash_activity.
 */
public class ActivitySplashBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.logo, 1);
		sViewsWithIds.put(R.id.progress_bar, 2);
	}

	public final ImageView logo;
	public final ProgressBar progressBar;
	protected SplashScreenViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ActivitySplashBinding(DataBindingComponent bindingComponent, View root)
	{
		// Three slots, so index 2, the progress bar, fits.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.logo = (ImageView) bindings[1];
		this.progressBar = (ProgressBar) bindings[2];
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
			// Replaces the initial -1 with the full-rebind bit, which the background step tests.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((SplashScreenViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(SplashScreenViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public SplashScreenViewModel getViewModel()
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
		SplashScreenViewModel viewModel = this.viewModel;
		// The configured launch screen colour is the splash's background.
		if ((dirtyFlags & 0x3L) != 0 && viewModel != null)
		{
			// This runs only under 0x3, which means the view model was set or a full rebind is
			// pending. With a null view model, the background stays as it was.
			getRoot().setBackgroundColor(viewModel.getLaunchScreenColor());
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// No fields are registered, so no change is reported here.
		return false;
	}
}
