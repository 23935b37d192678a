/*
 * Binds a login form layout to a LoginViewModel in both directions. The constructor maps thirteen
 * views. Click and editor-action listeners carry only a source id and route into onClick and
 * handleAction, which call the view model. Two inverse listeners copy typed username and password
 * text back into the view model's LiveData. Changes from the view model arrive through
 * onFieldChange or setViewModel, each setting a bit in dirtyFlags under the object lock, and
 * executeBindings later takes and clears those bits and refreshes only the views they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.binding.listeners.DelayedCallback;
import app.binding.listeners.ViewClickListener;
import app.model.UserType;
import app.ui.BindingAdapters;
import com.velsazo.mijnstucommapp.ui.screens.login.LoginViewModel;
import com.velsazo.mijnstucommapp.ui.views.EditTextBackEvent;
import com.velsazo.stucommdemo.R;

/**
 * Acts as its own click and action handler, so the listener objects built in the constructor hold
 * just a source id and call back into this instance.
 */
public class LoginBinding extends LoginFormBinding implements ViewClickListener.ClickHandler, DelayedCallback.ActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives layout ids their slots, 11 and 12, in the bindings array that mapBindings fills; the
     * private constructor casts those slots to the background and username parent containers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_login_background, 11);
        sViewsWithIds.put(R.id.et_login_username_parent, 12);
    }

    private final View.OnClickListener parentClickListener;
    /**
     * Runs when the password field's text changes and copies the text into
     * viewModel.loginPassword, doing nothing while there is no view model or no LiveData. That
     * write sets dirty bit 4 through onChangePassword, and the next pass sets the same text back,
     * which TextViewBindingAdapter.setText skips when the text is unchanged, so the round trip
     * ends there.
     */
    private InverseBindingListener passwordinputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordInputAndroid = TextViewBindingAdapter.getTextString(passwordInput);

            LoginViewModel viewModel = LoginBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> loginPassword = viewModel.loginPassword;
                if (loginPassword != null) {
                    loginPassword.setValue(passwordInputAndroid);
                }
            }
        }
    };
    /**
     * Same round trip as the password listener, for the username field, viewModel.loginUserName
     * and dirty bit 1.
     */
    private InverseBindingListener usernameinputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String usernameInputAndroid = TextViewBindingAdapter.getTextString(usernameInput);

            LoginViewModel viewModel = LoginBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> loginUserName = viewModel.loginUserName;
                if (loginUserName != null) {
                    loginUserName.setValue(usernameInputAndroid);
                }
            }
        }
    };
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener studentClickListener;

    /**
     * Pending updates as bits: 1 username, 2 loading, 4 password, 8 user type, 0x10 view model
     * replaced, 0x20 full refresh. It starts at -1 (all bits) until the constructor's
     * invalidateAll sets it to 0x20, a bit that every mask in executeBindings includes.
     */
    private long dirtyFlags = -1;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array that the private constructor indexes, slots 0
        // through 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, matching local field ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (ImageButton) bindings[10]
            , (EditTextBackEvent) bindings[7]
            , (EditTextBackEvent) bindings[5]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[1]
            , (CardView) bindings[0]
            , (RelativeLayout) bindings[11]
            );
        // Clears the tags of the mapped views once each is held in a field.
        this.loginButton.setTag(null);
        this.parentButton.setTag(null);
        this.faqButton.setTag(null);
        this.passwordInput.setTag(null);
        this.usernameInput.setTag(null);
        this.usernameIcon.setTag(null);
        this.passwordIcon.setTag(null);
        this.contentContainer.setTag(null);
        this.loadingIndicator.setTag(null);
        this.formContainer.setTag(null);
        // Slot 3 is kept in this class's own titleView field and is updated only when the user
        // type bits are set.
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        parentClickListener = new ViewClickListener(this, 5);
        // Each ViewClickListener id (4, 5, 6) must match a case in onClick, and each
        // DelayedCallback id (1, 2, 3) must match a case in handleAction; an unmatched id falls
        // through its switch and the event does nothing.
        backEventListener = new DelayedCallback(this, 1);
        helpClickListener = new ViewClickListener(this, 6);
        externalBackAction = new DelayedCallback(this, 2);
        externalDoneAction = new DelayedCallback(this, 3);
        studentClickListener = new ViewClickListener(this, 4);
        // Leaves only 0x20 pending, so the first pass both fills every view and attaches the
        // listeners created just above.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock the setters use, so a bit set on another thread is
        // seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone already passes every mask in executeBindings, so
            // the other bits would add nothing.
            dirtyFlags = 32;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUsername((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangePassword((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeUserType((MutableLiveData<UserType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUsername(MutableLiveData<String> ViewModelloginUserName, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports; any other id is ignored
        // and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 2, the loading state read from viewModel.connectionStatus.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> ViewModelconnectionStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(MutableLiveData<String> ViewModelloginPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserType(MutableLiveData<UserType> ViewModeluserType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 63 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows the variable was not stored here.
        if (63 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass reread every view model property and re-register all
            // four LiveData observers, but it does not reattach listeners, which only 0x20 does.
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleUserType();
                }
                break;
            }
            case 6: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openLoginHelp();
                }
                break;
            }
            case 4: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLoginClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void handleAction(int sourceId) {
        switch(sourceId) {
            case 1: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.resetLoginEvent();
                }
                break;
            }
            case 2: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.resetLoginEvent();
                }
                break;
            }
            case 3: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLoginClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change arriving while views
        // update sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelLoginButtonColor = 0;
        String viewModelUsernameD = null;
        boolean booleanShowExternalAccess = false;
        MutableLiveData<String> ViewModelloginUserName = null;
        int viewModelLoginButtonTextColor = 0;
        LoginViewModel viewModel = this.viewModel;
        boolean androidBooleanFalse = false;
        boolean androidBooleanTrue = false;
        int viewModelFaqButtonColor = 0;
        boolean viewModelUserTypeExternalUser = false;
        String passwordHint = null;
        String usernameHint = null;
        int viewModelIconColor = 0;
        String parentButtonText = null;
        boolean viewModelHasLoginHelpUrl = false;
        int titleVisibility = 0;
        MutableLiveData<UserType> viewModeluserType = null;
        UserType viewModelUserTypeD = null;
        String viewModelLoginPasswordD = null;
        MutableLiveData<String> viewModelloginPassword = null;
        MutableLiveData<Boolean> ViewModelconnectionStatus = null;

        // 0x3f covers all six bits; with none set, no view model state is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // These are plain getters rather than LiveData, so they are reread only when the view
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            viewModelLoginButtonColor = viewModel.getLoginButtonColor();
                            viewModelFaqButtonColor = viewModel.getFaqButtonColor();
                            booleanShowExternalAccess = viewModel.isExternalAccessEnabled();
                            viewModelLoginButtonTextColor = viewModel.getLoginButtonTextColor();
                            viewModelHasLoginHelpUrl = viewModel.isLoginHelpAvailable();
                            viewModelIconColor = viewModel.getIconColor();
                        }
            }
            if ((dirtyFlags & 0x31L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.loginUserName
                            ViewModelloginUserName = viewModel.loginUserName;
                        }
                        // Moves observation to the current LiveData, or drops it when that is
                        // null; slot 0 must match the username case in onFieldChange.
                        updateLiveDataRegistration(0, ViewModelloginUserName);


                        if (ViewModelloginUserName != null) {
                            // read viewModel.loginUserName.getValue()
                            viewModelUsernameD = ViewModelloginUserName.getValue();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.connectionStatus
                            ViewModelconnectionStatus = viewModel.connectionStatus;
                        }
                        updateLiveDataRegistration(1, ViewModelconnectionStatus);


                        // true while loading
                        androidBooleanTrue = ViewDataBinding.safeUnbox(ViewModelconnectionStatus != null ? ViewModelconnectionStatus.getValue() : null);
                    // The content container is visible exactly when the indicator is hidden; a
                    // null connectionStatus or a null value counts as not loading.
                    androidBooleanFalse = ViewDataBinding.safeUnbox(!androidBooleanTrue);
                }
            if ((dirtyFlags & 0x34L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.loginPassword
                            viewModelloginPassword = viewModel.loginPassword;
                        }
                        updateLiveDataRegistration(2, viewModelloginPassword);


                        if (viewModelloginPassword != null) {
                            // read viewModel.loginPassword.getValue()
                            viewModelLoginPasswordD = viewModelloginPassword.getValue();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.userType
                            viewModeluserType = viewModel.userType;
                        }
                        updateLiveDataRegistration(3, viewModeluserType);


                        if (viewModeluserType != null) {
                            // read viewModel.userType.getValue()
                            viewModelUserTypeD = viewModeluserType.getValue();
                        }


                        // A null user type value compares unequal here, so it gets the regular
                        // hints and the parent button text.
                        viewModelUserTypeExternalUser = (viewModelUserTypeD) == (UserType.EXTERNAL_USER);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelUserTypeExternalUser) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                    }
                }


                        // An external user sees the title and the external hints, and the
                        // toggle button offers the student login. Other users see the parent login
                        // text.
                        titleVisibility = viewModelUserTypeExternalUser ? View.VISIBLE : View.GONE;
                        // For EXTERNAL_USER the password field gets login_password_hint_external;
                        // any other value, null included, gets password_hint. The username hint
                        // and button text choose the same way.
                        passwordHint = passwordInput.getResources().getString((viewModelUserTypeExternalUser) ? (R.string.login_password_hint_external) : (R.string.password_hint));
                        usernameHint = usernameInput.getResources().getString((viewModelUserTypeExternalUser) ? (R.string.login_username_hint_external) : (R.string.username_hint));
                        parentButtonText = parentButton.getResources().getString((viewModelUserTypeExternalUser) ? (R.string.login_student_button_text) : (R.string.login_parent_button_text));
            }
        }

        // With no view model these stay 0 and false, which hides the parent and FAQ buttons and
        // applies color 0 to the text and icons.
        if ((dirtyFlags & 0x30L) != 0) {

                this.loginButton.setTextColor(viewModelLoginButtonTextColor);
                BindingAdapters.setVisibleOrGone(this.parentButton, booleanShowExternalAccess);
                BindingAdapters.setVisibleOrGone(this.faqButton, viewModelHasLoginHelpUrl);
                BindingAdapters.setImageTint(this.usernameIcon, viewModelIconColor, false);
                BindingAdapters.setImageTint(this.passwordIcon, viewModelIconColor, false);
            // Tint lists exist only from API 21; on older builds the login button background and
            // FAQ icon keep their layout tint, while the text color and icon tints above still
            // apply.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {

                    this.loginButton.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelLoginButtonColor));
                    this.faqButton.setImageTintList(Converters.convertColorToColorStateList(viewModelFaqButtonColor));
            }
        }
        // The listeners do not depend on the view model, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

                this.loginButton.setOnClickListener(this.studentClickListener);
                this.parentButton.setOnClickListener(this.parentClickListener);
                this.faqButton.setOnClickListener(this.helpClickListener);
            EditTextBackEvent.bindBackEvent(this.passwordInput, externalBackAction);
            EditTextBackEvent.bindDoneEvent(this.passwordInput, externalDoneAction);
            // This watcher feeds the inverse listener that writes typed text back into
            // viewModel.loginPassword.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordinputandroidTextAttrChanged);
            EditTextBackEvent.bindBackEvent(this.usernameInput, backEventListener);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameinputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                TextViewBindingAdapter.setText(this.parentButton, parentButtonText);
                this.passwordInput.setHint(passwordHint);
                this.usernameInput.setHint(usernameHint);
                this.titleView.setVisibility(titleVisibility);
        }
        // Password and username text are guarded by separate bits, so a change in one LiveData
        // does not rewrite the other field.
        if ((dirtyFlags & 0x34L) != 0) {

                TextViewBindingAdapter.setText(this.passwordInput, viewModelLoginPasswordD);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                TextViewBindingAdapter.setText(this.usernameInput, viewModelUsernameD);
        }
        // Fires on loading changes and switches between the progress indicator and the content
        // container.
        if ((dirtyFlags & 0x32L) != 0) {

                BindingAdapters.setVisibleOrGone(this.contentContainer, androidBooleanFalse);
                BindingAdapters.setProgressVisibility(this.loadingIndicator, androidBooleanTrue, false);
        }
    }
    // Listener Stub Implementations
    private final Runnable backEventListener;
    /**
     * These hold the DelayedCallback instances built in the constructor and are handed to
     * EditTextBackEvent as the back and done actions of the two fields.
     */
    private final Runnable externalBackAction;
    private final Runnable externalDoneAction;

    /**
     * Slot 3, the title shown only when the user type is EXTERNAL_USER.
     */
    private final TextView titleView;
}
