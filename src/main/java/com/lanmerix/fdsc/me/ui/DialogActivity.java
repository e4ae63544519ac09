/*
 * Lets the user pick an avatar from the system gallery. Picking stores the chosen image URI string
 * under "usericon" and returns RESULT_OK so the caller can refresh. Cancel closes the dialog with
 * no result. Backing out of the gallery leaves the dialog open, because the result handler only
 * acts on a successful pick with a URI.
 */
package com.lanmerix.fdsc.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.SpUtil;

/**
 * 选择头像：通过系统相册选图，保存图片 uri 到 usericon
 */
public class DialogActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that matches the gallery result in onActivityResult.
     */
    private static final int PICK_IMAGE = 401;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        findViewById(R.id.dialog_pick_tv).setOnClickListener(this);
        findViewById(R.id.dialog_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_pick_tv:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.dialog_cancel_tv:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass; a cancelled pick or a result without a URI stores nothing and
        // leaves the dialog open.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The URI is stored as a string, so readers must parse it back into a Uri.
            SpUtil.putString(this, "usericon", data.getData().toString());
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
