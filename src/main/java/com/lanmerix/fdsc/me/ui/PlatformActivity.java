/*
 * Shows the stored login platform: the matching one of four checkboxes is ticked, and a label
 * shows the platform value followed by R.string.login_top_title. Tapping the bind row opens the
 * bind-account screen for a result. When that request returns, the label is reread from SpUtil.
 */
package com.lanmerix.fdsc.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.JumpManager;
import com.lanmerix.fdsc.other.util.SpUtil;

public class PlatformActivity extends AppCompatActivity {

    /**
     * Request code for the bind-account screen; onActivityResult matches on it.
     */
    private static final int ACCOUNT_BIND = 301;
    private LinearLayout ll_bind;
    /**
     * Kept as a field because onActivityResult rewrites it, which relies on initView, run from
     * onCreate, having set it.
     */
    private TextView platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform);
        Toolbar toolbar = (Toolbar) findViewById(R.id.user_toolBar);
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

        initView();
    }

    private void initView() {
        ll_bind = (LinearLayout) findViewById(R.id.user_item_account_bind);
        ll_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpManager.jumpToUserBindAccount(PlatformActivity.this,ACCOUNT_BIND);
            }
        });

        CheckBox cb_qq = (CheckBox) findViewById(R.id.user_account_cb_qq);
        CheckBox cb_wechat = (CheckBox) findViewById(R.id.user_account_cb_wechat);
        CheckBox cb_sina = (CheckBox) findViewById(R.id.user_account_cb_weibo);
        CheckBox cb_phone = (CheckBox) findViewById(R.id.user_account_cb_phone);

        // Exact, case-sensitive match: "wechat" ticks only cb_wechat, and an unknown or empty
        // value ticks none. The boxes are set only here and are not updated when a result returns.
        switch (SpUtil.getString(this, "platform", "")) {
            case "QQ":
                cb_qq.setChecked(true);
                break;
            case "wechat":
                cb_wechat.setChecked(true);
                break;
            case "sina":
                cb_sina.setChecked(true);
                break;
            case "phone":
                cb_phone.setChecked(true);
                break;
        }

        platform = (TextView) findViewById(R.id.user_item_account_platform);
        platform.setText(SpUtil.getString(this, "platform", "") + getString(R.string.login_top_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code refreshes the label, including cancelled ones. An empty stored platform
        // leaves only the string resource showing.
        if (requestCode == ACCOUNT_BIND){
            platform.setText(SpUtil.getString(this, "platform", "") + getString(R.string.login_top_title));
        }
    }
}
