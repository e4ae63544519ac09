/*
 * Settings screen that shows the installed version name, clears the image disk cache, opens the
 * about page and checks a server for a newer version. A version check calls MeUtil.getNetVersion,
 * and its success callback parses the JSON reply, stores the update text in updateInfo and posts
 * NEED_UPDATE or IS_NEW to handler. The handler then shows the update dialog or a "latest version"
 * toast. The dialog's download button opens the stored URL through an ACTION_VIEW intent, and its
 * cancel button is routed back into this activity's onClick.
 */
package com.lanmerix.fdsc.me.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.me.util.MeUtil;
import com.lanmerix.fdsc.me.widget.MeItem;
import com.lanmerix.fdsc.me.widget.SwitchButton;
import com.lanmerix.fdsc.other.util.DeviceUtil;
import com.lanmerix.fdsc.other.util.ToastUtil;
import com.lanmerix.fdsc.other.util.YouziTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用 设置页面
 */

public class SettingActivity extends AppCompatActivity implements View.OnClickListener,
        SwitchButton.OnCheckChangeListener {

    private Toolbar toolbar;
    private SwitchButton accept_notify;
    private SwitchButton voice_notify;
    private SwitchButton no_interrupt;
    private TextView clear_cache;
    private TextView current_version;
    private TextView about_us;
    private MeItem tbAuthorize;

    //本地版本名称
    private String localVersion;

    //更新提示信息
    private String[] updateInfo = new String[3];
    /**
     * Kept as a field because the cancel case in onClick and the download listener both close it
     * after showUpdateDialog has built it.
     */
    private AlertDialog mUpdateDialog;
    private TextView mUpdateTitle;
    private TextView mUpdateDes;

    /**
     * Message codes passed from the version-check callback to handler.
     */
    private final int NEED_UPDATE = 1;
    private final int IS_NEW = 2;

    /**
     * Created without a Looper argument while the activity is constructed, so it is bound to the
     * thread that builds the activity, normally the main thread. Whatever thread success() runs
     * on, the dialog and toast are shown there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NEED_UPDATE:
                    // Reads updateInfo, which success() fills before sending NEED_UPDATE, so the
                    // title, description and URL are set by the time this runs. A screen left
                    // before the answer came shows no dialog.
                    if (!isFinishing()) {
                        showUpdateDialog();
                    }
                    break;
                case IS_NEW:
                    ToastUtil.showCustomize(getString(R.string.setting_toast_is_latest_version), SettingActivity.this, Gravity.CENTER);
                    break;
            }
        }
    };

    /**
     * 显示更新提醒对话框
     */
    private void showUpdateDialog() {
        // Builds a new dialog on each call from dialog_update, reading the title, description and
        // URL from updateInfo slots 0, 1 and 2.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        builder.setView(view);
        mUpdateTitle = (TextView) view.findViewById(R.id.dialog_update_title);
        mUpdateDes = (TextView) view.findViewById(R.id.dialog_update_description);
        mUpdateTitle.setText(updateInfo[0]);
        mUpdateDes.setText(updateInfo[1]);
        Button download = (Button) view.findViewById(R.id.dialog_update_download);
        Button cancel = (Button) view.findViewById(R.id.dialog_update_cancel);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before leaving for the download URL, since
                // setCancelable(false) below stops back presses and outside taps from closing it.
                mUpdateDialog.cancel();
                downloadApk(updateInfo[2]);
            }
        });
        // The cancel button goes to this activity's onClick, which matches
        // R.id.dialog_update_cancel and cancels mUpdateDialog. That field is assigned on the next
        // line, before any click can arrive.
        cancel.setOnClickListener(this);
        mUpdateDialog = builder.create();
        mUpdateDialog.setCancelable(false);
        mUpdateDialog.show();
    }

    private void downloadApk(String url) {
        // Hands the URL to whichever installed app handles ACTION_VIEW for it, usually a browser;
        // nothing is downloaded inside this activity.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.setting_toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar !=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initItems();
    }

    private void initItems() {
        accept_notify = (SwitchButton) findViewById(R.id.setting_accept_switch);
        accept_notify.setOnCheckChangeListener(this);
        voice_notify = (SwitchButton) findViewById(R.id.setting_voice_notify);
        voice_notify.setOnClickListener(this);
        no_interrupt = (SwitchButton) findViewById(R.id.setting_no_interrupt);
        no_interrupt.setOnClickListener(this);

        tbAuthorize = (MeItem) findViewById(R.id.setting_tb_authorize);
        tbAuthorize.setOnClickListener(this);

        clear_cache = (TextView) findViewById(R.id.setting_clear_cache);
        clear_cache.setOnClickListener(this);
        LinearLayout checkVersion = (LinearLayout) findViewById(R.id.setting_check_version_ll);
        checkVersion.setOnClickListener(this);
        current_version = (TextView) findViewById(R.id.setting_current_version);
        about_us = (TextView) findViewById(R.id.setting_about_us);
        about_us.setOnClickListener(this);

        //loadData
        loadData();
    }

    private void loadData() {
        // Must be set before any version check, since success() compares the server's version_name
        // against it; onCreate reaches this before any click can happen. A version name of 1.0.2
        // is shown as the setting_current_v string followed by 1.0.2.
        localVersion = DeviceUtil.getLocalVersionName(this);
        current_version.setText(getResources().getString(R.string.setting_current_v) + localVersion);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //清理缓存
            case R.id.setting_clear_cache:
                // Removes the images that the shared ImageLoader has cached on disk; its memory
                // cache is not touched here.
                ImageLoader.getInstance().clearDiskCache();
                ToastUtil.showCustomize("缓存已清理", this, Gravity.CENTER);
                break;
            //检查更新
            case R.id.setting_check_version_ll:
                MeUtil.getNetVersion(localVersion, new YouziTask.IRequestCallback() {

                    @Override
                    public void error(String msg) {
                    }

                    @Override
                    public void success(Object object) {
                        try {
                            // The reply's toString() is parsed as a JSON object holding
                            // version_name and, when an update is offered, title, description and
                            // download_url.
                            JSONObject root = new JSONObject(object.toString());
                            String version_name = root.getString("version_name");
                            Message message = handler.obtainMessage();
                            // Exact string match. Local 1.2 against server 1.2 gives IS_NEW, while
                            // server 1.3, or any other differing text such as 1.1, gives
                            // NEED_UPDATE.
                            if (localVersion.equals(version_name)) {
                                message.what = IS_NEW;
                            } else {
                                // Filled before the message is sent, so handleMessage finds the
                                // dialog text ready.
                                updateInfo[0] = root.getString("title");
                                updateInfo[1] = root.getString("description");
                                updateInfo[2] = root.getString("download_url");
                                message.what = NEED_UPDATE;
                            }
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                        }
                    }

                });
                break;
            case R.id.setting_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            // Reached only from the update dialog's cancel button, so by this point mUpdateDialog
            // has already been built.
            case R.id.dialog_update_cancel:
                mUpdateDialog.cancel();
                break;
        }

    }

    @Override
    public void checkChange(View view, boolean isCheck) {
        switch (view.getId()) {
            case R.id.setting_accept_switch:
                // Only turning the switch off gives feedback: a toast warning that notifications
                // will not be received.
                if (accept_notify.getCheck()) {
                } else {
                    ToastUtil.showCustomize(getString(R.string.setting_dont_accept_notify_alert), getApplicationContext(), Gravity.CENTER);
                }
                break;
            case R.id.setting_voice_notify:
                if (voice_notify.getCheck()) {
                    //TODO 通知接口
                } else {

                }
                break;
            case R.id.setting_no_interrupt:
                if (no_interrupt.getCheck()) {
                    //TODO 阻断操作
                } else {

                }
                break;
        }
    }
}
