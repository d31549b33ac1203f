/*
 * String names under which values are stored in SharedPreferences through AppSharedPref. The
 * string values, not the field names, are what end up on disk, so changing one makes data saved
 * under the old name unreachable. Which file a key lives in depends on the AppSharedPref method
 * used: the typed getters and setters go to DAPPrefs, while the user-name, password and language
 * methods use the separate user file. clearPreference wipes every key stored in DAPPrefs but none
 * in the user file. The colour keys are read with getInt by the custom views, so whatever stores
 * them must store ints.
 */
package com.calrilin.utils.sharedpreference;

public class SharePrefConstants {
    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private SharePrefConstants() {

    }

    public static final String KEY_CHANNEL = "channel_code";

    /**
     * Read by getPendingReminderCount, with a default of 0, and written by setReminderCount.
     */
    public static final String KEY_NOTIFICATION_REMINDER = "notification_reminder";

    public static final String KEY_THEME_DOWNLOADED = "is_theme_downloaded";

    public static final String KEY_COUNTRYNAME = "countryName";

    public static final String KEY_NOTIFICATION_RECEIVED = "notification_received";

    public static final String KEY_USERID = "user_id";

    public static final String KEY_USER_NAME = "user_name";

    public static final String KEY_USER_IMAGE = "user_image";

    public static final String KEY_USER_EMAIL = "user_email";

    public static final String KEY_USER_CREDENTIAL = "user_password";

    public static final String KEY_USER_LANGUAGE = "user_language";

    public static final String KEY_USER_DEFAULT_COLOR = "user_default_color";

    public static final String KEY_ACTIVE_PRIMARY = "activeColorPrimary";

    /**
     * Text colour of AppTextViewPrimary; it falls back to R.color.colorPrimary when absent.
     */
    public static final String KEY_COLOR_PRIMARY = "colorPrimary";

    public static final String KEY_COLOR_ACCENT = "colorAccent";

    /**
     * Text colour of AppTextViewSecondry; it falls back to R.color.colorSecondary when absent.
     */
    public static final String KEY_COLOR_SECONDARY = "colorSecondary";

    public static final String KEY_DISABLE_PRIMARY = "disableColorPrimary";

    public static final String KEY_COLOR_PRIMARY_DARK = "colorPrimaryDark";

    public static final String KEY_INPUT_COLOR_SECONDRY = "textcolorSecondry";

    /**
     * Text colour of AppEditText, read as an int with the inputTextPrimary resource as fallback.
     */
    public static final String KEY_INPUT_COLOR_PRIMARY = "inputColorPrimary";

    /**
     * Background colour of AppButton, applied as fill and stroke of a GradientDrawable background,
     * or as a flat background otherwise.
     */
    public static final String KEY_BUTTON_BG_COLOR_PRIMARY = "btnBgColorPrimary";

    public static final String KEY_BUTTON_BG_COLOR_SECONDARY = "btnBgColorSecondary";

    /**
     * Text colour of AppButton; it falls back to R.color.btnTextColorPrimary when absent.
     */
    public static final String KEY_BUTTON_TEXT_COLOR_PRIMARY = "btnTextColorPrimary";

    public static final String KEY_BUTTON_TEXT_COLOR_SECONDARY = "btnTextColorSecondary";

    public static final String KEY_TEXT_COLOR_SECONDRY = "textColorSecondry";

    public static final String KEY_TEXT_COLOR_PRIMARY = "textColorPrimary";

    /**
     * A non-empty value here is what isLoggedIn treats as logged in; getToken returns null for an
     * empty one.
     */
    public static final String KEY_TOKEN = "apiToken";

    public static final String KEY_FIREBASE_TOKEN = "firebase_device_token";

    public static final String KEY_PUSHY_ME_TOKEN = "pushy_me_token";

    public static final String KEY_URL_FOR_MESSAGE = "url";

    public static final String KEY_TOKEN_HEADER = "headerToken";

    public static final String KEY_VASS_TOKEN = "key_vass_token";

    public static final String KEY_LOCALIZED_LANGUAGE = "localized_language";

    public static final String KEY_IS_WELCOME_VIDEO = "is_welcome_video";

