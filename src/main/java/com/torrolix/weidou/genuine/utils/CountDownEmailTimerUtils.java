package com.torrolix.weidou.genuine.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Counts down on the "resend" link of the e-mail code page: while it runs the link is disabled
 * and shows the seconds left and its icon is hidden; at the end both come back.
 */
public class CountDownEmailTimerUtils extends CountDownTimer {

    private final TextView mResendView;
    private final View mResendIcon;

    public CountDownEmailTimerUtils(Context context, TextView resendView, View resendIcon,
                                    long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mResendView = resendView;
        mResendIcon = resendIcon;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mResendView.setEnabled(false);
        mResendView.setClickable(false);
        mResendView.setTextColor(Color.parseColor("#9b9b9b"));
        mResendView.setText(CountDownTimerUtils.secondsLeft(millisUntilFinished) + "s后重新发送");
        if (mResendIcon != null) {
            mResendIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        mResendView.setEnabled(true);
        mResendView.setClickable(true);
        mResendView.setTextColor(Color.parseColor("#4a4a4a"));
        mResendView.setText("重新发送");
        if (mResendIcon != null) {
            mResendIcon.setVisibility(View.VISIBLE);
        }
    }
}
