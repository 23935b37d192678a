/*
 * Holds the passcode screen's state and decides what a complete four-digit entry means for the
 * current PassCodeAction. Text from the field arrives in onPasscodeInputChanged, which publishes
 * the digit count and passes exactly four digits to verifyPasscode. The result is either an unlock
 * that marks PasscodeUtils unlocked and navigates to Main, a stored or cleared passcode followed
 * by splashCompleteEvent, or a wrong-code shake followed by a delayed reset. The activity observes
 * the events and LiveData declared here and turns them into dots, animations, keyboard or prompt.
 */
package com.velsazo.mijnstucommapp.ui.screens.passcode.passcode_enter;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.velsazo.stucommdemo.R;

import app.util.NumberUtils;
import app.util.PasscodeUtils;

import app.ui.BaseViewModel;
import app.ui.SingleEventLiveData;

import app.dialog.ModalDialogBuilder;

import passcode.PassCodeAction;

public class PassCodeStartupViewModel extends BaseViewModel {

    /**
     * Number of digits currently typed; the activity colours that many dots blue.
     */
    public final MutableLiveData<Integer> passcodeLength = new MutableLiveData<>();
    public final SingleEventLiveData<Object> shakeEvent = new SingleEventLiveData<>();
    public final SingleEventLiveData<Object> navigateToMainEvent = new SingleEventLiveData<>();
    /**
     * Starts false and is set to true by onWrongPasscode while the wrong entry is shown.
     */
    public final SingleEventLiveData<Boolean> inputBlocked = new SingleEventLiveData<>();
    public final SingleEventLiveData<Object> biometricPromptEvent = new SingleEventLiveData<>();
    /**
     * Starts true, so the activity's first observation slides the card up; back press and a
     * dismissed fingerprint set it to false.
     */
    public final SingleEventLiveData<Boolean> backEnabled = new SingleEventLiveData<>();
    public final SingleEventLiveData<Object> clearEvent = new SingleEventLiveData<>();
    /**
     * Starts with the back-button string and switches to the choose-passcode title when a new
     * passcode is being set.
     */
    public final MutableLiveData<Integer> title = new MutableLiveData<>(R.string.pass_code_back_button_clicked);
    /** What the settings opened this screen for; null when it unlocks the app at start. */
    private PassCodeAction action;

    public PassCodeStartupViewModel() {
        inputBlocked.setValue(false);
        backEnabled.setValue(true);
    }


    public void setAction(PassCodeAction action) {
        this.action = action;
        // Also reached from verifyPasscode during the edit flow, which is how the title changes to
        // the choose title mid-flow.
        if (action == PassCodeAction.NEW_PASS_CODE) {
            title.setValue(R.string.pass_code_choose_title);
        }
    }

    /**
     * Branch order matters: NEW_PASS_CODE stores any four digits without checking them, while
     * every other action first needs a valid passcode. Example: with EDIT_PASS_CODE and the
     * correct code, the action becomes NEW_PASS_CODE and the dots clear, so the next four digits
     * are stored. Any other action, such as REMOVE_PASS_CODE from the settings, stores an empty
     * passcode.
     */
    private void verifyPasscode(String input) {
        if (action == PassCodeAction.NEW_PASS_CODE) {
            PasscodeUtils.storePasscode(input);
            splashCompleteEvent.emitEmpty();
        } else if (!PasscodeUtils.isPasscodeValid(input)) {
            onWrongPasscode();
        } else if (action == null) {
            navigateToMain();
        } else if (action == PassCodeAction.EDIT_PASS_CODE) {
            // The current passcode is confirmed; the next four digits become the new one.
            setAction(PassCodeAction.NEW_PASS_CODE);
            // Posting lets the call that just set passcodeLength to 4 finish before the reset sets
            // it back to 0.
            new Handler(Looper.getMainLooper()).post(this::resetAfterError);
        } else {
            PasscodeUtils.storePasscode("");
            splashCompleteEvent.emitEmpty();
        }
    }

    private void onWrongPasscode() {
        inputBlocked.setValue(true);
        shakeEvent.emitEmpty();
        // The 200 ms delay lets the shake start while the four dots are still filled, before they
        // are greyed and the field is emptied.
        new Handler(Looper.getMainLooper()).postDelayed(this::resetAfterError, 200);
    }

    private void resetAfterError() {
        // Zero greys all four dots, and clearEvent makes the activity empty the field as well.
        passcodeLength.setValue(0);
        clearEvent.emitEmpty();
    }

    @Override
    public void clearPendingDialog(){
        // The card slides down before either branch, so back always lowers it.
        backEnabled.setValue(false);
        if (PasscodeUtils.isBackButtonBlocked()){
            tabSelectedEvent.setValue(R.string.pass_code_back_button_clicked);
        }else {
            super.clearPendingDialog();
        }
    }

    public void navigateToMain() {
        // The app is marked unlocked before navigating so the new screen does not ask for the
        // passcode again.
        PasscodeUtils.markUnlocked();
        navigateToScreenWithArgs(R.id.Main);
        refreshEvent.emitEmpty();
        // The activity finishes itself on this event, removing the lock screen from the back
        // stack.
        navigateToMainEvent.emitEmpty();
    }

    public void showLogoutDialog(){
        ModalDialogBuilder modalDialogBuilder = new ModalDialogBuilder();
        modalDialogBuilder.setTitle(R.string.pass_code_logout_dialog_title);
        modalDialogBuilder.setDescription(R.string.pass_code_logout_dialog_description);
        modalDialogBuilder.setPositiveButton(R.string.dialog_ok);
        modalDialogBuilder.setPositiveAction(this::postSplashNavigation);
        modalDialogBuilder.setNegativeButton(R.string.dialog_cancel);
        // Not cancelable, so the dialog closes only through OK, which runs postSplashNavigation,
        // or Cancel.
        modalDialogBuilder.setCancelable(false);
        navigateToScreenWithArgs(R.id.ModalDialog,false, "modal_dialog", modalDialogBuilder);
    }

    public void onPasscodeInputChanged(CharSequence text) {
        // Text that is neither an integer nor empty is ignored and the count is not updated.
        // Example: "12" sets the count to 2, "" sets it to 0, "1a" changes nothing, and "1234"
        // sets 4 and is verified.
        if (NumberUtils.isInteger(text.toString()) || text.toString().equals("")) {
            passcodeLength.setValue(text.length());
            if (text.length() == 4) {
                verifyPasscode(text.toString());
            }
        }
    }

    public void onBiometricRequested(){
        // Slides the card up again before the prompt opens.
        backEnabled.setValue(true);
        biometricPromptEvent.emitEmpty();
    }

    public void onFingerprintDismissed(){
        // Slides the card down and asks the base model to refresh.
        backEnabled.setValue(false);
        refreshEvent.emitEmpty();
    }

    public boolean isPasscodeEnabled(){
        return PasscodeUtils.isPasscodeEnabled();
    }

}
