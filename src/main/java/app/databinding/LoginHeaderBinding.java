package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the header of the login screen that LoginBinding2 includes; it binds no views of its own.
 */
public abstract class LoginHeaderBinding extends ViewDataBinding {
    protected LoginHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
