/*
 * Checks the PIN login screen. A touch near the field's left edge does nothing, and a touch at its
 * right end checks the text. A wrong PIN shows a toast, clears the field and starts no screen. The
 * stored PIN opens MainActivity and finishes the login.
 */
package com.ixsanor.socialnetworkingsites.SecurityLocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.EditText;

import com.ixsanor.socialnetworkingsites.MainActivity;
import com.ixsanor.socialnetworkingsites.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Login_PinPasswordTest extends Screens {

    /**
     * Sends a lone ACTION_UP at x, halfway down the field with no ACTION_DOWN before it, so the
     * screen must act on the up event alone.
     */
    private static void touch(EditText field, float x) {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0));
    }

    @Test
    public void theDoneIconChecksThePin() {
        SP_SecurityLocks.getInstance(app).setPIN("1234");
        Login_PinPassword screen = open(Login_PinPassword.class);
        EditText field = screen.et_PinPassword;
        assertEquals("Enter PIN", field.getHint().toString());

        field.setText("1111");
        // x = 1 is at the far left, well away from the icon area, so no check runs and no toast
        // appears.
        touch(field, 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        touch(field, field.getRight() - 1);
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", field.getText().toString());
        assertNull(next(screen));

        field.setText("1234");
        touch(field, field.getRight() - 1);
        assertEquals(MainActivity.class.getName(), nextClass(screen));
        assertTrue(screen.isFinishing());
    }
}
