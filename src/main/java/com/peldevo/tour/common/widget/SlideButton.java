/*
 * Draws its checked state afresh on every onDraw: the track fill and circle colour follow the
 * flag, and the circle sits at one end or the other. A tap flips the flag through setChecked and
 * then passes the new value to the listener; setChecked called from code repaints but tells no
 * listener.
 */
package com.peldevo.tour.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a small circle at its left (off) or right (on); a tap
 * turns it over and tells the listener.
 */
public class SlideButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    /**
     * Defaults used until setSmallCircleModel replaces all five.
     */
    private int strokeColor = Color.LTGRAY, offColor = Color.WHITE, onColor = Color.GREEN, circleOffColor = Color.WHITE, circleOnColor = Color.WHITE;
    private SlideButtonOnCheckedListener listener;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) listener.onCheckedChangeListener(checked);
        });
    }

    /** Colours: the track's edge, the track off and on, the circle off and on. */
    public void setSmallCircleModel(int strokeColor, int offColor, int onColor, int circleOffColor, int circleOnColor) {
        this.strokeColor = strokeColor;
        this.offColor = offColor;
        this.onColor = onColor;
        this.circleOffColor = circleOffColor;
        this.circleOnColor = circleOnColor;
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnCheckedListener(SlideButtonOnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height, so the rounded track has semicircular ends and the circle's centre lies
        // one radius in from an end.
        float radius = getHeight() / 2f;
        // Inset by one pixel on each side so the stroke drawn along the track's edge is not cut
        // off by the view's bounds.
        track.set(1, 1, getWidth() - 1, getHeight() - 1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? circleOnColor : circleOffColor);
        // For example, at 100 by 40 the radius is 20, so the circle is centred at x 80 when on or
        // 20 when off, at y 20, with radius 14.
        canvas.drawCircle(checked ? getWidth() - radius : radius, radius, radius * 0.7f, paint);
    }

    public interface SlideButtonOnCheckedListener {
        void onCheckedChangeListener(boolean isChecked);
    }
}
