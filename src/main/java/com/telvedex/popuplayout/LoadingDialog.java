/*
 * Shows a non-cancelable ProgressDialog whose content is an animated image. display and conceal
 * check isShowing, so repeated calls do nothing, and the animation is started and stopped together
 * with the dialog.
 */
package com.telvedex.popuplayout;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * 加载动画弹窗
 */

public class LoadingDialog extends ProgressDialog {

    /**
     * Null until onCreate runs on the first show.
     */
    private AnimationDrawable animationDrawable;

    public LoadingDialog(Context context) {
        super(context, R.style.no_action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // This overrides any setCancelable call made before the first show.
        setCancelable(false);

        ImageView imgLoading = findViewById(R.id.img_loading);
        // The cast throws ClassCastException if img_loading's drawable is not an
        // AnimationDrawable.
        animationDrawable = (AnimationDrawable) imgLoading.getDrawable();
    }

    /**
     * 展示加载动画
     */
    public void display() {
        if (!isShowing()) {
            // show comes before start because the first show runs onCreate, which assigns
            // animationDrawable.
            show();
            animationDrawable.start();
        }
    }

    public void conceal() {
        // If display was never called, the dialog is not showing and this does nothing.
        if (isShowing()) {
            animationDrawable.stop();
            dismiss();
        }
    }
}
