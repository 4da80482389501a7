/*
 * Wraps a view in a titleless Dialog: the setters store the size and corner choices or pass cancel
 * rules straight to the dialog, and show applies them. show gives the view a white background with
 * 8 dp corners unless they are turned off, makes the window transparent, sets its gravity from the
 * position and then sizes it. The POSITION constants are Gravity values used as they are.
 */
package com.telvedex.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A view shown over the screen, at its centre or at one of its edges, in a dialog window.
 */
public class PopupLayout {
    public static final int POSITION_LEFT = Gravity.LEFT;
    public static final int POSITION_RIGHT = Gravity.RIGHT;
    public static final int POSITION_CENTER = Gravity.CENTER;
    public static final int POSITION_TOP = Gravity.TOP;
    public static final int POSITION_BOTTOM = Gravity.BOTTOM;

    private final Dialog dialog;
    private final View content;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private boolean useRadius = true;

    private PopupLayout(Context context, View content) {
        this.content = content;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
    }

    public static PopupLayout init(Context context, View content) {
        return new PopupLayout(context, content);
    }

    public static PopupLayout init(Context context, int layoutId) {
        // Inflated with no parent, so the root's own layout sizes are not applied; the window's
        // size comes from setWidth and setHeight.
        return new PopupLayout(context, LayoutInflater.from(context).inflate(layoutId, null));
    }

    public void setWidth(int width, boolean dp) {
        // With dp true the number goes through px, so 300 at density 2 becomes 600 pixels;
        // otherwise it is taken as pixels or a LayoutParams constant.
        this.width = dp ? px(width) : width;
    }

    public void setHeight(int height, boolean dp) {
        this.height = dp ? px(height) : height;
    }

    public void setUseRadius(boolean useRadius) {
        this.useRadius = useRadius;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /** Shows the view at the centre, or along the edge that position names. */
    public void show(int position) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(useRadius ? px(8) : 0);
        content.setBackground(background);
        Window window = dialog.getWindow();
        // Transparent, so only the view's own rounded white background shows and not the dialog's
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(position);
        boolean acrossWidth = position == POSITION_TOP || position == POSITION_BOTTOM;
        boolean acrossHeight = position == POSITION_LEFT || position == POSITION_RIGHT;
        dialog.show();
        // Top and bottom span the full width and left and right the full height, overriding the
        // stored value on that axis; the centre uses both stored sizes, which wrap content unless
        // set.
        window.setLayout(acrossWidth ? WindowManager.LayoutParams.MATCH_PARENT : width, acrossHeight ? WindowManager.LayoutParams.MATCH_PARENT : height);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private int px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, content.getResources().getDisplayMetrics());
    }
}
