/*
 * Shows a web page in a WebView under a toolbar with an up arrow. An optional "title" extra sets
 * the heading. The page URL comes from getUrl, which reads the ContantsUtil.FLAG_URL intent extra
 * unless a subclass overrides it. JavaScript is enabled.
 */
package com.lanmerix.fdsc.other.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.ContantsUtil;

/**
 * 网页界面：加载 url，标题取自 title
 */
public class WebActivity extends AppCompatActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Toolbar toolbar = (Toolbar) findViewById(R.id.web_toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        String title = getIntent().getStringExtra("title");
        // Without a title extra, the title view keeps its layout text, or text set by a subclass
        // after this method.
        if (title != null) {
            ((TextView) findViewById(R.id.web_title_tv)).setText(title);
        }
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
    }

    /**
     * Called from onCreate, so an override must not depend on fields a subclass sets later.
     */
    protected String getUrl() {
        return getIntent().getStringExtra(ContantsUtil.FLAG_URL);
    }
}
