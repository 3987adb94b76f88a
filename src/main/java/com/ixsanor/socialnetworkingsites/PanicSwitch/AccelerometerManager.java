/*
 * Wraps the accelerometer for a single listener. startListening registers this class with the
 * sensor manager, and every reading goes on to the listener as raw x, y and z. The reading is also
 * compared with the one before it, and a shake is reported when the distance between the two
 * passes the threshold. stopListening unregisters and drops the listener, so the two calls must
 * come in pairs.
 */
package com.ixsanor.socialnetworkingsites.PanicSwitch;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Feeds one AccelerometerListener with the accelerometer's readings between startListening and
 * stopListening, and reports a shake when the movement between two successive readings passes
 * SHAKE_THRESHOLD.
 */
public class AccelerometerManager implements SensorEventListener {

    /** Change of acceleration between two readings, in m/s^2, that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 15f;

    private SensorManager sensorManager;
    private AccelerometerListener listener;
    /**
     * Null until the first reading arrives, so the first reading after startListening is never
     * compared with an old one.
     */
    private float[] lastReading;

    public AccelerometerManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void startListening(AccelerometerListener accelerometerListener) {
        listener = accelerometerListener;
        // Clearing it stops a reading from before a pause being compared with the first reading
        // after it.
        lastReading = null;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    public void stopListening() {
        // The manager unregisters before the listener is dropped, so that no later reading reaches
        // a null listener.
        sensorManager.unregisterListener(this);
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        listener.onAccelerationChanged(x, y, z);
        if (lastReading != null) {
            float dx = x - lastReading[0], dy = y - lastReading[1], dz = z - lastReading[2];
            // The straight-line distance between two readings: going from (0, 0, 9.8) to (20, 0,
            // 9.8) gives 20, which passes 15 and counts as a shake.
            float force = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (force > SHAKE_THRESHOLD)
                listener.onShake(force);
        }
        lastReading = new float[]{x, y, z};
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
