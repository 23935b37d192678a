package com.velsazo.mijnstucommapp.data.config;

import java.util.List;

/**
 * The "talent" module: the choices of the contact forms, the step text of the wizard and whether
 * the share-data toggle shows.
 */
public class ConfigProviderTalent extends ConfigProvider {

    public ConfigProviderTalent() {
        this(ConfigHandler.getInstance());
    }

    public ConfigProviderTalent(ConfigHandler configHandler) {
        super("talent", configHandler);
    }

    /**
     * In the order of the appointment preferences the backend knows.
     */
    public List<String> getAppointmentPreferences() {
        return readStringList("appointment_preferences");
    }

    /**
     * Indexed by contact type id.
     */
    public List<String> getContactTypes() {
        return readStringList("contact_types");
    }

    public String getStepStructure() {
        return readString("step_structure", "");
    }

    public boolean shouldShowToggleOptInShareData() {
        return readBoolean("show_toggle_opt_in_share_data", false);
    }
}
