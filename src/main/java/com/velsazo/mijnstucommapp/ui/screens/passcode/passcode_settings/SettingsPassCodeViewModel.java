/*
 * Backs the passcode settings: a lock toggle and an edit action that either change the lock
 * directly through PasscodeUtils or open the passcode screen with a PassCodeAction. Turning the
 * toggle on opens the new-passcode flow when none is stored and re-enables the lock otherwise.
 * Turning it off opens the remove flow when a passcode is stored and disables the lock otherwise.
 * Each toggle is logged as "passcode_toggled" with an "enabled" flag, and passcodeEnabled mirrors
 * every direct lock change.
 */
package com.velsazo.mijnstucommapp.ui.screens.passcode.passcode_settings;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.velsazo.stucommdemo.R;

import passcode.PassCodeAction;

import app.util.PasscodeUtils;

import app.ui.BaseViewModel;

public class SettingsPassCodeViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> passcodeEnabled = new MutableLiveData<>();

    public SettingsPassCodeViewModel() {
        // Read once when the model is created; later changes arrive only through enablePasscode
        // and disablePasscode.
        passcodeEnabled.setValue(PasscodeUtils.isPasscodeEnabled());
    }

    private void removePasscode(){
        // The remove flow opens when a passcode exists; otherwise the lock is disabled directly.
        if (PasscodeUtils.hasPasscode()) {
            // The passcode screen checks the current code for REMOVE_PASS_CODE and then stores an
            // empty one.
            navigateToScreenWithArgs(R.id.action_PasscodeSettings_to_Passcode, false, "passCode", PassCodeAction.REMOVE_PASS_CODE);
        } else {
            disablePasscode();
        }
    }
    private void setNewPasscode(){
        // Turning the toggle on opens the new-passcode flow only when no passcode is stored. If
        // one is stored, the lock is enabled again.
        if (!PasscodeUtils.hasPasscode()) {
            navigateToScreenWithArgs(R.id.action_PasscodeSettings_to_Passcode, false ,"passCode", PassCodeAction.NEW_PASS_CODE);
        } else {
            enablePasscode();
        }
    }

    private void disablePasscode(){
        // The stored lock state is updated first and the LiveData after it, so observers see the
        // new value.
        PasscodeUtils.disablePasscodeLock();
        passcodeEnabled.setValue(false);
    }

    private void enablePasscode(){
        PasscodeUtils.enablePasscodeLock();
        passcodeEnabled.setValue(true);
    }

    public void editPasscode(){
        if (PasscodeUtils.hasPasscode()){
            // Without a stored passcode this does nothing, since the edit flow starts by checking
            // the current code.
            navigateToScreenWithArgs(R.id.action_PasscodeSettings_to_Passcode, false, "passCode", PassCodeAction.EDIT_PASS_CODE);
        }
    }

    /**
     * Sets the stored lock and the LiveData together, without opening any passcode screen.
     */
    public void setPasscodeEnabled(boolean isEnabled){
        if (isEnabled){
            enablePasscode();
        }else {
            disablePasscode();
        }
    }

    public void onPasscodeToggleClicked(boolean isChecked){
        Bundle bundle = new Bundle();
        if (isChecked){
            bundle.putBoolean("enabled",true);
            setNewPasscode();
        }else {
            bundle.putBoolean("enabled",false);
            removePasscode();
        }
        // Logged after the lock change or navigation has been started; the "enabled" flag repeats
        // isChecked.
        analytics.logEvent("passcode_toggled",bundle);
    }
}
