/*
 * Sets up the shared signin layout with a toolbar for the account screens that extend it. The
 * built-in toolbar title is hidden. The activity title is shown in the layout's own title view
 * instead. The up arrow finishes the screen.
 */
package com.lanmerix.fdsc.signin.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lanmerix.fdsc.R;

/**
 * 账号相关界面的共用布局：工具栏下显示界面标题（清单中的 label）
 */
public class SigninActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        Toolbar toolbar = (Toolbar) findViewById(R.id.user_toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow and its click handler are set only when the support action bar is present.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden so the text does not appear twice beside the custom
            // title view.
            actionBar.setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ((TextView) findViewById(R.id.signin_title_tv)).setText(getTitle());
    }
}
