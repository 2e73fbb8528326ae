/*
 * Writes each message at debug level under the fixed tag "PluginLogger".
 */
package com.rsung.dhbplugin.image.util;

import android.util.Log;

public class PluginLogger {

    public static void log(String message) {
        Log.d("PluginLogger", message);
    }
}
