/*
 * Swaps a font used across the app by writing a font loaded from the assets into one of Typeface's
 * static fields, which it finds by name through reflection.
 */
package com.ixsanor.socialnetworkingsites;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Holds only a static helper and no state.
 */
public class TypefaceUtil {

    /**
     * Replaces one of Typeface's static fonts (such as "SERIF") with a font from the assets, so that
     * every view using that typeface shows the asset's font.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // The font is loaded before the try, so a failure here is not handled by the catch below,
        // which covers only the reflection errors.
        final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            // The receiver is null because the field is static; every later lookup of that field
            // returns the new typeface.
            staticField.set(null, customFontTypeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // An unknown field name or refused access only prints the stack trace, and the
            // typeface stays as it was.
            e.printStackTrace();
        }
    }
}
