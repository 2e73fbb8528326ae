/*
 * Static list of activities: register appends, duplicates included, and unregister removes one
 * equal entry. Entries stay referenced until they are unregistered.
 */
package com.rsung.dhbplugin.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of live activities.
 */
public class PluginLifecycle {

    private static final List<Activity> activities = new ArrayList<>();

    public static void register(Activity activity) {
        activities.add(activity);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }
}
