/*
 * Drives the panic triggers with made-up sensor readings and checks the intent they start, both
 * with each switch off and with it on, and for both targets.
 */
package com.ixsanor.socialnetworkingsites.PanicSwitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.ixsanor.socialnetworkingsites.AboutActivity;
import com.ixsanor.socialnetworkingsites.MainActivity;
import com.ixsanor.socialnetworkingsites.PrivateBrowser.PrivateBrowserActivity;
import com.ixsanor.socialnetworkingsites.Screens;

import org.junit.Test;

public class PanicTriggersTest extends Screens {

    private static final String DECOY = PrivateBrowserActivity.class.getName();

    @Test
    public void aPalmSwitchesToTheSavedTarget() {
        SP_PanicSwitch panic = SP_PanicSwitch.getInstance(app);
        AboutActivity screen = open(AboutActivity.class);
        // The palm switch is off, so even a covered sensor starts nothing.
        senseProximity(0);
        assertNull(next(screen));

        panic.setPalmStatus(true);
        // 5 equals the maximum range, which counts as not covered.
        senseProximity(5);
        assertNull(next(screen));
        senseProximity(0);
        // The default target is the decoy screen, started here to check its title.
        AppCompatActivity decoy = (AppCompatActivity) start(next(screen)).get();
        assertEquals("Private Browser", decoy.getSupportActionBar().getTitle());

        // With the target changed, the next covered reading sends the home intent instead.
        panic.setSwitchAppOption("homescreen");
        senseProximity(0);
        Intent home = next(screen);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aShakeOrAFlickSwitchesOnlyWhileItsSwitchIsOn() {
        SP_PanicSwitch panic = SP_PanicSwitch.getInstance(app);
        MainActivity main = open(MainActivity.class);
        // With both switches off, neither the jump of 20 nor the face-down reading starts
        // anything.
        senseAcceleration(0, 0, 9.8f);
        senseAcceleration(20, 0, 9.8f);
        senseAcceleration(0, 0, -9.8f);
        assertNull(next(main));

        panic.setFlickStatus(true);
        // -9.6 is below -8, so the flick trips.
        senseAcceleration(0, 0, -9.6f);
        assertEquals(DECOY, nextClass(main));

        panic.setFlickStatus(false);
        panic.setShakeStatus(true);
        // With flick off, a face-down reading does nothing, and its change of 0.2 from -9.6 is no
        // shake.
        senseAcceleration(0, 0, -9.4f);
        assertNull(next(main));
        // This reading differs from the one before by 20 on x, which passes the shake threshold of
        // 15.
        senseAcceleration(20, 0, -9.4f);
        assertEquals(DECOY, nextClass(main));
    }
}
