/*
 * Tests the profile screen, reached by logging in with a QQ account and tapping the me tab's
 * header, and the screens its rows open. Each screen is started from the intent recorded by
 * tapForResult or tap. Results are handed back with receiveResult, because Robolectric does not
 * pass results between activities on its own. Saved values go through SpUtil under the keys level,
 * platform, nickname and usericon, which the tests set or read to check what each screen shows.
 * openProfile keeps the home screen and the profile intent in fields so that a test can deliver
 * the profile's own result back to the me tab.
 */
package com.lanmerix.fdsc.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.lanmerix.fdsc.other.ui.WebActivity;
import com.lanmerix.fdsc.other.util.ContantsUtil;
import com.lanmerix.fdsc.other.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class UserActivityTest extends MeTestBase {

    /**
     * Set by openProfile and used only when a test returns from the profile to the me tab.
     */
    private HomeActivity home;
    private Intent profile;

    /** Logs in, opens the me tab and taps the header: the profile as the app starts it. */
    private UserActivity openProfile() throws Exception {
        // login runs before openMe so that the me tab is built with the account already signed in;
        // its header then starts the profile for request code 998.
        login();
        home = openMe();
        profile = tapForResult(home, R.id.me_login_ll, UserActivity.class, 998).intent;
        return start(UserActivity.class, profile);
    }

    @Test
    public void profileShowsTheAccountAndItsRowsOpenTheirScreens() throws Exception {
        // Level 3 is saved before the profile starts, so its level line reads "当前LV3".
        SpUtil.putLong(RuntimeEnvironment.getApplication(), "level", 3);
        UserActivity user = openProfile();
        // Avatar and nickname are the ICON and NICK of the QQ account signed in by login.
        assertLoads(ICON, user.findViewById(R.id.user_icon));
        assertEquals(NICK, text(user, R.id.user_name));
        // The platform label is the saved platform name followed by the login title string, which
        // gives "QQ" plus that title here.
        assertEquals("QQ" + user.getString(R.string.login_top_title), text(user, R.id.user_platform));
        assertEquals("当前LV3", text(user, R.id.user_level));

        // Each editable row starts its screen for a result with its UserActivity request code; the
        // level and address rows start plain activities.
        tapForResult(user, R.id.user_item_head, DialogActivity.class, UserActivity.CHANGE_ICON);
        tapForResult(user, R.id.user_item_name, NameActivity.class, UserActivity.CHANGE_NAME);
        tapForResult(user, R.id.user_item_account, PlatformActivity.class, UserActivity.CHANGE_PLATFORM);
        Intent level = tap(user, R.id.user_item_level, WebActivity.class);
        // The level row opens the shared web screen, with a rank page URL passed in the FLAG_URL
        // extra.
        assertTrue(level.getStringExtra(ContantsUtil.FLAG_URL).startsWith("http://users.seeyouyima.com/userrank?"));
        tap(user, R.id.user_item_address, AddressActivity.class);
        // The address row also shows a toast with the Wi-Fi MAC address. String.valueOf keeps the
        // comparison working if the shadow reports null, which gives the text "null".
        WifiManager wifi = (WifiManager) user.getSystemService(Context.WIFI_SERVICE);
        assertEquals(String.valueOf(wifi.getConnectionInfo().getMacAddress()), toast());
    }

    @Test
    public void newNicknameAndAvatarAreSavedAndShown() throws Exception {
        UserActivity user = openProfile();
        ShadowActivity.IntentForResult edit = tapForResult(user, R.id.user_item_name, NameActivity.class, UserActivity.CHANGE_NAME);
        // NameActivity must open with the current nickname already in the field.
        NameActivity name = start(NameActivity.class, edit.intent);
        EditText field = (EditText) name.findViewById(R.id.name_et);
        assertEquals(NICK, field.getText().toString());
        // The spaces around the name are typed on purpose: the shown name "小林" proves they are
        // trimmed.
        field.setText(" 小林 ");
        name.findViewById(R.id.name_save_bt).performClick();
        assertTrue(name.isFinishing());
        // Only the result code goes back and the data is null, so the profile has to get the new
        // name from somewhere other than the result intent.
        shadowOf(user).receiveResult(edit.intent, shadowOf(name).getResultCode(), null);
        assertEquals("小林", text(user, R.id.user_name));

        ShadowActivity.IntentForResult choose = tapForResult(user, R.id.user_item_head, DialogActivity.class, UserActivity.CHANGE_ICON);
        DialogActivity avatar = start(DialogActivity.class, choose.intent);
        // The pick option must start ACTION_PICK on the external images URI.
        avatar.findViewById(R.id.dialog_pick_tv).performClick();
        Intent pick = shadowOf(avatar).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The picked content URI comes back as result data; the dialog saves it under usericon and
        // finishes.
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertTrue(avatar.isFinishing());
        assertEquals(image.toString(), SpUtil.getString(avatar, "usericon", ""));
        shadowOf(user).receiveResult(choose.intent, shadowOf(avatar).getResultCode(), null);
        // assertLoads checks that the view's ImageLoader key starts with this URI plus "_".
        assertLoads(image.toString(), user.findViewById(R.id.user_icon));

        // Up from the profile: the me tab's header shows both.
        up(user, R.id.user_toolBar);
        // Up closes the profile; its result code then goes to the me tab through the profile
        // intent that openProfile recorded.
        assertTrue(user.isFinishing());
        shadowOf(home).receiveResult(profile, shadowOf(user).getResultCode(), null);
        assertEquals("小林", text(home, R.id.me_user_name));
        assertLoads(image.toString(), home.findViewById(R.id.me_user_icon));
    }

    @Test
    public void platformScreenChecksTheSavedPlatformAndBindShowsItsRow() throws Exception {
        UserActivity user = openProfile();
        // open is kept so that the platform screen's result can later be delivered back to the
        // profile.
        Intent open = tapForResult(user, R.id.user_item_account, PlatformActivity.class, UserActivity.CHANGE_PLATFORM).intent;
        PlatformActivity platform = start(PlatformActivity.class, open);
        assertEquals("QQ" + user.getString(R.string.login_top_title), text(platform, R.id.user_item_account_platform));
        // Logged in with QQ, only box 0 (QQ) is checked, and only the QQ row shows the nickname.
        assertBound(platform, 0);

        // back on the profile, the label shows the platform saved now
        SpUtil.putString(user, "platform", "wechat");
        // The saved platform changes and the result is RESULT_CANCELED, so a new "wechat" label
        // shows that the profile rereads the label even when nothing was reported as changed.
        shadowOf(user).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals("wechat" + user.getString(R.string.login_top_title), text(user, R.id.user_platform));
    }

    @Test
    public void eachBoundPlatformHasItsBoxAndRow() {
        // The order matches the boxes and rows arrays in assertBound, so names[i] must check box
        // i. The nickname differs on each pass (小青0, 小青1, …), so a value left from the previous
        // pass fails the row check.
        String[] names = {"QQ", "wechat", "sina", "phone"};
        for (int i = 0; i < names.length; i++) {
            SpUtil.putString(RuntimeEnvironment.getApplication(), "platform", names[i]);
            SpUtil.putString(RuntimeEnvironment.getApplication(), "nickname", NICK + i);
            assertBound(Robolectric.setupActivity(PlatformActivity.class), i);
        }
    }

    /** Only the box of platform n is checked, and the bind screen shows the nickname on its row only. */
    private static void assertBound(PlatformActivity platform, int n) {
        // Both arrays keep the order QQ, wechat, weibo or sina, phone; reordering one without the
        // other breaks the index match with n.
        int[] boxes = {R.id.user_account_cb_qq, R.id.user_account_cb_wechat, R.id.user_account_cb_weibo, R.id.user_account_cb_phone};
        int[] rows = {R.id.user_bind_qq, R.id.user_bind_wechat, R.id.user_bind_sina, R.id.user_bind_phone};
        // The bind screen is reached from the platform screen's bind row with request code 301.
        BindActivity bind = start(BindActivity.class,
                tapForResult(platform, R.id.user_item_account_bind, BindActivity.class, 301).intent);
        String nick = SpUtil.getString(bind, "nickname", "");
        int accent = ContextCompat.getColor(bind, R.color.colorAccent);
        // For each platform i, the box is checked only when i equals n, the row text is the saved
        // nickname for n and the not-yet string otherwise, and only row n uses the accent color.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(i == n, ((CheckBox) platform.findViewById(boxes[i])).isChecked());
            TextView des = (TextView) bind.findViewById(rows[i]).findViewById(R.id.me_item_des);
            assertEquals(i == n ? nick : bind.getString(R.string.bind_not_yet), des.getText().toString());
            assertEquals(i == n, des.getCurrentTextColor() == accent);
        }
    }
}
