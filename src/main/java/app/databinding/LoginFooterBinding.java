package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the footer of the login screen that LoginBinding2 includes; it binds no views of its own.
 */
public abstract class LoginFooterBinding extends ViewDataBinding {
    protected LoginFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
