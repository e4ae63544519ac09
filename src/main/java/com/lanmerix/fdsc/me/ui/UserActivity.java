/*
 * Profile screen that shows the avatar, nickname, platform and level that the login flow saved in
 * SpUtil, and lets the user change them or log out. go() dispatches clicks by view id. Name and
 * account changes are started with request codes, the avatar is changed through DialogActivity,
 * and onActivityResult rereads SpUtil to refresh the matching view. Logging out clears SpUtil,
 * removes a valid QQ authorization and returns RESULT_LOGOUT; the up arrow returns RESULT_OK.
 */
package com.lanmerix.fdsc.me.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.ImageUtil;
import com.lanmerix.fdsc.other.util.JumpManager;
import com.lanmerix.fdsc.other.util.SpUtil;
import com.lanmerix.fdsc.other.util.ToastUtil;

public class UserActivity extends AppCompatActivity{

    /**
     * Request codes for sub-screens. onActivityResult uses CHANGE_NAME, CHANGE_PLATFORM and
     * CHANGE_ICON to choose which view to refresh.
     */
    public static final int CHANGE_NAME = 201;
    public static final int CHANGE_PLATFORM = 202;
    public static final int CHANGE_ADDRESS = 203;
    public static final int CHANGE_ICON = 204;
    /**
     * Result code sent to the caller after logout, distinct from the RESULT_OK sent by the up
     * arrow.
     */
    public static final int RESULT_LOGOUT = 1313;

    private ImageView icon;
    private TextView name,platform;
    public AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        Toolbar toolbar = (Toolbar) findViewById(R.id.user_toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar !=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        }
        initView();
    }

    private void initView() {
        icon = (ImageView) findViewById(R.id.user_icon);
        String imgPath = SpUtil.getString(this,"usericon","");
        // An empty stored path skips loading, so the layout's own image stays. Otherwise the image
        // is shown with the shared circular display options.
        if (!imgPath.isEmpty()){
            ImageLoader.getInstance().displayImage(imgPath, icon, ImageUtil.getCircleImgOpts());
        }

        name = (TextView) findViewById(R.id.user_name);
        platform = (TextView) findViewById(R.id.user_platform);
        TextView level = (TextView) findViewById(R.id.user_level);
        name.setText(SpUtil.getString(this,"nickname",""));
        platform.setText(SpUtil.getString(this,"platform","")+getString(R.string.login_top_title));
        // A missing level reads as 0, which gives 当前LV0.
        level.setText("当前LV"+SpUtil.getLong(this,"level",0L));
    }

    public void go(View view){
        switch (view.getId()){
            case R.id.user_item_head:
                showPictureDialog();
                break;
            case R.id.user_item_name:
                JumpManager.jumpToUserName(this,CHANGE_NAME);
                break;
            case R.id.user_item_account:
                JumpManager.jumpToPlatformAccount(this,CHANGE_PLATFORM);
                break;
            case R.id.user_item_level:
                String url = "http://users.seeyouyima.com/userrank?myuid=00000000&tbuid=&device_id=00:00:00:00:00:00&platform=android&v=1.2.3&imei=000000000000000&bundleid=30&mode=0&app_id=7&auth=YOUR_AUTH_TOKEN&sdkversion=22";
                // Opens the user rank page through JumpManager.jump2Web.
                JumpManager.jump2Web(this,url,null);
                break;
            case R.id.user_item_address:
                WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                // Shows the Wi-Fi connection's MAC address as a toast, then opens the address
                // screen. That screen is started without a request code, so nothing is refreshed
                // when it returns.
                String macAddress = wifi.getConnectionInfo().getMacAddress();
                ToastUtil.showCustomize(macAddress,getApplicationContext(),Gravity.CENTER);
                JumpManager.jumpToUserAddress(this);
                break;
            case R.id.user_logout:
                showConfirmDialog();
                break;
        }
    }

    /**
     * 显示确认退出对话框
     */
    private void showConfirmDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_confirm_exit, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView content = (TextView) view.findViewById(R.id.dialog_confirm_content);
        content.setText(getString(R.string.dialog_confirm_account));
        Button cancel = (Button) view.findViewById(R.id.dialog_confirm_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        Button confirm = (Button) view.findViewById(R.id.dialog_confirm_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored profile data is cleared first. The QQ account is then removed only if its
                // authorization is still valid, and the logout toast appears only in that case.
                SpUtil.clearData(UserActivity.this);
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq.isAuthValid()) {
                    qq.removeAccount();
                    ToastUtil.showCustomize("已退出登陆", getApplicationContext(), Gravity.CENTER);
                }
                // Set before finish() so the caller gets RESULT_LOGOUT.
                setResult(RESULT_LOGOUT);
                finish();
            }
        });
        dialog.show();
    }


    private void showPictureDialog() {
        Intent intent = new Intent(UserActivity.this, DialogActivity.class);
        // DialogActivity picks the new avatar; onActivityResult reloads it only when that activity
        // ends with RESULT_OK.
        startActivityForResult(intent, CHANGE_ICON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Name and platform are reread whatever the result code, showing whatever SpUtil now
        // holds; the icon is reloaded only on RESULT_OK.
        if (requestCode == CHANGE_NAME){
            name.setText(SpUtil.getString(this,"nickname",""));
        }else if (requestCode == CHANGE_PLATFORM){
            platform.setText(SpUtil.getString(this,"platform","")+getString(R.string.login_top_title));
        }else if (requestCode == CHANGE_ICON && resultCode == Activity.RESULT_OK){
            ImageLoader.getInstance().displayImage(SpUtil.getString(this,"usericon",""), icon, ImageUtil.getCircleImgOpts());
        }
    }
}
