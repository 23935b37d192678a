/*
 * Binds an Answer and a TalentWizardStepLocationViewModel to a layout with a circle image and a
 * radius label. Callers inflate it through the static factories, set both values through the
 * abstract setters, and can read them back through the getters. The three-argument inflate
 * supplies the default component and delegates to the four-argument one, which inflates the
 * talent_location_radius_circle layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.talent.Answer;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location.TalentWizardStepLocationViewModel;
import com.velsazo.stucommdemo.R;

public abstract class TalentLocationRadiusCircleBinding extends ViewDataBinding {

    protected Answer answer;

    protected TalentWizardStepLocationViewModel viewModel;

    public final ImageView circle;

    public final TextView radiusLabel;

    protected TalentLocationRadiusCircleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView circle, TextView radiusLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circle = circle;
        this.radiusLabel = radiusLabel;
    }

    /**
     * Abstract, so the concrete binding decides how the answer reaches the circle and label.
     */
    public abstract void setAnswer(Answer answer);

    public abstract void setViewModel(TalentWizardStepLocationViewModel viewModel);

    /**
     * Returns the field directly; it is null until an answer has been assigned.
     */
    public Answer getAnswer() {
        return answer;
    }

    public TalentWizardStepLocationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * With attachToRoot true, the inflated view is added to root as well as taking its layout
     * parameters; with false it is only sized for root.
     */
    public static TalentLocationRadiusCircleBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TalentLocationRadiusCircleBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The generic inflateInternal is inferred as this class from the return type, so no cast
        // is needed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.talent_location_radius_circle, root, attachToRoot, component);
    }

}
