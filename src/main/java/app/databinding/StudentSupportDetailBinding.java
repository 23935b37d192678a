/*
 * Binds an Issue onto a support detail layout's card, divider, icon, separator and two text views.
 * The issue arrives through the abstract setIssue, and a view model field sits alongside it for
 * the subclass's expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.student_support.Issue;
import com.velsazo.mijnstucommapp.ui.screens.student_support.detail.StudentSupportDetailViewModel;
import com.velsazo.mijnstucommapp.ui.views.DashDividerLine;

public abstract class StudentSupportDetailBinding extends ViewDataBinding {

    protected Issue issue;

    protected StudentSupportDetailViewModel viewModel;

    public final CardView card;

    public final DashDividerLine divider;

    public final ImageView icon;

    /**
     * Typed as plain View, unlike the DashDividerLine divider, so only View methods are available
     * on it.
     */
    public final View separator;

    public final TextView titleText;

    public final TextView descriptionText;

    /**
     * The two TextViews are assigned by position, so titleText and descriptionText must be passed
     * in this order.
     */
    protected StudentSupportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, DashDividerLine divider, ImageView icon, View separator, TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.divider = divider;
        this.icon = icon;
        this.separator = separator;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    /**
     * Abstract, so the concrete binding decides how the issue is stored and shown.
     */
    public abstract void setIssue(Issue issue);

}
