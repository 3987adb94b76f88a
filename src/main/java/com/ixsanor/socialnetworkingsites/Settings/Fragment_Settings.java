/*
 * Shows the settings options inside a fragment: two rows open the panic switch and security lock
 * screens, and a third hides or shows the app's launcher icon through stealth mode. The checkbox
 * is set from SP_StealthMode once, when the view is created. Turning stealth on goes through a
 * confirmation dialog built by initializeDialog, while turning it off acts at once. Both
 * directions change the enabled state of the LauncherActivity component with PackageManager and
 * store the new status. Starting another screen sets the shared Common.isAppOnFront flag to true,
 * the signal the shown activities check in onPause before closing the task.
 */
package com.ixsanor.socialnetworkingsites.Settings;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixsanor.socialnetworkingsites.Common;
import com.ixsanor.socialnetworkingsites.LauncherActivity;
import com.ixsanor.socialnetworkingsites.PanicSwitch.PanicSwitch;
import com.ixsanor.socialnetworkingsites.R;
import com.ixsanor.socialnetworkingsites.SecurityLocks.SP_SecurityLocks;
import com.ixsanor.socialnetworkingsites.SecurityLocks.Security_Locks;
import com.ixsanor.socialnetworkingsites.StealthMode.SP_StealthMode;

public class Fragment_Settings extends Fragment {

    LinearLayout ll_secuirtyLocks,ll_panic_switch,ll_stealthMode;
    Dialog stealthModeDialog;
    Button ok,cancel;
    SP_StealthMode sharedPreference;
    CheckBox cb_stealthmode;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        cb_stealthmode = (CheckBox) rootView.findViewById(R.id.cb_stealthmode);
        sharedPreference = SP_StealthMode.getInstance(getActivity());
        // The box is set only when the stored status is true; otherwise it keeps the layout's
        // default.
        if(sharedPreference.getStealthModeStatus())
        {
            cb_stealthmode.setChecked(true);
        }
        ll_secuirtyLocks = (LinearLayout) rootView.findViewById(R.id.ll_security_locks);
        ll_panic_switch = (LinearLayout) rootView.findViewById(R.id.ll_panic_switch);
        ll_panic_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),PanicSwitch.class);
                startActivity(intent);
                // Set right after startActivity; the current screen's pause comes later, so it
                // still sees true.
                Common.isAppOnFront=true;
            }
        });

        // Must run before the stealth row can be clicked, since that handler shows
        // stealthModeDialog.
        initializeDialog();
        ll_secuirtyLocks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),Security_Locks.class);
                startActivity(intent);
                Common.isAppOnFront=true;
            }
        });

        ll_stealthMode = (LinearLayout) rootView.findViewById(R.id.ll_stealth_mode);
        ll_stealthMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored status, not the checkbox, decides the direction. For example, a
                // stored false only opens the dialog, and nothing changes until OK is pressed.
                if(sharedPreference.getStealthModeStatus()==false)
                {
                    stealthModeDialog.show();

                }
                else{
                    cb_stealthmode.setChecked(false);
                    Toast.makeText(getActivity(),"Stealth Mode is now deactivated, Social Media Locker icon may take some time to re-appear on your screen.",Toast.LENGTH_SHORT).show();
                    sharedPreference.setStealthModeStatus(false);
                    SP_SecurityLocks.getInstance(getActivity());
                    PackageManager p = getActivity().getPackageManager();
                    // Re-enable the launcher entry to show the app icon again
                    ComponentName componentName = new ComponentName(getActivity(), LauncherActivity.class);
                    // DONT_KILL_APP keeps the app's process running while the component state
                    // changes.
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                }
            }
        });
        return rootView;
    }
    /**
     * Builds the stealth dialog each time the view is created. OK disables the launcher component,
     * ticks the box, dismisses the dialog and stores true; Cancel only dismisses and stores
     * nothing.
     */
    private void initializeDialog()
    {
        stealthModeDialog = new Dialog(getActivity());
        stealthModeDialog.setTitle("Stealth Mode (Hide Icon)");
        stealthModeDialog.setContentView(R.layout.dialog_stealthmode);
        ok=(Button)stealthModeDialog.findViewById(R.id.btn_dialog_ok);
        cancel=(Button)stealthModeDialog.findViewById(R.id.btn_dialog_cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharedPreference=SP_StealthMode.getInstance(getActivity());
                PackageManager p = getActivity().getPackageManager();
                SP_SecurityLocks.getInstance(getActivity());

                // Disable the launcher entry to hide the app icon
                ComponentName componentName = new ComponentName(getActivity(), LauncherActivity.class);
                p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                cb_stealthmode.setChecked(true);
                stealthModeDialog.dismiss();
                // The status is stored after the component change, so the next row click takes the
                // deactivate branch.
                sharedPreference.setStealthModeStatus(true);
                Toast.makeText(getActivity(), "To hide launch icon from your main screnn, please reboot your device", Toast.LENGTH_SHORT).show();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stealthModeDialog.dismiss();
            }
        });
    }
}
