/*
 * Stores strings in the private preferences file "dhb_plugin". save uses apply, which updates
 * memory at once and writes to disk in the background, and get gives null for an absent key.
 */
package com.rsung.dhbplugin.util;

import android.content.Context;

public class PluginStorage {

    private static final String NAME = "dhb_plugin";

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
