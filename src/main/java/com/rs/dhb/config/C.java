/*
 * Static values from which MainActivity and the tests build agreement page addresses: the shop
 * base and a fixed company id.
 */
package com.rs.dhb.config;

/**
 * The app's settings.
 */
public class C {

    /** The mobile shop's base address. */
    public static String H5Url = "https://m.shop.example";

    /** This app's company. */
    private static String currentCompanyId = "1";

    public static String getCurrentCompanyId() {
        return currentCompanyId;
    }
}
