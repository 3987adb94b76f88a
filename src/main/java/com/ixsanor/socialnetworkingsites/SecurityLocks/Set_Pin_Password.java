/*
 * Lets the user choose a PIN or password by typing it twice, then stores it through
 * SP_SecurityLocks. The "SecurityLock" intent extra picks the mode, which sets the input type,
 * hint and labels. A text watcher keeps Continue disabled until at least 4 characters are typed,
 * and the attempt counter switches the same field between first entry and confirmation. Exits are
 * coordinated through the shared Common.isAppOnFront flag: routes that stay inside the app set it
 * true, and otherwise onPause closes the whole task. While the screen is resumed, a proximity
 * listener can fire the panic switch, and a successful save requests an interstitial ad.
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
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsanor.socialnetworkingsites.Common;
import com.ixsanor.socialnetworkingsites.MainActivity;
import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitchCommon;
import com.ixsanor.socialnetworkingsites.PanicSwitch.SP_PanicSwitch;
import com.ixsanor.socialnetworkingsites.R;
import com.ixsanor.socialnetworkingsites.SP_Main;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Set_Pin_Password extends AppCompatActivity implements SensorEventListener {

    Context context = this;
    TextView tvPinPassword;
    EditText etPinPassword;
    Button btnCancel, btnContinue;
    /**
     * Holds the first entry until the confirmation is compared against it; it is set only when
     * attempt moves from 1 to 2.
     */
    String firstAttemptScurityLock;
    /**
     * Either "Password" or "Pin" as read from the launching intent; every branch below compares
     * against these two literals.
     */
    String securityLockType;
    /**
     * 1 while the first entry is typed and 2 while confirming. It never goes back to 1, so a
     * mismatch only asks for the confirmation again.
     */
    int attempt;
    SP_SecurityLocks sp_securityLocks;
    SensorManager sensorManager;
    SP_PanicSwitch sharedPreference;
    AdRequest adRequest;
    /**
     * Replaced with a new instance on each showInterstitial call.
     */
    InterstitialAd mInterstitialAd;
    SP_Main sp_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin_password);
        sp_main = SP_Main.getInstance(context);
        // Built once here and reused by every showInterstitial call.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
        // Starts false, so leaving this screen by a route that doesn't set it true, such as the
        // device Home key, makes onPause close the task with finishAffinity.
        Common.isAppOnFront=false;
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sharedPreference = SP_PanicSwitch.getInstance(context);
        attempt = 1;

        tvPinPassword = (TextView) findViewById(R.id.tv_setpinpass);
        etPinPassword = (EditText) findViewById(R.id.et_pin_password);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnContinue = (Button) findViewById(R.id.btn_continue);
        // The launching intent must carry this extra. A value other than "Password" or "Pin" keeps
        // the field's layout defaults, and none of the save branches run.
        securityLockType = getIntent().getStringExtra("SecurityLock");

        if (securityLockType.equals("Password")) {
            etPinPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPinPassword.setHint("Enter atleast 4 characters");
            tvPinPassword.setText("Set Password");
            getSupportActionBar().setTitle("Set your Password");
        } else if (securityLockType.equals("Pin")) {
            etPinPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPinPassword.setHint("Enter atleast 4 digits");
            tvPinPassword.setText("Set Pin");
            getSupportActionBar().setTitle("Set your PIN");
        }

        etPinPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, "123" blanks the button label and disables the button, and typing a
                // fourth digit ("1234") restores "Continue". Clearing the field later runs this
                // again with length 0.
                if (s.length() >= 4) {
                    btnContinue.setText("Continue");
                    btnContinue.setClickable(true);
                } else {
                    btnContinue.setText("");
                    btnContinue.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before finish so that the onPause that follows doesn't call finishAffinity
                // on the whole task.
                Common.isAppOnFront=true;
                finish();
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first press, the entry is stored, the field is cleared and the label
                // changes for confirmation. Clearing the text also blocks Continue until 4 new
                // characters are typed.
                if (attempt == 1) {
                    firstAttemptScurityLock = etPinPassword.getText().toString();
                    attempt = 2;
                    etPinPassword.setText("");
                    btnContinue.setText("");
                    btnContinue.setClickable(false);
                    if (securityLockType.equals("Password")) {
                        tvPinPassword.setText("Confirm Password");
                    } else if (securityLockType.equals("Pin")) {
                        tvPinPassword.setText("Confirm PIN");
                    }
                } else if (attempt == 2) {
                    // Exact string comparison. For example, "1234" then "1234" saves, while "1234"
                    // then "1243" shows the mismatch toast and keeps the first entry.
                    if (firstAttemptScurityLock.equals(etPinPassword.getText().toString())) {
                        sp_securityLocks = SP_SecurityLocks.getInstance(context);

                        if (securityLockType.equals("Password")) {
                            sp_securityLocks.setPassword(etPinPassword.getText().toString());
                            Toast.makeText(Set_Pin_Password.this, "Password Set Successfully", Toast.LENGTH_SHORT).show();
                            // The flag is set before showInterstitial and finish, so neither this
                            // exit nor a shown ad triggers finishAffinity in onPause.
                            Common.isAppOnFront=true;
                            showInterstitial();
                            // When SP_Main's count is 1, MainActivity is started before finishing;
                            // otherwise the screen just closes back to its caller.
                            if(sp_main.getCount()==1)
                            {
                                Intent intent=new Intent(context, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            else{
                                finish();
                            }

                        } else if (securityLockType.equals("Pin")) {
                            // Same flow as the password branch, but the value is stored with
                            // setPIN.
                            sp_securityLocks.setPIN(etPinPassword.getText().toString());
                            Toast.makeText(Set_Pin_Password.this, "PIN Set Successfully", Toast.LENGTH_SHORT).show();
                            Common.isAppOnFront=true;
                            showInterstitial();
                            if(sp_main.getCount()==1)
                            {
                                Intent intent=new Intent(context, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            else{
                                finish();
                            }

                        }
                    } else {
                        // Only the field is cleared. attempt stays 2 and the first entry is kept,
                        // so the next Continue compares against it again.
                        if (securityLockType.equals("Password")) {
                            etPinPassword.setText("");
                            Toast.makeText(Set_Pin_Password.this, "Password does not match", Toast.LENGTH_SHORT).show();
                        } else if (securityLockType.equals("Pin")) {
                            etPinPassword.setText("");
                            Toast.makeText(Set_Pin_Password.this, "PIN does not match", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // setOnClickListener made Continue clickable; it stays off until 4 characters are typed.
        btnContinue.setClickable(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar Up button goes through onBackPressed, so it sets the flag the same way;
        // returning true marks the item as handled.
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
    protected void onPause() {
        super.onPause();
        // The proximity listener runs only while the screen is in the foreground; onResume
        // registers it again.
        sensorManager.unregisterListener(this);
       // A false flag means the pause was not announced as an in-app move, for example pressing
       // Home, so every activity of the task is closed.
       if(!Common.isAppOnFront)
        {
            finishAffinity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onBackPressed() {
        // The flag is set here, before the onPause that the back navigation causes, so going back
        // stays inside the app.
        super.onBackPressed();
        Common.isAppOnFront=true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after onPause has already unregistered the listener and checked the flag.
        sensorManager=null;
        Common.isAppOnFront=false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor mySensor = event.sensor;
        if (mySensor.getType() == Sensor.TYPE_PROXIMITY) {

            // Something covering the proximity sensor triggers the panic switch when enabled
            if(event.values[0]<event.sensor.getMaximumRange()) {
                // The panic preference is read fresh on each near reading, so a change made
                // elsewhere applies without registering again.
                sharedPreference = SP_PanicSwitch.getInstance(context);

                if (sharedPreference.getPalmStatus()) {
                    PanicSwitchCommon.SwitchApp(context);

                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    /**
     * Creates and loads a new interstitial. It is shown only from onAdLoaded, once isLoaded
     * confirms it, and the flag is then set true so the ad covering this screen doesn't close the
     * task; onAdClosed sets it back to false.
     */
    private void showInterstitial()
    {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    Common.isAppOnFront=true;
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Common.isAppOnFront=false;
            }
        });

    }
}
