/*
 * Holds the views of a screen that shows a login code text in a card, with a header, scroll view,
 * button and footer, plus a protected view model slot for a subclass. Every view reference is
 * final and is assigned once in the constructor, after ViewDataBinding has been set up with the
 * binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person_login_code.FollowFunctionAddPersonLoginCodeViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class FollowFunctionAddPersonLoginCodeBinding extends ViewDataBinding
{
	public final Button button;
	public final CardView card;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final LinearLayout contentLayout;
	public final LinearLayout footerLayout;
	public final CustomHeader header;
	public final RelativeLayout buttonContainer;
	public final View divider;
	public final TextView loginCodeText;
	protected FollowFunctionAddPersonLoginCodeViewModel viewModel;

	/**
	 * The parameter order differs from the field declaration order, so callers must pass views by
	 * parameter position, not by field order.
	 */
	protected FollowFunctionAddPersonLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button _button, CardView _card, NestedScrollViewWithTransparentHeader _scrollView, LinearLayout _contentLayout, LinearLayout _footerLayout, CustomHeader _header, RelativeLayout _buttonContainer, View _divider, TextView _loginCodeText)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.button = _button;
		this.card = _card;
		this.scrollView = _scrollView;
		this.contentLayout = _contentLayout;
		this.footerLayout = _footerLayout;
		this.header = _header;
		this.buttonContainer = _buttonContainer;
		this.divider = _divider;
		this.loginCodeText = _loginCodeText;
	}
}
