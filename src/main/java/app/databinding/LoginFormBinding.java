/*
 * Holds the views of the login form card for a concrete subclass. The subclass passes every view
 * into the constructor and implements setViewModel. LoginActivityBinding reaches this card through
 * setVariable with id 63, so the same login view model drives both the card and the surrounding
 * screen. The view model field is protected and is read and written by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.login.LoginViewModel;
import com.velsazo.mijnstucommapp.ui.views.EditTextBackEvent;

/**
 * Binding for the login form card: username and password inputs with their icons, the login,
 * parent and help buttons, and the loading indicator shown in place of the content.
 */
public abstract class LoginFormBinding extends ViewDataBinding
{
	public final Button loginButton;
	public final Button parentButton;
	public final ImageButton faqButton;
	public final EditTextBackEvent passwordInput;
	public final EditTextBackEvent usernameInput;
	public final LinearLayout usernameParent;
	public final ImageView usernameIcon;
	public final ImageView passwordIcon;
	public final LinearLayout contentContainer;
	public final ProgressBar loadingIndicator;
	public final CardView formContainer;
	public final RelativeLayout loginBackground;
	protected LoginViewModel viewModel;

	/**
	 * Only stores the views it is given. The local field count is passed straight to
	 * ViewDataBinding, which sizes the observable slots from it.
	 */
	protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount, Button _loginButton, Button _parentButton, ImageButton _faqButton, EditTextBackEvent _passwordInput, EditTextBackEvent _usernameInput, LinearLayout _usernameParent, ImageView _usernameIcon, ImageView _passwordIcon, LinearLayout _contentContainer, ProgressBar _loadingIndicator, CardView _formContainer, RelativeLayout _loginBackground)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.loginButton = _loginButton;
		this.parentButton = _parentButton;
		this.faqButton = _faqButton;
		this.passwordInput = _passwordInput;
		this.usernameInput = _usernameInput;
		this.usernameParent = _usernameParent;
		this.usernameIcon = _usernameIcon;
		this.passwordIcon = _passwordIcon;
		this.contentContainer = _contentContainer;
		this.loadingIndicator = _loadingIndicator;
		this.formContainer = _formContainer;
		this.loginBackground = _loginBackground;
	}

	/**
	 * Implementations store the view model and schedule a rebind.
	 */
	public abstract void setViewModel(LoginViewModel viewModel);
}
