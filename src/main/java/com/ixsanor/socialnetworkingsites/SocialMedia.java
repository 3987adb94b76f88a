/*
 * Runs once when the app process starts, before any activity, passing a bundled font asset to
 * TypefaceUtil.setDefaultFont for "SERIF".
 */
package com.ixsanor.socialnetworkingsites;

import android.app.Application;

public class SocialMedia extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TypefaceUtil.setDefaultFont(getApplicationContext(), "SERIF", "fonts/museo2.otf");
    }
}
