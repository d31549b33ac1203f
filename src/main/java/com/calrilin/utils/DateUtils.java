package com.calrilin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a";

    /** Epoch times below this are in seconds (10 digits), above it in milliseconds. */
    private static final long MAX_SECONDS_TIMESTAMP = 99999999999L;

    private DateUtils() {

    }

    /**
     * The current time in epoch seconds (the 10-digit form the server keeps).
     */
    public static long getCurrMilisec10Digit() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Formats an epoch time given in seconds or milliseconds for display in the device time zone.
     */
    public static String getFormattedTime(long time) {
        long millis = time <= MAX_SECONDS_TIMESTAMP ? time * 1000 : time;
        return new SimpleDateFormat(DISPLAY_FORMAT, Locale.getDefault()).format(new Date(millis));
    }
}
