/*
 * Keeps the panic options in a private preferences file: three on/off flags and the chosen target
 * as a string. One instance is shared through getInstance, and each setter writes its key with
 * commit, so the value is on disk before the call returns.
 */
package com.ixsanor.socialnetworkingsites.PanicSwitch;

import android.content.Context;
import android.content.SharedPreferences;

public class SP_PanicSwitch {

    private final String SP_Name = "SP_PanicSwitch";

    private static SP_PanicSwitch instance;

    private SharedPreferences sharedPreferences;

    private SP_PanicSwitch(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_Name, context.MODE_PRIVATE);
    }

    /**
     * The context given on the first call opens the file; later calls return that instance and
     * ignore their argument.
     */
    public static SP_PanicSwitch getInstance(Context context) {
        if(instance == null) {
            instance = new SP_PanicSwitch(context);
        }
        return instance;
    }

    public void setFlickStatus(boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("Flick",status);
        editor.commit();
    }

    /**
     * An unset flag reads as false; the Shake and Palm getters work the same way.
     */
    public boolean getFlickStatus() {
        if(sharedPreferences!=null)
            return sharedPreferences.getBoolean("Flick",false);
        return false;
    }

    public void setShakeStatus(boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("Shake",status);
        editor.commit();
    }

    public boolean getShakeStatus() {
        if(sharedPreferences!=null)
            return sharedPreferences.getBoolean("Shake",false);
        return false;
    }

    public void setPalmStatus(boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("Palm",status);
        editor.commit();
    }

    public boolean getPalmStatus() {
        if(sharedPreferences!=null)
            return sharedPreferences.getBoolean("Palm",false);
        return false;
    }
    public void setSwitchAppOption(String option) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SAOption",option);
        editor.commit();
    }

    /**
     * An unset option reads as "browser"; the fallback with no preferences object is an empty
     * string, which PanicSwitch treats as home screen.
     */
    public String getSwitchAppOption() {
        if(sharedPreferences!=null)
            return sharedPreferences.getString("SAOption","browser");
        return "";
    }

}
