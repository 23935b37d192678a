/*
 * Binding for a dashboard card layout that holds a results list, an image, a title, a progress bar
 * and an included footer binding. The static inflate methods inflate the card's layout through
 * ViewDataBinding and cast the result. A subclass sets the view model through the abstract setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.stucommdemo.R;

public abstract class DashboardResultsCardBinding extends ViewDataBinding
{
	public final LinearLayout container;
	public final ProgressBar progressBar;
	public final TextView title;
	public final ImageView image;
	public final RecyclerView resultsRecycler;
	/**
	 * A nested binding for an included footer layout rather than a plain view, so the footer's own
	 * views are reached through it.
	 */
	public final CardFooterBinding footer;
	protected DashboardViewModel viewModel;

	protected DashboardResultsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView _resultsRecycler, ImageView _image, TextView _title, LinearLayout _container, ProgressBar _progressBar, CardFooterBinding _footer)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.resultsRecycler = _resultsRecycler;
		this.image = _image;
		this.title = _title;
		this.container = _container;
		this.progressBar = _progressBar;
		this.footer = _footer;
	}

	public abstract void setViewModel(DashboardViewModel _viewModel);

	public static DashboardResultsCardBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot)
	{
		// Uses the default binding component from DataBindingUtil, which is null when none has
		// been set.
		return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static DashboardResultsCardBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot, Object _bindingComponent)
	{
		// The cast assumes the binding created for this layout resource is a subtype of this
		// class; if it is not, a ClassCastException is thrown.
		return (DashboardResultsCardBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.dashboard_results_card, _root, _attachToRoot, _bindingComponent);
	}

	public DashboardViewModel getViewModel()
	{
		return viewModel;
	}
}
