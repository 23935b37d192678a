/*
 * Abstract data-binding holder for a results search card with a search input, a container and a
 * tab layout, tied to a ResultsOverviewViewModel kept in a nullable protected field. The static
 * inflate methods create it from the results_card_search_tabs layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velsazo.mijnstucommapp.ui.screens.results.overview.ResultsOverviewViewModel;
import com.velsazo.stucommdemo.R;

public abstract class ResultsCardSearchTabsBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TabLayout tabs;

    @Nullable
    protected ResultsOverviewViewModel viewModel;

    protected ResultsCardSearchTabsBinding(Object bindingComponent, View root, int localFieldCount, EditText searchInput, RelativeLayout container, TabLayout tabs) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.container = container;
        this.tabs = tabs;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component, so callers
     * need no binding component of their own.
     */
    @NonNull
    public static ResultsCardSearchTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; the three-argument inflate is the form that takes no binding component.
     */
    @NonNull
    @Deprecated
    public static ResultsCardSearchTabsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object bindingComponent) {
        // The cast succeeds only if that layout's binding class extends this one; otherwise it
        // throws ClassCastException.
        return (ResultsCardSearchTabsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.results_card_search_tabs,
                parent, attachToParent, bindingComponent);
    }
}
