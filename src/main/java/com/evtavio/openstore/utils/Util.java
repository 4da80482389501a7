package com.evtavio.openstore.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

    /** The value, or def when it is empty. */
    public static String isEmpty(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }

    /** Now, as the server stores dates. */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
