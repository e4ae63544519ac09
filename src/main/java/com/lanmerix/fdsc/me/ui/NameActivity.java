/*
 * Edits the user's nickname stored under the "nickname" preference. The field is prefilled with
 * the saved value, or empty when none is stored. Save writes the trimmed text and returns
 * RESULT_OK. Leaving through the toolbar's up arrow finishes without setting a result, so the
 * caller gets RESULT_CANCELED and the stored value is unchanged.
 */
package com.lanmerix.fdsc.me.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.SpUtil;

/**
 * 修改昵称，保存到 nickname 后返回
 */
public class NameActivity extends AppCompatActivity {

    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        Toolbar toolbar = (Toolbar) findViewById(R.id.user_toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            // The up-arrow handler is attached only when the support action bar exists.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        etName = (EditText) findViewById(R.id.name_et);
        etName.setText(SpUtil.getString(this, "nickname", ""));
        findViewById(R.id.name_save_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces is saved as an empty string.
                SpUtil.putString(NameActivity.this, "nickname", etName.getText().toString().trim());
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
