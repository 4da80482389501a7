/*
 * Shows a non-cancelable loading dialog whose layout holds an animated image. display() starts the
 * frame animation only when it actually shows the window. conceal() stops the animation before
 * dismissing, so the animation runs only while the dialog is visible.
 */
package com.evtavio.openstore.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.evtavio.openstore.R;

public class LoadingDialog extends ProgressDialog {
    private AnimationDrawable drawable;

    public LoadingDialog(Context context) {
        super(context, R.style.no_action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);

        // This cast requires the image in dialog_loading to carry an AnimationDrawable. The field
        // stays null until onCreate runs on the first show().
        drawable = (AnimationDrawable) ((ImageView) findViewById(R.id.img_loading)).getDrawable();

    }

    //显示
    public void display() {
        if (!isShowing()) {
            show();
            // The animation starts after show() because show() runs onCreate, which assigns
            // drawable, on the first display.
            drawable.start();
        }
    }

    //取消
    public void conceal() {
        if (isShowing()) {
            drawable.stop();
            dismiss();
        }
    }
}
