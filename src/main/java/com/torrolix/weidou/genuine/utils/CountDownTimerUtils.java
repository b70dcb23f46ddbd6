package com.torrolix.weidou.genuine.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Counts down on a "get verification code" button: while it runs the button is disabled and shows
 * the seconds left; at the end it shows its text again and is clickable only when the phone or
 * e-mail field beside it holds text.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private static final int COLOR_ACTIVE = Color.parseColor("#4a4a4a");
    private static final int COLOR_INACTIVE = Color.parseColor("#9b9b9b");

    private final TextView mTextView;
    private final EditText mEditText;
    private final String mFinishText;

    public CountDownTimerUtils(Context context, TextView textView, EditText editText,
                               long millisInFuture, long countDownInterval, String finishText) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mEditText = editText;
        mFinishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setClickable(false);
        mTextView.setTextColor(COLOR_INACTIVE);
        mTextView.setText(secondsLeft(millisUntilFinished) + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText(mFinishText);
        boolean hasInput = mEditText != null && mEditText.getText() != null
                && mEditText.getText().length() > 0;
        mTextView.setClickable(hasInput);
        mTextView.setTextColor(hasInput ? COLOR_ACTIVE : COLOR_INACTIVE);
    }

    /** Whole seconds left, rounded up so a tick at 59 001 ms still shows 60. */
    static long secondsLeft(long millisUntilFinished) {
        return (millisUntilFinished + 999) / 1000;
    }
}
