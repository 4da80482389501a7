/*
 * Shows non-empty texts as toasts through ToastUtils; a ResponseThrowable shows its message field,
 * any other Throwable its getMessage(), and null or empty text shows nothing.
 */
package com.peldevo.tour.common.util;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.peldevo.tour.api.http.ResponseThrowable;

public class ToastUtil {

    public static void show(String msg) {
        if (!TextUtils.isEmpty(msg)) ToastUtils.show(msg);
    }

    /** A failed request: the message it carries. */
    public static void show(Throwable e) {
        show(e instanceof ResponseThrowable ? ((ResponseThrowable) e).message : e.getMessage());
    }
}
