/*
 * Launches the app with no lock, then checks the site list, the intent a tap on an item sends to
 * WebActivity, and the two menu entries.
 */
package com.ixsanor.socialnetworkingsites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.PopupMenu;

import com.ixsanor.socialnetworkingsites.SecurityLocks.SP_SecurityLocks;
import com.ixsanor.socialnetworkingsites.Settings.SettingsActivity;

import org.junit.Test;

public class MainActivityTest extends Screens {

    @Test
    public void listsTheSitesAndOpensThemAndTheMenuScreens() {
        // With the none lock stored, launch goes straight to MainActivity.
        SP_SecurityLocks.getInstance(app).setNone(true);
        MainActivity main = (MainActivity) launch();
        // After this single launch the stored opening count is 2.
        assertEquals(2, SP_Main.getInstance(app).getCount());
        String[] names = app.getResources().getStringArray(R.array.site_names);
        String[] links = app.getResources().getStringArray(R.array.site_links);
        assertEquals(names.length, main.lvSites.getAdapter().getCount());
        // The list shows the names in the same order as the resource array.
        assertEquals(names[1], main.lvSites.getAdapter().getItem(1));

        shadowOf(main.lvSites).performItemClick(1);
        // next returns the last intent started, so the click's intent can be checked without
        // starting WebActivity.
        Intent web = next(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(names[1], web.getStringExtra("SiteName"));
        assertEquals(links[1], web.getStringExtra("SiteLink"));

        // A PopupMenu supplies an empty Menu, so the activity's real menu resource can be inflated
        // into it without an action bar.
        Menu menu = new PopupMenu(main, null).getMenu();
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(), nextClass(main));
        main.onOptionsItemSelected(menu.findItem(R.id.action_about));
        // The About screen is actually started, so that its title can be checked.
        AppCompatActivity about = (AppCompatActivity) start(next(main)).get();
        assertEquals("About", about.getSupportActionBar().getTitle());
    }
}
