/*
 * Settings screen for the panic options: three switches for flick, shake and palm, and two radio
 * buttons choosing browser or home screen, each change written at once to SP_PanicSwitch. onCreate
 * first copies the stored values into the widgets and only then attaches the listeners, so
 * restoring writes nothing back. Like the other screens it listens to the proximity sensor while
 * resumed and shares Common.isAppOnFront, so leaving other than by back closes the task with
 * finishAffinity.
 */
package com.ixsanor.socialnetworkingsites.PanicSwitch;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import com.ixsanor.socialnetworkingsites.Common;
import com.ixsanor.socialnetworkingsites.R;

public class PanicSwitch extends AppCompatActivity implements SensorEventListener{

    Switch sFlick,sShake,sPalm;
    RadioButton rbBrowser,rbHomeScreen;
    SP_PanicSwitch sharedPreference;
    LinearLayout llBrowser,llHomeScreen;
    Context context = this;
    SensorManager sensorManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_switch);

        Common.isAppOnFront = false;
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        llBrowser = (LinearLayout) findViewById(R.id.ll_browser);
        llHomeScreen = (LinearLayout) findViewById(R.id.ll_homescreen);


        // Tapping either row selects its radio button, clears the other and stores the choice;
        // rbBrowser and sharedPreference are read only at click time, after the lines below have
        // assigned them.
        llBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbBrowser.setChecked(true);
                rbHomeScreen.setChecked(false);
                sharedPreference.setSwitchAppOption("browser");
            }

        });

        llHomeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbHomeScreen.setChecked(true);
                rbBrowser.setChecked(false);
                sharedPreference.setSwitchAppOption("homescreen");
            }

        });


        sFlick = (Switch) findViewById(R.id.s_flick);
        sShake = (Switch) findViewById(R.id.s_shake);
        sPalm = (Switch) findViewById(R.id.s_palm);
        rbBrowser = (RadioButton) findViewById(R.id.rb_browser);
        rbHomeScreen = (RadioButton) findViewById(R.id.rb_homescreen);
        sharedPreference = SP_PanicSwitch.getInstance(this);

        // Restored before any listener is attached; setting checked with a listener present would
        // fire it and rewrite the same value.
        if(sharedPreference.getFlickStatus())
            sFlick.setChecked(true);
        if(sharedPreference.getPalmStatus())
            sPalm.setChecked(true);
        if(sharedPreference.getShakeStatus())
            sShake.setChecked(true);

        // Any stored value other than "browser", including "homescreen" or the empty fallback,
        // selects the home screen button.
        if(sharedPreference.getSwitchAppOption().equals("browser")) {
            rbBrowser.setChecked(true);
            rbHomeScreen.setChecked(false);
        } else {
            rbBrowser.setChecked(false);
            rbHomeScreen.setChecked(true);
        }

        // Each switch stores its new state under its own key as soon as it changes.
        sFlick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sharedPreference.setFlickStatus(true);
                }
                else {
                    sharedPreference.setFlickStatus(false);
                }
            }
        });

        sShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    sharedPreference.setShakeStatus(true);
                }
                else {
                    sharedPreference.setShakeStatus(false);
                }
            }
        });

        sPalm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    sharedPreference.setPalmStatus(true);
                }
                else {
                    sharedPreference.setPalmStatus(false);
                }
            }
        });

        // The two radio buttons are kept exclusive by hand: checking rbBrowser unchecks
        // rbHomeScreen, whose listener then gets false and does nothing, so the calls do not loop.
        // Unchecked events are ignored, so only the newly chosen option is stored.
        rbBrowser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    rbHomeScreen.setChecked(false);
                    sharedPreference.setSwitchAppOption("browser");
                }
            }
        });

        rbHomeScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    rbBrowser.setChecked(false);
                    sharedPreference.setSwitchAppOption("homescreen");
                }
            }
        });

        getSupportActionBar().setTitle("Panic Switch");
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
        // Palm detection runs on this screen too, so covering the sensor here can trigger the
        // switch.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set before the pause that follows, so finishAffinity is skipped and the previous screen
        // stays.
        Common.isAppOnFront = true;
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        // Reached with the flag false when the screen is left other than by back, ending every
        // activity in the task.
        if (!Common.isAppOnFront)
            finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reset so the next screen's pause closes the task unless its own back press sets the flag
        // again.
        Common.isAppOnFront = false;
        sensorManager = null;

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A value below the maximum range means something is near: with a maximum of 8, a
            // reading of 0 passes and 8 does not.
            if (event.values[0] < event.sensor.getMaximumRange()) {
                // getPalmStatus reads the stored value on each reading, so toggling sPalm above
                // takes effect at once.
                sharedPreference = SP_PanicSwitch.getInstance(context);
                if(sharedPreference.getPalmStatus())
                    PanicSwitchCommon.SwitchApp(context);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
