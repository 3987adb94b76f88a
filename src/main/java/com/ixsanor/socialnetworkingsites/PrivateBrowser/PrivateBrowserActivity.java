/*
 * Hosts the private browser screen by inflating its layout, titling the action bar, and closing
 * itself when the action bar home arrow is pressed.
 */
package com.ixsanor.socialnetworkingsites.PrivateBrowser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.ixsanor.socialnetworkingsites.R;

public class PrivateBrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_browser);

        getSupportActionBar().setTitle("Private Browser");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing on the home arrow returns to whatever activity lies beneath this one,
                // the same as pressing back.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
    }
}
