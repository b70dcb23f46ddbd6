/*
 * Registers itself for accelerometer readings as soon as it is constructed and keeps listening
 * until stop() unregisters it; start() registers again. onSensorChanged compares each accepted
 * reading with the last accepted one. It turns the change into a scaled speed and calls the
 * OnShakeListener when that speed reaches the threshold.
 */
package com.torrolix.weidou.genuine.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from construction until {@link #stop()} and reports a shake when
 * the acceleration changes fast enough between two readings.
 */
public class SensorManagerHelper implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    /** Speed of change (per reading interval, scaled) above which the phone counts as shaken. */
    private static final int SPEED_SHRESHOLD = 3000;
    /** Minimum time between two readings that are compared. */
    private static final int UPTATE_INTERVAL_TIME = 50;

    private final SensorManager mSensorManager;
    private OnShakeListener mOnShakeListener;
    private float mLastX;
    private float mLastY;
    private float mLastZ;
    private long mLastUpdateTime;

    /**
     * The constructor registers immediately, so the owner must call stop() when done or the
     * listener stays registered.
     */
    public SensorManagerHelper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public void start() {
        // With no sensor service, or no accelerometer (next check), nothing registers and onShake
        // never fires.
        if (mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // SENSOR_DELAY_GAME asks for fairly frequent readings, and the 50 ms gate below thins
            // them out.
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long timeInterval = now - mLastUpdateTime;
        // A reading that comes too soon is dropped and does not update the stored values, so the
        // next delta spans the full interval.
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        // On the first reading mLastUpdateTime is 0, so timeInterval is huge and the speed is near
        // 0, which prevents a false shake.
        mLastUpdateTime = now;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - mLastX;
        float deltaY = y - mLastY;
        float deltaZ = z - mLastZ;
        mLastX = x;
        mLastY = y;
        mLastZ = z;
        // Example: a change of 15 in acceleration over 50 ms gives 15 / 50 * 10000 = 3000, which
        // just reaches the threshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                / timeInterval * 10000;
        // With no listener set, shakes are detected but nobody is told.
        if (speed >= SPEED_SHRESHOLD && mOnShakeListener != null) {
            mOnShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
