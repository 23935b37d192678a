/*
 * Keeps the list of external devices for the follow-function overview and routes user actions from
 * it. Loading starts in the constructor and again in onStart. Each time, the repository's LiveData
 * is swapped in as the single load source of devicesLiveData, and onLoadResult copies any data
 * into the list. A permanent observer mirrors whether the list has entries into hasPendingResult.
 * Deleting is reached by a long click and a confirmation dialog; it adds the delete request as
 * another source and reloads with refresh on success. Edit and add only navigate, and add is
 * blocked while offline.
 */
package com.velsazo.mijnstucommapp.ui.screens.followfunction.overview;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.external.ExternalDevice;
import com.velsazo.stucommdemo.R;

import app.resource.Resource;
import app.repository.ExternalDeviceRepository;

import app.dialog.ModalDialogBuilder;

import java.util.ArrayList;

import app.util.ResourceUtils;

import app.ui.LiveDataCombiner;
import app.ui.BaseViewModel;

public class FollowFunctionOverviewViewModel extends BaseViewModel {

    private final ExternalDeviceRepository repository;
    /**
     * Serves both as the list itself and as the mediator for load and delete requests;
     * onLoadResult sets its value directly.
     */
    private final MediatorLiveData<ArrayList<ExternalDevice>> devicesLiveData = new MediatorLiveData<>();
    /**
     * Kept so the next load can detach it; without removal, each load would leave an older source
     * feeding values into the list.
     */
    private LiveData<Resource<ArrayList<ExternalDevice>>> loadSource;
    
    /**
     * Stored in a field so onCleared can remove the same instance it registered with
     * observeForever.
     */
    private final Observer<ArrayList<ExternalDevice>> devicesObserver = this::onDevicesChanged;

    public FollowFunctionOverviewViewModel() {
        super();
        repository = new ExternalDeviceRepository();
        // Loading runs here and again on every onStart. Each call replaces the previous repository
        // source on devicesLiveData.
        loadDevices(false);
        // observeForever keeps the mediator active, so its sources deliver results even when no
        // screen is observing the list.
        devicesLiveData.observeForever(devicesObserver);
    }

    /**
     * Offline counts as empty whatever the list holds, so three devices while offline still yield
     * true.
     */
    private Boolean isListEmptyOrOffline(ArrayList<ExternalDevice> devices, Boolean loading) {
        if (isOffline()) {
            return true;
        }
        return devices == null || devices.isEmpty();
    }

    private void deleteDeviceById(int deviceId) {
        deleteDevice(deviceId);
    }

    private void loadDevices(boolean isRefresh) {
        connectionStatus.setValue(true);
        if (loadSource != null) {
            devicesLiveData.removeSource(loadSource);
        }
        loadSource = repository.getExternalDevices(isRefresh);
        devicesLiveData.addSource(loadSource, this::onLoadResult);
    }

    private void showDeleteDialog(ExternalDevice device) {

        String deviceName;
        if (device != null && device.getName() != null && !device.getName().isEmpty()) {
            deviceName = device.getName();
        } else {
            deviceName = ResourceUtils.getString(R.string.follow_function_delete_this_user);
        }

        // With a null device, the id 0 is captured by the positive action.
        int deviceId = device != null ? device.getId() : 0;

        ModalDialogBuilder dialogBuilder = new ModalDialogBuilder();

        dialogBuilder.setTitle(R.string.follow_function_delete_person_dialog_title);
        dialogBuilder.setDescription(String.format(ResourceUtils.getString(R.string.follow_function_delete_person_dialog_description), deviceName));
        dialogBuilder.setPositiveButton(R.string.dialog_ok);
        dialogBuilder.setPositiveAction(() -> deleteDeviceById(deviceId));
        dialogBuilder.setNegativeButton(R.string.dialog_cancel);

        navigateToScreenWithArgs(R.id.action_FollowFunction_to_ModalDialog, false, "modal_dialog", dialogBuilder);
    }

    private void deleteDevice(int id) {
        connectionStatus.setValue(true);
        devicesLiveData.addSource(repository.deleteExternalDevice(id), this::onDeleteResult);
    }

    private void onDeleteResult(Resource<Void> objectResource) {
        if (objectResource == null) {
            return;
        }

        connectionStatus.setValue(objectResource.status == Status.LOADING);
        if (objectResource.isSuccess()) {
            // A successful delete reloads with refresh true; a failed delete only clears the
            // loading flag.
            loadDevices(true);
        }
    }

    private void onLoadResult(Resource<ArrayList<ExternalDevice>> r) {
        if (r == null) {
            return;
        }

        connectionStatus.setValue(r.status == Status.LOADING);

        // A result without data leaves the previous list unchanged.
        if (r.hasData()) {
            devicesLiveData.setValue(r.getData());
        }
    }

    private void onDevicesChanged(ArrayList<ExternalDevice> devices) {
        hasPendingResult.setValue(devices != null && !devices.isEmpty());
    }

    public void onEditClicked(ExternalDevice externalDevice) {
        navigateToScreenWithArgs(R.id.action_FollowFunction_to_FollowFunctionEdit, false, "editPerson", externalDevice);
    }

    public boolean onDeviceLongClicked(ExternalDevice externalDevice) {
        showDeleteDialog(externalDevice);
        return true;
    }

    public void onAddClicked() {
        if (isOffline()) {
            tabSelectedEvent.setValue(R.string.follow_function_placeholder_no_internet);
            return;
        }

        navigateToScreenWithArgs(R.id.action_FollowFunction_to_FollowFunctionAddPerson, false);
    }

    public void refresh() {
        loadDevices(true);
    }

    public LiveData<ArrayList<ExternalDevice>> getDevices() {
        return devicesLiveData;
    }

    public LiveData<Boolean> isEmptyLiveData() {
        // Each call builds a new combined LiveData, so the returned instance is the one to
        // observe.
        return LiveDataCombiner.combine(devicesLiveData, isLoading, (devices, loading) -> isListEmptyOrOffline(devices, loading));
    }

    @Override
    public void onStart() {
        loadDevices(false);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        devicesLiveData.removeObserver(devicesObserver);
    }
}
