/*
 * Checks that the panic switch settings screen writes each switch and target choice to
 * SP_PanicSwitch as soon as it changes, and shows the saved values when it opens again.
 */
package com.ixsanor.socialnetworkingsites.PanicSwitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixsanor.socialnetworkingsites.Screens;

import org.junit.Test;

public class PanicSwitchTest extends Screens {

    @Test
    public void theChoicesAreSavedAndShownAgain() {
        PanicSwitch screen = open(PanicSwitch.class);
        // On an empty store the browser target starts selected.
        assertTrue(screen.rbBrowser.isChecked());
        screen.sShake.setChecked(true);
        screen.sPalm.setChecked(true);
        // Clicking the home screen row, not only its radio button, picks the home screen target.
        screen.llHomeScreen.performClick();
        SP_PanicSwitch store = SP_PanicSwitch.getInstance(app);
        assertTrue(store.getShakeStatus());
        assertTrue(store.getPalmStatus());
        assertFalse(store.getFlickStatus());
        assertEquals("homescreen", store.getSwitchAppOption());

        // A new screen must read the saved values back into its controls.
        PanicSwitch again = open(PanicSwitch.class);
        assertTrue(again.sShake.isChecked());
        assertTrue(again.sPalm.isChecked());
        assertFalse(again.sFlick.isChecked());
        assertTrue(again.rbHomeScreen.isChecked());
        assertFalse(again.rbBrowser.isChecked());

        again.sPalm.setChecked(false);
        again.rbBrowser.performClick();
        assertFalse(store.getPalmStatus());
        assertEquals("browser", store.getSwitchAppOption());
        // The two targets exclude each other: picking the browser clears the home screen button.
        assertFalse(again.rbHomeScreen.isChecked());
    }
}
