/*
 * Stores an integer count and a boolean status in a private preferences file through one shared
 * instance, writing each change with commit.
 */
package com.ixsanor.socialnetworkingsites;

import android.content.Context;
import android.content.SharedPreferences;

public class SP_Main {

    private final String SP_Name = "SP_Main";

    private static SP_Main instance;

    private SharedPreferences sharedPreferences;

    private SP_Main(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_Name, context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used to open the file.
     */
    public static SP_Main getInstance(Context context) {
        if(instance == null) {
            instance = new SP_Main(context);
        }
        return instance;
    }

    public void setCount(int count) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Count",count);
        editor.commit();
    }

    /**
     * Returns 1 when no count is stored yet, and 0 only in the fallback with no preferences
     * object.
     */
    public int getCount() {
        if(sharedPreferences!=null)
            return sharedPreferences.getInt("Count",1);
        return 0;
    }

    public void setRatingStatus(boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("Status",status);
        editor.commit();
    }

    public boolean getRatingStatus() {
        if(sharedPreferences!=null)
            return sharedPreferences.getBoolean("Status",false);
        return false;
    }

}
