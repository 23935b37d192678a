/*
 * Maps the web view screen's header, WebView and progress bar into public fields and holds a
 * WebViewViewModel variable. Construction maps four slots, keeps 1 to 3, tags the root and
 * schedules a full rebind. setViewModel marks bit 0x1 and schedules another pass. executeBindings
 * takes and clears the flags without writing to any view, and onFieldChange returns false because
 * nothing is registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.webview.WebViewViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout activity_webview.
 */
public class ActivityWebviewBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.web_view, 2);
		sViewsWithIds.put(R.id.progress_bar, 3);
	}

	public final CustomHeader header;
	public final WebView webView;
	public final ProgressBar progressBar;
	protected WebViewViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root)
	{
		// Four slots, so the highest listed index, 3, fits.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ActivityWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 0 local fields: no LiveData is observed.
		super(bindingComponent, root, 0);
		this.header = (CustomHeader) bindings[1];
		this.webView = (WebView) bindings[2];
		this.progressBar = (ProgressBar) bindings[3];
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
			// Sets rather than ORs: a full rebind supersedes any per-variable bit.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Other ids return false, so the caller knows this layout has no such variable.
		if (63 == variableId)
		{
			setViewModel((WebViewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(WebViewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public WebViewViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Cleared under the lock, so a change that arrives during the pass marks the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		WebViewViewModel viewModel = this.viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
