// Small stand-in for CountDownTimerSupport (in.xiandan.countdowntimer): what the timer reports.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {

    /** Every interval while running, with the time still to go. */
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
