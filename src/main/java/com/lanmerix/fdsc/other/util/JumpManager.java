/*
 * Gathers static navigation helpers, each building an explicit Intent for one screen and starting
 * it. The Context variants call startActivity and expect nothing back. The Activity variants call
 * startActivityForResult, so the result returns to that activity's onActivityResult with the given
 * requestCode; HomeActivity forwards only MeFragment's codes from there. The web helpers add the
 * page URL and a second value as extras under keys that the target screens must read by the same
 * names.
 */
package com.lanmerix.fdsc.other.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanmerix.fdsc.me.ui.AddressActivity;
import com.lanmerix.fdsc.me.ui.BindActivity;
import com.lanmerix.fdsc.me.ui.NameActivity;
import com.lanmerix.fdsc.me.ui.PlatformActivity;
import com.lanmerix.fdsc.me.ui.SettingActivity;
import com.lanmerix.fdsc.me.ui.ShareLoginActivity;
import com.lanmerix.fdsc.me.ui.UserActivity;
import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.lanmerix.fdsc.other.ui.WebActivity;
import com.lanmerix.fdsc.signin.ui.AbroadActivity;
import com.lanmerix.fdsc.signin.ui.CheckLocalAccActivity;
import com.lanmerix.fdsc.signin.ui.GetBackAccByNameActivity;
import com.lanmerix.fdsc.signin.ui.GetBackPwdActivity;
import com.lanmerix.fdsc.signin.ui.GetBackPwdByEmActivity;
import com.lanmerix.fdsc.signin.ui.GetBackPwdByPhActivity;
import com.lanmerix.fdsc.signin.ui.LoginActivity;
import com.lanmerix.fdsc.signin.ui.RegisterActivity;
import com.lanmerix.fdsc.youzijie.ui.WebYZActivity;

public class JumpManager {
    /**
     * The Context should be an Activity: Android can reject a start from a non-Activity context
     * without FLAG_ACTIVITY_NEW_TASK, and none of these helpers add that flag.
     */
    public static void jumpHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public static void jumpRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public static void jumpAbroadActivity(Context context) {
        Intent intent = new Intent(context, AbroadActivity.class);
        context.startActivity(intent);
    }

    public static void jumpGetbackPwdActivity(Context context) {
        Intent intent = new Intent(context, GetBackPwdActivity.class);
        context.startActivity(intent);
    }

    public static void jumpLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void jumpGetBackPwdByPhActivity(Context context) {
        Intent intent = new Intent(context, GetBackPwdByPhActivity.class);
        context.startActivity(intent);
    }

    public static void jumpGbPwdByEmActivity(Context context) {
        Intent intent = new Intent(context, GetBackPwdByEmActivity.class);
        context.startActivity(intent);
    }

    public static void jumpGbAccByNameActivity(Context context) {
        Intent intent = new Intent(context, GetBackAccByNameActivity.class);
        context.startActivity(intent);
    }

    public static void jumpChckLocalAccActivity(Context context) {
        Intent intent = new Intent(context, CheckLocalAccActivity.class);
        context.startActivity(intent);
    }

    //设置页面
    public static void jump2Setting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    //WebActivity
    public static void jump2Web(Context context, String url, String content) {
        // url goes under FLAG_URL and content under FLAG_BTN_CONTENT, the keys WebActivity must
        // read; a null argument is stored as a null extra.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(ContantsUtil.FLAG_URL, url);
        intent.putExtra(ContantsUtil.FLAG_BTN_CONTENT, content);
        context.startActivity(intent);
    }

    public static void jumpToWebYZ(Context context,String url,String shopType){
        // The shop type uses the literal key "shopType" rather than a ContantsUtil constant, so
        // WebYZActivity must read that exact string.
        Intent intent = new Intent(context, WebYZActivity.class);
        intent.putExtra(ContantsUtil.FLAG_URL, url);
        intent.putExtra("shopType", shopType);
        context.startActivity(intent);
    }

    //ShareLoginActivity
    public static void jumpShareLoginActivity(Activity activity, int requestCode){
        // requestCode comes back unchanged in the calling activity's onActivityResult; when the
        // caller is HomeActivity, only MeFragment.CODE_ME and CODE_USER are passed on to its
        // listener.
        Intent intent = new Intent(activity, ShareLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    //UserActivity
    public static void jumpToUser(Activity activity, int requestCode){
        // Same result flow as jumpShareLoginActivity, this time to UserActivity; the three helpers
        // below follow the same pattern.
        Intent intent = new Intent(activity, UserActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    //NameActivity
    public static void jumpToUserName(Activity activity,int requestCode){
        Intent intent = new Intent(activity, NameActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    //PlatformActivity
    public static void jumpToPlatformAccount(Activity activity, int requestCode){
        Intent intent = new Intent(activity, PlatformActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 进入绑定帐号界面
     * @param activity
     * @param requestCode
     */
    public static void jumpToUserBindAccount(Activity activity, int requestCode){
        Intent intent = new Intent(activity, BindActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 进入地址界面
     * @param activity
     */
    public static void jumpToUserAddress(Activity activity){
        // Uses plain startActivity, so unlike the other user screens the address screen returns no
        // result to the caller.
        Intent intent = new Intent(activity, AddressActivity.class);
        activity.startActivity(intent);
    }
}
