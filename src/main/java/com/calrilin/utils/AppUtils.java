/*
 * Static helpers shared across the app: opening files and links, writing events with reminders and
 * attendees into the device calendar, compressing recorded video, reading size, time and colour
 * settings kept in AppSharedPref, clearing WebView data, copying deep-link values between intents,
 * and scheduling or cancelling a repeating local-notification alarm. Most methods stand alone and
 * read or write preference keys. getStringResource is the common fallback wherever a
 * server-provided label may be missing: it pairs a key lookup with a bundled string resource.
 * addEvent runs off the main thread and calls milliseconds, getContentDesc, setReminder and
 * setAttendees in that order. The alarm pair enables the receiver before scheduling and disables
 * it after cancelling; both build the same request-code-1 broadcast so the cancel can find the
 * scheduled one.
 */
package com.calrilin.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.applozic.mobicomkit.uiwidgets.DAPThemePreference;
import com.applozic.mobicomkit.uiwidgets.async.AlGroupInformationAsyncTask;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.applozic.mobicommons.people.channel.Channel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.customview.PDFViewerActivity;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.network.NetworkManager;
import com.calrilin.notification.LocalNotiBroadcastReceiver;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.apache.commons.io.FileUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Set by downloadPDF before each download: "NO" when the URL carries is_mpp_reload=no,
     * otherwise empty. Because it is static, it always holds the value from the latest download,
     * whoever reads it.
     */
    public static String reloadPage = "";

    /**
     * Holds the intent extra key under which a file path is passed between screens.
     */
    public interface EXTRAS {
        public static final String PATH = "path";
    }

    /**
     * Removes every notification this app currently has on screen.
     */
    public static void clearAllNotification(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * Opens the file in an external viewer through a content URI from the app's FileProvider and
     * grants that viewer read access. Returns false only when building the URI or starting the
     * activity throws, for example when the path is outside the provider's configured roots or no
     * app handles fileType; a localized toast is then shown. A null or empty path, or a null
     * context, does nothing and still returns true.
     */
    public static boolean showFileOpenActions(String path, String fileType, Context context) {

        boolean canOpen = true;

        if (path != null) {
            try {
                if (!path.isEmpty() && context != null) {

                    File file = new File(path);

                    // The authority must match the provider declared for this app. getUriForFile
                    // throws for a wrong authority or for a file outside the provider's paths, and
                    // that exception lands in the catch below.
                    Uri uriForFile = FileProvider.getUriForFile(context, "com.metlife.business.dap.generic.file.provider", file);

                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setDataAndType(uriForFile, fileType);
                    // Without this flag the receiving app could not read the content URI.
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent1);
                }
            } catch (Exception e) {
                canOpen = false;
                if (context != null) {
                    ToastUtils.shortToast(context, getStringResource(DAPApplication.getStringByKey("no_application_available_to_view_this_file"), context.getString(R.string.no_app_available)));
                }
                LogManager.printStackTrace(e);
            }
        }

        return canOpen;
    }

    /**
     * Picks the first non-empty string: value if it has text, else fallback, else "". For example,
     * (null, "Please wait") gives "Please wait" and ("", "") gives "". It never returns null, so
     * callers can pass the result straight to setText or a toast.
     */
    public static String getStringResource(String value, String fallback) {

        String str = "";
        if (value != null && !value.isEmpty()) {
            str = value;
        } else if (fallback != null && !fallback.isEmpty()) {
            str = fallback;
        }
        return str;
    }

    /**
     * Inserts a private, non-all-day event built from the response into the device calendar on an
     * io thread. It then adds a reminder and attendee rows under the new event id. Without
     * WRITE_CALENDAR the insert is skipped, eventID stays 0 and nothing else is written. Any
     * exception is only logged, and the observer ignores both completion and errors, so callers
     * get no result.
     */
    public static void addEvent(Context context, final CalenderEventResponse calenderEventResponse) {

        if (context == null) {
            return;
        }

        // fromAction defers the work until subscribe, so the content-provider calls run on the io
        // scheduler chosen by subscribeOn rather than on the caller's thread.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Throwable {

                try {
                    ContentResolver cr = context.getContentResolver();
                    ContentValues cv = new ContentValues();

                    // Always writes to calendar id 1.
                    cv.put(CalendarContract.Events.CALENDAR_ID, 1);
                    cv.put(CalendarContract.Events.TITLE, calenderEventResponse.getSubject());
                    cv.put(CalendarContract.Events.DESCRIPTION, getContentDesc(calenderEventResponse.getDesc(), calenderEventResponse.getSsoAuthenticationUrl(), calenderEventResponse.getSubject(), context));
                    cv.put(CalendarContract.Events.EVENT_LOCATION, calenderEventResponse.getLocation());
                    cv.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE);
                    // Start and end come from milliseconds, which reads a date plus an HH:mm time
                    // as UTC. A string that fails to parse gives 0, the epoch.
                    cv.put(CalendarContract.Events.DTSTART, milliseconds(calenderEventResponse.getsDate(), calenderEventResponse.getStartTime()));
                    cv.put(CalendarContract.Events.DTEND, milliseconds(calenderEventResponse.getEndDate(), calenderEventResponse.getEndTime()));
                    cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    cv.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
                    cv.put(CalendarContract.Events.ALL_DAY, false);

                    Uri attendeeUri = null;

                    // Inserting without WRITE_CALENDAR would raise a SecurityException; skipping
                    // the insert leaves attendeeUri null instead.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                        attendeeUri = cr.insert(CalendarContract.Events.CONTENT_URI, cv);
                    }

                    // The provider returns a URI whose last path segment is the new row id, so
                    // ".../events/42" gives 42. A null URI, from a missing permission or a failed
                    // insert, gives 0, and 0 blocks both writes below.
                    int eventID = attendeeUri != null && attendeeUri.getLastPathSegment() != null ? Integer.parseInt(attendeeUri.getLastPathSegment()) : 0;
                    // notifyBeforeTime is parsed as whole minutes. A non-numeric value throws
                    // NumberFormatException, which the outer catch logs; because of that jump the
                    // attendee step is skipped too.
                    if (eventID > 0 && calenderEventResponse.getNotifyBeforeTime() != null && !calenderEventResponse.getNotifyBeforeTime().isEmpty()) {
                        setReminder(context, cr, eventID, Integer.parseInt(calenderEventResponse.getNotifyBeforeTime()));
                    }
                    if (eventID > 0) {
                        setAttendees(context, cr, eventID, calenderEventResponse);
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    // All three callbacks are empty. The outcome and any error are dropped, and
                    // the Disposable is not kept, so the insert cannot be cancelled once it
                    // starts.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                });
    }

    /**
     * Builds the event description as desc, a blank line, then "subject - url". With desc
     * "Agenda", subject "Review" and url "U" the result is "Agenda\n\nReview - U". With no url it
     * ends in "Review - ", and with all three empty it is "".
     */
    private static String getContentDesc(String desc, String ssoAuthenticationUrl, String subject, Context context) {

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(desc)) {
            builder.append(desc).append("\n").append("\n");
        }

        try {
            if (!TextUtils.isEmpty(subject)) {
                builder.append(subject).append(" - ");
            }

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        try {
            if (!TextUtils.isEmpty(ssoAuthenticationUrl)) {
                builder.append(ssoAuthenticationUrl);
            }

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        return builder.toString();
    }

    /**
     * Adds one alert-style reminder the given number of minutes before the event; 15 alerts a
     * quarter hour before DTSTART. The permission is checked again because this insert needs
     * WRITE_CALENDAR on its own. Failures are logged and swallowed, so addEvent goes on to the
     * attendees.
     */
    private static void setReminder(Context context, ContentResolver cr, long eventID, int minutes) {

        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.MINUTES, minutes);
            values.put(CalendarContract.Reminders.EVENT_ID, eventID);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Adds one attendee row per address, each marked as an optional invitee with invited status. A
     * null or empty list writes nothing, and a duplicate address becomes a duplicate row. An
     * exception from an insert propagates to addEvent's catch, and later addresses are not
     * written.
     */
    private static void setAttendees(Context context, ContentResolver cr, long eventID, CalenderEventResponse calenderEventResponse) {

        if (calenderEventResponse != null && calenderEventResponse.getAttendees() != null && !calenderEventResponse.getAttendees().isEmpty()) {

            for (String email : calenderEventResponse.getAttendees()) {
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Attendees.ATTENDEE_EMAIL, email);
                values.put(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP, CalendarContract.Attendees.RELATIONSHIP_ATTENDEE);
                values.put(CalendarContract.Attendees.ATTENDEE_TYPE, CalendarContract.Attendees.TYPE_OPTIONAL);
                values.put(CalendarContract.Attendees.ATTENDEE_STATUS, CalendarContract.Attendees.ATTENDEE_STATUS_INVITED);
                values.put(CalendarContract.Attendees.EVENT_ID, eventID);
                cr.insert(CalendarContract.Attendees.CONTENT_URI, values);
            }
        }
    }

    /**
     * Joins the date and time with a space and parses the result as "yyyy-MM-dd HH:mm" in UTC, so
     * the returned epoch milliseconds treat the input as UTC wall-clock time. Returns 0 when
     * parsing fails, including when a null part turns into the text "null".
     */
    public static long milliseconds(String dt, String time) {
        long timeInMilliseconds = 0;
        try {

            String dateTime = dt + " " + time;

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = formatter.parse(dateTime);
            Calendar calendar = Calendar.getInstance();

            if (date != null) {
                calendar.setTime(date);
                // Changing the calendar's zone after setTime keeps the same instant, so
                // getTimeInMillis still returns the value parsed as UTC.
                calendar.setTimeZone(TimeZone.getDefault());
                timeInMilliseconds = calendar.getTimeInMillis();
            }
        } catch (ParseException e) {
            LogManager.printStackTrace(e);
        }

        return timeInMilliseconds;
    }

    /**
     * Reads the source video's height, width and bitrate, limits them, and has the compressor
     * library write a smaller copy into the shared Downloads directory. Returns the path the
     * library reports. Returns null when context or path is null or when any step throws. The
     * finally block releases the retriever whenever one was created.
     */
    public static String compressVideo(Context context, String originalFile) {

        String compressedUri = null;

        if (context != null && originalFile != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {

                retriever.setDataSource(originalFile);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                if (height != null && width != null && bitrate != null) {
                    LogManager.e("Video Data>>>", height + "::" + width + "::" + bitrate);
                }


                // Missing or non-numeric metadata leaves 0, and the clamps below turn 0 into the
                // limit.
                int widthInt = 0;
                if (width != null && !width.isEmpty()) {
                    try {
                        widthInt = Integer.parseInt(width);
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }
                }

                int heightInt = 0;
                if (height != null && !height.isEmpty()) {
                    try {
                        heightInt = Integer.parseInt(height);
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }
                }

                int bitrateInt = 0;
                if (bitrate != null && !bitrate.isEmpty()) {

                    try {
                        bitrateInt = Integer.parseInt(bitrate);
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }

                    // Caps the bitrate at 300000 and replaces zero or negative values with that
                    // cap: 1200000 becomes 300000, while 250000 is kept. When the bitrate key is
                    // absent this block is skipped and 0 is passed on.
                    if (bitrateInt <= 0 || bitrateInt > 300000) {
                        bitrateInt = 300000;
                    }
                }

                // The output is limited to 512 x 288
                if (heightInt <= 0 || heightInt > 288) {
                    heightInt = 288;
                }

                // Each side is clamped on its own. A 1920x1080 source gives 512x288, a 400x240
                // source is kept as is, and a portrait 1080x1920 source also gives 512x288.
                if (widthInt <= 0 || widthInt > 512) {
                    widthInt = 512;
                }

                // The compressed file goes into the shared public Downloads folder rather than
                // app-private storage.
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

                compressedUri = com.iceteck.silicompressorr.SiliCompressor.with(context).compressVideo(originalFile, filePath, widthInt, heightInt, bitrateInt);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        }

        return compressedUri;

    }

    /**
     * Returns the device's default zone id as a tz identifier string.
     */
    public static String getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    /**
     * Returns the current epoch milliseconds. Epoch time has no zone, so the UTC calendar gives
     * the same value as System.currentTimeMillis().
     */
    public static long getCurrentTimeMilisec() {

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date currentTime = calendar.getTime();
        return currentTime.getTime();
    }

    /**
     * Current Unix time in whole seconds as a decimal string. Integer division drops the
     * milliseconds, so 12999 ms gives "12".
     */
    public static String getCurrentTimeInSecond() {

        long unixTime = System.currentTimeMillis() / 1000L;

        return String.valueOf(unixTime);
    }

    /**
     * Reads the video download warning limit in megabytes from preferences and converts it to
     * bytes: "50" gives 52428800. A missing, empty, non-numeric, zero or negative value falls back
     * to 100 MB, which is 104857600 bytes.
     */
    private static long getDownloadFileMaxSize(Context context) {

        // The default "0" sends an unset key to the fallback below.
        String maxSizeStr = AppSharedPref.getString(context, "video_download_size_warning", "0");
        int maxSizeInt = 0;

        if (maxSizeStr != null) {
            try {
                if (!maxSizeStr.isEmpty()) {
                    maxSizeInt = Integer.parseInt(maxSizeStr);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }

        long maxFileSize = 0;
        // The long literals make the multiplication run in long, so a large megabyte count does
        // not overflow int.
        maxFileSize = maxSizeInt * 1024L * 1024L;

        if (maxFileSize <= 0) {
            maxFileSize = 100 * 1024 * 1024;
        }


        return maxFileSize;
    }

    /**
     * True only when the length is positive and strictly above the configured limit. An unknown
     * length such as -1 or 0 is never reported as too large, and a length exactly equal to the
     * limit is allowed.
     */
    public static boolean isFileSizeHigher(long downloadedContentLength, Context context) {

        boolean isHigher = false;

        long maxSize = getDownloadFileMaxSize(context);

        if (downloadedContentLength > 0 && downloadedContentLength > maxSize) {
            isHigher = true;
        }

        return isHigher;
    }

    /**
     * Formats a file length using integer division by 1024, which truncates: 1536 bytes gives "1
     * KB", 5242880 gives "5 MB" and 800 gives "800 B". A file that does not exist has length 0 and
     * gives "0 B". A null file or empty path gives a single space.
     */
    public static String getFileSize(File file) {
        String returnVal = " ";
        if (file != null && file.getPath() != null && !file.getPath().isEmpty()) {
            long size = file.length();

            long kb = size / 1024;
            long mb = kb / 1024;
            if (mb >= 1) {

                return mb + " MB";

            } else if (kb >= 1) {

                return kb + " KB";

            } else {

                return size + " B";
            }
        }
        return returnVal;
    }

    /**
     * Maps a MIME type to a fixed file name: PDF to dap.pdf, both spreadsheet types to dap.xlsx,
     * both word-processing types to dap.docx, and anything else to dap.unknown. It is an instance
     * method, so it needs an AppUtils object, and a null fileType throws.
     */
    private String getFileName(String fileType) {

        String fileName = "dap.unknown";
        if (fileType.equals("application/pdf")) {
            fileName = "dap.pdf";

        } else if (fileType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") ||
                fileType.equals("application/vnd.ms-excel")) {

            fileName = "dap.xlsx";
        } else if (fileType.equals("application/msword") ||
                fileType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        ) {
            fileName = "dap.docx";
        }

        return fileName;
    }

    /**
     * Divides num1 by num2 and keeps one decimal only when that decimal is non-zero. For 3 and 2
     * the formatted "1.5" is returned. For 1 and 2 it returns ".5", because the pattern has no
     * minimum integer digit. For 0 and 5 the formatted digit is 0, so the integer quotient "0" is
     * returned.
     */
    private static String checkFormat(long num1, long num2) {
        DecimalFormat df = new DecimalFormat(".#");
        String dx = df.format((float) num1 / num2);
        int check = Integer.parseInt(dx.substring(dx.indexOf(".") + 1));

        if (check > 0) {
            return dx;
        } else {
            return num1 / num2 + "";
        }
    }

    /**
     * Clears WebView data at most once per 24 hours, measured from the stored
     * last_cache_clear_time. When the key is absent the default is the current time, which gives a
     * difference of 0, so no clear happens here until a stored time exists. A stored time 30 hours
     * old gives 30, which is at least 24, and triggers a clear.
     */
    public static void checkWebViewCache(Context context) {

        long interval = 24;
        long lastCacheClearTime = AppSharedPref.getLong(context, "last_cache_clear_time", System.currentTimeMillis());
        long currentTime = System.currentTimeMillis();
        long hourDifference = getHoursDifferenceFromTimestamp(lastCacheClearTime, currentTime);

        if (hourDifference >= interval) {
            clearWebViewCache(context);
            // clearWebViewCache already stores the time; this write sets it again right after the
            // clear finishes.
            AppSharedPref.setLong(context, "last_cache_clear_time", System.currentTimeMillis());
        }

    }

    /**
     * Removes cookies, the WebView databases, web storage and the resource cache. The clear time
     * is stored first, so checkWebViewCache's 24-hour window restarts even if a later step throws.
     * Any exception is logged and skips the remaining steps. The method creates a WebView, so it
     * should be called on the main thread.
     */
    public static void clearWebViewCache(Context context) {

        try {
            AppSharedPref.setLong(context, "last_cache_clear_time", System.currentTimeMillis());
            CookieManager cookieManager = CookieManager.getInstance();
            // With null callbacks both removals run asynchronously and give no completion signal.
            cookieManager.removeAllCookies(null);
            cookieManager.removeSessionCookies(null);

            if (context != null) {
                // deleteDatabase returns false when the file is absent, and that result is ignored
                // here.
                context.deleteDatabase("webview.db");
                context.deleteDatabase("webviewCache.db");
            }

            // Clear all the Application Cache, Web SQL Database and the HTML5 Web Storage
            WebStorage.getInstance().deleteAllData();

            // Clear the resource cache
            WebView webView = new WebView(context);
            // clearCache(true) also deletes the disk files. The cache is shared by every WebView
            // in the app, so this temporary view clears it for all of them; destroy then releases
            // the view.
            webView.clearMatches();
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);
            webView.destroy();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Maps a plan-period name to its short key, ignoring case, so "Weekly_Plan" gives
     * "mpp_weekly". Unknown or null input gives null, so callers must handle null.
     */
    public static String getMPPType(String mppType) {
        String mppString = null;

        if (mppType != null && mppType.equalsIgnoreCase("todays_plan")) {
            mppString = "mpp_today";
        } else if (mppType != null && mppType.equalsIgnoreCase("weekly_plan")) {
            mppString = "mpp_weekly";
        } else if (mppType != null && mppType.equalsIgnoreCase("monthly_plan")) {
            mppString = "mpp_month";
        } else if (mppType != null && mppType.equalsIgnoreCase("yearly_plan")) {
            mppString = "mpp_yearly";
        }

        return mppString;
    }

    /**
     * The compressed file counts as valid unless it is strictly larger than the original, so an
     * equal size is accepted. Both arguments must be non-null.
     */
    public static boolean isCompressedFileValid(File originalFile, File compressedFile) {
        boolean isValid = true;

        long compressedFileSize = compressedFile.length();
        long originalFileSize = originalFile.length();
        if (compressedFileSize > originalFileSize) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Returns true only if the file existed and File.delete succeeded; a missing file returns
     * false. A null path makes the File constructor throw NullPointerException, which is caught
     * and logged, so the method returns false.
     */
    public static boolean deleteFileIfExist(String path) {

        boolean isFileDeleted = false;
        try {
            File file = new File(path);
            if (file.exists()) {
                isFileDeleted = file.delete();
            }

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return isFileDeleted;
    }

    /**
     * Returns the legacy Camera API's back-facing constant, whose value is 0.
     */
    public static int getDefaultCameraQuality() {

        int resolution = Camera.CameraInfo.CAMERA_FACING_BACK;

        return resolution;
    }

    public static long getVideoCompressionSizeLimit() {

        // The int product 20971520 fits in an int before it is widened to long.
        long maxVideoSizeLimit = 20 * 1024 * 1024; // 20 MB

        return maxVideoSizeLimit;
    }

    /**
     * Looks up a MIME type from the extension at the end of a URL or path, so "a/b/report.pdf"
     * gives "application/pdf". An unknown or missing extension gives null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (fileExtension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }
        return type;
    }

    // Returns the file extension that belongs to the content type of the uri
    public static String getMimeType(Context context, Uri uri) {
        // getType returns the provider's MIME type for the uri. "image/jpeg" maps to "jpg", and a
        // type with no known extension gives null.
        ContentResolver contentResolver = context.getContentResolver();
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
    }

    /**
     * Finds this process's name by matching its pid against the running app processes. Returns
     * null when no entry matches.
     */
    public static String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Counts whole hours between two epoch-millisecond stamps, truncating toward zero: 90 minutes
     * gives 1. A timestamp2 earlier than timestamp1 gives zero or a negative count.
     */
    public static long getHoursDifferenceFromTimestamp(long timestamp1, long timestamp2) {

        long hour = TimeUnit.HOURS.convert((timestamp2 - timestamp1), TimeUnit.MILLISECONDS);
        return hour;
    }

    /**
     * Gives the same truncated hour count as getHoursDifferenceFromTimestamp, computed through
     * toHours. isApiCallRequired uses this variant.
     */
    public static long getHoursDifferenceFromTimestamp1(long timestamp1, long timestamp2) {

        long hour = TimeUnit.MILLISECONDS.toHours(timestamp2 - timestamp1);
        return hour;
    }

    /**
     * When newIntent is a browsable VIEW intent, copies ten named string extras from it onto
     * intent, gives intent the same action and category, and returns it. Extras absent from
     * newIntent are stored as null values. In every other case intent is returned unchanged, and
     * it may be null.
     */
    public static Intent getIntentData(Intent intent, Intent newIntent) {

        if (intent != null && newIntent != null && newIntent.getAction() != null &&
                newIntent.getAction().equals(Intent.ACTION_VIEW) &&
                newIntent.getCategories() != null && newIntent.getCategories().contains(Intent.CATEGORY_BROWSABLE)) {

            String userName = newIntent.getStringExtra("username");
            String videoId = newIntent.getStringExtra("videoId");
            String clickedFrom = newIntent.getStringExtra("clicked_from");
            String isoCode = newIntent.getStringExtra("iso_code");
            String subMenuName = newIntent.getStringExtra("acl_sub_menu_name");
            String subMenuType = newIntent.getStringExtra("submenuType");
            String mppUrl = newIntent.getStringExtra("mpp_url");
            String activityId = newIntent.getStringExtra("activities_id");
            String appLink = newIntent.getStringExtra("plan");
            String redirectUrl = newIntent.getStringExtra("redirect_url");


            intent.setAction(newIntent.getAction());
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.putExtra("username", userName);
            intent.putExtra("videoId", videoId);
            intent.putExtra("clicked_from", clickedFrom);
            intent.putExtra("iso_code", isoCode);
            intent.putExtra("acl_sub_menu_name", subMenuName);
            intent.putExtra("submenuType", subMenuType);
            intent.putExtra("mpp_url", mppUrl);
            intent.putExtra("activities_id", activityId);
            intent.putExtra("plan", appLink);
            intent.putExtra("redirect_url", redirectUrl);

        }
        return intent;
    }

    /**
     * Does the same copy as getIntentData, but reads the ten values from the query parameters of
     * the data URI instead of from extras. A query of videoId=7&plan=x fills the "videoId" and
     * "plan" extras. Parameters missing from the URI are stored as null extras, and
     * getQueryParameter returns values with percent-escapes decoded.
     */
    public static Intent getDeepLinkingIntent(Intent intent, Intent newIntent) {

        if (intent != null && newIntent != null && newIntent.getAction() != null &&
                newIntent.getAction().equals(Intent.ACTION_VIEW) &&
                newIntent.getCategories() != null && newIntent.getCategories().contains(Intent.CATEGORY_BROWSABLE) && newIntent.getData() != null) {

            Uri deepLinkingUri = newIntent.getData();

            if (deepLinkingUri != null) {
                String userName = deepLinkingUri.getQueryParameter("username");
                String videoId = deepLinkingUri.getQueryParameter("videoId");
                String clickedFrom = deepLinkingUri.getQueryParameter("clicked_from");
                String isoCode = deepLinkingUri.getQueryParameter("iso_code");
                String subMenuName = deepLinkingUri.getQueryParameter("acl_sub_menu_name");
                String subMenuType = deepLinkingUri.getQueryParameter("submenuType");
                String mppUrl = deepLinkingUri.getQueryParameter("mpp_url");
                String activityId = deepLinkingUri.getQueryParameter("activities_id");
                String appLink = deepLinkingUri.getQueryParameter("plan");
                String redirectUrl = deepLinkingUri.getQueryParameter("redirect_url");

                intent.setAction(newIntent.getAction());
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.putExtra("username", userName);
                intent.putExtra("videoId", videoId);
                intent.putExtra("clicked_from", clickedFrom);
                intent.putExtra("iso_code", isoCode);
                intent.putExtra("acl_sub_menu_name", subMenuName);
                intent.putExtra("submenuType", subMenuType);
                intent.putExtra("mpp_url", mppUrl);
                intent.putExtra("activities_id", activityId);
                intent.putExtra("plan", appLink);
                intent.putExtra("redirect_url", redirectUrl);
            }
        }
        return intent;
    }

    /**
     * Shows a progress dialog, then loads the chat group by id in an async task. On success it
     * hides the dialog and opens the conversation screen with the group's key and name plus the
     * stored theme colours. On failure it only hides the dialog. If creating or starting the task
     * throws, the dialog is hidden here and the error is logged.
     */
    public static void openConversationScreen(int groupId, Context context) {
        try {
            ProgressUtils.showProgressDialog(context, getStringResource(DAPApplication.getStringByKey("please_wait"), context.getString(R.string.please_wait)));

            AlGroupInformationAsyncTask.GroupMemberListener groupMemberListener = new AlGroupInformationAsyncTask.GroupMemberListener() {
                @Override
                public void onSuccess(Channel channel, Context context) {

                    // The callback's own context parameter shadows the outer one, so hiding the
                    // dialog and starting the activity both use the context the task supplies.
                    ProgressUtils.hideProgressDialog(context);

                    Intent intent = new Intent(context, ConversationActivity.class);
                    intent.putExtra("groupId", channel.getKey());
                    intent.putExtra("groupName", channel.getName());
                    intent.putExtra("takeOrder", true);
                    intent.putExtra("isDapApp", true);
                    intent.putExtra("dapAppPrimaryColor", getThemPrimaryColor(context));
                    intent.putExtra("dapAppSecondaryColor", getThemSecondaryColor(context));
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(Channel channel, Exception e, Context context) {
                    ProgressUtils.hideProgressDialog(context);
                }
            };

            new AlGroupInformationAsyncTask(context, groupId, groupMemberListener).execute();

        } catch (Exception e) {
            ProgressUtils.hideProgressDialog(context);
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Accepts only "#" followed by exactly 3, 6 or 8 hex digits, matched against the whole string.
     * "#fff", "#1A2B3C" and "#801A2B3C" pass; "1A2B3C", "#12345" and null fail.
     */
    public static boolean isValidColor(String color) {
        Pattern pattern = Pattern.compile("#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
        Matcher matcher = pattern.matcher(color != null ? color : "");
        return matcher.matches();
    }

    /**
     * Parses a JSON object into a string-to-string map. The TypeToken keeps the generic type
     * available at runtime. Gson returns null for null or empty input and throws when the JSON is
     * malformed.
     */
    public static Map<String, String> jsonToMap(String JsonResponse) {

        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(JsonResponse, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return map;
    }

    /**
     * Returns the group id stored by setGlobalChatGroupId, or 0 when none has been saved.
     */
    public static int getGlobalChatGroupId(Context context) {

        int groupId = AppSharedPref.getInt(context, "global_chat_group_id", 0);

        return groupId;
    }

    public static void setGlobalChatGroupId(Context context, int groupId) {

        AppSharedPref.setInt(context, "global_chat_group_id", groupId);

    }

    /**
     * Builds a one-line, comma-separated description from Build fields plus camera presence, for
     * example "manufacturer : X, model : Y, sdk_int : 33, ...".
     */
    public static String getDeviceInfo() {
        return "manufacturer : " + Build.MANUFACTURER + ", model : " + Build.MODEL + ", sdk_int : " + Build.VERSION.SDK_INT + ", version_release : " + Build.VERSION.RELEASE
                + ", brand : " + Build.BRAND + ", camera_available : " + checkCameraHardware();
    }

    /**
     * Checks FEATURE_CAMERA_ANY, which is true for a front, back or external camera, through the
     * application instance rather than a passed context. Any exception yields false.
     */
    public static boolean checkCameraHardware() {
        boolean isCameraAvailable = false;
        try {
            if (DAPApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                isCameraAvailable = true;
            }
        } catch (Exception e) {
            isCameraAvailable = false;
            LogManager.printStackTrace(e);
        }

        return isCameraAvailable;
    }

    /**
     * Stores four theme colours as ints. Each comes from its hex string when isValidColor accepts
     * it, and otherwise from the bundled colour resource; an invalid "red" stores
     * R.color.colorPrimary. The three DAPThemePreference calls receive the parsed primary colour,
     * the white resource and the logo path.
     */
    public static void saveThemColorOnPref(Context context, String primarycolorStr, String secondarycolorStr, String btnBgColor, String btnTextColor) {

        AppSharedPref.setInt(context, "colorPrimary", parseColor(primarycolorStr, context.getResources().getColor(R.color.colorPrimary)));
        AppSharedPref.setInt(context, "colorSecondary", parseColor(secondarycolorStr, context.getResources().getColor(R.color.colorSecondary)));

        DAPThemePreference.p(context, parseColor(primarycolorStr, context.getResources().getColor(R.color.colorPrimary)));
        DAPThemePreference.q(context, context.getResources().getColor(R.color.white));
        DAPThemePreference.o(context, AppFileManager.getInstance(context).getLogoPath());

        AppSharedPref.setInt(context, "btnBgColorPrimary", parseColor(btnBgColor, context.getResources().getColor(R.color.btnBgColorPrimary)));
        AppSharedPref.setInt(context, "btnTextColorPrimary", parseColor(btnTextColor, context.getResources().getColor(R.color.btnTextColorPrimary)));
    }

    /**
     * Returns the code unchanged, except that "es-CL" in any letter case becomes "cs". Null and
     * empty values pass through.
     */
    public static String getAndroidSpecificISOCode(String isoCode) {

        String androidIso = isoCode;

        if (isoCode != null && !isoCode.isEmpty() && isoCode.equalsIgnoreCase("es-CL")) {
            androidIso = "cs";
        }

        return androidIso;
    }

    /**
     * Starts the in-app PDF viewer with the url in the "extra_url" extra. A null context makes the
     * Intent constructor throw, which ends in the catch and is only logged.
     */
    public static void openPDFViewerActivity(String url, Context context) {

        try {
            Intent intent = new Intent(context, PDFViewerActivity.class);
            intent.putExtra("extra_url", url);

            if (context != null) {
                context.startActivity(intent);
            }

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Returns the parsed colour when the string passes isValidColor, and the given default
     * otherwise. ("#FF0000", d) gives 0xFFFF0000, and (null, d) gives d.
     */
    public static int parseColor(String colorStr, int newColor) {

        if (isValidColor(colorStr)) {
            newColor = Color.parseColor(colorStr);
        }
        return newColor;
    }

    /**
     * Schedules the receiver's broadcast only when the stored pending reminder count is exactly 0.
     * It enables the receiver component, sets a wakeup alarm one minute ahead on the
     * elapsed-realtime clock, then sets a repeating alarm with a one-minute interval. Both calls
     * use the same PendingIntent, so AlarmManager keeps a single alarm for it and
     * setInexactRepeating replaces the one-shot set.
     */
    public static void scheduleNotificationReminder(Context context) {

        int pendingReminderCount = AppSharedPref.getPendingReminderCount(context);
        if (pendingReminderCount == 0) {

            enableReceiver(context);

            LogManager.d("Alarm>>", "Alarm Created last value 0 or less found");

            // Elapsed realtime counts from boot, including time asleep, so wall-clock changes do
            // not move the trigger.
            long firstTriggerTime = SystemClock.elapsedRealtime()
                    + 60 * 1000; // 60 seconds

            long repeatInterval = 60 * 1000; // 60 seconds

            AlarmManager manager = (AlarmManager) DAPApplication.getInstance().getSystemService(Context.ALARM_SERVICE);

            Intent intentToFire = new Intent(DAPApplication.getInstance(), LocalNotiBroadcastReceiver.class);
            // Request code 1 and this explicit receiver intent identify the alarm;
            // cancelNotificationReminder rebuilds the same pair to find it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(DAPApplication.getInstance(), 1, intentToFire, PendingIntent.FLAG_IMMUTABLE);

            manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTriggerTime, pendingIntent);

            manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    firstTriggerTime, repeatInterval, pendingIntent);
        }
    }

    /**
     * Looks up the existing broadcast with FLAG_NO_CREATE so nothing new is created, and cancels
     * its alarm when one is found. The receiver is disabled afterwards whether or not an alarm
     * existed.
     */
    public static void cancelNotificationReminder(Context context) {

        LogManager.d("Alarm>>", "Alarm cancelled");

        AlarmManager alarm = (AlarmManager) DAPApplication.getInstance().getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(DAPApplication.getInstance(), LocalNotiBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(DAPApplication.getInstance(), 1, intent,
                                                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        // No pending intent exists when no alarm was scheduled
        if (pendingIntent != null) {
            alarm.cancel(pendingIntent);
        }

        disableReceiver(context);
    }


    /**
     * Turns the receiver component off in the package manager. DONT_KILL_APP keeps the running
     * process alive through the change, and the setting stays in force across restarts until
     * enableReceiver runs.
     */
    private static void disableReceiver(Context context) {

        LogManager.d("Alarm>>", "Receiver Disabled");

        ComponentName receiver = new ComponentName(context, LocalNotiBroadcastReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Turns the receiver component back on before an alarm is set, so the alarm's broadcast can be
     * delivered to it.
     */
    private static void enableReceiver(Context context) {

        LogManager.d("Alarm>>", "Receiver Enabled");

        ComponentName receiver = new ComponentName(context, LocalNotiBroadcastReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * With a network connection, builds a file name from the URL's name plus a yyyyMMdd_HHmmss
     * stamp. It picks the PDF folder for a PDF MIME type or a .pdf extension and the document
     * folder otherwise, records the reload flag, and hands everything, including the listener, to
     * a new DownloadTask. Without a connection it only shows a toast. Before a PDF download every
     * file already in the PDF folder is deleted.
     */
    public static void downloadPDF(String url, String userAgent, String mimeType, Context context, DownloadCompleteListener downloadCompleteListener) {

        if (NetworkManager.isNetworkAvailable(context)){
            String imageTimeSTamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(new Date());
            // The stamp is appended after the name taken from the URL, so repeated downloads of
            // the same URL get names that differ per second.
            String fileNameDate = AppFileManager.getFileNameWithExtensionFromURL(url) + imageTimeSTamp;
            String fileExtension = AppFileManager.getFileExtensionFromURL(url);
            String directory = null;

            if ((mimeType != null && mimeType.equalsIgnoreCase("application/pdf")) ||
                    (fileExtension != null && !fileExtension.isEmpty() && fileExtension.equalsIgnoreCase("pdf"))) {
                directory = AppFileManager.getInstance(DAPApplication.getInstance()).getPDFPath();

                if (directory != null && !directory.isEmpty() && new File(directory).exists()) {
                    try {
                        File file = new File(directory);
                        // cleanDirectory deletes the folder's contents but keeps the folder. An
                        // IOException is printed, and the download still goes ahead.
                        FileUtils.cleanDirectory(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else
                directory = AppFileManager.getInstance(DAPApplication.getInstance()).getDocFilePath();


            // The DownloadTask object is created and not kept; all its inputs go to its
            // constructor.
            if (directory != null && fileNameDate != null && !fileNameDate.isEmpty()) {
                try {
                    // contains matches the parameter anywhere in the URL, so a query of
                    // a=1&is_mpp_reload=no gives "NO". A null url leaves reloadPage empty.
                    if (url != null && url.contains("is_mpp_reload=no")){
                        reloadPage = "NO";
                    } else {
                        reloadPage = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new DownloadTask(url, directory, context, fileNameDate, userAgent, mimeType, downloadCompleteListener);
            }
        } else {
            ToastUtils.shortToast(context, getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), context.getString(R.string.please_check_internet)));
        }

    }

    /**
     * Returns Settings.Secure.ANDROID_ID for this device. The value can change after a factory
     * reset.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Shows a dialog with record-video, upload-video and upload-audio rows, each visible only when
     * its flag is true, plus a cancel row. Back presses and outside taps do not close it, so the
     * user must tap a row. Each row calls its listener method and then closes the dialog, so
     * listener must be non-null.
     */
    public static void showDialog(Context context,  final UploadVideoDialogClick listener, boolean initiateVideoRecord, boolean uploadVideo, boolean uploadAudio) {

        final Dialog dialog = new Dialog(context, R.style.UploadVideoAudioDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_attach_video_audio);

        LinearLayout ll1 = dialog.findViewById(R.id.ll1);
        LinearLayout ll2 = dialog.findViewById(R.id.ll2);
        LinearLayout ll3 = dialog.findViewById(R.id.ll3);
        LinearLayout ll4 = dialog.findViewById(R.id.ll4);

        View div1 = dialog.findViewById(R.id.divider1);
        View div2 = dialog.findViewById(R.id.divider2);

        ll1.setVisibility(initiateVideoRecord ? View.VISIBLE: View.GONE);
        ll2.setVisibility(uploadVideo ? View.VISIBLE : View.GONE);
        ll3.setVisibility(uploadAudio ? View.VISIBLE : View.GONE);

        // && binds tighter than ||, so div2 shows when upload-audio is on together with either
        // other row. div1 needs both record and upload-video. With only one row visible, neither
        // divider appears.
        div1.setVisibility(initiateVideoRecord && uploadVideo ? View.VISIBLE : View.GONE);
        div2.setVisibility(uploadVideo && uploadAudio || initiateVideoRecord && uploadAudio ? View.VISIBLE : View.GONE);


        TextView tvRecVid = dialog.findViewById(R.id.tvRecVid);
        TextView tvUploadVid = dialog.findViewById(R.id.tvUploadVid);
        TextView tvUploadAud = dialog.findViewById(R.id.tvUploadAud);

        TextView tvCancel = dialog.findViewById(R.id.tvCancel);

        // Each label prefers the server string for its key and falls back to the bundled resource.
        tvRecVid.setText(getStringResource(DAPApplication.getStringByKey("record_video"), context.getString(R.string.record_video)));
        tvUploadVid.setText(getStringResource(DAPApplication.getStringByKey("upload_video"), context.getString(R.string.upload_video)));
        tvUploadAud.setText(getStringResource(DAPApplication.getStringByKey("upload_audio"), context.getString(R.string.upload_audio)));
        tvCancel.setText(getStringResource(DAPApplication.getStringByKey("cancel"), context.getString(R.string.cancel)));


        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoRecordClick();
                // cancel runs after the listener, so the callback executes while the dialog is
                // still showing.
                dialog.cancel();
            }
        });

        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoUploadClick();
                dialog.cancel();
            }
        });

        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAudioUploadClick();
                dialog.cancel();
            }
        });

        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for it. A null or empty URL does nothing,
     * and an exception such as a missing handler is logged.
     */
    public static void openBrowser(String url,Context context) {
        try {
            if(url != null && !url.isEmpty()){
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
            }

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * True only when both READ_CALENDAR and WRITE_CALENDAR are granted; a null context gives
     * false.
     */
    public static boolean haveCalendarReadWritePermissions(Context context) {

        if (context == null)
            return false;
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * True when no call time has been stored (0) or when at least four whole hours have passed
     * since setLastApiCallTime. For example, 3 hours 59 minutes truncates to 3 and gives false. A
     * stored time in the future gives a negative difference and false.
     */
    public static boolean isApiCallRequired(Context context) {

        long lastMyAssignedLastApiCallTime = AppSharedPref.getLong(context, "last_my_assigned_api_call_time", 0);
        long fourHourDifference = getHoursDifferenceFromTimestamp1(lastMyAssignedLastApiCallTime, System.currentTimeMillis());
        if (fourHourDifference >= 4 || lastMyAssignedLastApiCallTime == 0) {
            return true;
        }

        return false;
    }

    public static void setLastApiCallTime(Context context) {
        AppSharedPref.setLong(context, "last_my_assigned_api_call_time", System.currentTimeMillis());
    }

    /**
     * Returns a fixed dotted version string in the form compareVersionNames accepts.
     */
    public static String getAppVersionCode() {
        return "4.6";
    }

    /**
     * Compares dotted numeric versions part by part, returning -1 when old is lower, 1 when higher
     * and 0 when equal. "4.6" vs "4.10" gives -1 because 6 < 10 numerically. "4.6" vs "4.6.1" and
     * "4.6" vs "4.6.0" both give -1 through the length rule. A null or non-numeric part throws
     * before any result is set, so the method logs and returns 0.
     */
    public static int compareVersionNames(String oldVersionName, String newVersionName) {
        int res = 0;

        try {
            // split takes a regex, and a bare "." would match every character, so the dot is
            // escaped.
            String[] oldNumbers = oldVersionName.split("\\.");
            String[] newNumbers = newVersionName.split("\\.");

            // To avoid IndexOutOfBounds
            int maxIndex = Math.min(oldNumbers.length, newNumbers.length);

            for (int i = 0; i < maxIndex; i++) {
                int oldVersionPart = Integer.valueOf(oldNumbers[i]);
                int newVersionPart = Integer.valueOf(newNumbers[i]);

                if (oldVersionPart < newVersionPart) {
                    res = -1;
                    break;
                } else if (oldVersionPart > newVersionPart) {
                    res = 1;
                    break;
                }
            }

            // If versions are the same so far, but they have different length
            if (res == 0 && oldNumbers.length != newNumbers.length) {
                res = (oldNumbers.length > newNumbers.length) ? 1 : -1;
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        return res;
    }

    /**
     * Returns the token stored by setVassToken, or "" when none has been saved.
     */
    public static String getVassToken(Context context) {
        String key = "";

        key = AppSharedPref.getString(context, "key_vass_token", "");

        return key;
    }

    public static void setVassToken(Context context, String vassToken) {
        AppSharedPref.setString(context, "key_vass_token", vassToken);
    }


    /**
     * Reads the primary colour saved by saveThemColorOnPref, falling back to the bundled
     * colorPrimary resource when none is stored.
     */
    public static int getThemPrimaryColor(Context context) {
        return AppSharedPref.getInt(context, "colorPrimary", ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public static int getThemSecondaryColor(Context context) {
        return AppSharedPref.getInt(context, "colorSecondary", ContextCompat.getColor(context, R.color.colorSecondary));
    }

    /**
     * Wraps the icon in a 100-pixel inset on the left and right, which widens its bounds without
     * scaling the image.
     */
    public static Drawable getThreeDots(Context context) {

        Drawable threeDotsIcon = ContextCompat.getDrawable(context, R.drawable.sample_three_icons);
        return new InsetDrawable(threeDotsIcon, 100, 0, 100, 0); // (drawable, insetLeft, insetTop, insetRight, insetBottom)
    }

    /**
     * Returns the stored max_record_time, replaced by 300 when it is missing, zero or negative.
     */
    public static int getRecordingDuration(Context context) {

        int recordingDuration = 0;
        try {
            recordingDuration = AppSharedPref.getInt(context, "max_record_time", 0);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        if (recordingDuration <= 0) {
            recordingDuration = 5 * 60; // 5 minutes default duration
        }

        return recordingDuration;
    }

    /**
     * Uses the same megabyte-to-byte conversion as the download limit: "10" gives 10485760. A
     * missing, non-numeric or non-positive value gives the default of 15728640 bytes.
     */
    public static long getMaxUploadAudioFileSize(Context context) {

        String audioFileSizeString = "";
        try {
            audioFileSizeString = AppSharedPref.getString(context, "max_audio_upload_size", "0");
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        int audioFileSizeInt = 0;

        if (audioFileSizeString != null) {
            try {
                if (!audioFileSizeString.isEmpty()) {
                    audioFileSizeInt = Integer.parseInt(audioFileSizeString);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }

        long maxAudioFileSize = 0;
        maxAudioFileSize = audioFileSizeInt * 1024L * 1024L;

        if (maxAudioFileSize <= 0) {
            maxAudioFileSize = 15 * 1024 * 1024; // 15 MB - Default
        }

        return maxAudioFileSize;
    }

    /**
     * Same conversion for video uploads: "100" gives 104857600. A missing, non-numeric or
     * non-positive value gives the default of 62914560 bytes.
     */
    public static long getMaxUploadVideoFileSize(Context context) {

        String videoFileSizeString = "";

        try {
            videoFileSizeString = AppSharedPref.getString(context, "max_video_upload_size", "0");
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        int videoFileSizeInt = 0;

        if (videoFileSizeString != null) {
            try {
                if (!videoFileSizeString.isEmpty()) {
                    videoFileSizeInt = Integer.parseInt(videoFileSizeString);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }

        long maxVideoFileSize = 0;
        maxVideoFileSize = videoFileSizeInt * 1024L * 1024L;

        if (maxVideoFileSize <= 0) {
            maxVideoFileSize = 60 * 1024 * 1024; // 60 MB - Default
        }


        return maxVideoFileSize;
    }

    /**
     * Joins the localized limit label and a human-readable size. byteCountToDisplaySize rounds
     * down to whole units, so 15728640 bytes shows as "15 MB". Returns "" when either part is
     * empty.
     */
    public static String getAudioFileSizeString(Context context) {

        String audioFileSizeString = "";

        String sizeLabel = getStringResource(DAPApplication.getStringByKey("max_file_size_limit:"), context.getString(R.string.max_file_size_limit));
        String sizeValue = FileUtils.byteCountToDisplaySize(AppUtils.getMaxUploadAudioFileSize(context));

        if (sizeLabel != null && !sizeLabel.isEmpty() && sizeValue != null && !sizeValue.isEmpty()) {
            audioFileSizeString = sizeLabel + " " + sizeValue;
        }

        return audioFileSizeString;
    }

    /**
     * Video counterpart of getAudioFileSizeString; the default 62914560 bytes shows as "60 MB".
     */
    public static String getVideoFileSizeString(Context context) {
        String videoFileSizeString = "";

        String sizeLabel = getStringResource(DAPApplication.getStringByKey("max_file_size_limit:"), context.getString(R.string.max_file_size_limit));
        String sizeValue = FileUtils.byteCountToDisplaySize(AppUtils.getMaxUploadVideoFileSize(context));

        if (sizeLabel != null && !sizeLabel.isEmpty() && sizeValue != null && !sizeValue.isEmpty()) {
            videoFileSizeString = sizeLabel + " " + sizeValue;
        }

        return videoFileSizeString;
    }

    /**
     * Returns the token stored under "accessToken" by setLinkedInAccessToken, or "" when absent.
     */
    public static String getLinkedInAccessToken(Context context) {

        String accessToken = "";

        accessToken = AppSharedPref.getString(context, "accessToken", "");
        return accessToken;
    }

    public static void setLinkedInAccessToken(Context context, String accessToken) {
        AppSharedPref.setString(context, "accessToken", accessToken);
    }

    public static void setFormatedNoDataString(String formattedString, TextView textView) {


        if (formattedString != null && !formattedString.isEmpty()) {

            if (formattedString.contains("@@")) {
                String subjectString[] = formattedString.split("@@");
                formattedString = formattedString.replace("@@", "\n\n");
                if (subjectString.length >= 2) {
                    Spannable spannable = new SpannableString(formattedString);

                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    spannable.setSpan(new ForegroundColorSpan(getThemPrimaryColor(DAPApplication.getInstance())), 0, subjectString[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(boldSpan, 0, subjectString[0].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Spans are measured on the replaced text. The heading ends at
                    // subjectString[0].length(), the first inserted newline, and the black span
                    // begins one character later, at the second newline.
                    spannable.setSpan(new ForegroundColorSpan(Color.BLACK), subjectString[0].length() + 1, formattedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannable);
                } else if (subjectString.length == 1) {

                    Spannable spannable = new SpannableString(formattedString);
                    spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, formattedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannable);
                }
            } else {
                Spannable spannable = new SpannableString(formattedString);
                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, formattedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
            }
        }
    }

    /**
     * Maps "enroll" to "vilt_register" and "join" to "vilt_join", ignoring case. Any other status
     * gives "". A null status throws inside the try, which is logged, and also gives "".
     */
    public static String getVILTAction(String vilt_status) {
        String status = "";
        try {
            if (vilt_status.equalsIgnoreCase("enroll")) {
                status = "vilt_register";
            } else if (vilt_status.equalsIgnoreCase("join")) {
                status = "vilt_join";
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return status;

    }

    /**
     * Returns the display label for five statuses, each taken from the server string for its key
     * with the bundled resource as fallback. Null, empty or unrecognized statuses give "".
     */
    public static String getVILTButtonLable(Context context, String vilt_status) {
        String status = "";
        try {
            if (vilt_status != null && !vilt_status.isEmpty()) {


                if (vilt_status.equalsIgnoreCase("enroll")) {
                    status = getStringResource(DAPApplication.getStringByKey("enroll"), context.getString(R.string.btn_enroll));
                } else if (vilt_status.equalsIgnoreCase("join")) {
                    status = getStringResource(DAPApplication.getStringByKey("join"), context.getString(R.string.btn_join));
                } else if (vilt_status.equalsIgnoreCase("registered")) {
                    status = getStringResource(DAPApplication.getStringByKey("registered"), context.getString(R.string.btn_registered));
                } else if (vilt_status.equalsIgnoreCase("registration_closed")) {
                    status = getStringResource(DAPApplication.getStringByKey("registration_closed"), context.getString(R.string.btn_reg_closed));
                } else if (vilt_status.equalsIgnoreCase("cancelled")) {
                    status = getStringResource(DAPApplication.getStringByKey("cancelled"), context.getString(R.string.btn_meeting_cancelled));
                }

            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return status;
    }

}
