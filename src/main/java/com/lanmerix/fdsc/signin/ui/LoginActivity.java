package com.lanmerix.fdsc.signin.ui;

import com.lanmerix.fdsc.me.ui.ShareLoginActivity;

/**
 * 登录界面
 */
public class LoginActivity extends ShareLoginActivity {
}
