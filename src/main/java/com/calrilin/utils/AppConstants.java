/*
 * Holds the app's shared keys, request codes, status codes and size limits as constants. Related
 * values are grouped in nested interfaces, whose fields are implicitly public, static and final.
 * Two helpers turn the saved user name into an initials avatar: getBitmap reads the name from
 * AppSharedPref, tints the round profile drawable, sets the initials on the given TextView and
 * hands it to convertViewToBitmap. convertViewToBitmap lays the view out at its own wanted size
 * and returns its drawing cache.
 */
package com.calrilin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.calrilin.R;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import androidx.appcompat.content.res.AppCompatResources;

public class AppConstants {

  public static final String DEFAULT_LANGUAGE = "en";
  public static final String SPANISH_LANGUAGE = "es";
  public static final String SSC_TOKEN = "ssc_token";
  public static final String KEY_NOTIFICATION_ID = "key_notification_id";
  public static final String KEY_BROADCAST_SCORM_ACTIVIY_OPEN =
      "key_broadcast_scorm_activiy_open";

  /**
   * These values are literal key strings, so renaming a constant changes nothing at run time, but
   * changing its value changes every key built from it.
   */
  public static final String DEVICE_ID = "deviceid";
  public static final String DEVICE_TYPE = "deviceType";
  public static final String APP_VERSION = "appVersion";
  public static final String DEVICE_VERSION = "deviceversion";
  /**
   * Hex color in the #RRGGBB form that Color.parseColor reads, so it can be passed as getBitmap's
   * color argument.
   */
  public static final String DEFAULT_COLOR = "#0090DA";

  public static final String USER_DATE_TIME = "userdt";
  public static final String USER_COUNTRY = "countrycode";
  public static final String USER_TIMEZONE = "usertz";
  public static final String USER_CHANNEL = "channel";
  public static final String ROLE_CODE = "rolecode";
  /**
   * The standard HTTP header name; DownloadTask sets it to the download's MIME type.
   */
  public static final String CONTENT_TYPE = "Content-Type";
  public static final String APPLICATION_JSON = "application/json";
  public static final String X_CSRF_TOKEN = "token";
  public static final String USER_ROLE = "role";

  public static final String CALLER_TYPE = "caller_type";

  public static final String ISO_CODE = "isoCode";

  /**
   * Sits outside the 100 to 120 range used by PermissionRequestCode, so one result callback can
   * tell the two apart.
   */
  public static final int CALENDAR_HELPER_PERMISSION_REQUEST_CODE = 401;


  /**
   * Unlike their neighbours, this field and LOGIN_MEXICO_URL are neither static nor final, so they
   * are read through an AppConstants instance and each instance holds its own changeable copy.
   */
  public String SALES_WEBVIEW = "Sales Webview";

  public static final String URL_PATH = "url_path";

  public String LOGIN_MEXICO_URL =
      "https://login.example/realms/app-qc-sso/protocol/openid-connect/auth?client_id=qc-app&response_type=code&redirect_uri=https://qc-app.example/callback.php";

  /**
   * Binary megabyte, 1024 × 1024 = 1048576. The limits below are multiples of it: for example
   * MAX_FILE_SIZE_VIDEO is 60 × 1048576 = 62914560 bytes and MIN_FILE_SIZE_ALLOWED is 104857600
   * bytes.
   */
  public static final long ONE_MB_IN_BYTES = 1048576;
  public static final long MIN_FILE_COMPRESS_SIZE = ONE_MB_IN_BYTES * 20;
  public static final long MAX_FILE_SIZE_VIDEO = ONE_MB_IN_BYTES * 60;
  public static final long MAX_FILE_SIZE_AUDIO = ONE_MB_IN_BYTES * 15;
  public static final long MIN_FILE_SIZE_ALLOWED = ONE_MB_IN_BYTES * 100;
  public static final String EXTRA_CHANNELID = "extra_channelid";
  public static final String PDF_FILE_NAME = "pdffile.pdf";
  public static final String XLX_FILE_NAME = "pdffile.xlsx";

  public static final String OPEN_FOR = "open_for";

