/*
 * A LinearLayout that keeps only the bottom system-window inset, so content can lie under the
 * status bar and side bars while still reacting to a bottom bar; the fitSystemWindows path and the
 * WindowInsets path are trimmed the same way.
 */
package com.privolix.mywidget.sensoremptyview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * 忽略左、上、右的系统窗口 insets，只保留底部
 */
public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {

        if (Build.VERSION.SDK_INT >= 19)
        {
            // The Rect is changed in place before the superclass sees it; e.g. top 24, bottom 48
            // becomes top 0, bottom 48.
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {

        if (Build.VERSION.SDK_INT >= 19)
        {
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
        }
        else
        {
            // Below API 19 the superclass is skipped and the insets are returned untouched.
            return insets;
        }
    }

}
