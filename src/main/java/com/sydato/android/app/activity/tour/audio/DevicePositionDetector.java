package com.sydato.android.app.activity.tour.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.PowerManager;

import com.sydato.util.ApiLevel;

/**
 * Helper class that notifies listeners when the device is perpendicular to the
 * ground (like when looking at the phone screen), or is parallel (like when
 * looking down at a tabletop), or if an object (like the user's face) is close
 * to the phone, like when the user has it to her ear.
 */
public class DevicePositionDetector {

    /**
     * Accelerometer readings closer together than this are stored but not evaluated for a flat or
     * upright change, so the listener hears about a tilt at most once per 300 ms.
     */
    private static final long UPDATE_FREQUENCY = 300; //in ms

    private SensorManager senSensorManager;
    private Sensor senAccelerometer;
    private Sensor senProximity;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Starts at the platform constant; below Lollipop it is looked up by reflection again before
     * the wake lock is created.
     */
    private int powerMgrField = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    private Listener devicePositionListener;

    private long lastUpdate = 0;
    private float gravity[] = new float[3];
    private boolean accelerometerExists = true;
    private boolean proximityExists = true;

    private boolean near = false;
    private boolean upright = false;

    public interface Listener {

        /**
         * Called when device position changes.
         * @param upright is true when device if perpendicular to ground
         * @param near is true when something is close to the sensor
         */
        void onPositionUpdate(boolean upright, boolean near);
    }

    public DevicePositionDetector(Context context) {
        // Get an instance of the SensorManager
        senSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (senSensorManager != null) {
            senAccelerometer = senSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            senProximity = senSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        // Each flag is false when there is no sensor manager or no such sensor, so register and
        // unregister never touch a missing sensor.
        accelerometerExists = (senSensorManager != null && senAccelerometer != null);
        proximityExists = (senSensorManager != null && senProximity != null);

        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        initializeProximityWakelock();
    }

    private boolean hasChanged(boolean oldValue, boolean newValue) {
        return oldValue != newValue;
    }

    @SuppressLint("NewApi")
    private void initializeProximityWakelock() {

        // From Lollipop on, the wake lock is only created when the level is supported, so wakeLock
        // can stay null and every use is null-checked.
        if (ApiLevel.aboveEq(Build.VERSION_CODES.LOLLIPOP)) {
            if (powerManager.isWakeLockLevelSupported(powerMgrField)) {
                wakeLock = powerManager.newWakeLock(powerMgrField, this.getClass().getCanonicalName());
            }
        } else {
            try {
                // If the reflective lookup fails, the default value from the field initializer is
                // kept and the lock is still created with it.
                powerMgrField = PowerManager.class.getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
            } catch (Throwable e) {
                // Ignore
            }

            wakeLock = powerManager.newWakeLock(powerMgrField , this.getClass().getCanonicalName());
        }
    }

    private SensorEventListener sensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            Sensor sensor = event.sensor;
            boolean devicePositionUpdated = false;
            boolean devicePositionProximityUpdate = false;

            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                long curTime = System.currentTimeMillis();
                // With lastUpdate starting at 0, the first accelerometer event always passes this
                // check.
                boolean enoughTimeBetweenEvents = (curTime - lastUpdate) > UPDATE_FREQUENCY;

                // The values are copied because isDeviceFlat normalizes the array in place, and
                // the event's own array must not be changed.
                gravity = event.values.clone();

                if (enoughTimeBetweenEvents) {
                    lastUpdate = curTime;

                    boolean upright = !isDeviceFlat(gravity);
                    devicePositionUpdated = hasChanged(DevicePositionDetector.this.upright, upright);
                    DevicePositionDetector.this.upright = upright;
                }
            }

            if (sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // Only a reading of exactly 0 counts as near; any other distance counts as far.
                boolean near = event.values[0] == 0;
                devicePositionProximityUpdate = hasChanged(DevicePositionDetector.this.near, near);
                DevicePositionDetector.this.near = near;
            }

            if (devicePositionListener != null) {
                // The listener is only called on a change; both flags start false, so a first
                // reading of flat and far triggers nothing.
                if (devicePositionUpdated || devicePositionProximityUpdate) {
                    devicePositionListener.onPositionUpdate(upright, near);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // NOTE: do nothing
        }
    };

    /**
     * Flat means gravity lies within 25 degrees of the z axis in either direction. For example,
     * gravity (0, 0, 9.8) gives 0 degrees, which is flat, and (0, 9.8, 0) gives 90 degrees, which
     * is upright.
     */
    private boolean isDeviceFlat(float[] ac) {
        // as definitions of x, y, and z unavailable in SensorEvent.values[], it is recommended that
        // the algorithm should work in any device orientation.
        normalizeData(ac);
        // use degree is more intuitive. acos returns from 0 to PI
        int degFromZ = (int)Math.round(Math.toDegrees(Math.acos(ac[2])));
        // acos never returns a negative value, so the abs calls change nothing; above 155 degrees
        // covers a device lying face down.
        return (Math.abs(degFromZ) < 25) || (Math.abs(degFromZ) > 155);
    }

    private void normalizeData(float[] ac) {
        // A zero vector makes the length 0, the division gives NaN, and the device is then
        // reported as upright.
        double totalLength = Math.sqrt(ac[0] * ac[0] + ac[1] * ac[1] + ac[2] * ac[2]);
        ac[0] /= totalLength;
        ac[1] /= totalLength;
        ac[2] /= totalLength;
    }

    /**
     * Acquiring the proximity wake lock lets the system turn the screen off while something is
     * near the sensor, such as the phone held to the ear.
     */
    public void registerListener() {
        if (accelerometerExists) {
            senSensorManager.registerListener(sensorEventListener, senAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }

        if (proximityExists) {
            senSensorManager.registerListener(sensorEventListener, senProximity, SensorManager.SENSOR_DELAY_NORMAL);
        }

        if (wakeLock != null) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * Register a listener to get notified when device position or proximity of an object changes.
     */
    public void setDevicePositionListener(Listener devicePositionListener) {
        this.devicePositionListener = devicePositionListener;
    }

    /**
     * The single unregister call removes this listener from every sensor, so the second call is
     * redundant but harmless.
     */
    public void unregisterListener() {
        if (accelerometerExists) {
            senSensorManager.unregisterListener(sensorEventListener);
        }

        if (proximityExists) {
            senSensorManager.unregisterListener(sensorEventListener);
        }

        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
