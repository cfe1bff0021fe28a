/*
 * Returns the name of the mobile network the device is registered on, read from the system
 * TelephonyManager; the name can be empty when the device is not registered.
 */
package com.oblera.scm.evrezo.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyUtil {

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }
}
