/*
 * Holds direct references to the views of a screen with a header, a scrollable card, a
 * swipe-to-refresh wrapper and a progress bar, plus a view model slot that a subclass fills. The
 * constructor hands the binding component, root view and local field count to ViewDataBinding
 * first, then stores each view once, so every public field is fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.velsazo.mijnstucommapp.ui.screens.absence.AbsenceViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class AbsenceBinding extends ViewDataBinding
{
	public final MaterialButton button;
	public final CustomHeader header;
	public final CardView card;
	public final LinearLayout container;
	public final ImageView icon;
	public final TextView title;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final ProgressBar progressBar;
	public final SwipeRefreshLayout swipeRefresh;
	public final View divider;
	/**
	 * Protected, with no getter or setter declared here, so any logic that assigns or reads the
	 * view model belongs to a subclass.
	 */
	protected AbsenceViewModel viewModel;

	protected AbsenceBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton _button, CustomHeader _header, CardView _card, LinearLayout _container, ImageView _icon, TextView _title, NestedScrollViewWithTransparentHeader _scrollView, ProgressBar _progressBar, SwipeRefreshLayout _swipeRefresh, View _divider)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.button = _button;
		this.header = _header;
		this.card = _card;
		this.container = _container;
		this.icon = _icon;
		this.title = _title;
		this.scrollView = _scrollView;
		this.progressBar = _progressBar;
		this.swipeRefresh = _swipeRefresh;
		this.divider = _divider;
	}
}
