/*
 * Stand-in for ShadowLayout (com.lihang, not served by any registry here): a layout that frames
 * its content; the shadow it draws is left out.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
