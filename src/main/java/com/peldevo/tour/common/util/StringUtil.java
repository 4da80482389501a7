package com.peldevo.tour.common.util;

import android.text.TextUtils;

import java.util.List;

public class StringUtil {

    /** The value, or def when it is empty. */
    public static String isEmpty(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }

    /** The texts joined with commas. */
    public static String withListToString(List<String> list) {
        return TextUtils.join(",", list);
    }
}
