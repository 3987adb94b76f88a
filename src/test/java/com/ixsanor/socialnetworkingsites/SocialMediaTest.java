/*
 * Checks that the app replaces Typeface.SERIF with the asset font fonts/museo2.otf once
 * Robolectric starts it.
 */
package com.ixsanor.socialnetworkingsites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;

import org.junit.Test;

public class SocialMediaTest extends Screens {

    @Test
    public void theAppPutsTheAssetFontInSerif() {
        assertEquals("fonts/museo2.otf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
    }
}
