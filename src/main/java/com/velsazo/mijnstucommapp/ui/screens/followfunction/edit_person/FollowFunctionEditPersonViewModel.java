/*
 * Edits or deletes an existing external device. setDevice seeds the device and an editable copy of
 * its name. Save renames the device, and delete removes it by id after confirmation in a modal
 * dialog. Both repository calls are attached as sources of errorState, whose own value is a string
 * resource id for the error to show. A successful result refreshes the repository's device list
 * and clears any pending dialog.
 */
package com.velsazo.mijnstucommapp.ui.screens.followfunction.edit_person;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.external.ExternalDevice;
import com.velsazo.stucommdemo.R;

import app.resource.Resource;
import app.repository.ExternalDeviceRepository;

import app.dialog.ModalDialogBuilder;

import app.util.ResourceUtils;

import app.ui.BaseViewModel;

public class FollowFunctionEditPersonViewModel extends BaseViewModel {

    private final ExternalDeviceRepository repository;
    /**
     * Carries error message resource ids and also hosts the rename and delete requests as sources,
     * so their results are only delivered while errorState is observed.
     */
    public final MediatorLiveData<Integer> errorState = new MediatorLiveData<>();
    private final MediatorLiveData<ExternalDevice> deviceLiveData = new MediatorLiveData<>();
    public final MutableLiveData<String> nameLiveData = new MutableLiveData<>();

    public FollowFunctionEditPersonViewModel() {
        repository = new ExternalDeviceRepository();
    }

    private void finishEditing() {
        repository.refreshExternalDevices();
        clearPendingDialog();
    }

    /**
     * A null device is ignored, keeping any earlier device and name.
     */
    public void setDevice(ExternalDevice device) {
        if (device != null) {
            deviceLiveData.setValue(device);
            nameLiveData.setValue(device.getName());
        }
    }

    private void saveChanges() {
        String newName = nameLiveData.getValue();
        // A missing or empty name, or no device yet, shows the generic edit error without calling
        // the repository.
        if (newName == null || newName.isEmpty() || deviceLiveData.getValue() == null) {
            errorState.setValue(R.string.follow_function_edit_person_error_message);
        } else {
            int deviceId = deviceLiveData.getValue().getId();
            errorState.addSource(repository.renameExternalDevice(deviceId, newName), this::onUpdateResult);
        }
    }

    private void deletePerson(int deviceId) {
        // Raised before the request starts; onDeleteResult then keeps it true only while the
        // result is loading.
        connectionStatus.setValue(true);
        errorState.addSource(repository.deleteExternalDevice(deviceId), this::onDeleteResult);
    }

    private int getDeviceId() {
        ExternalDevice device = deviceLiveData.getValue();
        if (device != null) {
            return device.getId();
        }

        // Returned when no device was set, and passed to the delete request as is.
        return 0;
    }

    private void onDeleteResult(Resource<Void> result) {
        if (result == null) {
            return;
        }

        connectionStatus.setValue(result.status == Status.LOADING);

        if (result.isSuccess()) {
            finishEditing();
        } else if (result.isError()) {
            errorState.setValue(R.string.follow_function_edit_person_error_message);
        }
    }

    private void onDeleteConfirmed() {
        deletePerson(getDeviceId());
    }

    private void onUpdateResult(Resource<Void> result) {
        if (result == null) {
            return;
        }

        connectionStatus.setValue(result.status == Status.LOADING);

        if (result.isSuccess()) {
            finishEditing();
        } else if (result.isError()) {
            // Rename failures use their own message, unlike delete failures.
            errorState.setValue(R.string.follow_function_update_person_error_message);
        }
    }

    public void onSaveClicked() {
        saveChanges();
    }

    public void onDeleteClicked() {
        ExternalDevice device = deviceLiveData.getValue();
        String deviceName;
        // A missing or empty name falls back to a generic phrase, which is formatted into the
        // dialog description.
        if (device != null && device.getName() != null && !device.getName().isEmpty()) {
            deviceName = device.getName();
        } else {
            deviceName = ResourceUtils.getString(R.string.follow_function_delete_this_user);
        }

        ModalDialogBuilder dialogBuilder = new ModalDialogBuilder();

        dialogBuilder.setTitle(R.string.follow_function_delete_person_dialog_title);
        dialogBuilder.setDescription(String.format(ResourceUtils.getString(R.string.follow_function_delete_person_dialog_description), deviceName));
        dialogBuilder.setPositiveButton(R.string.dialog_ok);
        // Nothing is deleted until the positive button runs this action; no action is set for the
        // negative button.
        dialogBuilder.setPositiveAction(this::onDeleteConfirmed);
        dialogBuilder.setNegativeButton(R.string.dialog_cancel);

        navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", dialogBuilder);
    }
}
