/*
 * Hosts the presence registration screen and links the view model's scanning to the fragment
 * lifecycle: it starts in onResume and stops in onPause. A receiver registered with the activity
 * from onCreate to onDestroy refreshes the status whenever Bluetooth state or location providers
 * change. Location permission is requested when the view model fires requestLocationEvent, and the
 * answer goes back to the view model.
 */
package com.velsazo.mijnstucommapp.ui.screens.presence_registration;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.velsazo.stucommdemo.R;

import app.databinding.PresenceRegistrationFragmentBinding;

import app.util.ViewUtils;

import app.ui.BaseBindingFragment;

public class PresenceRegistrationFragment extends BaseBindingFragment<PresenceRegistrationFragmentBinding, PresenceRegistrationViewModel> {

    /**
     * Ignores the broadcast's content and only asks the view model to work out the state again.
     */
    private final BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.refreshStatus();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Registered with the activity rather than tied to visibility, so broadcasts are
            // handled from onCreate until onDestroy, including while the fragment is paused.
            getActivity().registerReceiver(stateChangeReceiver, intentFilter);

            IntentFilter intentFilterGps = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
            // The same receiver is registered again for location provider changes, so both kinds
            // of broadcast reach refreshStatus.
            getActivity().registerReceiver(stateChangeReceiver, intentFilterGps);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(stateChangeReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here removes the view model as a listener and cancels any left-early countdown
        // until the next onResume.
        viewModel.stopScanning();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 123 is the request code used in requestLocationPermission; results for other codes are
        // ignored here.
        if (requestCode == 123) {
            // Only the first permission and result are checked. Example: fine location granted
            // leads to checkLocationStatus, which then opens the location settings if GPS is off.
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.onLocationPermissionGranted();
            } else {
                viewModel.onPermissionDenied();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.presence_registration_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adds the view model as a listener and starts a fresh state evaluation each time the
        // fragment comes back.
        viewModel.startScanning();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.setupSwipeRefresh(binding.swipeRefresh);
        observeViewModel();
    }

    private void observeViewModel(){
        // Observing errorMessageRes with the view's lifecycle also keeps the repository sources
        // added to it active while the view exists.
        viewModel.errorMessageRes.observe(getViewLifecycleOwner(),this::showMessage);
        viewModel.requestLocationEvent.observe(getViewLifecycleOwner(),this::onRequestPermissionEvent);
    }

    private void onRequestPermissionEvent(Object o){
        requestLocationPermission();
    }

    private void requestLocationPermission(){
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
    }

}