  public static final String M_ID = "m_id";
  public static final String INIT_INDEX = "init_index";
  /**
   * Neither final nor primitive, so any code can reassign this shared Long and every later reader
   * sees the new value.
   */
  public static Long SPLASH_DELAY_TIME = 0L;
  public static final Long FABMENU_DELAY_TIME = 2000L;
  public static final String CHANNEL_CODE = "channelcode";
  public static final String EXTRA_SHOW_METCOIN = "extra_show_metcoin";
  public static final String DEVICE_NAME = "devicename";
  public static final String HTML_DOWNLOAD_DIR = "html";
  public static final String NEWUI_WEBVIEW = "newwebview";
  /**
   * Three distinct VIEX codes. 101 and 102 also appear in other groups here (NOTES_ID,
   * REQUEST_APP_SETTINGS, REQUEST_SCORM_ACTIVITY_CODE), so compare these only against each other.
   */
  public static final int NO_VIEX = 101;
  public static final int VIEX_WITH_DJ = 102;
  public static final int VIEX_WITHOUT_DJ = 103;

  /**
   * The sense is inverted: "1" means skip the welcome and "0" means show it, so a stored IS_TRUE
   * value here hides it.
   */
  public static final String SHOULD_NOT_SHOW_WELCOME = "1";
  public static final String SHOULD_SHOW_WELCOME = "0";
  public static final String KEY_VIEX_URL = "viex_url";
  public static final String NEW_UI = "new";

  /**
   * Uses decimal steps of 1000 with integer division, not the 1048576 of ONE_MB_IN_BYTES. For
   * example, 2500000 gives kb = 2500 and mb = 2, so "2 MB"; 1999999 also prints "1 MB" because
   * fractions are dropped; 999 gives "999 B". A negative size fails both checks and prints as
   * bytes.
   */
  public static String getSize(long size) {
    long kb = size / 1000;
    long mb = kb / 1000;
    if (mb >= 1) {
      return mb + " MB";
    } else if (kb >= 1) {
      return kb + " KB";
    } else {
      return size + " B";
    }
  }

  /** Renders the user's initials on the round profile background and returns it as a bitmap. */
  public static Bitmap getBitmap(TextView textView, Context context, String color) {
    // An unset or empty name gives no initials.
    String firstName = AppSharedPref.getString(context, "key_name", "");
    String lastName = "";
    // The name is split only when it holds two or more words. Splitting on word runs leaves more
    // than one piece only if a non-word gap follows the first word; a lone word such as "abc"
    // leaves none. The space check is also needed: "ab-cd" passes the split test but has no space,
    // so it stays whole. "ab cd ef" splits at its last space into "ab cd" and "ef".
    if (firstName.split("\\w+").length > 1 && firstName.lastIndexOf(' ') >= 0) {

      lastName = firstName.substring(firstName.lastIndexOf(" ") + 1);
      firstName = firstName.substring(0, firstName.lastIndexOf(' '));
    }

    // Each part is cut to its first character, so "ab cd ef" renders "ae". The empty checks keep
    // substring(0, 1) from throwing when the name or the last part is empty.
    firstName = firstName.isEmpty() ? "" : firstName.substring(0, 1);
    lastName = lastName.isEmpty() ? "" : lastName.substring(0, 1);

    Drawable unwrappedDrawable = AppCompatResources.getDrawable(context, R.drawable.profileroundimage);
    // mutate() gives this drawable its own state, so the tint does not recolor other drawables
    // loaded from the same resource; wrap prepares it for DrawableCompat tinting.
    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable.mutate());
    // Color.parseColor throws IllegalArgumentException for a string it cannot read, which aborts
    // the call before the TextView is changed.
    DrawableCompat.setTint(wrappedDrawable, Color.parseColor(color));
    textView.setBackground(wrappedDrawable);
    textView.setText(firstName + lastName);
    textView.buildDrawingCache();

