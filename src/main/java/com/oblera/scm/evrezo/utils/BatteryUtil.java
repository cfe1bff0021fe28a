package com.oblera.scm.evrezo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryUtil {

    /**
     * The charge in percent, read from the sticky battery broadcast; empty when the device
     * reports none.
     */
    public static String getBatteryLevel(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return "";
        }
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        if (level == -1 || scale <= 0) {
            return "";
        }
        return String.valueOf(level * 100 / scale);
    }
}
