/*
 * Checks the exit rule that the shared flag drives: a pause after a navigation or after back keeps
 * the task, and any other pause finishes it. Each step starts a screen, acts on it, pauses it and
 * reads isFinishing.
 */
package com.ixsanor.socialnetworkingsites;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixsanor.socialnetworkingsites.SecurityLocks.Set_Pin_Password;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ExitTest extends Screens {

    @Test
    public void onlyAPauseThatNoNavigationOrBackAnnouncedClosesTheTask() {
        ActivityController<MainActivity> main = start(new Intent(app, MainActivity.class));
        // The item click sets the flag before the pause, so MainActivity does not close the task.
        shadowOf(main.get().lvSites).performItemClick(0);
        main.pause();
        assertFalse(main.get().isFinishing());

        // Left for another app: the pause closes the task.
        ActivityController<WebActivity> web = start(next(main.get()));
        web.pause();
        assertTrue(web.get().isFinishing());

        // Left by back: the screen finishes, but its pause calls no finishAffinity.
        ActivityController<AboutActivity> about = start(new Intent(app, AboutActivity.class));
        about.get().onBackPressed();
        assertTrue(about.get().isFinishing());
        // Back has already finished the screen, so the finishing state is reset to make the next
        // assertion test only the pause.
        shadowOf(about.get()).resetIsFinishing();
        about.pause();
        assertFalse(about.get().isFinishing());

        // Cancel on the PIN setting goes back the same way.
        ActivityController<Set_Pin_Password> setPin = start(new Intent(app, Set_Pin_Password.class).putExtra("SecurityLock", "Pin"));
        // The extra selects the PIN variant of the setting screen; its cancel button must set the
        // flag as back does.
        setPin.get().findViewById(R.id.btn_cancel).performClick();
        shadowOf(setPin.get()).resetIsFinishing();
        setPin.pause();
        assertFalse(setPin.get().isFinishing());
    }
}
