/*
 * Login screen. Three text links open the register, abroad and password-recovery screens through
 * JumpManager, and the QQ icon starts a ShareSDK authorization. When QQ reports success, the
 * user's profile from the platform database is written to SpUtil, RESULT_QQ is set and the screen
 * closes. Errors and cancellations are only logged, and the screen stays open.
 */
package com.lanmerix.fdsc.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.JumpManager;
import com.lanmerix.fdsc.other.util.LogUtil;
import com.lanmerix.fdsc.other.util.SpUtil;

import java.util.HashMap;

public class ShareLoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Result code the caller receives after a successful QQ login. The returned Intent carries no
     * extras, because the profile data goes to SpUtil instead.
     */
    public static final int RESULT_QQ = 110;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.web_toolBar);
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

        initView();
    }

    private void initView() {
        findViewById(R.id.login_register_tv).setOnClickListener(this);
        findViewById(R.id.login_abroad_tv).setOnClickListener(this);
        findViewById(R.id.login_getback_pwd).setOnClickListener(this);
        findViewById(R.id.login_qq_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_register_tv:
                JumpManager.jumpRegisterActivity(this);
                break;
            case R.id.login_abroad_tv:
                JumpManager.jumpAbroadActivity(this);
                break;
            case R.id.login_getback_pwd:
                JumpManager.jumpGetbackPwdActivity(this);
                break;
            case R.id.login_qq_iv:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // The listener is set before authorize() so that the outcome of this attempt
                // reaches it.
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The platform database holds the authorized user's id, token, expiry
                        // time, name, gender and icon, which are read below.
                        PlatformDb platDB = platform.getDb();// 获取数据库的数据
                        long time = platDB.getExpiresTime();
                        String platformName = platform.getName();
                        String sex = platDB.getUserGender();
                        String usericon = platDB.getUserIcon();
                        String hisid = platDB.getUserId();
                        Intent intent = new Intent();
                        // Set before finish() so the caller gets RESULT_QQ when this activity
                        // closes.
                        setResult(RESULT_QQ, intent);
                        // UserActivity reads these keys back for its profile display: platform,
                        // nickname and usericon.
                        SpUtil.putString(ShareLoginActivity.this, "platform", platformName);
                        SpUtil.putString(ShareLoginActivity.this, "id", hisid);
                        SpUtil.putLong(ShareLoginActivity.this, "expires", time);
                        SpUtil.putString(ShareLoginActivity.this, "nickname", platDB.getUserName());
                        SpUtil.putString(ShareLoginActivity.this, "token", platDB.getToken());
                        SpUtil.putString(ShareLoginActivity.this, "gender", sex);
                        // isLogin records that a login has completed.
                        SpUtil.putBoolean(ShareLoginActivity.this, "isLogin", true);
                        SpUtil.putString(ShareLoginActivity.this, "usericon", usericon);
                        finish();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // No result is set here. If the user then leaves with the up arrow, the
                        // caller receives RESULT_CANCELED.
                        LogUtil.e("onError:" + platform.toString() + "--i:" + i);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        LogUtil.e("onCancel:" + platform.toString() + "--i:" + i);
                    }
                });
                // Starts the QQ authorization flow; the result arrives later through the listener
                // above.
                qq.authorize();
                break;
        }
    }
}
