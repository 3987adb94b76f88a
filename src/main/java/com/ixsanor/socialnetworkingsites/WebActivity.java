/*
 * Shows the site given by the intent extras "SiteName" and "SiteLink" in a WebView with JavaScript
 * and zoom on, a progress bar that follows loading, and a refresh action that reloads the same
 * link. It shares the proximity palm check and the Common.isAppOnFront rule with the other
 * screens: onCreate clears the flag, back sets it, and onPause calls finishAffinity while it is
 * still false.
 */
package com.ixsanor.socialnetworkingsites;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitchCommon;
import com.ixsanor.socialnetworkingsites.PanicSwitch.SP_PanicSwitch;

public class WebActivity extends AppCompatActivity implements SensorEventListener {

    WebView webview;
    int itemPosition;
    ProgressBar Pbar;
    SensorManager sensorManager;
    Context context = this;
    Menu actionbar_menu;
    SP_PanicSwitch sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_web);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Common.isAppOnFront = false;
        sharedPreference = SP_PanicSwitch.getInstance(context);

        getSupportActionBar().setElevation(0);
        Pbar = (ProgressBar) findViewById(R.id.pb);
        getSupportActionBar().setTitle(getIntent().getStringExtra("SiteName"));
        webview = (WebView) findViewById(R.id.webView);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(getIntent().getStringExtra("SiteLink"));
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The bar is shown here only when it is GONE; at 100 it becomes INVISIBLE, so once
                // a load finishes this check no longer shows it, and the refresh action sets it
                // visible explicitly.
                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                    Pbar.setVisibility(ProgressBar.VISIBLE);
                }
                Pbar.setProgress(progress);
                if (progress == 100) {
                    Pbar.setVisibility(View.INVISIBLE);
                }
            }
        });
        /*To enable ZOOM option*/
        webview.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_refresh:
                Pbar.setVisibility(ProgressBar.VISIBLE);
                // Reloads the link from the starting intent, not the page currently shown.
                webview.loadUrl(getIntent().getStringExtra("SiteLink"));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webactivity, menu);
        actionbar_menu = menu;
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        sensorManager.unregisterListener(this);
        // Leaving the page any way but back, for example to another app, closes the whole task.
        if (!Common.isAppOnFront)
            finishAffinity();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        sensorManager = null;
        // Cleared so a later pause on another screen closes the task unless that screen's back
        // press sets it again.
        Common.isAppOnFront = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set so the pause that follows finish sees true and the previous screen survives.
        Common.isAppOnFront = true;
        finish();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A near reading is a value below the sensor's maximum range, for example 0 against a
            // maximum of 5; the palm flag is read fresh each time.
            if (event.values[0] < event.sensor.getMaximumRange()) {
                sharedPreference = SP_PanicSwitch.getInstance(context);
                if(sharedPreference.getPalmStatus())
                    PanicSwitchCommon.SwitchApp(context);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);

    }
}
