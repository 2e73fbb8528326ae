/*
 * Supplies only the header title, taken from the "title" extra; without that extra getStringExtra
 * gives null.
 */
package com.rs.dhb;

import com.rs.dhb.base.activity.BaseWebActivity;

/**
 * Shows the page of the intent extra "url" under the title of the extra "title".
 */
public class WebActivity extends BaseWebActivity {

    @Override
    protected String getHeaderTitle() {
        return getIntent().getStringExtra("title");
    }
}
