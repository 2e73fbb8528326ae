/*
 * Each public request names a permission group and passes it to request, which keeps the
 * permissions not yet granted, in the group's order. With none missing, the callback gets true at
 * once and no dialog shows; otherwise a dialog that must be answered by button shows the
 * rationale. Refusing answers false without a system prompt. Allowing adds a RequestFragment that
 * asks the system for just the missing permissions and reports true only if all come back granted.
 */
package com.rs.dhb.permissions;

import static android.Manifest.permission.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a group of permissions: at once when all are held, else after a rationale dialog.
 */
public class Permission {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public static void requestCameraPermissions(FragmentActivity activity, String rationale, PermissionCallback callback) {
        request(activity, rationale, callback, CAMERA);
    }

    public static void requestSensorPermissions(FragmentActivity activity, String rationale, PermissionCallback callback) {
        request(activity, rationale, callback, READ_PHONE_STATE);
    }

    public static void requestLocationPermissions(FragmentActivity activity, String rationale, PermissionCallback callback) {
        request(activity, rationale, callback, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    public static void requestStoragePermissions(FragmentActivity activity, String rationale, PermissionCallback callback) {
        request(activity, rationale, callback, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The IM group overlaps the location, storage and camera groups. The tests show that with
     * location and camera held, only the two storage permissions and RECORD_AUDIO are asked for,
     * in this order.
     */
    public static void requestImPermissions(FragmentActivity activity, String rationale, PermissionCallback callback) {
        request(activity, rationale, callback, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION,
                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO);
    }

    private static void request(final FragmentActivity activity, String rationale, final PermissionCallback callback,
                                String... permissions) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestFragment fragment = new RequestFragment();
                        // missing was computed when the dialog appeared and is not checked again
                        // on click.
                        fragment.permissions = missing.toArray(new String[0]);
                        fragment.callback = callback;
                        // commitNow runs the transaction before returning, so the fragment's
                        // onCreate, and with it the system request, happens inside this click.
                        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(false);
                    }
                })
                .show();
    }

    /**
     * Asks the system for the missing permissions, then removes itself.
     */
    public static class RequestFragment extends Fragment {

        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The request code is fixed at 1, and onRequestPermissionsResult never looks at it.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array counts as refused; otherwise every entry must be granted, so
            // {GRANTED, DENIED, GRANTED} gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            callback.onResult(granted);
            // Removal is committed only after the callback has run, and commit merely schedules
            // it.
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
