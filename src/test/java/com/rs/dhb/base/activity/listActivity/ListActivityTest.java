/*
 * Checks the settings screen through MainActivity: the header, the row texts and their order, row
 * 5 opening the agreement page, the back button, and when mListFragment starts another load.
 */
package com.rs.dhb.base.activity.listActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.MainActivity;
import com.rs.dhb.R;
import com.rs.dhb.Start;
import com.rs.dhb.WebActivity;
import com.rs.dhb.config.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Test
    public void settingsListOpensTheAgreementAndBackFinishes() {
        MainActivity activity = Start.launch(MainActivity.class, null);
        assertEquals("设置", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        ListView list = (ListView) activity.listFragment.getView();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            rows.append(list.getItemAtPosition(i)).append(' ');
        }
        // Seven rows in this order, each followed by a space, so rows 5 and 6 are the two
        // agreement pages.
        assertEquals("相机权限 手机状态权限 定位权限 存储权限 IM权限 用户协议 隐私政策 ", rows.toString());
        // A click at position 5 reaches MainActivity.handleListEvent, whose default branch picks
        // type=agreement.
        list.performItemClick(null, 5, 5);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("用户协议", intent.getStringExtra("title"));
        assertEquals(C.H5Url + "/private/user-privacy-agreement.html?company_id=" + C.getCurrentCompanyId()
                + "&type=agreement", intent.getStringExtra("url"));
        activity.findViewById(R.id.header_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listLoadsAgainOnlyAtTheLastRowWhileMoreIsLeft() {
        MainActivity activity = Start.launch(MainActivity.class, null);
        mListFragment fragment = activity.listFragment;
        ListView list = (ListView) fragment.getView();
        // MainActivity's load marks the list done, so done tells that a load came.
        assertTrue(fragment.done);
        final int[] refreshes = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        // Reopening the list with a refresh must notify the adapter exactly once.
        fragment.setListState(false, true);
        assertEquals(1, refreshes[0]);
        fragment.loading = true;
        // While loading is set, reaching the last row (6 + 1 = 7) starts nothing. Had it loaded,
        // done would already be true at the next check.
        fragment.onScroll(list, 6, 1, 7);
        fragment.loading = false;
        // Rows 0 to 5 visible out of 7 is not the end, so no load starts.
        fragment.onScroll(list, 0, 6, 7);
        assertFalse(fragment.done);
        // Now at the end with both flags clear, a load runs, and MainActivity's onListLoad sets
        // done again.
        fragment.onScroll(list, 6, 1, 7);
        assertTrue(fragment.done);
    }
}
