/*
 * Settings screen for choosing the app's lock: none, password, PIN or pattern. onCreate highlights
 * the row for the lock SP_SecurityLocks reports as selected. Each row's click either records None
 * directly or opens Set_Pin_Password or Set_Pattern and finishes. The shared static
 * Common.isAppOnFront decides what onPause does: it is cleared on create and raised before each
 * deliberate exit, so a pause while it is still false is treated as leaving the app and calls
 * finishAffinity. When SP_Main's count is 1, the up arrow is hidden and a None choice goes on to
 * MainActivity.
 */
package com.ixsanor.socialnetworkingsites.SecurityLocks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ixsanor.socialnetworkingsites.Common;
import com.ixsanor.socialnetworkingsites.MainActivity;
import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitchCommon;
import com.ixsanor.socialnetworkingsites.PanicSwitch.SP_PanicSwitch;
import com.ixsanor.socialnetworkingsites.R;
import com.ixsanor.socialnetworkingsites.SP_Main;

public class Security_Locks extends AppCompatActivity implements SensorEventListener {

    SensorManager sensorManager;                          //Sensor manager to manage sensors for palm detection
    Context context = this;                               //Context of current activity
    SP_PanicSwitch sharedPreference;  //Shared preference for Panic Switch

    RadioButton rb_none, rb_password, rb_pin, rb_pattern;
    LinearLayout ll_security_locks_none, ll_security_locks_password, ll_security_locks_pin, ll_security_locks_pattern;
    SP_SecurityLocks sp_securityLocks;
    SP_Main sp_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_locks);

        Common.isAppOnFront = false; //To disable finishAffinity() method on activity's onPause

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sharedPreference = SP_PanicSwitch.getInstance(context);

        //Loading radio button for options
        rb_none = (RadioButton) findViewById(R.id.rb_none);
        rb_password = (RadioButton) findViewById(R.id.rb_password);
        rb_pin = (RadioButton) findViewById(R.id.rb_pin);
        rb_pattern = (RadioButton) findViewById(R.id.rb_pattern);

        //Loading Linear Layouts for options of Security Locks
        ll_security_locks_none = (LinearLayout) findViewById(R.id.ll_security_locks_none);
        ll_security_locks_password = (LinearLayout) findViewById(R.id.ll_security_locks_password);
        ll_security_locks_pin = (LinearLayout) findViewById(R.id.ll_security_locks_pin);
        ll_security_locks_pattern = (LinearLayout) findViewById(R.id.ll_security_locks_pattern);

        //Loading Shared Preference of Security Locks and main
        sp_securityLocks = SP_SecurityLocks.getInstance(context);
        // sp_main.getCount() is compared with 1 in several places and is read again each time
        // rather than cached.
        sp_main = SP_Main.getInstance(context);

        //Hiding home button
        if(sp_main.getCount() == 1){
            // With the count at 1 there is no up arrow, so this screen is left only by choosing a
            // lock or by pressing back.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        //NONE
        ll_security_locks_none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setNone also clears the password, PIN and pattern selection flags.
                sp_securityLocks.setNone(true);
                Toast.makeText(Security_Locks.this, "Warning: Application is not secured now.", Toast.LENGTH_SHORT).show();

                //If Application is opened first time
                if(sp_main.getCount() == 1) {
                    //Start main activity
                    Intent startMain = new Intent(context, MainActivity.class);
                    startActivity(startMain);
                }
                else {
                    // Raising the flag before finish() lets onPause skip finishAffinity, so only
                    // this screen closes and the activity beneath it shows again.
                    Common.isAppOnFront = true;
                    finish();
                }
            }
        });

        //PASSWORD
        ll_security_locks_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra tells Set_Pin_Password which mode to use: Password here and Pin in the
                // next listener.
                Intent intent = new Intent(Security_Locks.this, Set_Pin_Password.class);
                intent.putExtra("SecurityLock", "Password");
                startActivity(intent);

                Common.isAppOnFront = true;     //To keep finishAffinity() method from onPaused of activity
                finish();
            }
        });

        //PIN
        ll_security_locks_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Security_Locks.this, Set_Pin_Password.class);
                intent.putExtra("SecurityLock", "Pin");
                startActivity(intent);

                Common.isAppOnFront = true;     //To keep finishAffinity() method from onPaused of activity
                finish();
            }
        });

        //PATTERN
        ll_security_locks_pattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pattern has its own screen, so no extra is passed.
                Intent intent = new Intent(Security_Locks.this, Set_Pattern.class);
                startActivity(intent);

                Common.isAppOnFront = true;     //To keep finishAffinity() method from onPaused of activity
                finish();
            }
        });

        //Checking preference according to which security locks have been selected
        if(sp_securityLocks.isPasswordSelected()) {
            // The setters keep at most one flag true, so the first true flag in this order picks
            // the radio button and row to highlight.
            rb_password.setChecked(true);
            ll_security_locks_password.setBackgroundColor(Color.parseColor("#bdbdbd"));
        }
        else if(sp_securityLocks.isPinSelected()) {
            rb_pin.setChecked(true);
            ll_security_locks_pin.setBackgroundColor(Color.parseColor("#bdbdbd"));
        }
        else if(sp_securityLocks.isPatternSelected()) {
            rb_pattern.setChecked(true);
            ll_security_locks_pattern.setBackgroundColor(Color.parseColor("#bdbdbd"));
        }
        else {
            // Both branches select the None row, so with no lock selected None is shown whether or
            // not it was chosen explicitly.
            if(sp_securityLocks.getNone()){
                rb_none.setChecked(true);
                ll_security_locks_none.setBackgroundColor(Color.parseColor("#bdbdbd"));
            }
            else{
                rb_none.setChecked(true);
                ll_security_locks_none.setBackgroundColor(Color.parseColor("#bdbdbd"));
            }
        }
        getSupportActionBar().setTitle("Security Locks");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so both exits raise isAppOnFront the
                // same way.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The flag is raised before this activity's onPause runs, so back navigation is not taken
        // for leaving the app.
        Common.isAppOnFront = true;
        finish();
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
                // With the palm trigger enabled, a covered proximity sensor passes control to
                // PanicSwitchCommon.SwitchApp.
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
        // Paired with the unregister in onPause, so sensor events arrive only while this screen is
        // resumed.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause(){
        super.onPause();
        sensorManager.unregisterListener(this);         //Unresgister sensor event listener

        //If app is not on foreground, you have got out of app, so it will finish all activities
        if(!Common.isAppOnFront){
            // Any pause without the flag, such as pressing home, finishes this activity and the
            // ones below it in the task that share its affinity.
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        sensorManager = null;
        // Lowers the shared flag again so it does not stay raised after this screen is gone.
        Common.isAppOnFront = false;
    }
}
