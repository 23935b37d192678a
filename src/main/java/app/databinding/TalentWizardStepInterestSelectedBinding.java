/*
 * Binds an Answer and a TalentWizardStepInterestsViewModel to a layout that exposes no views as
 * fields. Callers inflate it through the static factories, set the two values through the abstract
 * setters, and reach its views only through getRoot(). The three-argument inflate fills in the
 * default component and forwards to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.talent.Answer;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests.TalentWizardStepInterestsViewModel;
import com.velsazo.stucommdemo.R;

public abstract class TalentWizardStepInterestSelectedBinding extends ViewDataBinding {

    protected Answer answer;

    protected TalentWizardStepInterestsViewModel viewModel;

    /**
     * No view arguments: only the binding component, root and observed-field count are passed on.
     */
    protected TalentWizardStepInterestSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setAnswer(Answer answer);

    public abstract void setViewModel(TalentWizardStepInterestsViewModel viewModel);

    /**
     * Example: inflate(inflater, parent, false) returns an unattached binding sized by parent's
     * layout parameters.
     */
    public static TalentWizardStepInterestSelectedBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TalentWizardStepInterestSelectedBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates talent_wizard_step_interest_selected through ViewDataBinding and returns it as
        // this type through generic inference.
        return ViewDataBinding.inflateInternal(inflater, R.layout.talent_wizard_step_interest_selected, root, attachToRoot, component);
    }

}
