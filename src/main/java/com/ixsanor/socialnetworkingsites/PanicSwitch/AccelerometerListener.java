/*
 * Declares callbacks for acceleration readings and for a shake with its force.
 */
package com.ixsanor.socialnetworkingsites.PanicSwitch;

public interface AccelerometerListener {
    public void onAccelerationChanged(float x, float y, float z);

    public void onShake(float force);
}
