/*
 * Reuses the web screen and, once the parent's onCreate has run, sets the title to 天猫 when the
 * shopType extra is "2" and to 淘宝 otherwise, also when the extra is missing.
 */
package com.lanmerix.fdsc.youzijie.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.ui.WebActivity;

/**
 * 商品网页，标题按店铺类型显示（"2" 为天猫）
 */
public class WebYZActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String shopType = getIntent().getStringExtra("shopType");
        ((TextView) findViewById(R.id.web_title_tv)).setText("2".equals(shopType) ? "天猫" : "淘宝");
    }
}
