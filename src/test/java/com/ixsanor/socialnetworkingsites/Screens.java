/*
 * Shared set-up and helpers for the Robolectric screen tests. Before each test it clears the app's
 * preference singletons, sets the exit flag and installs a proximity sensor and an accelerometer
 * on the shadow sensor manager. start, launch and open build activities through onResume, and next
 * reads the intents they send. senseProximity and senseAcceleration deliver readings to whatever
 * listeners the screens have registered.
 */
package com.ixsanor.socialnetworkingsites;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Base of the screen tests: starts screens as the app does, and feeds sensor readings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    protected final Context app = RuntimeEnvironment.getApplication();

    /**
     * Readings go out through this manager, so only listeners the screens registered on it receive
     * them.
     */
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /**
     * The app's stores are singletons: each test starts them on its own empty files. The device has
     * a proximity sensor (maximum range 5) and an accelerometer.
     */
    @Before
    public void setUpDevice() throws Exception {
        for (String store : new String[]{"SP_Main", "PanicSwitch.SP_PanicSwitch",
                "SecurityLocks.SP_SecurityLocks", "StealthMode.SP_StealthMode"}) {
            // The names are relative to the app's package; clearing the static field makes the
            // next getInstance open a new store.
            Field instance = Class.forName("com.ixsanor.socialnetworkingsites." + store).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Each test starts with the flag set, as after a navigation; MainActivity clears it itself
        // in onCreate.
        Common.isAppOnFront = true;
        // With this range, a reading below 5 counts as covered.
        shadowOf(proximity).setMaximumRange(5);
        shadowOf(sensorManager).addSensor(proximity);
        shadowOf(sensorManager).addSensor(accelerometer);
    }

    /** Starts the activity that the intent names, through to onResume. */
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            // An intent naming an unknown class fails the test.
            throw new AssertionError(e);
        }
    }

    /** Starts the app from its launch intent, and then the screen that LauncherActivity opens. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the same launch intent the device would, so the manifest decides the first screen.
        Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        return start(next(launcher)).get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return Screens.<T>start(new Intent(app, type)).get();
    }

    protected <T extends Activity> T open(Class<T> type, String extra, String value) {
        return Screens.<T>start(new Intent(app, type).putExtra(extra, value)).get();
    }

    /** The intent that the activity last started, or null. */
    public static Intent next(Activity activity) {
        // Each call takes the intent off the shadow's queue, so repeated calls return later
        // intents, and null once it is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String nextClass(Activity activity) {
        Intent intent = next(activity);
        // Null passes through, so a test can assert that nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the view as a finger does: one touch goes down and lifts at its centre. */
    protected static void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Both events share a down time of 0, and the lift comes one time unit later, so they form
        // one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work that the tap posted to the main looper before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a proximity reading to the listeners of the proximity sensor. */
    protected void senseProximity(float distance) {
        // Delivers the reading at once to every registered listener of the proximity sensor.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{distance}).build(), proximity);
    }

    /** Sends an accelerometer reading to the listeners of the accelerometer. */
    protected void senseAcceleration(float x, float y, float z) {
        // Every call is one reading, so a shake needs two calls whose values differ by more than
        // the threshold.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, z}).build(), accelerometer);
    }
}
