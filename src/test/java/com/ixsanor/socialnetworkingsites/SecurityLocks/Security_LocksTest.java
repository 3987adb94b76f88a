/*
 * Checks the lock chooser. On the first run the screen shows no up arrow and "none" is checked,
 * and tapping the none row stores that choice and opens MainActivity. Once SP_Main's count is past
 * the first run, the up arrow shows, the stored lock's radio is checked and its row is greyed.
 * Tapping the PIN row opens Set_Pin_Password with the extra that names the lock.
 */
package com.ixsanor.socialnetworkingsites.SecurityLocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;

import com.ixsanor.socialnetworkingsites.MainActivity;
import com.ixsanor.socialnetworkingsites.SP_Main;
import com.ixsanor.socialnetworkingsites.Screens;

import org.junit.Test;

public class Security_LocksTest extends Screens {

    private static boolean showsUpArrow(Security_Locks screen) {
        // The up arrow is shown when the DISPLAY_HOME_AS_UP bit is set in the action bar's display
        // options.
        return (screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void onTheFirstRunNoneOpensTheMainScreen() {
        Security_Locks screen = open(Security_Locks.class);
        assertFalse(showsUpArrow(screen));
        assertTrue(screen.rb_none.isChecked());

        screen.ll_security_locks_none.performClick();
        assertTrue(SP_SecurityLocks.getInstance(app).getNone());
        assertEquals(MainActivity.class.getName(), nextClass(screen));
    }

    @Test
    public void laterTheStoredChoiceIsShownAndThePinRowOpensItsSetting() {
        // A count of 2 makes the screen treat this as a later run rather than the first.
        SP_Main.getInstance(app).setCount(2);
        SP_SecurityLocks.getInstance(app).setPattern("1235");
        Security_Locks screen = open(Security_Locks.class);
        assertTrue(showsUpArrow(screen));
        assertTrue(screen.rb_pattern.isChecked());
        assertFalse(screen.rb_none.isChecked());
        // The row of the stored lock is marked by a solid #bdbdbd background.
        assertEquals(Color.parseColor("#bdbdbd"), ((ColorDrawable) screen.ll_security_locks_pattern.getBackground()).getColor());

        screen.ll_security_locks_pin.performClick();
        Intent intent = next(screen);
        assertEquals(Set_Pin_Password.class.getName(), intent.getComponent().getClassName());
        // The "SecurityLock" extra tells Set_Pin_Password which kind of lock it is setting.
        assertEquals("Pin", intent.getStringExtra("SecurityLock"));
    }
}
