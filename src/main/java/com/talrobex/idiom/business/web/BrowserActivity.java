package com.talrobex.idiom.business.web;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.talrobex.idiom.R;
import com.talrobex.idiom.business.main.IdiomBaseActivity;

import core.AppContext;

/**
 * The in-app browser: shows the page of a url (a task's H5 page) in a WebView.
 */
public final class BrowserActivity extends IdiomBaseActivity {

    private static final String EXTRA_URL = "extra_url";

    public static Intent createIntent(String url) {
        return new Intent(AppContext.getContext(), BrowserActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        WebView webView = findViewById(com.idiom.app.R.id.web_view);
        // The task pages are H5 games.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
