/*
 * Reuses the web screen with the about-us title and a fixed URL instead of the intent's "url"
 * extra.
 */
package com.lanmerix.fdsc.me.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.me.util.MeUtil;
import com.lanmerix.fdsc.other.ui.WebActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.web_title_tv)).setText("关于我们");
    }

    @Override
    protected String getUrl() {
        return MeUtil.URL_ABOUT_US;
    }
}
