/*
 * Activity form of the settings screen, with the same rows, stealth dialog and launcher component
 * changes as Fragment_Settings, plus the app's foreground handling. onCreate clears
 * Common.isAppOnFront; in-app navigation and back set it true, and onPause calls finishAffinity
 * when it is still false. Between onResume and onPause a proximity listener is registered, and a
 * near reading fires the panic switch when the stored palm setting is on.
 */
package com.ixsanor.socialnetworkingsites.Settings;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixsanor.socialnetworkingsites.Common;
import com.ixsanor.socialnetworkingsites.LauncherActivity;
import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitch;
import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitchCommon;
import com.ixsanor.socialnetworkingsites.PanicSwitch.SP_PanicSwitch;
import com.ixsanor.socialnetworkingsites.R;
import com.ixsanor.socialnetworkingsites.SecurityLocks.SP_SecurityLocks;
import com.ixsanor.socialnetworkingsites.SecurityLocks.Security_Locks;
import com.ixsanor.socialnetworkingsites.StealthMode.SP_StealthMode;

public class SettingsActivity extends AppCompatActivity implements SensorEventListener {
    /**
     * Row views whose click handlers open the lock and panic screens or toggle stealth mode.
     */
    LinearLayout ll_secuirtyLocks,ll_panic_switch,ll_stealthMode;
    Dialog stealthModeDialog;
    Context context=this;
    Button ok,cancel;
    /**
     * Also reassigned in the dialog's OK handler from the same getInstance call.
     */
    SP_StealthMode sharedPreference;
    CheckBox cb_stealthmode;
    SensorManager sensorManager;
    SP_PanicSwitch sp_panicSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setTitle("Settings");
        sensorManager =(SensorManager) getSystemService(SENSOR_SERVICE);
        // Cleared on creation, so leaving by any route other than the in-app ones below, such as
        // the Home key, makes onPause close the task.
        Common.isAppOnFront=false;
        cb_stealthmode = (CheckBox) findViewById(R.id.cb_stealthmode);
        sharedPreference = SP_StealthMode.getInstance(context);
        // The checkbox copies the stored status only here; the click handlers update it by hand
        // afterwards.
        if(sharedPreference.getStealthModeStatus())
        {
            cb_stealthmode.setChecked(true);
        }
        ll_secuirtyLocks = (LinearLayout) findViewById(R.id.ll_security_locks);
        ll_panic_switch = (LinearLayout) findViewById(R.id.ll_panic_switch);
        ll_panic_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PanicSwitch.class);
                startActivity(intent);
                // Set once the next screen is started, so this activity's following onPause skips
                // finishAffinity.
                Common.isAppOnFront=true;
            }
        });

        // Must come before the stealth row listener, which shows the dialog built here.
        initializeDialog();
        ll_secuirtyLocks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,Security_Locks.class);
                startActivity(intent);
                Common.isAppOnFront=true;
            }
        });

        ll_stealthMode = (LinearLayout) findViewById(R.id.ll_stealth_mode);
        ll_stealthMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, a stored false shows the confirmation dialog, while a stored true
                // unticks the box, stores false and re-enables the launcher entry right away.
                if(sharedPreference.getStealthModeStatus()==false)
                {
                    stealthModeDialog.show();

                }
                else{
                    cb_stealthmode.setChecked(false);
                    Toast.makeText(context,"Stealth Mode is now deactivated, Social Media Locker icon may take some time to re-appear on your screen.",Toast.LENGTH_SHORT).show();
                    sharedPreference.setStealthModeStatus(false);
                    SP_SecurityLocks.getInstance(context);
                    PackageManager p = getPackageManager();
                    // Re-enable the launcher entry to show the app icon again
                    ComponentName componentName = new ComponentName(context, LauncherActivity.class);
                    // DONT_KILL_APP keeps the running process alive through the component change.
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                }
            }
        });
    }
    /**
     * Builds the dialog once in onCreate and reuses it for each activation request. Cancel only
     * dismisses it, leaving the status and component unchanged.
     */
    private void initializeDialog()
    {
        stealthModeDialog = new Dialog(context);
        stealthModeDialog.setTitle("Stealth Mode (Hide Icon)");
        stealthModeDialog.setContentView(R.layout.dialog_stealthmode);
        ok=(Button)stealthModeDialog.findViewById(R.id.btn_dialog_ok);
        cancel=(Button)stealthModeDialog.findViewById(R.id.btn_dialog_cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharedPreference = SP_StealthMode.getInstance(context);
                PackageManager p = getPackageManager();
                SP_SecurityLocks.getInstance(context);

                // Disable the launcher entry to hide the app icon
                ComponentName componentName = new ComponentName(context, LauncherActivity.class);
                p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                cb_stealthmode.setChecked(true);
                stealthModeDialog.dismiss();
                // Stored after disabling the component, so the next row click sees true and takes
                // the deactivate branch.
                sharedPreference.setStealthModeStatus(true);
                Toast.makeText(context, "To hide launch icon from your main screnn, please reboot your device", Toast.LENGTH_SHORT).show();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stealthModeDialog.dismiss();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so the flag is set before the activity finishes.
        boolean retVal;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;

        }
        return retVal;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered each time the screen resumes and removed in onPause, so the panic gesture
        // works only while this screen is visible.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        // A false flag means the pause was not an in-app move, so every activity in the task is
        // closed.
        if(!Common.isAppOnFront)
        {
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after onPause has already unregistered the listener.
        sensorManager=null;
        Common.isAppOnFront=false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set before the pause that the back navigation causes, so finishAffinity is
        // skipped.
        Common.isAppOnFront=true;
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        Sensor mySensor = event.sensor;

        if (mySensor.getType() == Sensor.TYPE_PROXIMITY) {

            // Something covering the proximity sensor triggers the panic switch when enabled
            if(event.values[0]<event.sensor.getMaximumRange()) {
                // The preference is read fresh on each near reading, so a palm setting changed
                // elsewhere applies at once.
                sp_panicSwitch = SP_PanicSwitch.getInstance(context);

                if (sp_panicSwitch.getPalmStatus()) {
                    PanicSwitchCommon.SwitchApp(context);

                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
