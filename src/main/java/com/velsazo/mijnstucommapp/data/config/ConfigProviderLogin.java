package com.velsazo.mijnstucommapp.data.config;

import java.util.List;

import app.login.LoginType;
import app.util.Logger;

/**
 * The "login" module: how users log in (login type, endpoint, scopes) and the colours of the login
 * screen. A colour that is not configured reads as 0.
 */
public class ConfigProviderLogin extends ConfigProvider {

    private final Logger logger;

    public ConfigProviderLogin() {
        this(null, ConfigHandler.getInstance());
    }

    public ConfigProviderLogin(Logger logger) {
        this(logger, ConfigHandler.getInstance());
    }

    public ConfigProviderLogin(Logger logger, ConfigHandler configHandler) {
        super("login", configHandler);
        this.logger = logger;
    }

    /**
     * The configured "login_type" by name, ignoring case; a missing or unknown one is LDAP
     * (user name and password).
     */
    public LoginType getLoginType() {
        String type = readOptionalString("login_type");
        if (type != null) {
            for (LoginType loginType : LoginType.values()) {
                if (loginType.name().equalsIgnoreCase(type)) {
                    return loginType;
                }
            }
            if (logger != null) {
                String message = "ConfigProviderLogin_getLoginType() - unknown login_type: " + type;
                logger.logError(message, new IllegalStateException(message));
            }
        }
        return LoginType.LDAP;
    }

    public String getLoginEndpoint() {
        return readString("login_endpoint", "");
    }

    public String getLoginScope() {
        return readString("login_scope", "");
    }

    public List<String> getLoginExtraScopesToConsent() {
        return readStringList("login_extra_scopes_to_consent");
    }

    public boolean getLoginUseSessionEndpoint() {
        return readBoolean("use_session_endpoint", false);
    }

    public int getLoginButtonColor() {
        return readColor("login_button_color", 0);
    }

    public int getLoginButtonTextColor() {
        return readColor("login_button_text_color", 0);
    }

    public int getLoginAsStudentToggleColor() {
        return readColor("login_as_student_toggle_color", 0);
    }

    public int getLoginAsExternalToggleColor() {
        return readColor("login_as_external_toggle_color", 0);
    }
}
