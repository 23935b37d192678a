/*
 * Turns the menu_items config into NavigationItem lists. readList yields ConfigModule entries,
 * toNavigationItems matches each entry's name against MenuModule, and each match becomes an item
 * with its destination, icon and title. Every public lookup reads the config again instead of
 * caching a list. Key matching ignores case throughout.
 */
package com.velsazo.mijnstucommapp.data.config;

import com.velsazo.mijnstucommapp.models.config.ConfigModule;
import com.velsazo.mijnstucommapp.models.navigation.NavigationItem;
import com.velsazo.stucommdemo.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ResourceUtils;

/**
 * The "menu_items" module: the modules of the bottom navigation ("bottom_navigation") and of the
 * more menu ("more_menu"), each a list of entries named by module key, in their order. A dynamic
 * content entry also names its "root_page_id" and may name its "title". Entries whose key the app
 * does not know are left out.
 */
public class ConfigProviderMenuItems extends ConfigProvider {

    /**
     * These two keys are shared by both menu getters and getVisibleMenuModulesFromConfig, so all
     * three read the same lists.
     */
    private static final String KEY_BOTTOM_NAVIGATION = "bottom_navigation";
    private static final String KEY_MORE_MENU = "more_menu";

    /**
     * The modules the menus can hold: key, destination, icon and title. Web mail has no screen of
     * its own and so the nav id -1.
     */
    private enum MenuModule {
        DASHBOARD("dashboard", R.id.Dashboard, R.drawable.ic_dashboard, R.string.menu_dashboard),
        TIMETABLE("timetable", R.id.TimetableNew, R.drawable.ic_timetable, R.string.menu_timetable),
        RESULTS("results", R.id.Results, R.drawable.ic_results, R.string.menu_results),
        NEWS("news", R.id.News, R.drawable.ic_news, R.string.menu_news),
        STUDY_PROGRESS("study_progress", R.id.StudyProgress, R.drawable.ic_study_progress, R.string.menu_study_progress),
        ENROLLMENT_PROGRESS("enrollment_progress", R.id.Enrollment_progress, R.drawable.ic_course, R.string.menu_enrollment_progress),
        SURVEY("survey", R.id.Survey, R.drawable.ic_survey, R.string.menu_survey),
        STUDENT_SUPPORT("student_support", R.id.StudentSupport, R.drawable.ic_student_support, R.string.menu_student_support),
        JOBS("jobs", R.id.JobsOverview, R.drawable.ic_jobs, R.string.menu_jobs),
        TALENT("talent", R.id.Talent, R.drawable.ic_talent, R.string.menu_talent),
        EVENTS("events", R.id.EventCalendar, R.drawable.ic_events, R.string.menu_events),
        DRALA_RIO("drala_rio", R.id.DralaRio, R.drawable.ic_exam_registration, R.string.menu_drala_rio),
        ROOM_AVAILABILITY("room_availability", R.id.Locations, R.drawable.ic_locations, R.string.menu_room_availability),
        CAMPUS_MAP("campus_map", R.id.Campus, R.drawable.ic_building, R.string.menu_campus_map),
        CHECK_IN("check_in", R.id.CheckIn, R.drawable.ic_check_in, R.string.menu_check_in),
        ABSENCE("absence", R.id.Absence, R.drawable.ic_absence, R.string.menu_absence),
        FOLLOW_FUNCTION("follow_function", R.id.FollowFunction, R.drawable.ic_staffmembers, R.string.menu_follow_function),
        CUSTOMER_DYNAMIC_CONTENT("customer_dynamic_content", R.id.CustomerDynamicContent, R.drawable.ic_dynamic_content, R.string.fragment_title_dynamic_content),
        BUDDY("buddy", R.id.Buddy, R.drawable.ic_buddy, R.string.menu_buddy),
        BUDDY_PROFILE("buddy_profile", R.id.BuddyProfile, R.drawable.ic_buddy, R.string.menu_buddy_profile),
        NOTIFICATION_CENTER("notification_center", R.id.NotificationCenter, R.drawable.ic_notification_bell, R.string.menu_notification_center),
        SETTINGS("settings", R.id.Settings, R.drawable.ic_settings, R.string.menu_settings),
        ATTENDANCE("attendance", R.id.Attendance, R.drawable.ic_check, R.string.menu_attendance),
        CONTACTS("contacts", R.id.Contacts, R.drawable.ic_phone, R.string.menu_contacts),
        FAQ("faq", R.id.Faq, R.drawable.ic_information, R.string.menu_faq),
        LECTURER_INFO("lecturer_info", R.id.LecturerInfo, R.drawable.ic_lecturer, R.string.menu_lecturer_info),
        PRESENCE_REGISTRATION("presence_registration", R.id.PresenceRegistration, R.drawable.ic_location_pin, R.string.menu_presence_registration),
        STUDENT_CARD("student_card", R.id.StudentCard, R.drawable.ic_faculty, R.string.menu_student_card),
        WEB_MAIL("web_mail", -1, R.drawable.ic_mail, R.string.menu_web_mail),
        /**
         * MORE's key equals the more_menu list key, so an entry named more_menu maps to the More
         * destination.
         */
        MORE("more_menu", R.id.More, R.drawable.ic_more, R.string.menu_more);

