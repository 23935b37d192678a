/*
 * Binds a FeatureHighlight and a WhatsNewViewModel to a layout with a guideline, an image and two
 * text views. All four view references are stored once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight;
import com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewViewModel;

public abstract class WhatsNewBinding extends ViewDataBinding {

    protected FeatureHighlight highlight;

    protected WhatsNewViewModel viewModel;

    /**
     * A ConstraintLayout Guideline only positions other views and draws nothing on screen.
     */
    public final Guideline guideline;

    public final ImageView image;

    public final TextView titleText;

    public final TextView descriptionText;

    /**
     * titleText and descriptionText share a type, so they must be passed in this order.
     */
    protected WhatsNewBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, ImageView image, TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.image = image;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

}
