/*
 * Exposes the header, progress bar, container, list and refresh layout of a registration screen,
 * and keeps a RegistrationViewModel for the subclass's binding expressions. The five view
 * references are set once in the constructor, after ViewDataBinding has taken the root and field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mijnstucommapp.ui.screens.registration.RegistrationViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;

public abstract class RegistrationBinding extends ViewDataBinding {

    protected RegistrationViewModel viewModel;

    public final CustomHeader header;

    public final ProgressBar progressBar;

    public final RelativeLayout container;

    /**
     * Uses the custom RecyclerViewWithTransparentHeader type, so its own methods need no cast.
     */
    public final RecyclerViewWithTransparentHeader list;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * The super call must run before the five assignments; once set, the final fields never
     * change.
     */
    protected RegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomHeader header, ProgressBar progressBar, RelativeLayout container, RecyclerViewWithTransparentHeader list, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.progressBar = progressBar;
        this.container = container;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

}
