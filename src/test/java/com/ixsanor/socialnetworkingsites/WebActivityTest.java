/*
 * Checks WebActivity. It takes its title and first URL from the "SiteName" and "SiteLink" extras.
 * A progress report of 100 hides the progress bar. Refresh reloads the original link rather than
 * the current page and shows the bar again.
 */
package com.ixsanor.socialnetworkingsites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

public class WebActivityTest extends Screens {

    @Test
    public void showsTheSiteAndRefreshLoadsItsLinkAgain() {
        // get() returns the activity built from this intent.
        WebActivity screen = Screens.<WebActivity>start(new Intent(app, WebActivity.class)
                .putExtra("SiteName", "Reddit").putExtra("SiteLink", "https://www.reddit.com")).get();
        ShadowWebView web = shadowOf(screen.webview);
        assertEquals("Reddit", screen.getSupportActionBar().getTitle());
        assertEquals("https://www.reddit.com", web.getLastLoadedUrl());

        // Calls the page client directly to fake a finished load.
        web.getWebChromeClient().onProgressChanged(screen.webview, 100);
        assertEquals(View.INVISIBLE, screen.Pbar.getVisibility());
        // Loading a different page first shows that refresh goes back to the original link rather
        // than reloading the current page.
        screen.webview.loadUrl("https://www.reddit.com/r/android");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        assertEquals("https://www.reddit.com", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.Pbar.getVisibility());
    }
}
