/*
 * Shows a bottom-anchored dialog with three choice rows and a close label. Each row calls its own
 * method on the CallBack and then closes the dialog. The close label only closes it. Callers open
 * it through display(), which stretches the window to the full screen width, and close it through
 * conceal().
 */
package com.evtavio.openstore.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.evtavio.openstore.R;

public class CradSelectDialog extends AlertDialog {
    private CallBack callBack;

    public CradSelectDialog(Context context, CallBack callBack) {
        super(context, R.style.no_action1);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crad_select);
        // Gravity is set once, when the window is created, so every later show of this instance
        // also sits at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);

        findViewById(R.id.dialog_tv_close).setOnClickListener(v -> conceal());
        findViewById(R.id.linear_start).setOnClickListener(v -> {
            // The callback runs before conceal(), so it fires while the dialog is still showing.
            callBack.text();
            conceal();
        });
        findViewById(R.id.linear_center).setOnClickListener(v -> {
            callBack.album();
            conceal();
        });
        findViewById(R.id.linear_end).setOnClickListener(v -> {
            callBack.camera();
            conceal();
        });
    }

    //显示
    public void display() {
        // The first show() triggers onCreate, so the layout exists before the width below is
        // applied. Later calls skip show() but still reapply the width.
        if (!isShowing()) {
            show();
        }

        //获取屏幕的宽高
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        //设置dialog的宽度为屏幕宽度
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = metrics.widthPixels;
        getWindow().setAttributes(attributes);
    }

    //取消
    public void conceal() {
        if (isShowing()) {
            dismiss();

        }
    }


    public interface CallBack {
        void text();

        void album();

        void camera();
    }
}
