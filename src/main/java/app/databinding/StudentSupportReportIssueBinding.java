/*
 * Holds the views of a report-issue screen, a header, card, scroll view, button, progress bar and
 * swipe-to-refresh wrapper, plus an included submit footer binding and a protected view model
 * slot. All references are final and are set once in the constructor, after the base class is
 * initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mijnstucommapp.ui.screens.student_support.report_issue.StudentSupportReportIssueViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class StudentSupportReportIssueBinding extends ViewDataBinding
{
	public final Button button;
	public final CardView card;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final ProgressBar progressBar;
	public final CustomHeader header;
	public final SwipeRefreshLayout swipeRefresh;
	/**
	 * A nested binding for an included layout; its own views are reached through it, not through
	 * this class.
	 */
	public final SubmitFooterBinding footer;
	protected StudentSupportReportIssueViewModel viewModel;

	protected StudentSupportReportIssueBinding(Object _bindingComponent, View _root, int _localFieldCount, Button _button, CustomHeader _header, CardView _card, NestedScrollViewWithTransparentHeader _scrollView, ProgressBar _progressBar, SwipeRefreshLayout _swipeRefresh, SubmitFooterBinding _footer)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.button = _button;
		this.header = _header;
		this.card = _card;
		this.scrollView = _scrollView;
		this.progressBar = _progressBar;
		this.swipeRefresh = _swipeRefresh;
		this.footer = _footer;
	}
}
