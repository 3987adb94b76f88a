/*
 * Launches the app in the Robolectric test runner, as the device would, and prints the screen that
 * opens: its class, its action bar title and the text of every text view in its tree.
 */
package com.ixsanor.socialnetworkingsites;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app as Android does, from the manifest's launch intent, follows the
 * screen that LauncherActivity opens and prints it. Run by `mvn -B test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        Activity screen = Screens.launch();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Title:  " + ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        // Printing starts at the content frame, so only the screen's own layout is walked.
        print(screen.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty text falls back to the hint, so an empty input field still prints its
            // prompt; views with neither print nothing.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0)
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + text
                        + (view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " (checked)" : ""));
        } else if (view instanceof ViewGroup) {
            // Walks the tree depth first, so views print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        }
    }
}
