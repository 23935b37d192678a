/*
 * Ties each presence registration state to the string, drawable and colour resources it is drawn
 * with, and to whether its button responds. The constructor sets six fixed values on each constant
 * and plain getters read them back, so the enum holds no changing state. Several constants share
 * resources. The two register states match in every value, and the two present states differ only
 * in button text and whether the button is on.
 */
package presence;

import com.velsazo.stucommdemo.R;

/**
 * The states of presence registration, each with the texts, icon and colour the presence screen
 * shows for it and whether its action button can be used.
 */
public enum PresenceStatus {
    /**
     * The three refresh states share one button text and keep their button turned off.
     */
    NO_INTERNET(R.string.presence_status_no_internet_title, R.string.presence_status_no_internet_subtitle, R.string.presence_status_button_refresh, R.drawable.ic_error_presence_registration, R.color.default_red, false),
    NO_CLASSES(R.string.presence_status_no_classes_title, R.string.presence_status_no_classes_subtitle, R.string.presence_status_button_refresh, R.drawable.ic_timetable, R.color.disabled_gray, false),
    ERROR(R.string.presence_status_error_title, R.string.presence_status_error_subtitle, R.string.presence_status_button_refresh, R.drawable.ic_error_presence_registration, R.color.default_red, false),
    /**
     * These three are the only orange states with an enabled button; LEFT_EARLY is orange too but
     * its button is off.
     */
    NO_BLUETOOTH_ENABLED(R.string.presence_status_bluetooth_title, R.string.presence_status_bluetooth_subtitle, R.string.presence_status_button_bluetooth, R.drawable.ic_error, R.color.default_orange, true),
    NO_LOCATION_PERMISSION(R.string.presence_status_location_permission_title, R.string.presence_status_location_permission_subtitle, R.string.presence_status_button_location_permission, R.drawable.ic_location, R.color.default_orange, true),
    NO_LOCATION_ENABLED(R.string.presence_status_location_title, R.string.presence_status_location_subtitle, R.string.presence_status_button_location, R.drawable.ic_location, R.color.default_orange, true),
    /**
     * Uses the register button text, but with the button off and a grey colour.
     */
    WRONG_ROOM(R.string.presence_status_wrong_room_title, R.string.presence_status_wrong_room_subtitle, R.string.presence_status_button_register, R.drawable.ic_locations, R.color.disabled_gray, false),
    REGISTER_ROOM(R.string.presence_status_register_title, R.string.presence_status_register_subtitle, R.string.presence_status_button_register, R.drawable.ic_check_in, R.color.default_blue, true),
    /**
     * Every value matches REGISTER_ROOM, so code that reads only these resources cannot tell the
     * two apart; only the constant itself differs.
     */
    REGISTER_EVENT(R.string.presence_status_register_title, R.string.presence_status_register_subtitle, R.string.presence_status_button_register, R.drawable.ic_check_in, R.color.default_blue, true),
    PRESENT_ROOM(R.string.presence_status_present_title, R.string.presence_status_present_subtitle, R.string.presence_status_button_unregister, R.drawable.ic_succes, R.color.default_green, true),
    /**
     * Unlike PRESENT_ROOM, its button shows the registered text and is disabled.
     */
    PRESENT_EVENT(R.string.presence_status_present_title, R.string.presence_status_present_subtitle, R.string.presence_status_button_registered, R.drawable.ic_succes, R.color.default_green, false),
    LEFT_EARLY(R.string.presence_status_left_early_title, R.string.presence_status_left_early_subtitle, R.string.presence_status_button_registered, R.drawable.ic_error, R.color.default_orange, false);

    /**
     * Holds an Android resource id, not the resolved value; it has to be looked up in the
     * resources to get the text or colour.
     */
    private final int titleRes;
    private final int subtitleRes;
    private final int textRes;
    private final int iconRes;
    private final int colorRes;
    private final boolean buttonEnabled;

    PresenceStatus(int titleRes, int subtitleRes, int textRes, int iconRes, int colorRes, boolean buttonEnabled) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.textRes = textRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.buttonEnabled = buttonEnabled;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    /**
     * The text of the action button.
     */
    public int getTextRes() {
        return textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public boolean isButtonEnabled() {
        return buttonEnabled;
    }
}
