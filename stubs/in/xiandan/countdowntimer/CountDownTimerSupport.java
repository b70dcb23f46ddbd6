// Small stand-in for CountDownTimerSupport (in.xiandan.countdowntimer): a count-down on the main thread that can be paused and resumed.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimerSupport {

    private enum State { IDLE, RUNNING, PAUSED, FINISHED }

    private final long mMillisInFuture;
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener mListener;
    private State mState = State.IDLE;
    /** While running: when the count reaches zero (elapsed-realtime clock). */
    private long mStopTime;
    /** While paused: the time still to go. */
    private long mRemaining;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != State.RUNNING) {
                return;
            }
            long left = mStopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mState = State.FINISHED;
                mRemaining = 0;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            if (mListener != null) {
                mListener.onTick(left);
            }
            mHandler.postDelayed(this, Math.min(mInterval, left));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mInterval = countDownInterval;
        mRemaining = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    /** Starts counting from the full time; does nothing while already running or paused. */
    public void start() {
        if (mState == State.RUNNING || mState == State.PAUSED) {
            return;
        }
        run(mMillisInFuture);
    }

    /** Stops counting and keeps the time still to go. */
    public void pause() {
        if (mState != State.RUNNING) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        mRemaining = Math.max(0, mStopTime - SystemClock.elapsedRealtime());
        mState = State.PAUSED;
    }

    /** Goes on counting from where pause left off. */
    public void resume() {
        if (mState != State.PAUSED) {
            return;
        }
        run(mRemaining);
    }

    private void run(long millis) {
        mState = State.RUNNING;
        mStopTime = SystemClock.elapsedRealtime() + millis;
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }
}
