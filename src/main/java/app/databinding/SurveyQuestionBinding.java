/*
 * Binds a survey question screen to its view model. Seven StateFlows from the model (header title,
 * error title, first-question flag, proceed flag, result description, error state and button
 * label) each own one bit of dirtyFlags. Flow emissions reach onFieldChange, which only marks that
 * bit, while setViewModel and invalidateAll mark wider bits and request a rebind. executeBindings
 * then reads and writes only the views whose bits are set. The continue button calls
 * goToNextQuestion, and the header's left icon, through a delayed callback, may call
 * goToPreviousQuestion.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.BR;
import com.velsazo.stucommdemo.R;

import app.binding.listeners.DelayedCallback;
import app.binding.listeners.ViewClickListener;
import app.state.ErrorState;
import app.ui.BindingAdapters;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings("unchecked")
public class SurveyQuestionBinding extends SurveyQuestionBaseBinding implements ViewClickListener.ClickHandler, DelayedCallback.ActionHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // Views found by id rather than by tag land in binding slots 10 to 14; slots 0 to 9 hold
        // the tagged views, so the array filled by mapBindings has 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_title, 10);
        sViewsWithIds.put(R.id.answers_container, 11);
        sViewsWithIds.put(R.id.card_placeholder, 12);
        sViewsWithIds.put(R.id.button_container, 13);
        sViewsWithIds.put(R.id.iv_button_background, 14);
    }

    @NonNull
    private final NestedScrollViewWithTransparentHeader scrollView;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final LinearLayout bottomContainer;
    @NonNull
    private final CustomHeader header;
    @NonNull
    private final View.OnClickListener clickListener;
    @NonNull
    private final Runnable headerRunnable;

    // binding expressions
    private long dirtyFlags = -1;

    public SurveyQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings walks the inflated root and fills the 15-slot array; the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SurveyQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {

        // The 7 tells the base class how many observable fields this binding tracks, matching
        // local field ids 0 to 6 in onFieldChange; slot 0 is the root RelativeLayout.
        super(bindingComponent, root, 7, (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[13], (Button) bindings[9], (CardView) bindings[12], (TextView) bindings[7], (ImageView) bindings[6], (TextView) bindings[8], (RelativeLayout) bindings[0], (ImageView) bindings[14], (TextView) bindings[10], (View) bindings[5]);

        // Each mapped view's tag is reset to null once the view has been read into the array.
        this.continueButton.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.bodyText.setTag(null);
        this.container.setTag(null);
        this.header = (CustomHeader) bindings[1];
        this.header.setTag(null);
        this.scrollView = (NestedScrollViewWithTransparentHeader) bindings[2];
        this.scrollView.setTag(null);
        this.cardView = (CardView) bindings[3];
        this.cardView.setTag(null);
        this.bottomContainer = (LinearLayout) bindings[4];
        this.bottomContainer.setTag(null);
        this.spacerView.setTag(null);

        setRootTag(root);
        // The numbers are source ids handed back to onClick and handleAction. Neither handler reads
        // them.
        clickListener = new ViewClickListener(this, 2);
        headerRunnable = new DelayedCallback(this, 1);
        // invalidateAll sets 0x100, the only bit that makes executeBindings attach clickListener
        // and headerRunnable, so both are created before it.
        invalidateAll();

    }

    /**
     * The field starts at -1, so a fresh binding reports pending work until its first
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only 0x100 is set, yet every mask in executeBindings contains it (0x181, 0x182, 0x184 …
     * 0x1c0), so one pass re-reads every value and also re-attaches the two listeners.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Called with the local id under which executeBindings registered a flow; each case casts to
     * that flow's type and sets its own bit (id 0 → 0x1, id 1 → 0x2 … id 6 → 0x40). Unknown ids,
     * and any fieldId other than BR._all, mark nothing and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:
                return onChangeTitle((StateFlow<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((StateFlow<Integer>) object, fieldId);
            case 2:
                return onChangeIconState((StateFlow<Boolean>) object, fieldId);
            case 3:
                return onChangeButtonEnabled((StateFlow<Boolean>) object, fieldId);
            case 4:
                return onChangeBodyText((StateFlow<Integer>) object, fieldId);
            case 5:
                return onChangeErrorState((StateFlow<ErrorState>) object, fieldId);
            case 6:
                return onChangeButtonLabel((StateFlow<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(StateFlow<String> object, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(StateFlow<Integer> object, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconState(StateFlow<Boolean> object, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonEnabled(StateFlow<Boolean> object, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The button label flow is registered as local id 6, so its bit is 0x40 even though this
     * method comes before the body text and error handlers.
     */
    private boolean onChangeButtonLabel(StateFlow<Integer> object, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyText(StateFlow<Integer> object, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorState(StateFlow<ErrorState> object, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 63 is accepted and is passed to setViewModel with an unchecked cast; any
     * other id returns false so the caller knows it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        if (63 == variableId) {

            setViewModel((SurveyViewModel) variable);
        } else {

            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Reached through clickListener when the continue button is tapped; mViewModel is read at tap
     * time, so a later setViewModel takes effect without re-attaching the listener, and with no
     * model the tap does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        SurveyViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {

            viewModel.goToNextQuestion();
        }
    }

    /**
     * Sets 0x80, which every inner mask in executeBindings also contains, so swapping the model
     * re-reads and re-registers all seven flows and the two plain getters; 0x100 is not set, so
     * the listeners stay as attached.
     */
    public void setViewModel(@Nullable SurveyViewModel viewModel) {

        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Run through headerRunnable when the header's left icon is tapped. It goes back only when the
     * model, its state flow, the current state value and a non-empty question list are all
     * present; for example a state whose getQuestions() has size 0 leaves the screen unchanged.
     */
    @Override
    public final void handleAction(int sourceId) {

        SurveyViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {

            // viewModel != null
            StateFlow<ErrorState> errorState = viewModel.getState();
            boolean errorStateNotNull = errorState != null;
            if (errorStateNotNull) {

                // errorState != null
                ErrorState errorStateValue = errorState.getValue();
                boolean errorStateValueNotNull = errorStateValue != null;
                if (errorStateValueNotNull) {

                    // errorState.getValue() != null
                    boolean countNotZero = errorStateValue.getQuestions().size() > 0;
                    if (countNotZero) {

                        // errorState.getValue().getQuestions().size() > 0
                        viewModel.goToPreviousQuestion();
                    }
                }
            }
        }
    }

    /**
     * The flags are copied and cleared under the lock, so bits set by flows emitting mid-pass stay
     * for the next pass. A read phase computes values for each set bit, then a write phase pushes
     * them to views under the same masks. Example: the title flow emits and sets 0x1; only the
     * 0x181 checks pass, so just header.setTitle runs.
     */
    @Override
    protected void executeBindings() {

        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SurveyViewModel viewModel = mViewModel;
        String titleText = null;
        Integer subtitleRes = null;
        int headerIconRes = 0;
        int headerIconDescription = 0;
        boolean buttonEnabledValue = false;
        int buttonTint = 0;
        Integer bodyTextRes = null;
        int overlaySize = 0;
        int imageTintRes = 0;
        Drawable errorIcon = null;
        int subtitleColor = 0;
        boolean showScrollView = false;
        boolean showBottomContainer = false;
        Integer buttonLabelRes = null;

        // 0x1ff covers all nine bits set outside this method; when none is set the whole read
        // phase is skipped.
        if ((_dirtyFlags & 0x1ffL) != 0L) {

            if ((_dirtyFlags & 0x181L) != 0L) {

                StateFlow<String> title = null;
                if (viewModel != null) {
                    title = viewModel.getHeaderTitle();
                }
                // Re-registering under local id 0 ties later emissions of the current model's
                // title flow to onChangeTitle; a null flow is passed when no model is set.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, title);

                if (title != null) {
                    titleText = title.getValue();
                }
            }
            if ((_dirtyFlags & 0x182L) != 0L) {

                StateFlow<Integer> subtitle = null;
                if (viewModel != null) {
                    subtitle = viewModel.getErrorTitleRes();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, subtitle);

                if (subtitle != null) {
                    subtitleRes = subtitle.getValue();
                }
            }
            if ((_dirtyFlags & 0x184L) != 0L) {

                StateFlow<Boolean> headerIconToggle = null;
                if (viewModel != null) {
                    headerIconToggle = viewModel.isFirstQuestion();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, headerIconToggle);

                // safeUnbox turns a missing flow or null value into false, so without a model the
                // header gets the chevron icon and the back content description; on the first
                // question it gets the registration icon and description id 0.
                boolean iconState = ViewDataBinding.safeUnbox(headerIconToggle != null ? headerIconToggle.getValue() : null);
                if (iconState) {
                    _dirtyFlags |= 0x1000L;
                    _dirtyFlags |= 0x10000L;
                } else {
                    _dirtyFlags |= 0x800L;
                    _dirtyFlags |= 0x8000L;
                }
                headerIconRes = iconState ? R.drawable.ic_exam_registration : R.drawable.ic_chevron_left;
                headerIconDescription = iconState ? 0 : R.string.access_content_description_icon_back;
            }
            if ((_dirtyFlags & 0x188L) != 0L) {

                StateFlow<Boolean> buttonEnabled = null;
                if (viewModel != null) {
                    buttonEnabled = viewModel.getCanProceed();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, buttonEnabled);

                // A null flag counts as false, which disables the button below and picks the
                // disabled gray tint.
                buttonEnabledValue = ViewDataBinding.safeUnbox(buttonEnabled != null ? buttonEnabled.getValue() : null);
                if (buttonEnabledValue) {
                    _dirtyFlags |= 0x4000L;
                } else {
                    _dirtyFlags |= 0x2000L;
                }
                buttonTint = getColorFromResource(continueButton, buttonEnabledValue ? R.color.default_blue : R.color.disabled_gray);
            }
            if ((_dirtyFlags & 0x190L) != 0L) {

                StateFlow<Integer> bodyTextFlow = null;
                if (viewModel != null) {
                    bodyTextFlow = viewModel.getResultDescriptionRes();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, bodyTextFlow);

                if (bodyTextFlow != null) {
                    bodyTextRes = bodyTextFlow.getValue();
                }
            }
            // Overlay size and icon color come from plain getters, not flows, so they are re-read
            // only on a model change or full invalidate; with no model both stay 0 and are still
            // applied below.
            if ((_dirtyFlags & 0x180L) != 0L && viewModel != null) {

                overlaySize = viewModel.getScaledSize(R.dimen.header_default_transparent_header_overlay);
                imageTintRes = viewModel.getIconColor();
            }
            if ((_dirtyFlags & 0x1a0L) != 0L) {

                StateFlow<ErrorState> errorState = null;
                if (viewModel != null) {
                    errorState = viewModel.getState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, errorState);

                ErrorState errorStateValue = null;
                if (errorState != null) {
                    errorStateValue = errorState.getValue();
                }
                ErrorState.ErrorType errorType = null;
                if (errorStateValue != null) {
                    errorType = errorStateValue.getErrorType();
                }

                // A null error type equals neither SEND_ERROR nor DONT_SHOW, so with no state
                // value the scroll view is hidden and the bottom container shown; only DONT_SHOW
                // brings the scroll view back.
                boolean isSendError = errorType == ErrorState.ErrorType.SEND_ERROR;
                boolean isNoInternet = errorType == ErrorState.ErrorType.NO_INTERNET;
                showBottomContainer = errorType != ErrorState.ErrorType.DONT_SHOW;
                showScrollView = errorType == ErrorState.ErrorType.DONT_SHOW;

                if (isSendError) {
                    _dirtyFlags |= 0x400L;
                } else {
                    _dirtyFlags |= 0x200L;
                }
                if (isNoInternet) {
                    _dirtyFlags |= 0x40000L;
                } else {
                    _dirtyFlags |= 0x20000L;
                }
                // SEND_ERROR shows the close icon and every other type the registration icon;
                // NO_INTERNET turns the subtitle gray and anything else leaves it black.
                errorIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), isSendError ? R.drawable.ic_close : R.drawable.ic_exam_registration);
                subtitleColor = getColorFromResource(subtitleText, isNoInternet ? R.color.text_gray : R.color.black);
            }
            if ((_dirtyFlags & 0x1c0L) != 0L) {

                StateFlow<Integer> buttonLabel = null;
                if (viewModel != null) {
                    buttonLabel = viewModel.getPrimaryButtonRes();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, buttonLabel);

                if (buttonLabel != null) {
                    buttonLabelRes = buttonLabel.getValue();
                }
            }
        }
        // Views are written only for bits that were read above, so a view keeps its last value
        // while its flow has not changed.
        if ((_dirtyFlags & 0x1c0L) != 0L) {

            BindingAdapters.setTextResource(continueButton, buttonLabelRes);
        }
        // Listeners are attached only on the 0x100 pass, after invalidateAll; both look up
        // mViewModel when fired, so a model swap needs no re-attach.
        if ((_dirtyFlags & 0x100L) != 0L) {

            continueButton.setOnClickListener(clickListener);
            CustomHeader.bindLeftIconClick(header, headerRunnable);
        }
        if ((_dirtyFlags & 0x188L) != 0L) {

            continueButton.setEnabled(buttonEnabledValue);
            // setBackgroundTintList exists only from API 21, so older builds get the enabled state
            // but not the tint color.
            if (getBuildSdkInt() >= 21) {

                continueButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(buttonTint));
            }
        }
        if ((_dirtyFlags & 0x182L) != 0L) {

            BindingAdapters.setTextResource(subtitleText, subtitleRes);
        }
        if ((_dirtyFlags & 0x1a0L) != 0L) {

            subtitleText.setTextColor(subtitleColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconView, errorIcon);
            BindingAdapters.setVisibleOrGone(scrollView, showScrollView);
            BindingAdapters.setVisibleOrGone(bottomContainer, showBottomContainer);
        }
        if ((_dirtyFlags & 0x180L) != 0L) {

            BindingAdapters.setImageTint(iconView, imageTintRes, false);
            // The same overlay height is used as the card's top margin and as the spacer's height,
            // keeping the two aligned.
            float overlay = overlaySize;
            BindingAdapters.setTopMargin(cardView, overlay);
            BindingAdapters.setHeight(spacerView, overlay);
        }
        if ((_dirtyFlags & 0x190L) != 0L) {

            BindingAdapters.setTextResource(bodyText, bodyTextRes);
        }
        if ((_dirtyFlags & 0x184L) != 0L) {

            header.setIconLeft(headerIconRes);
            CustomHeader.bindLeftContentDescription(header, headerIconDescription);
        }
        if ((_dirtyFlags & 0x181L) != 0L) {

            header.setTitle(titleText);
        }
    }
}