        /**
         * key is the config name that fromKey matches. navId is what isNavDestinationInMoreMenu
         * compares. icon and title are resource ids.
         */
        final String key;
        final int navId;
        final int icon;
        final int title;

        MenuModule(String key, int navId, int icon, int title) {
            this.key = key;
            this.navId = navId;
            this.icon = icon;
            this.title = title;
        }

        /**
         * Searches the entries in declaration order and ignores case, so the first match wins.
         * Unknown keys return null. A null key also returns null, because equalsIgnoreCase(null)
         * is false.
         */
        static MenuModule fromKey(String key) {
            for (MenuModule module : values()) {
                if (module.key.equalsIgnoreCase(key)) {
                    return module;
                }
            }
            return null;
        }
    }

    public ConfigProviderMenuItems() {
        this(ConfigHandler.getInstance());
    }

    public ConfigProviderMenuItems(ConfigHandler configHandler) {
        super("menu_items", configHandler);
    }

    /**
     * Reads the config on every call, and entries with unknown names are dropped.
     */
    public List<NavigationItem> getBottomNavigationItems() {
        return toNavigationItems(readList(KEY_BOTTOM_NAVIGATION, ConfigModule.class));
    }

    public List<NavigationItem> getMoreMenuItems() {
        return toNavigationItems(readList(KEY_MORE_MENU, ConfigModule.class));
    }

    /**
     * The entries of both menus, bottom navigation first.
     */
    public List<ConfigModule> getVisibleMenuModulesFromConfig() {
        // Copies the list into one built here, so the addAll that follows never changes the list
        // readList returned.
        List<ConfigModule> modules = new ArrayList<>(readList(KEY_BOTTOM_NAVIGATION, ConfigModule.class));
        modules.addAll(readList(KEY_MORE_MENU, ConfigModule.class));
        return modules;
    }

    /**
     * Compares raw config names, not MenuModule keys. An entry MenuModule does not know still
     * counts as visible here, although toNavigationItems leaves it out of both menus.
     */
    public boolean menuItemIsVisible(String moduleKey) {
        for (ConfigModule module : getVisibleMenuModulesFromConfig()) {
            if (module.name().equalsIgnoreCase(moduleKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes through toNavigationItems, so only known modules are checked. For example, this returns
     * true for R.id.Faq when more_menu lists faq. Web mail carries -1, so it matches only a navId
     * of -1.
     */
    public boolean isNavDestinationInMoreMenu(int navId) {
        for (NavigationItem item : getMoreMenuItems()) {
            if (item.getNavId() == navId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The icon of the module with that key; the dynamic content icon for an unknown key.
     */
    public int getIconFromModuleName(String moduleKey) {
        // A key missing from MenuModule, such as a custom page name, still gets an icon: the
        // dynamic content one.
        MenuModule module = MenuModule.fromKey(moduleKey);
        return module != null ? module.icon : R.drawable.ic_dynamic_content;
    }

    public boolean shouldUseTrueColorLogo() {
        return readBoolean("use_true_color_logo", false);
    }

    private static List<NavigationItem> toNavigationItems(List<ConfigModule> modules) {
        List<NavigationItem> items = new ArrayList<>();
        for (ConfigModule configModule : modules) {
            MenuModule module = MenuModule.fromKey(configModule.name());
            // Unknown names are skipped here, which is the only place the "left out" rule is
            // applied.
            if (module == null) {
                continue;
            }
            // A non-empty configured title wins; a null or empty one falls back to the resource
            // string. For example, the entry name "faq" with title "" gets menu_faq.
            String title = configModule.getTitle() != null && !configModule.getTitle().isEmpty()
                    ? configModule.getTitle()
                    : ResourceUtils.getString(module.title);
            // The title fills two constructor arguments, and the root page id is copied from the
            // config entry.
            items.add(new NavigationItem(module.key, module.navId, title, title, module.icon,
                    configModule.getRootPageId(), 0));
        }
        return items;
    }
}
