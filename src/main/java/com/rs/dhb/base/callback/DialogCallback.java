/*
 * Callback a dialog uses to report a result code and data; MainActivity implements it.
 */
package com.rs.dhb.base.callback;

public interface DialogCallback {
    void callBack(int result, Object data);
}
