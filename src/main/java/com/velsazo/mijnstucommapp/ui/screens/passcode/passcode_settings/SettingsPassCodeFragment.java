/*
 * Shows the passcode settings page by binding it to a SettingsItemModel shared across the host
 * activity, and on each resume it sets that model's checked state from whether a passcode is
 * stored.
 */
package com.velsazo.mijnstucommapp.ui.screens.passcode.passcode_settings;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.velsazo.stucommdemo.R;

import settings.SettingsItemModel;

import app.databinding.SettingsPassCodeBinding;

import app.util.PasscodeUtils;

import app.ui.BaseBindingFragment;

public class SettingsPassCodeFragment extends BaseBindingFragment<SettingsPassCodeBinding, SettingsPassCodeViewModel> {
    private SettingsItemModel sharedViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null){
            // Scoping to the activity gives every fragment of that activity the same
            // SettingsItemModel instance.
            sharedViewModel = new ViewModelProvider(getActivity()).get(SettingsItemModel.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the passcode screen shows a passcode stored or
        // removed there.
        sharedViewModel.setChecked(PasscodeUtils.hasPasscode());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setItem(sharedViewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.passcode_fragment_settings;
    }

}
