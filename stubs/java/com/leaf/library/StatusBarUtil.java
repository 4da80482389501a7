/*
 * Stand-in for com.leaf.library.StatusBarUtil (not served by any registry here): the members the
 * app calls, on the window's status bar flags.
 */
package com.leaf.library;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public class StatusBarUtil {

    /** Dark status bar icons, for a light screen. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The status bar takes the colour of the view under it (a title bar). */
    public static void setGradientColor(Activity activity, View view) {
        if (view.getBackground() instanceof ColorDrawable) {
            activity.getWindow().setStatusBarColor(((ColorDrawable) view.getBackground()).getColor());
        }
    }
}
