/*
 * Exposes the views of a login screen, including four nested bindings for its form, buttons,
 * footer and header, plus a LoginViewModel field for the subclass. Construction hands the root and
 * field count to ViewDataBinding and then stores each reference once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.login.LoginViewModel;
import com.velsazo.mijnstucommapp.ui.views.LoginBackgroundSliderView;

public abstract class LoginBinding2 extends ViewDataBinding {

    /**
     * Separate from the _root handed to super, which getRoot() returns; this field is typed as
     * RelativeLayout, so callers get that type without a cast.
     */
    public final RelativeLayout root;

    public final ImageView logo;

    public final LinearLayout formContainer;

    public final LoginBackgroundSliderView backgroundSlider;

    /**
     * loginForm, buttons, footer and header are binding objects, not views; reach the views inside
     * them through their own fields.
     */
    public final LoginFormBinding loginForm;

    public final LoginButtonsBinding buttons;

    public final LoginFooterBinding footer;

    public final LoginHeaderBinding header;

    public final RelativeLayout overlay;

    public final Spinner languageSpinner;

    protected LoginViewModel viewModel;

    /**
     * Ten references are stored in declaration order, including the two RelativeLayouts root and
     * overlay, which a swapped argument would silently exchange.
     */
    protected LoginBinding2(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root, ImageView logo, LinearLayout formContainer, LoginBackgroundSliderView backgroundSlider, LoginFormBinding loginForm, LoginButtonsBinding buttons, LoginFooterBinding footer, LoginHeaderBinding header, RelativeLayout overlay, Spinner languageSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.logo = logo;
        this.formContainer = formContainer;
        this.backgroundSlider = backgroundSlider;
        this.loginForm = loginForm;
        this.buttons = buttons;
        this.footer = footer;
        this.header = header;
        this.overlay = overlay;
        this.languageSpinner = languageSpinner;
    }

}
