/*
 * Binds the jobs filter screen's views to a JobsFilterViewModel and sends user input back to it.
 * The view model exposes four StateFlows, for active filters, UI state, has location and filters,
 * and they are registered under local ids 0 to 3. When one of them emits, one bit is set in
 * mDirtyFlags and a rebind is requested. executeBindings then re-reads only the flows, and
 * rewrites only the views, whose masks overlap that snapshot of bits. Header icon clicks, text
 * edits and radio changes come back through callback ids 1 to 4 into handleAction, onTextChanged
 * and onCheckedChanged. Each of these reads the current viewModel at event time and does nothing
 * while it is null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.jobs.filter.DistanceUnit;
import app.ui.BindingAdapters;
import app.ui.UiState;

import com.velsazo.mijnstucommapp.models.jobs.filter.JobQueryFilters;
import com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Implements the three listener handler interfaces so that each listener object built in the
 * constructor calls back into this instance, passing the callback id it was created with.
 */
public class JobsFilterFragmentBinding extends JobsFilterBinding implements app.binding.listeners.DelayedCallback.ActionHandler, app.binding.listeners.TextChangeListener.TextChangeHandler, app.binding.listeners.CheckedChangeListener.CheckedChangeHandler {

    /**
     * No layouts are included, so null is passed to mapBindings as the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 13 to 19, after the
        // bound views in slots 0 to 12. These slots must match the indexes cast in the private
        // constructor, for example button_show_vacancies at 19 cast to Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.query_container, 13);
        sViewsWithIds.put(R.id.location_container, 14);
        sViewsWithIds.put(R.id.location, 15);
        sViewsWithIds.put(R.id.location_icon_container, 16);
        sViewsWithIds.put(R.id.location_icon, 17);
        sViewsWithIds.put(R.id.iv_button_background, 18);
        sViewsWithIds.put(R.id.button_show_vacancies, 19);
    }

    // views
    @NonNull
    private final com.velsazo.mijnstucommapp.ui.views.CustomHeader header;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.TextView radiusText;
    // listeners
    @Nullable
    private final java.lang.Runnable backClickListener;
    /**
     * Both click runnables carry the callback ids that handleAction switches on: 1 for back and 2
     * for delete. They are built once and attached to the header only in a pass where bit 0x20 is
     * set.
     */
    @Nullable
    private final java.lang.Runnable deleteClickListener;
    /**
     * Routes every edit of inputField to onTextChanged under callback id 3.
     */
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged textWatcher;
    /**
     * Routes radio group changes to onCheckedChanged under callback id 4.
     */
    @NonNull
    private final android.widget.RadioGroup.OnCheckedChangeListener checkedListener;

    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 20 slots, 0 to 19, which the private
     * constructor casts to typed views.
     */
    public JobsFilterFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private JobsFilterFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields this binding tracks, matching local ids 0
        // to 3 in onFieldChange and in the updateStateFlowRegistration calls.
        super(bindingComponent, root, 4
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.Button) bindings[19]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.google.android.material.slider.Slider) bindings[7]
                , (android.widget.RadioGroup) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[15]
                , (android.widget.RelativeLayout) bindings[14]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ProgressBar) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[6]
        );
        // After mapBindings has found each bound view by its tag, that tag is cleared to null.
        this.root.setTag(null);
        this.container.setTag(null);
        this.slider.setTag(null);
        this.radioGroup.setTag(null);
        this.filterLayout.setTag(null);
        // header, divider and radiusText are private fields of this class, so they are cast here
        // rather than in the superclass call.
        this.header = (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1];
        this.header.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.radiusText = (android.widget.TextView) bindings[8];
        this.radiusText.setTag(null);
        this.list.setTag(null);
        this.progressBar.setTag(null);
        this.inputField.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.backClickListener = new app.binding.listeners.DelayedCallback(this, 1);
        this.deleteClickListener = new app.binding.listeners.DelayedCallback(this, 2);
        this.textWatcher = new app.binding.listeners.TextChangeListener(this, 3);
        this.checkedListener = new app.binding.listeners.CheckedChangeListener(this, 4);
        // Runs last, so the pass it requests finds all four listeners already set when the 0x20
        // block attaches them.
        invalidateAll();
    }

    /**
     * Stays true from any change until executeBindings takes the bits and clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x20 is set. Every mask in executeBindings includes 0x20, so each view is written on the
            // first pass.
            mDirtyFlags = 0x20L;
        }
        // Replaces any pending bits instead of OR-ing into them. Nothing is lost, because 0x20
        // alone already selects every read and write.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field ids 0 to 3 must match the ids passed when each flow is registered in executeBindings: 0
        // active filters, 1 UI state, 2 has location, 3 filters.
        switch (localFieldId) {
            case 0 :
                return onActiveFiltersChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onStateChanged((kotlinx.coroutines.flow.StateFlow<UiState<java.lang.Object>>) object, fieldId);
            case 2 :
                return onEnabledChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onFiltersChanged((kotlinx.coroutines.flow.StateFlow<JobQueryFilters>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value emission, field id 0, sets bit 0x1. That bit selects the hasActiveFilters
     * read and the visibility write on the root view in slot 0.
     */
    private boolean onActiveFiltersChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelHasActiveFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects the UI state read and the visibility of filterLayout, list and progressBar.
     */
    private boolean onStateChanged(kotlinx.coroutines.flow.StateFlow<UiState<java.lang.Object>> ViewModelUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects the has-location read and the enabled state of the slider and both radio
     * buttons.
     */
    private boolean onEnabledChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelHasLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects the filters read and the writes to the slider value, radius text, query text
     * and radio checks.
     */
    private boolean onFiltersChanged(kotlinx.coroutines.flow.StateFlow<JobQueryFilters> ViewModelFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {

            setViewModel((com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every flow mask in executeBindings (0x31, 0x32, 0x34, 0x38), so a new view model
            // makes every flow be read and registered again.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding are notified under id 63, and then a pass is scheduled. For
        // example, fresh bits 0x10 overlap 0x3f and every flow mask, plus 0x30 for the divider.
        // The 0x20 block is skipped, so the listeners stay attached and reach the new model
        // because they read this.viewModel on each event.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onTextChanged(int callbackId, java.lang.CharSequence callbackArg_0, int start, int count, int after) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterViewModel viewModel = this.viewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.setSearchQuery(callbackArg_0);
        }
    }

    @Override
    public final void onCheckedChanged(int callbackId, android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            if (callbackArg_1 == R.id.radio_button_km) {
                viewModel.setDistanceUnit((callbackArg_1 == R.id.radio_button_km) ? DistanceUnit.KILOMETER : DistanceUnit.MILES);
            }
            else {
                viewModel.setDistanceUnit((callbackArg_1 == R.id.radio_button_km) ? DistanceUnit.KILOMETER : DistanceUnit.MILES);
            }
        }
    }

    @Override
    public final void handleAction(int callbackId) {
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clearPendingDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.resetFilters();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock. A flow emitting during this pass
        // therefore sets fresh bits and schedules another pass, and its change is not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass works with the same instance even if setViewModel
        // runs meanwhile.
        JobsFilterViewModel viewModel = this.viewModel;
        // These defaults stand whenever the view model or a flow value is null: false for flags, 0
        // for numbers, null for text.
        boolean viewModelHasActiveFiltersGetValue = false;
        int viewModelScaledSizeHeaderDefaultTransparentHeaderOverlay = 0;
        boolean stateUiStateUiStatusSHOWPLACEHOLDER = false;
        boolean stateUiStateUiStatusSUCCESS = false;
        boolean stateUiStateUiStatusLOADING = false;
        boolean viewModelHasLocationGetValue = false;
        java.lang.String viewModelFiltersQuery = null;
        int viewModelFiltersRadius = 0;
        boolean viewModelFiltersRadiusDistanceUnitMILES = false;
        java.lang.String viewModelFiltersRadiusText = null;
        boolean viewModelFiltersRadiusDistanceUnitKILOMETER = false;

        // dirty expressions
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 is 0x1, 0x10 and 0x20. The active-filters flow is read on its own
            // emission, on a new view model, or on invalidateAll.
            if ((dirtyFlags & 0x31L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelHasActiveFilters = null;
                if (viewModel != null) {
                    // read viewModel.getHasActiveFilters()
                    viewModelHasActiveFilters = viewModel.getHasActiveFilters();
                }
                // The 0 here is the local field id handled by case 0 in onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelHasActiveFilters);
                // safeUnbox turns a null flow or null value into false, so the root view is hidden
                // until the flow reports true.
                viewModelHasActiveFiltersGetValue = ViewDataBinding.safeUnbox(viewModelHasActiveFilters != null ? viewModelHasActiveFilters.getValue() : null);
            }
            // The divider height does not come from a flow, so it is read only on a new view model
            // or on invalidateAll. With no view model it stays 0.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel.getScaledSize(@dimen/header_default_transparent_header_overlay)
                viewModelScaledSizeHeaderDefaultTransparentHeaderOverlay = viewModel.getScaledSize(R.dimen.header_default_transparent_header_overlay);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                kotlinx.coroutines.flow.StateFlow<UiState<java.lang.Object>> viewModelUiState = null;
                if (viewModel != null) {
                    // read viewModel.getUiState()
                    viewModelUiState = viewModel.getUiStateFlow();
                }
                // Local id 1 here must match case 1 in onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelUiState);
                UiState<java.lang.Object> viewModelUiStateGetValue = null;
                if (viewModelUiState != null) {
                    // read viewModel.getUiState().getValue()
                    viewModelUiStateGetValue = viewModelUiState.getValue();
                }
                UiState.UiStatus viewModelUiStateGetValueState = null;
                if (viewModelUiStateGetValue != null) {
                    // read viewModel.getUiState().getValue().getState()
                    viewModelUiStateGetValueState = viewModelUiStateGetValue.getState();
                }
                // If the UiState or its status is null, all three comparisons are false and none
                // of the three views is shown.
                stateUiStateUiStatusSHOWPLACEHOLDER = (viewModelUiStateGetValueState) == (UiState.UiStatus.SHOW_PLACEHOLDER);
                stateUiStateUiStatusSUCCESS = (viewModelUiStateGetValueState) == (UiState.UiStatus.SUCCESS);
                stateUiStateUiStatusLOADING = (viewModelUiStateGetValueState) == (UiState.UiStatus.LOADING);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelHasLocation = null;
                if (viewModel != null) {
                    // read viewModel.getHasLocation()
                    viewModelHasLocation = viewModel.getHasLocation();
                }
                // Local id 2 here must match case 2 in onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelHasLocation);
                viewModelHasLocationGetValue = ViewDataBinding.safeUnbox(viewModelHasLocation != null ? viewModelHasLocation.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                kotlinx.coroutines.flow.StateFlow<JobQueryFilters> viewModelFilters = null;
                if (viewModel != null) {
                    // read viewModel.getFilters()
                    viewModelFilters = viewModel.getFiltersFlow();
                }
                // Local id 3 here must match case 3 in onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelFilters);
                JobQueryFilters viewModelFiltersGetValue = null;
                if (viewModelFilters != null) {
                    // read viewModel.getFilters().getValue()
                    viewModelFiltersGetValue = viewModelFilters.getValue();
                }
                DistanceUnit viewModelFiltersRadiusDistanceUnit = null;
                // With no filters value, the query stays null, the unit null and the radius 0.
                if (viewModelFiltersGetValue != null) {
                    viewModelFiltersQuery = viewModelFiltersGetValue.getQuery();
                    viewModelFiltersRadiusDistanceUnit = viewModelFiltersGetValue.getDistanceUnit();
                    viewModelFiltersRadius = viewModelFiltersGetValue.getDistance();
                }
                // The enum values are compared by identity. A null unit makes both false, so
                // neither radio button is checked. The radius text is the decimal number, for
                // example 25 becomes "25" and a missing value becomes "0".
                viewModelFiltersRadiusDistanceUnitMILES = (viewModelFiltersRadiusDistanceUnit) == (DistanceUnit.MILES);
                viewModelFiltersRadiusDistanceUnitKILOMETER = (viewModelFiltersRadiusDistanceUnit) == (DistanceUnit.KILOMETER);
                // read "" + viewModel.getFilters().getValue().getRadius()
                viewModelFiltersRadiusText = "" + viewModelFiltersRadius;
            }
        }

        // The write phase uses the same masks as the reads. For example, an emission of the
        // filters flow alone gives 0x8: the root, enabled and UI state writes are skipped, and
        // only the block under 0x38 runs.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setVisibleOrGone(this.root, viewModelHasActiveFiltersGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Without a location, the radius slider and the unit choice cannot be changed.
            this.slider.setEnabled(viewModelHasLocationGetValue);
            this.firstRadio.setEnabled(viewModelHasLocationGetValue);
            this.secondRadio.setEnabled(viewModelHasLocationGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The same radius value drives the slider position and the text shown next to it.
            this.slider.setValue(viewModelFiltersRadius);
            TextViewBindingAdapter.setText(this.radiusText, viewModelFiltersRadiusText);
            TextViewBindingAdapter.setText(this.inputField, viewModelFiltersQuery);
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, viewModelFiltersRadiusDistanceUnitKILOMETER);
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, viewModelFiltersRadiusDistanceUnitMILES);
        }
        // Only invalidateAll sets 0x20. Listeners and the fixed header icons and descriptions are
        // attached once per full invalidation, not again on each setViewModel.
        if ((dirtyFlags & 0x20L) != 0) {
            // null is passed for the inverse-binding listener, so only the plain checked listener
            // is set.
            RadioGroupBindingAdapter.setListeners(this.radioGroup, this.checkedListener, null);
            com.velsazo.mijnstucommapp.ui.views.CustomHeader.bindLeftIconClick(this.header, this.backClickListener);
            com.velsazo.mijnstucommapp.ui.views.CustomHeader.bindRightIconClick(this.header, this.deleteClickListener);
            com.velsazo.mijnstucommapp.ui.views.CustomHeader.bindLeftContentDescription(this.header, R.string.access_content_description_icon_back);
            com.velsazo.mijnstucommapp.ui.views.CustomHeader.bindMidSectionDescription(this.header, this.header.getResources().getString(R.string.jobs_filter_header_title));
            com.velsazo.mijnstucommapp.ui.views.CustomHeader.bindRightContentDescription(this.header, R.string.access_content_description_icon_delete);
            // Only the on-text-changed hook is given. The before and after hooks and the
            // attribute-changed listener are null.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, this.textWatcher, null, null);
        }
        // The UI state status picks which view shows: SUCCESS shows filterLayout, SHOW_PLACEHOLDER
        // shows list, and LOADING shows progressBar.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setVisibleOrGone(this.filterLayout, stateUiStateUiStatusSUCCESS);
            BindingAdapters.setVisibleOrGone(this.list, stateUiStateUiStatusSHOWPLACEHOLDER);
            BindingAdapters.setProgressVisibility(this.progressBar, stateUiStateUiStatusLOADING, false);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Sets the divider's height to the scaled size the view model returns for the header
            // overlay dimension.
            BindingAdapters.setHeight(this.divider, viewModelScaledSizeHeaderDefaultTransparentHeaderOverlay);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getHasActiveFilters()
        flag 1 (0x2L): viewModel.getUiState()
        flag 2 (0x4L): viewModel.getHasLocation()
        flag 3 (0x8L): viewModel.getFilters()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