    Bitmap bitmap = convertViewToBitmap(textView);
    return bitmap;
  }

  /**
   * UNSPECIFIED specs of size 0 let the view choose its own width and height. layout then places
   * it at the origin with that size, so the drawing cache holds exactly the measured area.
   */
  public static Bitmap convertViewToBitmap(View view) {
    view.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    view.buildDrawingCache();
    Bitmap bitmap = view.getDrawingCache();
    view.setDrawingCacheEnabled(false);
    return bitmap;
  }

  /**
   * Case differs between groups ("Pdf" here, "pdf" in FileType), so an equals check against one
   * group will not match the other.
   */
  public interface NotificationType {

    String NOTIFICATION_TYPE_AUDIO = "Audio";
    String NOTIFICATION_TYPE_BUCKET = "bucket";
    String NOTIFICATION_TYPE_PAGE = "page";
    String NOTIFICATION_TYPE_PDF = "Pdf";
    String NOTIFICATION_TYPE_VIDEO = "Video";
    String NOTIFICATION_TYPE_assign_rp = "assign_rp";
    String NOTIFICATION_TYPE_create_rp = "create_rp";
    String NOTIFICATION_TYPE_pyp_reviewed = "pyp_reviewed";
    String NOTIFICATION_TYPE_pyp_submit = "pyp_submit";
    String NOTIFICATION_TYPE_rp_reviewed = "rp_reviewed";
    String NOTIFICATION_TYPE_rp_submit = "rp_submit";
  }

  public interface StyleFormat {

    String BOLD = "Bold";
    String ITALIC = "Italic";
    String UNDERLINE = "Underline";
  }

  /**
   * Codes are digit strings compared with String.equals. ApiStatus reuses "0", "1" and "2" with
   * its own meanings.
   */
  public interface UploadFileStatus {

    String FAILED = "0";
    String SUCCESS = "1";
    String PROGRESS = "2";
    String QUEUE_FULL = "3";
    String UNBOUND_SERVICE = "4";
  }

  public interface ApiConstants {

    String APP_ID = "dap";
    String DEVICE_TYPE = "android";
  }

  public interface FileType {

    String DOC = "doc";
    String PPT = "ppt";
    String PDF = "pdf";
    String XLSX = "xlsx";
    String DOCUMENT = "Document";
    String VIDEO = "video";
    String HTML = "html";
    String IMAGE = "image";
    String AUDIO = "audio";
    String LINK = "link";

    String SCORM = "SCORM";
    String VIRTUAL_TOUR = "Virtualtour";
    String VILT = "VILT";
    String MEDIPEDIA = "medipedia";

  }

  public interface ReplaceFragmentIfNotAttached {

    int REPLACE_FRAGMENT = 1;
  }

  public interface Bundle {

    String MPP_URL = "mpp_url";
    String IS_FROM_SEARCH = "is_from_search";
    String LAST_SEARCH_TEXT = "last_search_text";
    String PROCESS_ID = "process_id";
    String ISO_CODE = "iso_code";
    String CLICKED_FROM = "clicked_from";
    String CATEGORY_ID = "category_id";

    String VIDEO_ID = "videoId";
    String VIDEO = "video";

    String CURRENT_AUDIO_ID = "current_audio_id";

    String FILE_NAME = "filename";

    String SEARCH_TYPE = "search_type";
    String HAS_GROUP_ID = "has_group_id";

    String ACTIVITIES_ID = "activities_id";
    String SUBMENUTYPE = "submenuType";
    String MENU_TYPE = "menu_type";
    String ACL_SUB_MENU_NAME = "acl_sub_menu_name";
    String TOP_TITLE = "title";
    String WHICH_API_CALL = "which_api_call";
    String NO_DATA_MSG = "no_data_msg";
    String PLAN = "plan";
    String USERNAME = "username";
    String SHARE_EXP_PATH = "share_exp_path";

    String OPEN_FOR_VIDEO_PLAYER = "open_for_video_player";
    String TEMPLETE_CODE = "templete_code";
    String OPEN_FOR_NOTIFICATION_CLICK = "open_for_notification_click";
    String SCORM_JSON = "scorm_json";
    String CURRENT_LOADING_PAGE = "current_loading_page";
    String ORDER_BY_PRIORITY = "order_by_priority";
    String KEY_SHOULD_UPDATE_HISTORY = "key_should_update_history";
    String KEY_IS_FROM_OFFLINE_SCORM = "is_from_offline_scorm";

    String SALES_TYPE = "sales_type";
    String SALES_PROCESS_ID = "sales_process_id";
    String SALES_ID = "sales_id";
    String REPLACE_CODE = "replace_code";
    String REDIRECT_URL = "redirect_url";
  }

  public interface StartActivityForResultConstant {

    int REQUEST_SCORM_ACTIVITY_CODE = 102;
  }

  public interface UploadQueueDataType {

    String SHARE_EXP = "share_exp";
    String OTHERS = "others";
  }

  /**
   * A String "5", unlike DBConstants.PARTIAL_DOWNLOAD, which is the int 2 (DBConstants.FAILED is
   * 5), so the two groups cannot be swapped.
   */
  public interface DownloadStatus {

    String PARTIAL_DOWNLOAD = "5";
  }

  public interface Upload {

    /**
     * Same digit as STATUS_UPLOADING, but as a String, so the two never compare equal. BUFFER_SIZE
     * is 512 × 1024 = 524288 bytes.
     */
    String PACKET_SENT = "2";
    int BUFFER_SIZE = 512 * 1024;

    int STATUS_UPLOADING = 2;
  }

  public interface Broadcasts {

    String INTENT_DATA = "data";
    String INTENT_MESSAGE = "message";
    String INTENT_PROGRESS = "progress";
    String ACTION_FOR_UPLOADING = "action_uploading";
    String ACTION_FOR_NATIVE_UPLOADING = "action_native_uploading";
    String ACTION_FOR_RECEIVER_NAVIGATE_TO_LOGIN = "action_navigate_to_login";
    String ACTION_FOR_DOWNLOADING = "action_downloading";
    String ACTION_FOR_SE_DOWNLOAD = "action_se_downloading";
  }

  public interface PermissionRequestCode {

    int REQUEST_APP_SETTINGS = 101;
    int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 100;
    int REQUEST_PERMISSION_CAMERA = 102;
    int REQUEST_WEB_AUDIO_VIDEO_PERMISSION = 103;
    int REQUEST_PERMISSION_MANAGE_STORAGE = 120;
  }

  public interface ApiStatus {

    String FAILED = "0";
    String STATUS_TWO = "2";
    String SUCCESS = "1";

    String ACCESS_FORBIDDEN = "4";
  }

  public interface NotificationStatus {

    String UNREAD = "unread";
    String READ = "read";
  }

  /**
   * Holds two sets that overlap: the TYPE_ values 0 and 1, and the download states IDLE 0 through
   * UNZIPPED 6. IDLE and TYPE_COURSE_LIST are both 0, so each value only has meaning next to its
   * own field.
   */
  public interface DBConstants {

    int TYPE_COURSE_LIST = 0;
    int TYPE_SHARED_EXPERTISE = 1;
    int IDLE = 0;
    int DOWNLOADING = 1;
    int PARTIAL_DOWNLOAD = 2;
    int PENDING = 3;
    int DOWNLOADED = 4;
    int FAILED = 5;
    int UNZIPPED = 6;
  }

  public interface DeviceInfoConst {

    String MANUFACTURER = "manufacturer";
    String MODEL = "model";
    String BRAND = "brand";
    String SDK_INT = "sdk_int";
    String VERSION_RELEASE = "version_release";
    String CAMERA_AVAILABLE = "camera_available";
  }

  public interface TempleteType {
    String COURSE_LIST = "100";
    String SHARE_EXPERTISE = "102";
    String SALES = "103";
    String MY_DOWNLOADS = "104";
    String RECENTLY_VIEWED = "105";
    String WATCH_LATER = "106";
    String MY_NOTIFICATIONS = "107";
    String ABOUT_US = "108";
    String LOGOUT = "109";
    String CHANGE_CREDENTIAL = "110";
    String DIRECT_WV = "111";
    String MY_PERSONALISED_PLAN = "112";
  }

  public interface FabMenuConstants {

    int NOTES_ID = 101;
    int CONVERSATION_ID = 102;
    int RATING_ID = 103;
    int SHARE_EXPERTISE_ID = 104;
  }

  /**
   * 512 × 288 keeps a 16:9 ratio (512 / 288 ≈ 1.778).
   */
  public interface StandardVideoSize {

    int WIDTH = 512;
    int HEIGHT = 288;
    int BITRATE = 300000;
  }

  public interface JourneyCourseType {

    String PDF = "pdf";
    String MASHUP_VIDEOS = "mashup-videos";
    String SUM_TOTAL = "sumtotal";
  }

  public interface PlayerNextPreviousClick {

    int CLICK_PREV = 0;
    int CLICK_NEXT = 1;
  }

  public interface RecordVideoFor {

    int SYE = 1;
    int SSC = 2;
    int PYP = 3;
  }

  /**
   * SERVER ends with a slash and the paths start without one, so SERVER + PING_URL joins with a
   * single separator. PING_URL and UPLOAD_URL are the same path.
   */
  public interface SpeedTestConst {

    public String NAME = "Speedtest REEP Server (Azure North America)";
    public String SERVER = "https://speedtest.example/";
    public String IP_URL = "backend/getIP.php";
    public String PING_URL = "backend/empty.php";
    public String DOWNLOAD_URL = "backend/garbage.php";
    public String UPLOAD_URL = "backend/empty.php";
  }
  /**
   * STOP's value is "end", not "stop", so matching must use the constant rather than its name.
   */
  public interface AudioFileEvents {

    public String START = "start";
    public String STOP = "end";
    public String PAUSE = "pause";
    public String RESUME = "resume";
  }

  /** VILT BUTTON CONST */
  public interface VILTButtonConst {

    String REGISTERED = "registered";
    String CANCELLED = "cancelled";
    String REGISTRATION_CLOSED = "registration_closed";

    String JOIN = "join";
    String ENROLL = "enroll";
  }

  /** VILT Actions CONST */
  public interface VILTActions {

    String VILT_REGISTER = "vilt_register";
    String VILT_JOIN = "vilt_join";
  }

  public interface MenuType {

    String GET_COURSE_BY_PROCESS_ID = "process_list_by_category";
    String TRENDING = "TRN";
    String MY_PRODUCTS = "MPR";
    String KNOW_YOUR_PRODUCT = "KAP";
    String CUSTOMER_AND_MARKET_INSIGHTS = "CMI";
    String REAL_SALES_STORIES = "RSS";
    String MY_ASSIGNED_COURSES = "FRC";
    String MY_COMPLETED_COURSES = "MCC";
    String RECOMMENDED_FOR_ME = "RFM";
    String WATCH_LATER = "WLC";
    String MEDIPEDIA = "MEDIPEDIA";
    String JFW = "JFW";
    String RECENTLY_VIEWED = "view_history";
    String TYPE = "type";
    String SHARE_EXPERTIES_LIST = "EXV";
    String WOULD_YOU_LIKE_TO = "would_like_to";
    String MONTHLY_PLAN = "monthly_plan";
    String YEARLY_PLAN = "yearly_plan";
    String WEEKLY_PLAN = "weekly_plan";
    String TODAY_PLAN = "todays_plan";

    String SSC = "sales_skill_coaching";
  }

  public interface SourceType {
    String SSC = "ssc";
    String ROLEPLAY = "roleplay";
    String COACHING = "coaching";
  }

  public interface ICSOpenFrom {
    String MPP_WEEKLY = "mpp_weekly";
    String MPP_MONTH = "mpp_month";
    String MPP_YEARLY = "mpp_yearly";
    String MPP_TODAY = "mpp_today";
    String MPP_TODO = "todo_list";
  }

  public static final String SUPPORT_EMAIL = "Global.adminsupport@company.example";
  // Disable Toolbar after some delay
  public static final long TOOLBAR_HIDE_DELAY = 3000;
  public static final long SCORM_SCREEN_TOP_BAR_HIDE_DELAY = 4000;
  public static final long SCORM_PROGRESS_UPDATE_DELAY = 10000;
  public static final String EXTRA_OPEN_SHARE_EXP = "extra_open_share_exp";
  public static final String EXTRA_OPEN_TERM_CONDITION = "open_term_condition";
  public static final String INTENT_EXTRA_TITLE = "extra_title";
  public static final String INTENT_EXTRA_URL = "extra_url";
  public static final String INTENT_DOWNLOAD_IMAGE = "download_image";
  public static final String INTENT_DOWNLOAD_IMAGE_ID = "download_image_id";
  public static final String INTENT_UPLOAD_VIDEO_FOR = "upload_video_for";

  /**
   * Same value as SourceType.SSC; MenuType.SSC and RecordVideoFor.SSC hold different values.
   */
  public static final String SOURCE_SSC = "ssc";
  public static final String KEY_M_TOKEN = "mToken";
  public static final String KEY_VIEX_TOKEN = "viexToken";
  /**
   * String flags "1" and "0". The IS_NOTIFICATION_RECEIVED_ pair below uses "true" and "false"
   * instead, so the two styles are not interchangeable.
   */
  public static final String IS_TRUE = "1";
  public static final String IS_FALSE = "0";
  public static final String IS_AUDIO = "is_audio";

  public static final int MAX_DURATION_OF_RECORD_VIDEO = 5 * 60; // 5 Minutes

  public static final float LINE_SPACING = 1.1f;
  public static final String SEARCH_TYPE_RESOURCE = "video";
  public static final String SEARCH_TYPE_COURSE = "course";
  public static final String SEARCH_TYPE_MEDIPEDIA = "medipedia";

  public static final String SOURCE_TYPE = "source_type";
  public static final String KEY_IS_JOURNEY_AVAILABLE = "is_journey_available";

  public static final String KEY_IS_FROM_JOURNEY = "is_from_journey";

  public static final String KEY_IS_FORCE_CLOSE = "is_force_close";

  // Is Activity Opened from Notification Click
  public static final String IS_FROM_NOTIFICATION_CLICK = "is_from_notification_click";

  public static final String IS_NOTIFICATION_RECEIVED_TRUE = "true";
  public static final String IS_NOTIFICATION_RECEIVED_FALSE = "false";

  public static final String IS_FROM_GALLERY = "is_from_gallery";

  // At least 6 characters with a letter, a digit and a special character
  public static final String CREDENTIAL_REGEX =
      "^(?=.*[A-Za-z])(?=.*[$@$#!%*?&])(?=.*[0-9])[A-Za-z\\d$@$#!%*?&\\d0-9]{6,}";

  public static final String KEY_SET_HOME_DEFAULT = "set_home_default";
}
