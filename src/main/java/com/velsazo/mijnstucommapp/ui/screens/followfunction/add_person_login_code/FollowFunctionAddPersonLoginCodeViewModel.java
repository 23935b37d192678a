/*
 * Holds the login code and the person's name for the login-code screen, and exposes the code as
 * two six-character slices. setLoginDetails fills both fields, and each half is a mapping of the
 * code that is recomputed whenever the code changes.
 */
package com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person_login_code;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.velsazo.mijnstucommapp.models.external.ExternalDeviceLoginDetails;

import app.ui.BaseViewModel;

public class FollowFunctionAddPersonLoginCodeViewModel extends BaseViewModel {

    public final MutableLiveData<String> nameLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> loginCodeLiveData = new MutableLiveData<>();

    public LiveData<String> getFirstHalf() {
        return Transformations.map(loginCodeLiveData, this::firstHalf);
    }

    public LiveData<String> getSecondHalf() {
        return Transformations.map(loginCodeLiveData, this::secondHalf);
    }

    /**
     * An out-of-range slice is logged and turned into an empty string instead of throwing.
     */
    private String getSubString(String str, int begin, int end) {
        try {
            return str.substring(begin, end);
        } catch (IndexOutOfBoundsException e) {
            String message = className + "_getSubString failed";
            logger.logError(message, new Throwable(e));
            return "";
        }
    }

    private String firstHalf(String loginCode) {
        return getSubString(loginCode, 0, 6);
    }

    private String secondHalf(String loginCode) {
        // For a 12-character code this covers indices 6 to 11. For an 8-character code the end
        // index 12 is past the length, so this half becomes empty while the first half still shows
        // six characters.
        return getSubString(loginCode, 6, 12);
    }

    public void setLoginDetails(ExternalDeviceLoginDetails loginDetails) {
        if (loginDetails == null) {
            String message = className + "_onLoginCodeIntentReceived: loginDetails is null! Should never happen!";
            logger.logError(message, new NullPointerException(message));
            return;
        }
        loginCodeLiveData.setValue(loginDetails.getLoginCode());
        nameLiveData.setValue(loginDetails.getName());
    }
}
