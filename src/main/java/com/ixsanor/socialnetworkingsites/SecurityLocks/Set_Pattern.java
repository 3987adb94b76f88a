/*
 * Records a new unlock pattern through a two-step draw-and-confirm flow on a MaterialLockView. The
 * attempt field tracks the step: the first accepted drawing is kept in firstAttemptScurityLock,
 * and the second must equal it before SP_SecurityLocks.setPattern stores it and marks pattern as
 * the selected lock. The Continue button is clickable only while the latest drawing has at least 4
 * characters. Like Security_Locks, it clears Common.isAppOnFront on create and raises it before
 * every deliberate exit, so onPause calls finishAffinity only when the user leaves the app. While
 * resumed, the proximity sensor drives the panic switch.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsanor.socialnetworkingsites.Common;
import com.ixsanor.socialnetworkingsites.CustomViews.MaterialLockView;
import com.ixsanor.socialnetworkingsites.MainActivity;
import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitchCommon;
import com.ixsanor.socialnetworkingsites.PanicSwitch.SP_PanicSwitch;
import com.ixsanor.socialnetworkingsites.R;
import com.ixsanor.socialnetworkingsites.SP_Main;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Set_Pattern extends AppCompatActivity implements SensorEventListener {

    SensorManager sensorManager;                          //Sensor manager to manage sensors for palm detection
    Context context = this;                               //Context of current activity
    SP_PanicSwitch sharedPreference;  //Shared preference for Panic Switch
    /**
     * Latest drawing from the listener, overwritten on every detected pattern, including rejected
     * short ones.
     */
    String recorded_pattern;
    TextView tvpattern;
    /**
     * 1 while the first drawing is awaited and 2 while the confirmation is awaited; it never goes
     * past 2.
     */
    int attempt;
    Button btnContinue, btnCancel;
    /**
     * Drawing accepted at step 1, against which step 2 is compared.
     */
    String firstAttemptScurityLock;
    MaterialLockView materialLockView;
    SP_SecurityLocks sp_securityLocks;
    SP_Main sp_main;
    /**
     * Built in onCreate and reused by showInterstitial for the interstitial load.
     */
    AdRequest adRequest;                                    //Adds Request
    InterstitialAd mInterstitialAd;                         //Interstitial ad variable

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set__pattern);

        //Loading Shared Preference for main
        sp_main = SP_Main.getInstance(context);

        //Loading Ads
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("B066888A0B2DB03EE0D9238ECCFE6485")
                .build();

        Common.isAppOnFront = false; //To disable finishAffinity() method on activity's onPause

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //Loading Shared Preference of Panic Switch
        sharedPreference = SP_PanicSwitch.getInstance(context);

        // Start at the first-drawing step.
        attempt = 1;
        tvpattern = (TextView) findViewById(R.id.tv_setpattern);    //For message in accordance to pattern
        materialLockView = (MaterialLockView) findViewById(R.id.patternView);

        //CANCEL BUTTON
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.isAppOnFront = true; //To disable finishAffinity() method on activity's onPause
                finish();
            }
        });

        //CONTINUE BUTTON
        btnContinue = (Button) findViewById(R.id.btn_continue);

        //LISTENER for pattern view
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                super.onPatternDetected(pattern, SimplePattern);
                // Stored before the length check, so a too-short drawing can sit here; Continue is
                // disabled in that case, so it is not used.
                recorded_pattern = SimplePattern;

                // For example, a 3-character SimplePattern clears the grid and shows the retry
                // message, while 4 or more enables Continue. Blanking the text as well as
                // clickability leaves the button empty and inert.
                if(SimplePattern.length() < 4){
                    materialLockView.clearPattern();
                    tvpattern.setText("Connect at least 4 dots. Try Again");
                    btnContinue.setText("");
                    btnContinue.setClickable(false);
                }
                else {
                    btnContinue.setClickable(true);
                    btnContinue.setText("Continue");
                }
            }
        });

        //Click listener for continue button
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First press: remember the drawing, clear the grid and move to confirmation.
                // Continue stays disabled until a new drawing long enough to pass is detected.
                if(attempt == 1){
                    firstAttemptScurityLock = recorded_pattern;
                    materialLockView.clearPattern();
                    tvpattern.setText("Draw pattern again to confirm");
                    attempt = 2;
                    btnContinue.setText("");
                    btnContinue.setClickable(false);
                }
                else if(attempt == 2){
                    // The two strings must be equal; two drawings of the same length in a
                    // different order do not match.
                    if(recorded_pattern.equals(firstAttemptScurityLock)){
                        sp_securityLocks = SP_SecurityLocks.getInstance(context);
                        // setPattern also makes pattern the only selected lock and clears the
                        // password and PIN flags.
                        sp_securityLocks.setPattern(recorded_pattern);
                        Toast.makeText(context, "Pattern Set Successfully", Toast.LENGTH_SHORT).show();
                        Common.isAppOnFront = true; //For Finish of the activity without findAffinity()
                        // The interstitial is only requested here; it is shown from its listener
                        // once it has loaded, possibly after this activity has finished.
                        showInterstitial();

                        //If Application is opened first time
                        if(sp_main.getCount() == 1) {

                            //Start main activity
                            Intent startMain = new Intent(context, MainActivity.class);
                            // At SP_Main count 1, MainActivity is opened next; otherwise finishing
                            // shows the previous screen again.
                            startActivity(startMain);
                            finish();
                        }
                        else {
                            finish();
                        }
                    }
                    else{
                        Toast.makeText(Set_Pattern.this, "Pattern does not match", Toast.LENGTH_SHORT).show();
                        // On a mismatch, attempt stays 2 and the first drawing is kept, so the
                        // next try is checked against the same pattern.
                        materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                    }
                }
            }
        });
        btnContinue.setClickable(false);    //setOnClickListener made it clickable; a pattern must be drawn first
    }

    //Action bar menue buttons click listeners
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
    public void onBackPressed(){
        super.onBackPressed();
        // Raised before the lifecycle reaches onPause, so back navigation does not trigger
        // finishAffinity.
        Common.isAppOnFront = true;
        finish();
    }

    @Override
    protected void onPause(){
        super.onPause();
        sensorManager.unregisterListener(this);         //Unresgister sensor event listener

        //If app is not on foreground, you have got out of app, so it will finish all activities
        if(!Common.isAppOnFront){
            // A pause without the flag, such as pressing home, closes this activity and those
            // below it that share its affinity.
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        sensorManager = null;
        // Lowers the shared flag so it does not stay raised after this screen is gone.
        Common.isAppOnFront = false;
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
                // Same palm trigger as on the lock screens: a covered sensor with the option on
                // hands off to PanicSwitchCommon.SwitchApp.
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
        // Listening starts here and onPause removes it, so the sensor is watched only while this
        // screen is resumed.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    //For interstitial ads
    private void showInterstitial(){
        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(context);
        // A new InterstitialAd is built for each successful save and loaded with the request built
        // in onCreate.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // Raised while the ad is over the app and lowered on close, the same flag that
                    // the onPause methods check.
                    Common.isAppOnFront = true;
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Common.isAppOnFront = false;
            }
        });
    }
}
