package com.peldevo.tour.common.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** A time in milliseconds as date and time. */
    public static String getDateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** A time in milliseconds, given as text, as its day; other text is handed back as it is. */
    public static String formatTimeToDay(String millisText) {
        if (TextUtils.isEmpty(millisText) || !TextUtils.isDigitsOnly(millisText)) return millisText;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millisText)));
    }
}
