/*
 * Asks for the saved lock pattern before the site list is shown. The user draws a pattern on
 * MaterialLockView, and its listener compares the digit string with the pattern saved in
 * SP_SecurityLocks. A match opens MainActivity and closes this screen; a miss marks the pattern as
 * wrong and shows a toast. While the screen is resumed, the proximity sensor can still start the
 * panic switch.
 */
package com.ixsanor.socialnetworkingsites.SecurityLocks;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ixsanor.socialnetworkingsites.CustomViews.MaterialLockView;
import com.ixsanor.socialnetworkingsites.MainActivity;
import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitchCommon;
import com.ixsanor.socialnetworkingsites.PanicSwitch.SP_PanicSwitch;
import com.ixsanor.socialnetworkingsites.R;

import java.util.List;

/**
 * The only trigger watched here is the palm, through the proximity sensor. The pause never closes
 * the task.
 */
public class Login_Pattern extends AppCompatActivity implements SensorEventListener {

    SensorManager sensorManager;                          //Sensor manager to manage sensors for palm detection
    Context context = this;                               //Context of current activity
    SP_PanicSwitch sharedPreference;                      //Shared preference for Panic Switch
    /**
     * Holds the saved pattern that each drawn pattern is compared with.
     */
    SP_SecurityLocks sp_securityLocks;
    MaterialLockView materialLockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login__pattern);

        sp_securityLocks = SP_SecurityLocks.getInstance(context);             //Shared Preference of security locks
        sharedPreference = SP_PanicSwitch.getInstance(context);               //Loading Shared Preference for Panic Switch

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        getSupportActionBar().hide();

        materialLockView = (MaterialLockView) findViewById(R.id.patternView);
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                super.onPatternDetected(pattern, SimplePattern);

                //Checking if the pattern drawn is correct
                if (SimplePattern.equals(sp_securityLocks.getPattern())) {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the lock screen from the back stack, so back from the site
                    // list does not return to it.
                    finish();
                } else {
                    // The red path stays until the next touch goes down, which clears the pattern
                    // and resets the mode to Correct.
                    materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                    Toast.makeText(Login_Pattern.this, "Wrong Pattern", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //Accessing Sensors
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY
                && sensorEvent.values[0] < sensorEvent.sensor.getMaximumRange()) {

            //Getting instance of shared Preference
            sharedPreference = SP_PanicSwitch.getInstance(context);

            //Checking status of palm trigger
            if(sharedPreference.getPalmStatus()) {
                PanicSwitchCommon.SwitchApp(context);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only proximity is registered, so shake and flick do not act on this screen.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Paired with the register call in onResume, so no palm reading arrives while the screen
        // is hidden.
        sensorManager.unregisterListener(this);         //Unregister sensor event listener
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        sensorManager = null;
    }
}
