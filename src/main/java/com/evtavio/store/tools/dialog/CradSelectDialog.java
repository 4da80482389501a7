/*
 * Bottom-anchored dialog with three choices; each one calls its CallBack method and then closes
 * the dialog, while the close view closes it without a call. Show it through display(), which also
 * widens the window to the screen, and hide it through conceal().
 */
package com.evtavio.store.tools.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.evtavio.store.tools.R;

public class CradSelectDialog extends AlertDialog {
    private CallBack callBack;

    public CradSelectDialog(Context context, CallBack callBack) {
        super(context, R.style.no_action1);
        // Must not be null: every choice calls it without a check.
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crad_select);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.dialog_tv_close).setOnClickListener(view -> conceal());
        findViewById(R.id.linear_start).setOnClickListener(view -> {
            callBack.text();
            conceal();
        });
        findViewById(R.id.linear_center).setOnClickListener(view -> {
            callBack.album();
            conceal();
        });
        findViewById(R.id.linear_end).setOnClickListener(view -> {
            callBack.camera();
            conceal();
        });
    }

    public void display() {
        if (!isShowing()) {
            show();
        }
        // Runs after show(), whose first call runs onCreate, so the content and bottom gravity are
        // already set; the width becomes the display's pixel width, e.g. 1080 on a screen 1080
        // pixels wide.
        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = metrics.widthPixels;
        window.setAttributes(layoutParams);
    }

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
