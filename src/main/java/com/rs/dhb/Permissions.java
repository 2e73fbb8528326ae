/*
 * Holds the name of the app's own permission for receiving messages.
 */
package com.rs.dhb;

public final class Permissions {
    public static final class ReceiveMsgPermission {
        public static final String PERMISSION_RECEIVE_MSG = "com.rs.ranova_petfood.com.permission.RECEIVE_MSG";
    }
}
