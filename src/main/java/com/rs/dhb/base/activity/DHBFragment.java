/*
 * Base fragment that records its class name as the current page when created. It offers the same
 * permission-request helpers as DHBActivity, routed through the hosting activity with identical
 * explanation texts.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rs.dhb.permissions.Permission;

import data.dhb.CurrentPage;

public class DHBFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes the same field as DHBActivity.onResume; whichever runs later decides the recorded
        // page.
        CurrentPage.name = this.getClass().getSimpleName();
    }

    public void requestCameraPermissions(Permission.PermissionCallback callback) {
        // getActivity() is null when the fragment is not attached, so these helpers should be
        // called only while it is attached.
        Permission.requestCameraPermissions(getActivity(),
                "该功能需要使用相机权限，如果不允许会导致软件无法进行扫码，拍摄商品图片，支付凭证等，是否允许?",
                callback);
    }

    public void requestSensorPermissions(Permission.PermissionCallback callback) {
        Permission.requestSensorPermissions(getActivity(),
                "软件需要使用手机状态权限，以便对PDA设备的有效性进行识别，如果拒绝可能导致PDA使用异常，是否允许?",
                callback);
    }

    public void requestLocationPermissions(Permission.PermissionCallback callback) {
        Permission.requestLocationPermissions(getActivity(),
                "该功能需要使用定位功能，如果拒绝会导致软件定位失败，是否允许?",
                callback);
    }

    public void requestStoragePermissions(Permission.PermissionCallback callback) {
        Permission.requestStoragePermissions(getActivity(),
                "软件需要使用内存读取权限，以便进行系统日志存储，商品图片缓存和文件下载，如果拒绝会导致这些功能异常，是否允许?",
                callback);
    }

    public void requestImPermissions(Permission.PermissionCallback callback) {
        Permission.requestImPermissions(getActivity(),
                "IM功能需要使用定位，存储，拍照和录音权限，以便发送位置，图片和语音消息，如果拒绝则该功能不能正常使用，是否允许?",
                callback);
    }
}
