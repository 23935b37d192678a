/*
 * Holds the views of a results overview screen, a header, a list, a progress bar and a
 * swipe-to-refresh wrapper, plus a protected view model slot for a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mijnstucommapp.ui.screens.results.overview.ResultsOverviewViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;

public abstract class ResultsOverviewBinding extends ViewDataBinding
{
	public final ProgressBar progressBar;
	/**
	 * A RecyclerView subtype, so list methods are available without a cast.
	 */
	public final RecyclerViewWithTransparentHeader recyclerView;
	public final CustomHeader header;
	public final SwipeRefreshLayout swipeRefresh;
	protected ResultsOverviewViewModel viewModel;

	/**
	 * Views arrive in the order header, progress bar, list, refresh wrapper, which differs from
	 * the field order.
	 */
	protected ResultsOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomHeader _header, ProgressBar _progressBar, RecyclerViewWithTransparentHeader _recyclerView, SwipeRefreshLayout _swipeRefresh)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.header = _header;
		this.progressBar = _progressBar;
		this.recyclerView = _recyclerView;
		this.swipeRefresh = _swipeRefresh;
	}
}
