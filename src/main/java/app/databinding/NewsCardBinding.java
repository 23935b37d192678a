/*
 * Abstract data-binding holder for a news card. After passing the binding component, root and
 * observed-field count to ViewDataBinding, the constructor keeps the layout and its title, date
 * and body text views in public final fields. The news item and dashboard view model are nullable
 * protected fields with no setters here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.news.News;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;

public abstract class NewsCardBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView bodyView;

    @Nullable
    protected DashboardViewModel viewModel;

    @Nullable
    protected News news;

    protected NewsCardBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout, TextView titleView, TextView dateView, TextView bodyView) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.titleView = titleView;
        this.dateView = dateView;
        this.bodyView = bodyView;
    }
}
