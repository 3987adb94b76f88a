/*
 * Drives the pattern screens with synthetic touches on MaterialLockView. On Set_Pattern a pattern
 * must be drawn twice, and only when both drawings match is it stored and marked selected before
 * MainActivity opens. Too short a pattern leaves Continue blank and unclickable, and a mismatch
 * shows a toast, flags the view Wrong and stores nothing. Login_Pattern checks as soon as the
 * finger lifts: Wrong keeps the screen, Correct opens MainActivity and finishes. MaterialLockView
 * exposes no getter for the mode, so displayMode() reads its private field by reflection.
 */
package com.ixsanor.socialnetworkingsites.SecurityLocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.ixsanor.socialnetworkingsites.CustomViews.MaterialLockView;
import com.ixsanor.socialnetworkingsites.MainActivity;
import com.ixsanor.socialnetworkingsites.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class PatternLockTest extends Screens {

    /** Draws the dots, numbered 1 to 9 row by row, with one touch going down, moving and lifting. */
    private static void draw(MaterialLockView view, String dots) {
        float x = 0, y = 0;
        for (int i = 0; i < dots.length(); i++) {
            // Turns the digit into a zero-based index, so '1' is 0 and '9' is 8.
            int dot = dots.charAt(i) - '1';
            // The column is index % 3 and the row is index / 3, each offset by half a cell to hit
            // the dot's centre. For '5' the index is 4, giving column 1 and row 1, so x = 1.5 *
            // width / 3 = width / 2, the middle of the view.
            x = (dot % 3 + 0.5f) * view.getWidth() / 3;
            y = (dot / 3 + 0.5f) * view.getHeight() / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifts at the last dot's position, with event time dots.length() so the times keep rising
        // after the moves.
        view.dispatchTouchEvent(MotionEvent.obtain(0, dots.length(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void drawAndContinue(Set_Pattern screen, String dots) {
        draw(screen.materialLockView, dots);
        tap(screen.btnContinue);
    }

    /**
     * Reads the private field "displayMode" and returns its value. This breaks if that field is
     * renamed.
     */
    private static Object displayMode(MaterialLockView view) throws Exception {
        Field mode = MaterialLockView.class.getDeclaredField("displayMode");
        mode.setAccessible(true);
        return mode.get(view);
    }

    @Test
    public void aPatternDrawnTwiceIsSavedAndSelected() {
        Set_Pattern screen = open(Set_Pattern.class);
        // A tap before anything is drawn must not move the flow on, because the next two drawings
        // still count as the first and the confirming one.
        tap(screen.btnContinue);
        drawAndContinue(screen, "1235");
        // Once the first pattern is accepted the button goes blank until the confirming pattern is
        // drawn.
        assertEquals("", screen.btnContinue.getText().toString());
        drawAndContinue(screen, "1235");
        assertEquals("1235", SP_SecurityLocks.getInstance(app).getPattern());
        assertTrue(SP_SecurityLocks.getInstance(app).isPatternSelected());
        assertEquals(MainActivity.class.getName(), nextClass(screen));
    }

    @Test
    public void aShortOrDifferentPatternIsNotSaved() throws Exception {
        Set_Pattern screen = open(Set_Pattern.class);
        // Three dots are too few: the button stays blank and cannot be clicked.
        draw(screen.materialLockView, "123");
        assertEquals("", screen.btnContinue.getText().toString());
        assertFalse(screen.btnContinue.isClickable());

        drawAndContinue(screen, "1235");
        // Four dots are enough to enable Continue, so the mismatch only shows once the button is
        // tapped.
        draw(screen.materialLockView, "1236");
        assertEquals("Continue", screen.btnContinue.getText().toString());
        tap(screen.btnContinue);
        assertEquals("Pattern does not match", ShadowToast.getTextOfLatestToast());
        assertEquals(MaterialLockView.DisplayMode.Wrong, displayMode(screen.materialLockView));
        // An empty string here means no pattern was stored.
        assertEquals("", SP_SecurityLocks.getInstance(app).getPattern());
        assertFalse(SP_SecurityLocks.getInstance(app).isPatternSelected());
    }

    @Test
    public void theStoredPatternUnlocks() throws Exception {
        // Stores the pattern directly, skipping Set_Pattern.
        SP_SecurityLocks.getInstance(app).setPattern("1235");
        Login_Pattern screen = open(Login_Pattern.class);
        // There is no button on the login screen; the check runs when the finger lifts.
        draw(screen.materialLockView, "1236");
        assertEquals("Wrong Pattern", ShadowToast.getTextOfLatestToast());
        assertEquals(MaterialLockView.DisplayMode.Wrong, displayMode(screen.materialLockView));
        assertNull(next(screen));

        draw(screen.materialLockView, "1235");
        assertEquals(MaterialLockView.DisplayMode.Correct, displayMode(screen.materialLockView));
        assertEquals(MainActivity.class.getName(), nextClass(screen));
        assertTrue(screen.isFinishing());
    }
}
