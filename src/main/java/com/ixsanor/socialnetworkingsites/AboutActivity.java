/*
 * Shows the about screen and, while it is in front, watches the proximity sensor so that a near
 * reading calls PanicSwitchCommon.SwitchApp when the palm option is stored as on. It shares the
 * static Common.isAppOnFront flag with the other screens: onCreate clears it, a back press sets
 * it, and onPause ends the whole task with finishAffinity unless it is set.
 */
package com.ixsanor.socialnetworkingsites;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitchCommon;
import com.ixsanor.socialnetworkingsites.PanicSwitch.SP_PanicSwitch;

public class AboutActivity extends AppCompatActivity implements SensorEventListener {

    Context context = this;
    SensorManager sensorManager;
    SP_PanicSwitch sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        getSupportActionBar().setTitle("About");
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        Common.isAppOnFront = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so readings arrive only while this screen is
        // visible.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onPause() {
        super.onPause();

        sensorManager.unregisterListener(this);
        // Leaving by any route but back, such as the Home button, finds the flag false and closes
        // every activity of the task.
        if (!Common.isAppOnFront)
            finishAffinity();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        sensorManager = null;
        Common.isAppOnFront = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set so that the pause following this finish sees true and keeps the previous screen
        // alive.
        Common.isAppOnFront = true;
        finish();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A reading below the sensor's maximum range counts as near: with a maximum of 5, a
            // value of 0 triggers the check and 5 does not.
            if (event.values[0] < event.sensor.getMaximumRange()) {
                sharedPreference = SP_PanicSwitch.getInstance(context);
                if(sharedPreference.getPalmStatus())
                    PanicSwitchCommon.SwitchApp(context);
            }
        }

    }
}