    public static final String KEY_WELCOME_VIDEO_URL = "welcome_video_url";

    public static final String KEY_Sales_URL = "sales_url";

    public static final String KEY_TOOLS_URL = "tools_url";

    public static final String KEY_LINKEDIN_TOEKN = "accessToken";

    public static final String KEY_LINKEDIN_TOEKN_EXP = "expires";

    public static final String KEY_LEARNING_UI = "learning_ui";

    public static final String KEY_EXPLORE_UI = "explore_ui";

    public static final String KEY_LOGIN_UI = "login_ui";


    public static final String KEY_LAST_MY_ASSIGNED_API_CALL_TIME = "last_my_assigned_api_call_time";

    public static final String KEY_LAST_CACHE_CLEAR_TIME = "last_cache_clear_time";

    public static final String KEY_NAME = "key_name";

    public static final String KEY_SAVEDURL = "saved_url";

    public static final String KEY_ROLENAME = "role_name";

    public static final String IS_KEYCLOCK = "iskeyclock";

    public static final String KEY_DIRECT_JOURNEY = "pref_direct_journey";

    public static final String KEY_IS_HIDE_AUDIO_SEEKBAR = "key_is_hide_audio_seekbar";

    public static final String KEY_IS_VIEX = "key_is_viex";

    public static final String KEY_IS_METCOINE_REPORT_URL = "key_is_metcoine_report_url";

    public static final String KEY_IS_LEADER_BOARD_ENABLED = "is_leaderboard_enabled";

    public static final String KEY_IS_USER_DAP_METCOIN_ENABLED = "is_total_metcoin_enabled";

    public static final String KEY_IS_CHAT = "is_chat_enabled";

    public static final String KEY_QR_CODE = "pref_qr_code";

    public static final String KEY_LEADERBOARD = "pref_leaderboard";

    public static final String KEY_SHOW_JOURNEY = "pref_show_journey";

    public static final String KEY_SHOW_TOOL = "pref_show_tool";

    public static final String KEY_SHOW_WELCOME_SCREEN = "pref_show_welcome_screen";

    public static final String KEY_FOR_LB_VIEX_STATUS = "is_user_first_time_login";

    public static final String KEY_IS_USER_FIRST_TIME_LOGIN = "is_user_first_time_login";

    public static final String KEY_TITLE = "SALES_TITLE";

    public static final String KEY_IS_WORKPLACEBAR_ENABLED = "is_workplacebar_enabled";

    public static final String KEY_CONNECT_WITH_TEAM = "pref_connect_with_team";

    public static final String KEY_WP_CHAT_URL = "wp_chat_url";

    public static final String KEY_WP_NOTIFICATION_URL = "wp_notification_url";

    public static final String KEY_GLOBAL_CHAT_GROUP_ID = "global_chat_group_id";

    public static final String KEY_WP_IS_TERMS_COND = "is_wp_terms_condition";

    public static final String KEY_WP_TERMS_COND_URL = "wp_notification_url";

    public static final String KEY_MAX_VIDEO_UPLOAD_SIZE = "max_video_upload_size";

    public static final String KEY_MAX_AUDIO_UPLOAD_SIZE = "max_audio_upload_size";

    public static final String KEY_VIDEO_DOWNLOAD_SIZE_WARNING = "video_download_size_warning";

    public static final String KEY_LOGIN_URL = "login_url";

    public static final String KEY_RECORD_VIDEO = "record_video";

    public static final String KEY_MAX_RECORD_TIME = "max_record_time";

    public static final String KEY_SEARCH_OTHER_RESOURCES = "search_other_resources";

    public static final String KEY_ACCESS_MEDIPEDIA_SEARCH = "access_medipedia_search";

    public static final String KEY_UPLOAD_AUDIO = "upload_audio";

    public static final String KEY_UPLOAD_VIDEO = "upload_video";

    public static final String KEY_SEARCH_BY_COURSE = "search_by_course";

    public static final String KEY_COUNTRY_CODE = "country_code";

    public static final String KEY_FORCE_CHANGE_PASS = "force_change_pass";

    /** SharedPreferences file holding the server UI strings, key -> text. */
    public static final String PREF_STRING_RESOURCES = "DAPStringResources";
}
