/*
 * Answers one version question through a static method that reads Build.VERSION.SDK_INT on each
 * call.
 */
package com.rs.dhb.base.app;

import android.os.Build;

public class AppFlags {

    /**
     * The status bar can be styled from API 19, where FLAG_TRANSLUCENT_STATUS starts.
     */
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
