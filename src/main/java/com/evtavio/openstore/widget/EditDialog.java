/*
 * Shows a text-entry dialog whose hint comes from the constructor. The confirm button hands the
 * field's current text to the CallBack and closes the dialog. display() shows the dialog, sizes it
 * to 95% of the screen width and asks for the soft keyboard.
 */
package com.evtavio.openstore.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.evtavio.openstore.R;

public class EditDialog extends AlertDialog {
    private CallBack callBack;
    private String hint;

    public EditDialog(Context context, String hint, CallBack callBack) {
        super(context, R.style.no_action1);
        this.callBack = callBack;
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);

        EditText editText = findViewById(R.id.et_edit);
        editText.setHint(hint);
        findViewById(R.id.but_confirm).setOnClickListener(v -> {
            // The text is passed as typed, with no trimming. An untouched field gives an empty
            // string, and confirming is never blocked.
            callBack.call(editText.getText().toString());
            conceal();
        });
    }

    //显示
    public void display() {
        if (!isShowing()) {
            show();
        }

        //获取屏幕的宽高
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        //设置dialog的宽度
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The cast truncates the result. For example, a screen 1080 px wide gives 1080 * 0.95 =
        // 1026 px, and 1079 px gives 1025.05, which becomes 1025.
        attributes.width = (int)(metrics.widthPixels * 0.95);
        getWindow().setAttributes(attributes);
        // 允许弹出软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The flag clearing above lets the dialog window take focus and interact with the input
        // method. Without it, this request to show the keyboard might not reach the EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    //取消
    public void conceal() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface CallBack {
        void call(String text);
    }
}
