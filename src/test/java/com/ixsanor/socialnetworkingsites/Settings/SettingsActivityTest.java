/*
 * Checks the settings rows. The lock and panic rows each start their own screen. The stealth row
 * first shows a dialog, and its OK disables the LauncherActivity component, stores stealth mode as
 * on and ticks the checkbox. Clicking the row again, while stealth mode is on, re-enables the
 * launcher and clears both the stored flag and the checkbox with no dialog.
 */
package com.ixsanor.socialnetworkingsites.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.ixsanor.socialnetworkingsites.LauncherActivity;
import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitch;
import com.ixsanor.socialnetworkingsites.Screens;
import com.ixsanor.socialnetworkingsites.SecurityLocks.Security_Locks;
import com.ixsanor.socialnetworkingsites.StealthMode.SP_StealthMode;

import org.junit.Test;

public class SettingsActivityTest extends Screens {

    @Test
    public void theRowsOpenTheLockAndPanicScreens() {
        SettingsActivity settings = open(SettingsActivity.class);
        // The field name is spelled ll_secuirtyLocks as declared on the activity.
        settings.ll_secuirtyLocks.performClick();
        assertEquals(Security_Locks.class.getName(), nextClass(settings));
        settings.ll_panic_switch.performClick();
        assertEquals(PanicSwitch.class.getName(), nextClass(settings));
    }

    @Test
    public void stealthModeHidesAndShowsTheLauncherIcon() {
        SettingsActivity settings = open(SettingsActivity.class);
        PackageManager packageManager = app.getPackageManager();
        // LauncherActivity is the component whose enabled state the stealth setting switches.
        ComponentName launcher = new ComponentName(app, LauncherActivity.class);

        settings.ll_stealthMode.performClick();
        assertTrue(settings.stealthModeDialog.isShowing());
        // Nothing changes until OK is pressed in the dialog.
        settings.ok.performClick();
        // Robolectric's package manager reports the explicit state the app set, DISABLED here and
        // ENABLED after the second click.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(launcher));
        assertTrue(SP_StealthMode.getInstance(app).getStealthModeStatus());
        assertTrue(settings.cb_stealthmode.isChecked());

        // While stealth mode is on, a second click turns it off directly without asking.
        settings.ll_stealthMode.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(launcher));
        assertFalse(SP_StealthMode.getInstance(app).getStealthModeStatus());
        assertFalse(settings.cb_stealthmode.isChecked());
    }
}
