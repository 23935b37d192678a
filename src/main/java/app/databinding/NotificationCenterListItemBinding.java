/*
 * Binds one row of a notification list. Callers inflate the row through the static factories, then
 * pass a Notification and the NotificationCenterViewModel through the abstract setters so the
 * subclass can fill the row's texts and images. The three-argument inflate supplies the default
 * binding component and forwards to the four-argument one, which inflates the
 * notification_center_list_item layout through ViewDataBinding. Views are captured once in final
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.notifications.Notification;
import com.velsazo.mijnstucommapp.ui.screens.notificationcenter.NotificationCenterViewModel;
import com.velsazo.stucommdemo.R;

public abstract class NotificationCenterListItemBinding extends ViewDataBinding {

    protected Notification notification;

    protected NotificationCenterViewModel viewModel;

    /**
     * Not the same as the root parameter of inflate, which is the parent the row is inflated into;
     * this field is a view inside the row.
     */
    public final RelativeLayout root;

    public final RelativeLayout content;

    public final ImageView icon;

    public final CardView iconCard;

    public final ImageView readIndicator;

    public final ImageView chevron;

    public final ImageView avatar;

    public final LinearLayout details;

    public final TextView titleText;

    public final TextView messageText;

    public final TextView dateText;

    public final TextView categoryText;

    public final ImageView badge;

    /**
     * Five ImageViews and four TextViews are passed by position, so a swapped pair of either type
     * compiles but binds the wrong view.
     */
    protected NotificationCenterListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root, RelativeLayout content, ImageView icon, CardView iconCard, ImageView readIndicator, ImageView chevron, ImageView avatar, LinearLayout details, TextView titleText, TextView messageText, TextView dateText, TextView categoryText, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.content = content;
        this.icon = icon;
        this.iconCard = iconCard;
        this.readIndicator = readIndicator;
        this.chevron = chevron;
        this.avatar = avatar;
        this.details = details;
        this.titleText = titleText;
        this.messageText = messageText;
        this.dateText = dateText;
        this.categoryText = categoryText;
        this.badge = badge;
    }

    /**
     * Abstract, so the concrete binding decides how the notification reaches the row's views.
     */
    public abstract void setNotification(Notification notification);

    public abstract void setViewModel(NotificationCenterViewModel viewModel);

    /**
     * Example: an adapter calling inflate(inflater, parent, false) gets a row sized by parent's
     * layout parameters but not yet added; RecyclerView requires false here because it attaches
     * rows itself.
     */
    public static NotificationCenterListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationCenterListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Returns whatever inflateInternal builds for the row layout, inferred as this class
        // through its generic return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.notification_center_list_item, root, attachToRoot, component);
    }

}
