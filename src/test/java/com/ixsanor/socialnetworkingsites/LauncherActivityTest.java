/*
 * Checks which screen LauncherActivity opens for each stored lock setting, changing the setting
 * one step at a time in SP_SecurityLocks.
 */
package com.ixsanor.socialnetworkingsites;

import static org.junit.Assert.assertEquals;

import com.ixsanor.socialnetworkingsites.SecurityLocks.Login_Pattern;
import com.ixsanor.socialnetworkingsites.SecurityLocks.Login_PinPassword;
import com.ixsanor.socialnetworkingsites.SecurityLocks.SP_SecurityLocks;
import com.ixsanor.socialnetworkingsites.SecurityLocks.Security_Locks;

import org.junit.Test;

public class LauncherActivityTest extends Screens {

    private String route() {
        // Opens a new LauncherActivity each time and reads the class of the activity it started.
        return nextClass(open(LauncherActivity.class));
    }

    @Test
    public void routesByTheStoredLock() {
        SP_SecurityLocks locks = SP_SecurityLocks.getInstance(app);
        // With nothing stored, the lock setup screen opens first.
        assertEquals(Security_Locks.class.getName(), route());
        locks.setPassword("secret");
        assertEquals(Login_PinPassword.class.getName(), route());
        // Set on top of the password already saved, so the pattern screen wins with both stored.
        locks.setPattern("1235");
        assertEquals(Login_Pattern.class.getName(), route());
        // The none setting wins over the password and the pattern saved before it.
        locks.setNone(true);
        assertEquals(MainActivity.class.getName(), route());
    }
}
