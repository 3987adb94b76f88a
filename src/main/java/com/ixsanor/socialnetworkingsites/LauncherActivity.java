/*
 * Picks the first screen at start-up from the stored lock settings, then finishes, so this
 * activity never stays in the back stack.
 */
package com.ixsanor.socialnetworkingsites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixsanor.socialnetworkingsites.SecurityLocks.Login_Pattern;
import com.ixsanor.socialnetworkingsites.SecurityLocks.Login_PinPassword;
import com.ixsanor.socialnetworkingsites.SecurityLocks.SP_SecurityLocks;
import com.ixsanor.socialnetworkingsites.SecurityLocks.Security_Locks;

public class LauncherActivity extends AppCompatActivity {

    SP_SecurityLocks sp_securityLocks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sp_securityLocks = SP_SecurityLocks.getInstance(this);

        // Checks run in this order: a password or PIN opens Login_PinPassword, then a pattern
        // opens Login_Pattern, then a stored no-lock choice goes straight to MainActivity. When
        // none of these is stored, Security_Locks opens.
        if (sp_securityLocks.isPasswordSelected() || sp_securityLocks.isPinSelected()) {

            Intent intent = new Intent(this, Login_PinPassword.class);
            startActivity(intent);
            finish();

        } else if (sp_securityLocks.isPatternSelected()) {

            Intent intent = new Intent(this, Login_Pattern.class);
            startActivity(intent);
            finish();

        } else if (sp_securityLocks.getNone()) {

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();

        } else {

            Intent intent = new Intent(this, Security_Locks.class);
            startActivity(intent);
            finish();
        }
    }
}
