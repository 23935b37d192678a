/*
 * Holds the views of a timetable subscription wizard screen, a scroll view, progress bar, title
 * and container, with a protected view model slot. No setter is declared here, so only a subclass
 * can set it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class TimetableSubscriptionWizardBinding extends ViewDataBinding
{
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final ProgressBar progressBar;
	public final TextView title;
	/**
	 * A LinearLayout, so views added to it stack in a single row or column.
	 */
	public final LinearLayout container;
	protected TimetableSubscriptionWizardViewModel viewModel;

	protected TimetableSubscriptionWizardBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollViewWithTransparentHeader _scrollView, ProgressBar _progressBar, TextView _title, LinearLayout _container)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.scrollView = _scrollView;
		this.progressBar = _progressBar;
		this.title = _title;
		this.container = _container;
	}
}
