/*
 * Returns the application id from AppBuildConfig unchanged, so the flavor string is whatever
 * application id the build carries.
 */
package com.rs.dhb.utils;

import com.rs.dhb.AppBuildConfig;

public class FlavorUtils {

    /**
     * This white-label build's flavor is its application id.
     */
    public static String getFlavor() {
        return AppBuildConfig.APPLICATION_ID;
    }
}
