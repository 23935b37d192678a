/*
 * Shows the settings screen: a list of section cards fed from the view model's settingsModules,
 * plus a dialog for choosing the dark-mode option. Tapping the theme item makes the view model
 * emit themeTypeEvent, which opens the dialog with the current option preselected. Once a new
 * theme is saved, settingsRefreshEvent closes the dialog and redraws every row.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.main;

import android.os.Bundle;
import android.view.View;

import app.ui.BaseBindingFragment;

import com.velsazo.stucommdemo.R;

import app.databinding.SettingsBinding;

import app.dialog.SelectionDialog;

import app.util.ThemeUtils.DarkModeOption;

public class SettingsFragment extends BaseBindingFragment<SettingsBinding, SettingsViewModel> {
    private SelectionDialog<DarkModeOption> dialog;
    private SettingsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.settings_fragment;
    }

    @Override
    protected void onRefresh() {
        binding.scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialog = new SelectionDialog<>(getContext());
        dialog.setup(viewModel.getThemeTypes(), R.layout.setting_theme_type_dropdown_dialog_list_item, viewModel);

        // The dialog and adapter are created before observeViewModel because its observers use
        // both.
        setupAdapter();
        observeViewModel();
    }

    private void setupAdapter() {
        adapter = new SettingsAdapter(viewModel, getViewLifecycleOwner());
        binding.settingsList.setAdapter(adapter);
        // Lets the list move with the enclosing scroll view instead of scrolling on its own.
        binding.settingsList.setNestedScrollingEnabled(false);
    }

    private void observeViewModel() {
        viewModel.settingsModules.observe(getViewLifecycleOwner(), adapter::setModules);
        viewModel.themeTypeEvent.observe(getViewLifecycleOwner(), this::showThemeDialog);
        viewModel.settingsRefreshEvent.observe(getViewLifecycleOwner(), this::onSettingsRefreshed);
    }

    private void onSettingsRefreshed(Object event) {
        dismissDialogAndRefresh();
    }

    private void showThemeDialog(DarkModeOption type) {
        dialog.setSelected(type.getCode());
        dialog.show();
    }

    private void dismissDialogAndRefresh() {
        dialog.dismiss();
        adapter.notifyDataSetChanged();
    }
}
