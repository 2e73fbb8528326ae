/*
 * Runs MainActivity and WebActivity under Robolectric and checks the consent dialog, its two
 * links, the web screen, the permission flow and the base screen's styling. Each test gets a new
 * MainActivity, launched without an intent on fresh app state, so the consent dialog is already
 * showing when the test starts. Permission answers collect in results, so one list comparison
 * checks both the values and that each request was answered exactly once.
 */
package com.rs.dhb;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.config.C;
import com.rs.dhb.permissions.Permission;
import com.rsung.dhbplugin.util.PluginStorage;

import data.dhb.CurrentPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance for every test method, so this launch runs once per test,
     * before its body.
     */
    private final MainActivity activity = Start.launch(MainActivity.class, null);
    private final List<Boolean> results = new ArrayList<>();
    private final Permission.PermissionCallback callback = results::add;

    // First start and consent

    @Test
    public void consentIsAskedUntilAgreed() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back must leave the consent dialog up; only its buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.alert_btn_ok).performClick();
        assertFalse(dialog.isShowing() || activity.isFinishing());
        // With the agreement stored, a second launch shows no dialog, so the latest dialog is
        // still the first one.
        Start.launch(MainActivity.class, null);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingConsentFinishes() {
        // Cancel reaches callBack with a non-confirm result, which finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    // Agreement links

    @Test
    public void agreementLinksOpenTheirPages() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg);
        Spanned text = (Spanned) message.getText();
        // The message must hold exactly two clickable spans, agreement first and privacy second,
        // each covering its bracketed title.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] expected = {{"《用户协议》", "agreement"}, {"《隐私政策》", "privacy"}};
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            spans[i].onClick(message);
            // Each click must start an ACTION_VIEW intent flagged only NEW_TASK, carrying the same
            // page address the settings rows build for that type.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
            assertEquals(C.H5Url + "/private/user-privacy-agreement.html?company_id=" + C.getCurrentCompanyId()
                    + "&type=" + expected[i][1], intent.getDataString());
        }
    }

    // Web screen

    @Test
    public void webScreenLoadsItsPageUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "用户协议").putExtra("url", "https://m.shop.example/a.html");
        WebActivity web = Start.launch(WebActivity.class, intent);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.header_title)).getText().toString());
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.base_web_container)).getChildAt(0);
        assertEquals("https://m.shop.example/a.html", shadowOf(view).getLastLoadedUrl());
        assertNotNull(shadowOf(view).getWebViewClient());
        web.findViewById(R.id.header_back).performClick();
        // Drains the main looper so any work posted by the back click has run before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        // Launched without an intent, the screen must hide its whole header.
        web = Start.launch(WebActivity.class, null);
        assertEquals(View.GONE, web.findViewById(R.id.header_root).getVisibility());
    }

    // Permission requests

    private void answerRationale(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heldGroupIsGrantedWithoutAsking() {
        // With the group's only member granted, the callback answers true synchronously and no
        // AlertDialog is created. The consent dialog shown at launch does not count as one.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        activity.requestCameraPermissions(callback);
        assertEquals(Arrays.asList(true), results);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusedRationaleGivesFalse() {
        // Nothing is granted by default, so the rationale appears with the text the activity's
        // location request supplies.
        activity.requestLocationPermissions(callback);
        assertEquals("该功能需要使用定位功能，如果拒绝会导致软件定位失败，是否允许?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerRationale(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(false), results);
        // Refusing the rationale gives false, and no system request is made at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void allowedRationaleAsksForTheMissingOnes() {
        // Location and camera are held, so only storage and audio are missing from the IM group.
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA);
        // The host delivers one answer per activity.
        for (int answer : new int[]{PERMISSION_DENIED, PERMISSION_GRANTED}) {
            MainActivity activity = Start.launch(MainActivity.class, null);
            ((DHBFragment) activity.getSupportFragmentManager().getFragments().get(0)).requestImPermissions(callback);
            answerRationale(DialogInterface.BUTTON_POSITIVE);
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO},
                    request.requestedPermissions);
            // The answer goes to the activity, which passes it on to the requesting fragment. The
            // middle entry decides the result: DENIED yields false and GRANTED yields true.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PERMISSION_GRANTED, answer, PERMISSION_GRANTED});
        }
        assertEquals(Arrays.asList(false, true), results);
    }

    // Base screen

    @Test
    public void baseScreenIsPortraitUnderAWhiteBarAndRecordsThePage() {
        // The base screen must lock portrait, set a white bar with dark icons, store the full
        // class name under "recent_page" and put the simple name in CurrentPage.name.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(MainActivity.class.getName(), PluginStorage.get(activity, "recent_page"));
        assertEquals("MainActivity", CurrentPage.name);
    }
}
