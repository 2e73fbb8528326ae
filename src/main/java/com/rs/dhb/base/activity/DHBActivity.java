/*
 * Common base activity that sets the theme, status bar and portrait orientation, and checks
 * whether the screen is allowed. It also reports page views and sessions to Umeng analytics,
 * stores the top activity name on resume, and cancels this screen's HTTP requests on destroy. The
 * requestXxxPermissions helpers pass a fixed explanation to Permission, and DHBFragment has
 * matching helpers.
 */
package com.rs.dhb.base.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppFlags;
import com.rs.dhb.common.check.ActivityCheck;
import com.rs.dhb.permissions.Permission;
import com.rs.dhb.utils.FlavorUtils;
import com.rs.dhb.utils.StatusBarUtils;
import com.rsung.dhbplugin.util.PluginLifecycle;
import com.rsung.dhbplugin.util.PluginStorage;
import com.rsung.dhbplugin.image.util.PluginLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import data.dhb.CurrentPage;

@SuppressLint("Registered")
public class DHBActivity extends AppCompatActivity {

    /**
     * Set when ActivityCheck rejects this screen; this class only raises the flag and leaves
     * acting on it to subclasses.
     */
    protected boolean needsRedirect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android 8.0 使用单独的主题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setTheme(R.style.ThemeOrangeEight);
        } else {
            setTheme(R.style.ThemeOrange);
        }
        // Field initializers run before onCreate, so the "DHBActivity" default is replaced here by
        // the real subclass name used for logging and analytics.
        activityName = this.getClass().getSimpleName();
        if (!ActivityCheck.isAllowed(this)) {
            needsRedirect = true;
        }
        // Status bar styling applies only when AppFlags is enabled and the device model is not
        // EVA-AL10.
        if (AppFlags.isEnabled() && !"EVA-AL10".equals(Build.MODEL)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if ("com.rs.ranova_petfood.com".equals(FlavorUtils.getFlavor())) {
                StatusBarUtils.setup(this);
            } else {
                // On API 23+ the translucent flag added just above is cleared again and a solid
                // colour from getStatusBarColor is used; below 23 the bar stays translucent.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    applyStatusBarColor(getStatusBarColor());
                }
            }
        }
        // Every screen is forced to portrait, and it is set only when the requested orientation is
        // not already portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Paired with unregister in onDestroy.
        PluginLifecycle.register(this);
        PluginLogger.log("\nthis is " + activityName + "\n===============================================================");
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * Takes a colour resource id, not a colour value, because it is resolved through getResources;
     * below API 23 the call does nothing.
     */
    public void applyStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }

    protected void onReady() {

    }

    /**
     * 子类重写此方法返回状态栏颜色id
     *
     * @return
     */
    protected int getStatusBarColor() {
        // Used only in the non-flavor branch of onCreate on API 23+, so overriding it has no
        // effect elsewhere.
        return R.color.bg_m_home_bg1;
    }

    private String activityName = "DHBActivity";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending OkHttp requests tagged with this activity so their callbacks do not run
        // after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        PluginLifecycle.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Saves under "recent_page" the class name of the top activity in the first task returned
        // by getRunningTasks(1), which is normally this screen.
        PluginStorage.save(this, "recent_page",
                ((ActivityManager) getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE)).
                        getRunningTasks(1).get(0).topActivity.getClassName()
        );

        // onPageStart here is paired with onPageEnd in onPause, and both use the same
        // activityName.
        MobclickAgent.onPageStart(activityName);
        MobclickAgent.onResume(DHBActivity.this);
        // Shared with DHBFragment.onCreate, so CurrentPage.name holds whichever screen or fragment
        // wrote it last.
        CurrentPage.name = getClass().getSimpleName();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(activityName);
        MobclickAgent.onPause(DHBActivity.this);
    }

    /**
     * Each request helper supplies only the explanation text shown to the user; the callback
     * receives the result from Permission.
     */
    public void requestImPermissions(Permission.PermissionCallback callback) {
        Permission.requestImPermissions(this,
                "IM功能需要使用定位，存储，拍照和录音权限，以便发送位置，图片和语音消息，如果拒绝则该功能不能正常使用，是否允许?",
                callback);
    }

    public void requestCameraPermissions(Permission.PermissionCallback callback) {
        Permission.requestCameraPermissions(this,
                "该功能需要使用相机权限，如果不允许会导致软件无法进行扫码，拍摄商品图片，支付凭证等，是否允许?",
                callback);
    }

    public void requestSensorPermissions(Permission.PermissionCallback callback) {
        Permission.requestSensorPermissions(this,
                "软件需要使用手机状态权限，以便对PDA设备的有效性进行识别，如果拒绝可能导致PDA使用异常，是否允许?",
                callback);
    }

    public void requestLocationPermissions(Permission.PermissionCallback callback) {
        Permission.requestLocationPermissions(this,
                "该功能需要使用定位功能，如果拒绝会导致软件定位失败，是否允许?",
                callback);
    }

    public void requestStoragePermissions(Permission.PermissionCallback callback) {
        Permission.requestStoragePermissions(this,
                "软件需要使用内存读取权限，以便进行系统日志存储，商品图片缓存和文件下载，如果拒绝会导致这些功能异常，是否允许?",
                callback);
    }
}
