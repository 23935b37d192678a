/*
 * Declares the views and the view model slot of the timetable settings screen that code outside
 * the binding can reach. The concrete binding passes the swipe refresh layout, progress bar and
 * subscriptions list into the constructor, and fills viewModel when its setViewModel runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the timetable settings screen, timetable_settings_fragment.
 */
public abstract class TimetableSettingsFragmentBinding extends ViewDataBinding
{
	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
	@NonNull
	public final android.widget.ProgressBar progressBar;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView subscriptionsList;
	/**
	 * Null until the concrete binding's setViewModel runs; while it is null, that binding attaches
	 * no listeners.
	 */
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel viewModel;

	protected TimetableSettingsFragmentBinding(Object bindingComponent, View root, int localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.ProgressBar progressBar, androidx.recyclerview.widget.RecyclerView subscriptionsList)
	{
		super(bindingComponent, root, localFieldCount);
		this.swipeRefresh = swipeRefresh;
		this.progressBar = progressBar;
		this.subscriptionsList = subscriptionsList;
	}
}
