/*
 * Tests the me tab through MeTestBase's helpers: the family-app row, the order and settings
 * entries, QQ login and logout. Login is tapped from the header, which starts ShareLoginActivity
 * for request 999 when logged out and UserActivity for request 998 when logged in. Each child
 * screen's result is handed back to HomeActivity by hand with receiveResult. The header is then
 * expected to show the saved nickname and icon, or the default text and icon after logout.
 */
package com.lanmerix.fdsc.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.lanmerix.fdsc.other.ui.WebActivity;
import com.lanmerix.fdsc.other.util.SpUtil;
import com.lanmerix.fdsc.signin.ui.AbroadActivity;
import com.lanmerix.fdsc.signin.ui.GetBackPwdActivity;
import com.lanmerix.fdsc.signin.ui.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MeFragmentTest extends MeTestBase {

    @Test
    @Config(qualifiers = "xhdpi")
    public void opensOrdersAndSettingsAndShowsTheFamilyApps() throws Exception {
        HomeActivity home = openMe();
        final ViewGroup family = (ViewGroup) home.findViewById(R.id.me_family_ll);
        // The family apps come from the server, so the test waits until three rows are added.
        ServerRule.waitUntil(() -> family.getChildCount() == 3);
        String[] names = {"经期小助手", "宝宝成长记", "姐妹美妆"};
        for (int i = 0; i < names.length; i++) {
            View app = family.getChildAt(i);
            assertEquals(names[i], ((TextView) app.findViewById(R.id.meet_you_family_name)).getText().toString());
            // Icon URLs are numbered from 1 in row order.
            assertLoads("http://img.youzibuy.com/family/" + (i + 1) + ".png", app.findViewById(R.id.meet_you_family_icon));
            // 20dp apart, at two pixels a dp
            assertEquals(40, ((ViewGroup.MarginLayoutParams) app.getLayoutParams()).rightMargin);
        }

        WebActivity orders = start(WebActivity.class, tap(home, R.id.me_my_order, WebActivity.class));
        assertEquals("我的订单", text(orders, R.id.web_title_tv));
        // The order entry opens WebActivity with its own title and the order page URL.
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html",
                shadowOf((WebView) orders.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(home, R.id.me_setting, SettingActivity.class);
    }

    @Test
    public void logsInWithQqFromTheHeader() throws Exception {
        HomeActivity home = openMe();
        assertEquals("点击登录", text(home, R.id.me_user_name));
        ShadowActivity.IntentForResult login = tapForResult(home, R.id.me_login_ll, ShareLoginActivity.class, 999);
        // signInQq runs before the login screen is built and its QQ button clicked.
        signInQq();
        ShareLoginActivity screen = start(ShareLoginActivity.class, login.intent);
        tap(screen, R.id.login_register_tv, RegisterActivity.class);
        tap(screen, R.id.login_abroad_tv, AbroadActivity.class);
        tap(screen, R.id.login_getback_pwd, GetBackPwdActivity.class);
        screen.findViewById(R.id.login_qq_iv).performClick();
        // A successful QQ login finishes the screen and writes the profile values below into
        // preferences.
        assertTrue(screen.isFinishing());
        assertEquals("QQ", SpUtil.getString(screen, "platform", ""));
        assertEquals("1001", SpUtil.getString(screen, "id", ""));
        assertEquals(7776000000L, SpUtil.getLong(screen, "expires", 0));
        assertEquals(NICK, SpUtil.getString(screen, "nickname", ""));
        assertEquals("tok", SpUtil.getString(screen, "token", ""));
        assertEquals("女", SpUtil.getString(screen, "gender", ""));
        assertTrue(SpUtil.getBoolean(screen, "isLogin", false));
        assertEquals(ICON, SpUtil.getString(screen, "usericon", ""));

        // Passes the login screen's result code and data back as the answer to request 999; the
        // header then shows the nickname and loads the icon.
        shadowOf(home).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(NICK, text(home, R.id.me_user_name));
        assertLoads(ICON, home.findViewById(R.id.me_user_icon));
    }

    @Test
    public void cancelledLoginSavesNothingAndStays() {
        // Built directly, without the QQ sign-in prepared in the test above, so the click leaves
        // the screen open and nothing is stored.
        ShareLoginActivity screen = Robolectric.setupActivity(ShareLoginActivity.class);
        screen.findViewById(R.id.login_qq_iv).performClick();
        assertFalse(screen.isFinishing());
        assertFalse(SpUtil.getBoolean(screen, "isLogin", false));
        assertEquals("", SpUtil.getString(screen, "nickname", ""));
    }

    @Test
    public void logsOutFromTheProfile() throws Exception {
        login();
        HomeActivity home = openMe();
        assertEquals(NICK, text(home, R.id.me_user_name));
        ShadowActivity.IntentForResult profile = tapForResult(home, R.id.me_login_ll, UserActivity.class, 998);
        UserActivity user = start(UserActivity.class, profile.intent);
        user.findViewById(R.id.user_logout).performClick();
        // Confirming the dialog logs out: the flags and nickname are cleared and the QQ
        // authorisation is no longer valid.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_confirm).performClick();
        assertFalse(SpUtil.getBoolean(user, "isLogin", false));
        assertEquals("", SpUtil.getString(user, "nickname", ""));
        assertFalse(ShareSDK.getPlatform(QQ.NAME).isAuthValid());
        assertEquals("已退出登陆", toast());
        assertTrue(user.isFinishing());
        assertEquals(UserActivity.RESULT_LOGOUT, shadowOf(user).getResultCode());

        // On RESULT_LOGOUT the header goes back to 点击登录 and the default icon resource.
        shadowOf(home).receiveResult(profile.intent, UserActivity.RESULT_LOGOUT, null);
        assertEquals("点击登录", text(home, R.id.me_user_name));
        assertEquals(R.drawable.apk_first_meetyouicon_home,
                shadowOf(((ImageView) home.findViewById(R.id.me_user_icon)).getDrawable()).getCreatedFromResId());
    }
}
