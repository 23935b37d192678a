/*
 * Shows a list of ConfigModule sections in a RecyclerView, with each row bound by a
 * SettingsSectionViewHolder that shares the adapter's view model and lifecycle owner.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velsazo.mijnstucommapp.models.config.ConfigModule
import app.databinding.SettingsSectionCardBinding

/**
 * Adapter class to handle section setting items.
 */
class SettingsAdapter(private val viewModel: SettingsViewModel, private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val modules: MutableList<ConfigModule> = ArrayList()

    override fun getItemCount(): Int {
        return modules.size
    }

    /**
     * Copies the given entries into the adapter's own list, so later additions or removals in the
     * caller's list have no effect, then redraws all rows.
     */
    fun setModules(modules: List<ConfigModule>) {
        this.modules.clear()
        this.modules.addAll(modules)
        notifyDataSetChanged()
    }

    /**
     * There is only one kind of holder, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            SettingsSectionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingsSectionViewHolder(binding, viewModel, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SettingsSectionViewHolder).bind(modules[position])
    }
}
