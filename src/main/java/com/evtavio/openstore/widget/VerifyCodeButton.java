/*
 * Button that disables itself when start is called and shows the seconds left each second. When
 * the countdown ends it enables itself and puts back its earlier label. The timer is cancelled
 * when the view leaves its window.
 */
package com.evtavio.openstore.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The "get code" button: after a tap it counts down 60 seconds, during which it can't be tapped.
 */
public class VerifyCodeButton extends AppCompatButton {
    private static final int SECONDS = 60;
    private CountDownTimer timer;

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // The label is captured before the first tick replaces it, so onFinish can put it back.
        CharSequence text = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 59,500 ms left, (59500 + 999) / 1000 = 60 gives "60s". Plain
                // division would show 59 at the start.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Runs only if the timer was not cancelled first.
                setEnabled(true);
                setText(text);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // timer is null if start was never called. A cancelled timer never runs onFinish, so the
        // button is not enabled again after a detach.
        if (timer != null) timer.cancel();
    }
}
