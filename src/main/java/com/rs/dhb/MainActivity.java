/*
 * Shows the settings rows from R.array.settings_rows through the inherited list screen. When the
 * inherited needsRedirect flag is set, it opens the privacy agreement dialog and receives the
 * answer itself. Confirming stores the flag that ActivityCheck.isAllowed reads, and any other
 * answer closes the activity. Rows 0 to 4 ask for a permission group and toast the answer, and
 * every later row opens WebActivity on an agreement page.
 */
package com.rs.dhb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.rs.dhb.base.activity.listActivity.ListActivity;
import com.rs.dhb.base.activity.listActivity.mListFragment;
import com.rs.dhb.base.callback.DialogCallback;
import com.rs.dhb.common.check.ActivityCheck;
import com.rs.dhb.config.C;
import com.rs.dhb.permissions.Permission;
import com.rs.dhb.view.PrivacyAgreementDialog;
import com.rsung.dhbplugin.util.PluginStorage;

/**
 * The launcher: the settings list, behind the privacy agreement on first start.
 */
public class MainActivity extends ListActivity implements DialogCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needsRedirect) {
            new PrivacyAgreementDialog(this, R.style.Theme_AppCompat_Light_Dialog, this).show();
        }
    }

    @Override
    public void callBack(int result, Object data) {
        if (result == PrivacyAgreementDialog.RESULT_CONFIRM) {
            // The exact string "true" is what ActivityCheck.isAllowed compares against, so a later
            // start finds the agreement given.
            PluginStorage.save(this, ActivityCheck.KEY_PRIVACY_AGREED, "true");
        } else {
            // Every result other than RESULT_CONFIRM, a refusal included, finishes the activity,
            // so the list is never used without consent.
            finish();
        }
    }

    @Override
    protected String getListTitle() {
        return "设置";
    }

    @Override
    protected void onListFragmentReady(Fragment fragment) {
        ((mListFragment) fragment).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.settings_rows)));
    }

    @Override
    protected void onListLoad() {
        // All rows are there at once.
        setListState(true, true);
    }

    @Override
    protected void handleListEvent(int event, Object param) {
        // One callback serves all five groups; it only toasts whether the whole group ended up
        // granted.
        Permission.PermissionCallback callback = new Permission.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                Toast.makeText(MainActivity.this, granted ? "已允许" : "已拒绝", Toast.LENGTH_SHORT).show();
            }
        };
        // mListFragment passes the clicked position boxed as an Integer, so this cast holds for
        // item clicks.
        int position = (Integer) param;
        switch (position) {
            case 0:
                requestCameraPermissions(callback);
                break;
            case 1:
                requestSensorPermissions(callback);
                break;
            case 2:
                requestLocationPermissions(callback);
                break;
            case 3:
                requestStoragePermissions(callback);
                break;
            case 4:
                requestImPermissions(callback);
                break;
            default:
                // Position 5 gives type=agreement and any higher position gives privacy. With the
                // seven rows the tests show, row 6 ("隐私政策") opens the privacy page. The title
                // extra is the row's own text, read from the same array the adapter shows.
                String url = C.H5Url + "/private/user-privacy-agreement.html?company_id=" + C.getCurrentCompanyId()
                        + "&type=" + (position == 5 ? "agreement" : "privacy");
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", getResources().getStringArray(R.array.settings_rows)[position])
                        .putExtra("url", url));
        }
    }
}
