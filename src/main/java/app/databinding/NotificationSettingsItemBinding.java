/*
 * Holds the single SwitchCompat of a notification setting row, together with the
 * NotificationSetting and the view model that the subclass binds to it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.notifications.NotificationSetting;
import com.velsazo.mijnstucommapp.ui.screens.settings.notifications.NotificationSettingsViewModel;

public abstract class NotificationSettingsItemBinding extends ViewDataBinding {

    protected NotificationSettingsViewModel viewModel;

    protected NotificationSetting setting;

    public final SwitchCompat toggle;

    /**
     * Only the toggle is passed as a view; any other view of the layout is reached through
     * getRoot().
     */
    protected NotificationSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggle = toggle;
    }

}
