/*
 * Holds one static flag that the activities set on back and read on pause.
 */
package com.ixsanor.socialnetworkingsites;

public class Common {

    public static boolean isAppOnFront = true;
}
