/*
 * Gates entry to MainActivity behind the PIN or password stored through SP_SecurityLocks. onCreate
 * reads which lock is selected, sets up the single input field to match and caches the expected
 * value in pin_pass. A tap on the field's right-hand drawable then compares the typed text with
 * it. On a match MainActivity is started, an interstitial ad is requested and this screen
 * finishes; on a mismatch the field is cleared. While resumed, the activity listens to the
 * proximity sensor and, when the panic switch's palm option is on, hands control to
 * PanicSwitchCommon.SwitchApp.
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
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixsanor.socialnetworkingsites.Common;
import com.ixsanor.socialnetworkingsites.MainActivity;
import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitchCommon;
import com.ixsanor.socialnetworkingsites.PanicSwitch.SP_PanicSwitch;
import com.ixsanor.socialnetworkingsites.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Login_PinPassword extends AppCompatActivity implements SensorEventListener {


    SensorManager sensorManager;                          //Sensor manager to manage sensors for palm detection
    Context context = this;                               //Context of current activity
    SP_PanicSwitch sharedPreference;                      //Shared preference for Panic Switch
    ImageView iv_done;
    SP_SecurityLocks sp_securityLocks;
    EditText et_PinPassword;
    String pin_pass = "";                                       //String contains password/pin
    private AdView mAdView;                                 //Ad View
    AdRequest adRequest;                                    //Adds Request
    InterstitialAd mInterstitialAd;                         //Interstitial ad variable

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login__pin_password);

        //Loading adds
        mAdView = (AdView) findViewById(R.id.adView);

        //Loading Ads
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("B066888A0B2DB03EE0D9238ECCFE6485")
                .build();
        // The request is kept in adRequest so showInterstitial can reuse it for the interstitial
        // load instead of building a second one.
        mAdView.loadAd(adRequest);

        sp_securityLocks = SP_SecurityLocks.getInstance(context);             //Shared Preference of security locks
        sharedPreference = SP_PanicSwitch.getInstance(context);               //Loading Shared Preference for Panic Switch

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        getSupportActionBar().hide();

        et_PinPassword = (EditText) findViewById(R.id.et_pin_password);

        //Setting hint, input type and expected value based on the selected security lock
        if (sp_securityLocks.isPasswordSelected()) {
            et_PinPassword.setHint(R.string.hint_enter_password);
            et_PinPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // pin_pass is read once here, so a password saved elsewhere while this screen is open
            // is not seen until the activity is recreated.
            pin_pass = sp_securityLocks.getPassword();
        } else if (sp_securityLocks.isPinSelected()) {
            et_PinPassword.setHint(R.string.hint_enter_pin);
            // PIN mode uses the numeric keyboard; the PasswordTransformationMethod set below still
            // masks the digits as they are typed.
            et_PinPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            pin_pass = sp_securityLocks.getPIN();
        }

        //Setting drawable on click validation
        et_PinPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The check runs on touch rather than on a button. Only an ACTION_UP over the right
        // compound drawable counts as a submit; every other touch returns false, so the EditText
        // still handles focus and the cursor.
        et_PinPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Index into getCompoundDrawables(), whose array is ordered left, top, right,
                // bottom.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The submit zone is a strip as wide as the right drawable at the view's right
                    // edge. For example, with getRight() at 1000 and a 64 px drawable, a release
                    // at raw x 936 or more submits. The drawable is dereferenced, so the layout
                    // must give the field a right drawable.
                    if (event.getRawX() >= (et_PinPassword.getRight() - et_PinPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        //Checking if the password entered is correct
                        if(et_PinPassword.getText().toString().equals(pin_pass)){
                            Intent intent = new Intent(context, MainActivity.class);
                            // MainActivity is started before this screen finishes. The
                            // interstitial is only requested here and is shown later from its
                            // listener, once loading completes.
                            startActivity(intent);

                            //Showing interstitial ad
                            showInterstitial();
                            finish();
                        }
                        else if(sp_securityLocks.isPasswordSelected()){
                            // The wrong-entry message follows the lock selected at this moment,
                            // read again from preferences, and the field is cleared for the next
                            // try.
                            Toast.makeText(Login_PinPassword.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                            et_PinPassword.setText("");
                        }
                        else if(sp_securityLocks.isPinSelected()){
                            Toast.makeText(Login_PinPassword.this, "Wrong PIN", Toast.LENGTH_SHORT).show();
                            et_PinPassword.setText("");
                        }
                        // Consuming the release keeps the tap on the icon from also being handled
                        // by the EditText.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * A proximity reading below the sensor's maximum range means something is covering it. For
     * example, a sensor with a 5 cm range that reports 0 counts as covered, while a reading of 5
     * does not.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //Accessing Sensors
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY
                && sensorEvent.values[0] < sensorEvent.sensor.getMaximumRange()) {

            //Getting instance of shared Preference
            sharedPreference = SP_PanicSwitch.getInstance(context);

            //Checking status of palm trigger
            if(sharedPreference.getPalmStatus()) {
                // getPalmStatus is asked on every covered reading, so toggling the palm trigger
                // takes effect without restarting this screen.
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
        // Registered here and removed in onPause, so the palm trigger only fires while this screen
        // is in the foreground.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause(){
        super.onPause();
        sensorManager.unregisterListener(this);         //Unresgister sensor event listener

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // onPause has already unregistered the listener, so the manager reference can be dropped.
        sensorManager = null;
    }

    //For interstitial ads
    private void showInterstitial(){
        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(context);
        // A new InterstitialAd is built on each successful unlock and loaded with the banner's
        // request; it is shown only from onAdLoaded.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // Common.isAppOnFront is raised while the ad covers the app and lowered when
                    // it closes; activities that check it in onPause skip finishAffinity while it
                    // is true.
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
