/*
 * Persists the chosen security lock and its secret in two private SharedPreferences files. One
 * file holds the password, PIN and pattern strings plus a None flag; the other holds three
 * booleans saying which lock is active. Each setter stores its value and then rewrites all three
 * selection flags, so at most one is true, and setNone clears all three. The getters fall back to
 * defaults when nothing was saved. One instance is shared by the lock screens through getInstance.
 */
package com.ixsanor.socialnetworkingsites.SecurityLocks;

import android.content.Context;
import android.content.SharedPreferences;

public class SP_SecurityLocks {
    private final String SP_Name = "SP_Security_Locks";                                 //Named sahred preference
    private final String SP_Selected = "SP_Selected_Security_Locks";              //Name of shared preference to store which security lock is selected
    private static SP_SecurityLocks instance = null;                //Single Tone Instance
    private SharedPreferences sharedPreferences;                    //Instance variable
    private SharedPreferences selectedSP;                    //Instance variable to access selected security lock shared preference

    //Constructor
    private SP_SecurityLocks(Context context){
        sharedPreferences = context.getSharedPreferences(SP_Name, Context.MODE_PRIVATE);
        selectedSP = context.getSharedPreferences(SP_Selected, Context.MODE_PRIVATE);
    }

    //Returns same object every time
    //Single-tone
    public static SP_SecurityLocks getInstance(Context context) {
        // The first caller's context builds the instance and later calls ignore their argument;
        // only the two SharedPreferences objects are kept, not the context.
        if(instance == null) {
            instance = new SP_SecurityLocks(context);
        }
        return instance;
    }

    //Setters methods of shared preference
    public void setPassword(String password) {

        //For password
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Password", password);

        //Storing that only password option is selected too, no other security option is selected
        editor.commit();
        // The secret is committed before the selection flags, so password is not marked active
        // before its value has been written.
        SharedPreferences.Editor selectedSPEditor = selectedSP.edit();
        // Writing all three flags, not just this one, keeps exactly one lock selected after any
        // setter. The None flag in the other file is left as it was, so readers must test these
        // flags before getNone(), as Security_Locks does.
        selectedSPEditor.putBoolean("PasswordSelected", true);
        selectedSPEditor.putBoolean("PinSelected", false);
        selectedSPEditor.putBoolean("PatternSelected", false);
        selectedSPEditor.commit();
    }

    public void setPIN(String pin_code) {

        //For pin
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Same two-step write as setPassword. The PIN is kept as a string, so leading zeros
        // survive; for example, 0071 stays four characters.
        editor.putString("PIN", pin_code);

        //Storing that only pin option is selected too, no other security option is selected
        editor.commit();
        SharedPreferences.Editor selectedSPEditor = selectedSP.edit();
        selectedSPEditor.putBoolean("PasswordSelected", false);
        selectedSPEditor.putBoolean("PinSelected", true);
        selectedSPEditor.putBoolean("PatternSelected", false);
        selectedSPEditor.commit();
    }

    public void setPattern(String pattern_code) {

        //For pattern
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The pattern is stored exactly as the caller passes it; Set_Pattern passes the
        // SimplePattern string from its lock view.
        editor.putString("Pattern", pattern_code);

        //Storing that only pattern option is selected too, no other security option is selected
        editor.commit();
        SharedPreferences.Editor selectedSPEditor = selectedSP.edit();
        selectedSPEditor.putBoolean("PasswordSelected", false);
        selectedSPEditor.putBoolean("PinSelected", false);
        selectedSPEditor.putBoolean("PatternSelected", true);
        selectedSPEditor.commit();
    }

    //Getters methods
    public String getPassword() {
        String password = "";
        if (sharedPreferences != null) {
            // Returns the saved password, or the default when setPassword was never called; getPIN
            // and getPattern behave the same for their keys.
            password = sharedPreferences.getString("Password", "");
        }
        return password;
    }

    public String getPIN() {
        String pin = "";
        if (sharedPreferences != null) {
            pin = sharedPreferences.getString("PIN", "");
        }
        return pin;
    }

    public String getPattern() {
        String pattern = "";
        if (sharedPreferences != null) {
            pattern = sharedPreferences.getString("Pattern", "");
        }
        return pattern;
    }

    //Used to check which option is selectcted from security locks
    public Boolean isPasswordSelected() {
        Boolean password = false;
        if (selectedSP != null) {
            // Defaults to false, so before any setter runs all three is*Selected methods report no
            // lock.
            password = selectedSP.getBoolean("PasswordSelected", false);
        }
        return password;
    }

    public Boolean isPinSelected() {
        Boolean pin = false;
        if (selectedSP != null) {
            pin = selectedSP.getBoolean("PinSelected", false);
        }
        return pin;
    }

    public Boolean isPatternSelected() {
        Boolean pattern = false;
        if (selectedSP != null) {
            pattern = selectedSP.getBoolean("PatternSelected", false);
        }
        return pattern;
    }

    /**
     * Records the None choice and clears every selection flag, so all is*Selected methods return
     * false afterwards. The status argument is stored as given, and Security_Locks passes true.
     */
    public void setNone(boolean status) {

        //For none
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("None", status);

        //Storing that no security option is selected
        editor.commit();
        SharedPreferences.Editor selectedSPEditor = selectedSP.edit();
        selectedSPEditor.putBoolean("PasswordSelected", false);
        selectedSPEditor.putBoolean("PinSelected", false);
        selectedSPEditor.putBoolean("PatternSelected", false);
        selectedSPEditor.commit();
    }
    public boolean getNone() {
        Boolean none = false;
        if (sharedPreferences != null) {
            // Read from the secrets file, not the selection file; it defaults to false until
            // setNone is called.
            none = sharedPreferences.getBoolean("None", false);
        }
        return none;
    }
}
