/*
 * Reads back the flag MainActivity saves on consent through PluginStorage. Only the exact string
 * "true" counts, so a missing key, read as null, means not agreed.
 */
package com.rs.dhb.common.check;

import android.app.Activity;

import com.rsung.dhbplugin.util.PluginStorage;

public class ActivityCheck {

    public static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    /**
     * True once the user has agreed to the privacy agreement.
     */
    public static boolean isAllowed(Activity activity) {
        return "true".equals(PluginStorage.get(activity, KEY_PRIVACY_AGREED));
    }
}
