/*
 * Checks the PIN and password setting screen, which is chosen by the "SecurityLock" extra. A PIN
 * must be entered twice: Continue shows only for a 4-character entry, the label moves from "Set
 * Pin" to "Confirm PIN" after the first entry, and a match stores the PIN, selects it and opens
 * MainActivity. A mismatch shows a toast, clears the field and stores nothing. In Password mode
 * the field masks what is typed.
 */
package com.ixsanor.socialnetworkingsites.SecurityLocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;

import com.ixsanor.socialnetworkingsites.MainActivity;
import com.ixsanor.socialnetworkingsites.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Set_Pin_PasswordTest extends Screens {

    private static void enter(Set_Pin_Password screen, String text) {
        screen.etPinPassword.setText(text);
        // Setting the text first lets the screen's text watcher enable Continue before the tap.
        tap(screen.btnContinue);
    }

    @Test
    public void aPinEnteredTwiceIsSavedAndSelected() {
        Set_Pin_Password screen = open(Set_Pin_Password.class, "SecurityLock", "Pin");
        // With the field still empty, the tap must leave the screen at its first step.
        tap(screen.btnContinue);
        assertEquals("Set Pin", screen.tvPinPassword.getText().toString());
        screen.etPinPassword.setText("1234");
        assertEquals("Continue", screen.btnContinue.getText().toString());
        // Three characters blank and disable the button again, so four is the threshold checked
        // here.
        screen.etPinPassword.setText("123");
        assertEquals("", screen.btnContinue.getText().toString());
        assertFalse(screen.btnContinue.isClickable());

        enter(screen, "1234");
        // The label change shows that the first entry was accepted and the screen now waits for
        // the confirming one.
        assertEquals("Confirm PIN", screen.tvPinPassword.getText().toString());
        enter(screen, "1234");
        SP_SecurityLocks locks = SP_SecurityLocks.getInstance(app);
        assertEquals("1234", locks.getPIN());
        assertTrue(locks.isPinSelected());
        assertEquals(MainActivity.class.getName(), nextClass(screen));
    }

    @Test
    public void aPasswordIsTypedMasked() {
        Set_Pin_Password screen = open(Set_Pin_Password.class, "SecurityLock", "Password");
        assertTrue(screen.etPinPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aDifferentSecondEntrySavesNothing() {
        Set_Pin_Password screen = open(Set_Pin_Password.class, "SecurityLock", "Pin");
        enter(screen, "1234");
        enter(screen, "4321");
        assertEquals("PIN does not match", ShadowToast.getTextOfLatestToast());
        // The field is emptied so the user can retype, and the empty PIN below means nothing was
        // saved.
        assertEquals("", screen.etPinPassword.getText().toString());
        assertEquals("", SP_SecurityLocks.getInstance(app).getPIN());
        assertFalse(SP_SecurityLocks.getInstance(app).isPinSelected());
    }
}
