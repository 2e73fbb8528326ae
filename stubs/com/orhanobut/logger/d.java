package com.orhanobut.logger;

/**
 * Stand-in for the logger's obfuscated debug switch (com.orhanobut:logger is not served).
 * Off, as in a release build.
 */
public class d {
    public static boolean a = false;
}
