/*
 * Returns the device's Settings.Secure ANDROID_ID string, read through the given context's content
 * resolver.
 */
package com.dravanex.wrist.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The id this phone binds the wrist with.
 */
public class AndroidUUIDUitls {

    public static String getBindWristId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
