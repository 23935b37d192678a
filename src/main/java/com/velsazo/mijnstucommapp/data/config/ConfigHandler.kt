package com.velsazo.mijnstucommapp.data.config

import com.velsazo.mijnstucommapp.models.config.Config
import com.velsazo.mijnstucommapp.models.config.Module

/*
 * config.json keys read by the ConfigProvider classes. A module is on when present, unless it
 * holds "enabled": false. Colours are "#RRGGBB" or "#AARRGGBB" strings; lists are JSON arrays.
 * analytics: enabled, app_identifier
 * app_version: min_sdk_version, supported_sdk_version, minimum_app_version, update_text
 * attendance: show_disclaimer, show_data_explanation, show_recent_absences, time_notation_start_date,
 *   time_notation_end_date, time_notation_time, decimals_provided_hours, decimals_attended_hours,
 *   decimals_percentages
 * campus_map: buildings [{title, floors [...]}]
 * check_in: enabled
 * customer_dynamic_content, education: api_service ("explorer" | "terra")
 * dark_mode: enabled, bottom_navigation_item_icon_color, icon_color, page_index_indicator_color,
 *   swipe_to_refresh_color, tab_index_indicator_color, custom_header_text_color
 * dashboard: modules [{name: "timetable" | "result" | "news" | "enrollment_progress"}]
 * drala_rio: show_tabs, show_notes, show_study_title, use_grouped_periods, detail_screen_fields []
 * events: hide_detail_image, hide_overview_images
 * external_access: enabled, login_help_url, show_walkthrough
 * faq: api_service, root_page_id, title
 * jobs: show_featured_jobs_section
 * lecturer_info: tabs ["lecturers" | "absent"], show_tabs, title, show_abbreviation
 * login: login_type ("demo" | "ldap" | "msal" | "oauth" | "surfconext"), login_endpoint, login_scope,
 *   login_extra_scopes_to_consent [], use_session_endpoint, login_button_color, login_button_text_color,
 *   login_as_student_toggle_color, login_as_external_toggle_color
 * menu_items: bottom_navigation [{name, root_page_id, title}], more_menu [same], use_true_color_logo
 *   (names: see ConfigProviderMenuItems.MenuModule)
 * more_menu: website_url, show_beta_tester, show_feedback, show_rate_app, show_share_app,
 *   show_about_section
 * news: show_overview_images, show_subtitle_in_overview
 * presence_registration: maximum_registration_time_after_start, register_time_before_start,
 *   maximum_allowed_away_time (seconds), use_timetable
 * results: tab_names [], result_types [], result_item_subtitle_1 [], result_item_subtitle_2 []
 *   ("short_name" | "course_code" | "mutation_date" | "type"), show_month_headers, show_lecturers_card,
 *   detail_screen_fields [], decimals_results, decimals_european_credits, decimals_weight,
 *   sufficient_mark, sufficient_marks [], insufficient_marks [], mark_color_sufficient,
 *   mark_color_insufficient, mark_color_default
 * settings: timezone, url_store_android, url_store_ios, explorer_url, email_support, url_support,
 *   colors {primary, badge, icon, custom_header_background, page_index_indicator,
 *   swipe_to_refresh_indicator, tab_index_indicator, toolbar_text, launch_screen, button_faq,
 *   demo_login_card_title, login_button, login_button_text}
 * settings_menu: enabled, modules [{name: "section_...", modules [{name}]}]
 * student_card: tabs ["student_card" | "student_info" | "student_internship" | "student_library_card"],
 *   show_tabs, show_birth_date, show_photo, show_barcode, fields_hide_when_empty []
 * student_support: add_ticket_button_color, overlay_background_color, overlay_text_color,
 *   statuses [{status, code, sort_order, color}]
 * study_progress: decimals, decimals_average_result, decimals_study_points, decimals_percentage,
 *   show_disclaimer, show_all_results_button, show_average_result_chart, show_center_image,
 *   show_progress_percentage_chart, show_study_progress_chart
 * survey: use_student_number_as_user_id, add_user_id_in_request, feedback_visibility []
 * talent: appointment_preferences [], contact_types [], step_structure, show_toggle_opt_in_share_data
 * timetable: calendar_first_day_of_week (1 = Monday), use_subscriptions, show_lecturers_card,
 *   show_go_back_button, use_new_backend, show_hide_schedule_free_days_switch, show_subscription_wizard,
 *   show_search_icon, search_types [], search_type_names [], hide_when_empty [], detail_screen_fields []
 * web_mail: url
 * detail_screen_fields and hide_when_empty hold the field names that the detail view model's
 * createDetailItem knows.
 */

/**
 * Holds the config.json that was loaded last, for the config providers.
 */
class ConfigHandler private constructor() {

    @Volatile
    private var config: Config? = null

    /**
     * Replaces the config that the providers read from.
     */
    fun storeNewConfig(config: Config) {
        this.config = config
    }

    fun getModule(name: String): Module? = config?.getModule(name)

    companion object {
        private val instance = ConfigHandler()

        @JvmStatic
        fun getInstance(): ConfigHandler? = instance
    }
}
