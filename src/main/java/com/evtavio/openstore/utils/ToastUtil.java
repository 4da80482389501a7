/*
 * Shows a toast through the toast library, skipping null or empty messages.
 */
package com.evtavio.openstore.utils;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

public class ToastUtil {
    public static void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }
}
