/*
 * Carries out the panic action for every trigger: it reads the saved target from SP_PanicSwitch
 * and starts either the decoy browser screen or the device's home screen. It keeps no state of its
 * own.
 */
package com.ixsanor.socialnetworkingsites.PanicSwitch;

import android.content.Context;
import android.content.Intent;

import com.ixsanor.socialnetworkingsites.PrivateBrowser.PrivateBrowserActivity;

/**
 * The panic action shared by every trigger: it leaves the app for the saved target. The calling
 * screen's own onPause then closes the task.
 */
public class PanicSwitchCommon {

    public static void SwitchApp(Context context) {
        // Only the exact value "browser" picks the decoy; any other saved value goes to the home
        // screen.
        if (SP_PanicSwitch.getInstance(context).getSwitchAppOption().equals("browser")) {
            // The decoy screen, which neither listens to the sensors nor closes the task.
            context.startActivity(new Intent(context, PrivateBrowserActivity.class));
        } else {
            // A MAIN intent in the HOME category opens the device's launcher, and
            // FLAG_ACTIVITY_NEW_TASK starts it in a task of its own.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
        }
    }
}
