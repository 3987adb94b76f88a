/*
 * Shows the fragment_settings layout in an activity with the action bar home button enabled, and
 * finishes on back or Up without touching Common.isAppOnFront.
 */
package com.ixsanor.socialnetworkingsites.Settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.ixsanor.socialnetworkingsites.R;

public class Settings extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_settings);
        getSupportActionBar().setHomeButtonEnabled(true);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled like back and returns true; other items go to the superclass.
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
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
