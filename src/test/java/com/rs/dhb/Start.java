/*
 * launch is shared by all the tests. start() prints the dialog's title, message and buttons only
 * while the dialog is showing, then the header title and each list row.
 */
package com.rs.dhb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The start: runs the app under Robolectric, its host here, and prints what the screen shows.
 * Run with mvn -q test -Dtest=Start. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * The host's part: registers the running task for the activity, then launches it.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow ActivityManager then reports one running task whose top activity is the one
        // being launched, so code that inspects running tasks sees it in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, type);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // setup() takes the activity through create, start, postCreate, resume and visible, so
        // onPostCreate work is done when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() {
        MainActivity activity = launch(MainActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is absent or hidden when the launch showed none, and then only the screen is
        // printed.
        if (dialog != null && dialog.isShowing()) {
            for (int id : new int[]{R.id.alert_title, R.id.alert_msg, R.id.alert_btn_cancel, R.id.alert_btn_ok}) {
                System.out.println("| " + ((TextView) dialog.findViewById(id)).getText());
            }
        }
        System.out.println("== " + ((TextView) activity.findViewById(R.id.header_title)).getText());
        // The first fragment's view is the ListView itself, since mListFragment returns its
        // ListView from onCreateView.
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }
}
