/*
 * Compile-time constants for this build: a release build with debugging off, its application id,
 * its version code and name, an empty flavor and the "all" channel.
 */
package com.rs.dhb;

public final class AppBuildConfig {

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rs.ranova_petfood.com";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 402;
  public static final String VERSION_NAME = "3.16.1502";
  public static final String BASE_APK_NOTE = "I am the base apk";
  public static final String CHANNEL = "all";
}
