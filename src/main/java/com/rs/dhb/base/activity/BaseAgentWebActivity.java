/*
 * Creates a WebView in code rather than from a layout, adds it as a full-size child of the
 * container the subclass returns, and loads the "url" extra. The subclass only provides the
 * container, which must already be in its content view when onPostCreate runs.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the intent extra "url" in a WebView that fills getWebContainer().
 */
public abstract class BaseAgentWebActivity extends DHBActivity {

    @NonNull
    protected abstract ViewGroup getWebContainer();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after the subclass's onCreate, once its layout holds the container.
        super.onPostCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links open inside this WebView instead of leaving the app.
        webView.setWebViewClient(new WebViewClient());
        getWebContainer().addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
