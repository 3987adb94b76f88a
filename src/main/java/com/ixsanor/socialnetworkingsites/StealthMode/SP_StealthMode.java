/*
 * Keeps the stealth mode on/off flag in one private preferences file, behind a single shared
 * instance. The setter writes the flag and the getter reads it, with off as the default.
 */
package com.ixsanor.socialnetworkingsites.StealthMode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton store for the stealth mode flag, kept in the private "SP_StealthMode" preferences file.
 */
public class SP_StealthMode {

    private final String SP_Name = "SP_StealthMode";

    /**
     * Created on the first getInstance call; the tests clear it through reflection so that each
     * test opens a fresh store.
     */
    private static SP_StealthMode instance;

    private SharedPreferences sharedPreferences;

    private SP_StealthMode(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_Name, context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the file; later contexts are ignored.
     */
    public static SP_StealthMode getInstance(Context context) {
        if(instance == null) {
            instance = new SP_StealthMode(context);
        }
        return instance;
    }

    public void setStealthModeStatus(boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("StealthMode",status);
        // commit writes the change before it returns, so a get straight after the set already sees
        // the new value.
        editor.commit();
    }

    /**
     * Stealth mode stays off until it is saved as on.
     */
    public boolean getStealthModeStatus() {
        // The field is set in the only constructor, so this branch returns false only if
        // getSharedPreferences gives null.
        if(sharedPreferences!=null)
            return sharedPreferences.getBoolean("StealthMode",false);
        return false;
    }

}
