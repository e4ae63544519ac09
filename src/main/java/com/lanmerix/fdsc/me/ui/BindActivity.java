/*
 * Shows the four account-binding rows and marks the one that matches the stored login platform
 * with the accent colour and the stored nickname. The toolbar arrow simply finishes.
 */
package com.lanmerix.fdsc.me.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.me.widget.MeItem;
import com.lanmerix.fdsc.other.util.SpUtil;

public class BindActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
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
        MeItem bind_qq = (MeItem) findViewById(R.id.user_bind_qq);
        MeItem bind_wechat = (MeItem) findViewById(R.id.user_bind_wechat);
        MeItem bind_sina = (MeItem) findViewById(R.id.user_bind_sina);
        MeItem bind_phone = (MeItem) findViewById(R.id.user_bind_phone);

        // Both values are read once here; the rows are not updated while the screen stays open.
        String nickName = SpUtil.getString(this, "nickname", "");
        String platform = SpUtil.getString(this, "platform", "");

        // Matching is exact and case-sensitive: the QQ value is upper case and the others are
        // lower case. Any other value, including the empty default, leaves every row as laid out.
        // For example, platform "sina" puts the stored nickname in the sina row only.
        switch (platform) {
            case "QQ":
                bind_qq.setmDesColor(R.color.colorAccent);
                bind_qq.setDes(nickName);
                break;
            case "wechat":
                bind_wechat.setmDesColor(R.color.colorAccent);
                bind_wechat.setDes(nickName);
                break;
            case "sina":
                bind_sina.setmDesColor(R.color.colorAccent);
                bind_sina.setDes(nickName);
                break;
            case "phone":
                bind_phone.setmDesColor(R.color.colorAccent);
                bind_phone.setDes(nickName);
                break;
        }
    }
}
