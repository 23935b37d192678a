/*
 * Binds one settings section card. The card shows the section's ConfigModule, and an inner list
 * renders its child modules as rows through a BindingListAdapter that also receives the view
 * model. bind sets the accessibility description, then the data, then the child items.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.main;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BindingListAdapter;

import com.velsazo.mijnstucommapp.models.config.ConfigModule;
import com.velsazo.stucommdemo.R;

import app.databinding.SettingsSectionCardBinding;

public class SettingsSectionViewHolder extends RecyclerView.ViewHolder {
    private final SettingsSectionCardBinding binding;
    private final SettingsViewModel viewModel;

    public SettingsSectionViewHolder(SettingsSectionCardBinding binding, SettingsViewModel viewModel, LifecycleOwner lifecycleOwner) {
        super(binding.getRoot());
        this.viewModel = viewModel;
        this.binding = binding;

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(lifecycleOwner);

        BindingListAdapter adapter = new BindingListAdapter(R.layout.settings_section_row);
        adapter.setExtraVariable(63, viewModel);

        binding.recycler.setAdapter(adapter);
        binding.recycler.setNestedScrollingEnabled(false);
    }

    public void bind(ConfigModule settingsModule) {
        updateContentDescription(settingsModule);
        binding.setConfig(settingsModule);
        // Applies the binding immediately rather than on the next frame, so the card shows the new
        // module before it is drawn.
        binding.executePendingBindings();

        if (binding.recycler.getAdapter() != null && settingsModule != null) {
            ((BindingListAdapter) binding.recycler.getAdapter()).setItems(settingsModule.modules());
        }
    }

    public void updateContentDescription(ConfigModule module) {
        // Only the about and dark-mode sections get a spoken description. A string id of 0 from
        // the view model yields an empty description. Every other card has its description
        // cleared, so a recycled holder does not keep the previous one.
        boolean itemIsSection = module.name().equals("section_about") || module.name().equals("section_dark_mode");

        if (itemIsSection) {
            final int stringResId = viewModel.getModuleStringResId(module);
            final String description = stringResId == 0 ? "" : itemView.getContext().getString(stringResId);

            binding.card.setContentDescription(description);
        } else {
            binding.card.setContentDescription(null);
        }
    }
}
