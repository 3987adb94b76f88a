/*
 * Shows the list of sites and opens the chosen one in WebActivity; the menu opens SettingsActivity
 * and AboutActivity. The shared flag Common.isAppOnFront decides what a pause means. onCreate
 * clears it, and each navigation and back set it right after acting, so onPause closes the whole
 * task for any other kind of exit. Proximity readings from the sensor manager, and readings from
 * the accelerometer through AccelerometerManager, run only between onResume and onPause. Each
 * trigger calls PanicSwitchCommon.SwitchApp only while its switch is on in SP_PanicSwitch.
 */
package com.ixsanor.socialnetworkingsites;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixsanor.socialnetworkingsites.PanicSwitch.AccelerometerListener;
import com.ixsanor.socialnetworkingsites.PanicSwitch.AccelerometerManager;
import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitchCommon;
import com.ixsanor.socialnetworkingsites.PanicSwitch.SP_PanicSwitch;
import com.ixsanor.socialnetworkingsites.Settings.SettingsActivity;

/**
 * Lists the social networking sites; a tap opens one in WebActivity. It follows the same exit and
 * palm rules as the other screens, and also reacts to the shake and flick triggers.
 */
public class MainActivity extends AppCompatActivity implements SensorEventListener, AccelerometerListener {

    /** A reading below this z value (m/s^2) means the phone lies face down. */
    private static final float FACE_DOWN_Z = -8f;

    Context context = this;
    ListView lvSites;
    /**
     * Two arrays matched by position: the name at index i is shown in the list, and the link at
     * the same index is sent with it.
     */
    String[] siteNames, siteLinks;
    SensorManager sensorManager;
    AccelerometerManager accelerometerManager;
    /**
     * Fetched in onCreate because the shake and flick callbacks read it without fetching it again.
     */
    SP_PanicSwitch sharedPreference;
    SP_Main sp_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Cleared on entry so that leaving this screen other than by back or a navigation below
        // closes the task.
        Common.isAppOnFront = false;
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometerManager = new AccelerometerManager(context);
        sharedPreference = SP_PanicSwitch.getInstance(context);

        // Counting each opening tells the lock screens that the first run is over.
        sp_main = SP_Main.getInstance(context);
        // Reads and then writes the stored count, so each onCreate adds exactly one.
        sp_main.setCount(sp_main.getCount() + 1);

        siteNames = getResources().getStringArray(R.array.site_names);
        siteLinks = getResources().getStringArray(R.array.site_links);
        lvSites = (ListView) findViewById(R.id.lv_sites);
        lvSites.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, siteNames));
        lvSites.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WebActivity.class);
                // The screen that opens the site reads these two extra keys.
                intent.putExtra("SiteName", siteNames[position]);
                intent.putExtra("SiteLink", siteLinks[position]);
                startActivity(intent);
                // Set as soon as the activity is started, before this screen's onPause runs, so
                // that pause does not close the task.
                Common.isAppOnFront = true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(context, SettingsActivity.class));
                Common.isAppOnFront = true;
                return true;
            case R.id.action_about:
                startActivity(new Intent(context, AboutActivity.class));
                Common.isAppOnFront = true;
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the palm trigger acts only while this screen
        // is shown.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        // Also starts the shake and flick readings, which call back into onAccelerationChanged and
        // onShake.
        accelerometerManager.startListening(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        accelerometerManager.stopListening();
        // The flag is true only after back or a navigation above, so any other exit ends the task.
        if (!Common.isAppOnFront)
            finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager = null;
        // Cleared so that a later screen starts from the closing state.
        Common.isAppOnFront = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set before the onPause that follows the finish, so leaving by back does not
        // end the task.
        Common.isAppOnFront = true;
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY
                && event.values[0] < event.sensor.getMaximumRange()) {
            sharedPreference = SP_PanicSwitch.getInstance(context);
            if (sharedPreference.getPalmStatus())
                PanicSwitchCommon.SwitchApp(context);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onAccelerationChanged(float x, float y, float z) {
        // Lying face up reads about +9.8 on z and face down about -9.8, so only a phone turned
        // over passes -8.
        if (z < FACE_DOWN_Z && sharedPreference.getFlickStatus())
            PanicSwitchCommon.SwitchApp(context);
    }

    @Override
    public void onShake(float force) {
        // AccelerometerManager has already checked the force, so here only the switch is checked.
        if (sharedPreference.getShakeStatus())
            PanicSwitchCommon.SwitchApp(context);
    }
}
