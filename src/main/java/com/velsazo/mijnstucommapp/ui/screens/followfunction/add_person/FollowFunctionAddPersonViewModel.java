/*
 * Collects a person's name and asks the repository to log in an external device under it, then
 * opens the login-code screen with the returned details. onSaveClicked checks the name held in
 * nameLiveData. addPerson then attaches the repository's LiveData as a source of that same
 * mediator, and onAddPersonResult reacts to each Resource it emits. On success with a non-empty
 * login code, the name is copied onto the details, the device list is refreshed and navigation
 * passes the details on; an error posts a message resource id instead.
 */
package com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.external.ExternalDeviceLoginDetails;
import com.velsazo.stucommdemo.R;

import app.resource.Resource;
import app.repository.ExternalDeviceRepository;
import app.ui.BaseViewModel;

public class FollowFunctionAddPersonViewModel extends BaseViewModel {

    private final ExternalDeviceRepository repository;
    /**
     * Holds the entered name and also hosts the login request as a source. MediatorLiveData only
     * forwards source values while it has an active observer, so results arrive only while this
     * field is observed.
     */
    public final MediatorLiveData<String> nameLiveData = new MediatorLiveData<>();

    public FollowFunctionAddPersonViewModel() {
        repository = new ExternalDeviceRepository();
    }

    private void addPerson(String username) {
        LiveData<Resource<ExternalDeviceLoginDetails>> resource = repository.loginExternalDevice(username);
        nameLiveData.addSource(resource, r -> onAddPersonResult(username, r));
    }

    private void onAddPersonResult(String username, Resource<ExternalDeviceLoginDetails> r) {
        if (r == null) {
            return;
        }

        // True only while the request is loading, so both success and error clear the indicator.
        connectionStatus.setValue(r.status == Status.LOADING);

        if (r.isSuccess()) {
            ExternalDeviceLoginDetails loginDetails = r.getData();
            if (loginDetails != null && loginDetails.getLoginCode() != null && !loginDetails.getLoginCode().isEmpty()) {
                loginDetails.setName(username);
                repository.refreshExternalDevices();
                showLoginCode(loginDetails);
            } else {
                String message = className + "_addPersonsAllowedToLogin: couldn't get login code from API. Should never happen!";
                logger.logError(message, new IllegalStateException(message));
            }
        } else if (r.isError()) {
            tabSelectedEvent.setValue(R.string.follow_function_edit_person_error_message_add_person);
        }
    }

    private void showLoginCode(ExternalDeviceLoginDetails loginDetails) {
        clearPendingDialog();
        navigateToScreenWithArgs(R.id.FollowFunctionAddPersonLoginCode, false, "loginCode", loginDetails);
    }

    public void onSaveClicked() {
        String username = nameLiveData.getValue();
        if (username == null || username.isEmpty()) {
            String message = className + "_onSaveClicked() - name cannot be null or empty ";
            logger.logError(message, new IllegalStateException());
            return;
        }

        addPerson(username);
    }
}
