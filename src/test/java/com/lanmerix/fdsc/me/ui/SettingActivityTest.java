/*
 * Drives the settings screen through the base helpers and the server rule. One test walks each row
 * of the screen reached from the me tab; the other restarts the server with a versions file so
 * that the version check offers an update, which is then cancelled, accepted, and finally left
 * unanswered because the screen closes. checkVersion clears the toast and dialog shadows before it
 * taps, so that its wait ends only on an answer to this tap. tapSwitch presses and releases the
 * switch through dispatchTouchEvent rather than performClick, and the tests read the switch state
 * with getCheck.
 */
package com.lanmerix.fdsc.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.me.util.MeUtil;
import com.lanmerix.fdsc.me.widget.SwitchButton;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends MeTestBase {

    /** Taps "check version" and waits for the answer: a toast or a dialog. */
    private static void checkVersion(SettingActivity setting) throws Exception {
        // Both resets are needed because the wait ends as soon as either shadow holds something,
        // so a toast or dialog left by an earlier check would end it at once.
        ShadowToast.reset();
        ShadowDialog.reset();
        setting.findViewById(R.id.setting_check_version_ll).performClick();
        ServerRule.waitUntil(() -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() != null);
    }

    private static void tapSwitch(SwitchButton button) {
        // Down and up share one timestamp and one point, half the measured width across and 5
        // down, so the pair reads as a single tap in the middle of the switch; the width is known
        // only after the layout pass that setup has run.
        long now = SystemClock.uptimeMillis();
        float x = button.getMeasuredWidth() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void settingsShowTheVersionAndAnswerEachRow() throws Exception {
        // The screen is started from the intent that the me tab's settings row produced, so the
        // test also checks that this row targets SettingActivity.
        SettingActivity setting = start(SettingActivity.class, tap(openMe(), R.id.me_setting, SettingActivity.class));
        assertEquals(setting.getString(R.string.setting_current_v) + "1.2.3", text(setting, R.id.setting_current_version));
        // With the server's default data there is nothing newer than 1.2.3, so the answer must be
        // the "latest version" toast and no dialog.
        checkVersion(setting);
        assertEquals(setting.getString(R.string.setting_toast_is_latest_version), toast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        setting.findViewById(R.id.setting_clear_cache).performClick();
        assertEquals("缓存已清理", toast());

        SwitchButton accept = (SwitchButton) setting.findViewById(R.id.setting_accept_switch);
        // The switch starts off. Turning it on shows no toast, while turning it off shows the
        // don't-accept alert, which is why the toast count is checked in between.
        assertFalse(accept.getCheck());
        ShadowToast.reset();
        tapSwitch(accept);
        assertTrue(accept.getCheck());
        assertEquals(0, ShadowToast.shownToastCount());
        tapSwitch(accept);
        assertFalse(accept.getCheck());
        assertEquals(setting.getString(R.string.setting_dont_accept_notify_alert), toast());

        // About us is a web view whose last loaded URL must be the fixed MeUtil address.
        AboutUsActivity about = start(AboutUsActivity.class, tap(setting, R.id.setting_about_us, AboutUsActivity.class));
        assertEquals(MeUtil.URL_ABOUT_US, shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // The first entry matches the installed 1.2.3 and the second is 1.2.10. Compared as plain
        // strings, "1.2.10" sorts before "1.2.3", so the update dialog appears only if the version
        // parts are compared as numbers (10 > 3).
        File data = File.createTempFile("versions", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"joined_forum_ids\": [], \"versions\": ["
                + "{\"version_name\": \"1.2.3\", \"title\": \"t\", \"description\": \"d\", \"download_url\": \"u\"},"
                + "{\"version_name\": \"1.2.10\", \"title\": \"发现新版本 1.2.10\", \"description\": \"修复已知问题\","
                + " \"download_url\": \"http://dl.youzibuy.com/app-1.2.10.apk\"}]}").getBytes(StandardCharsets.UTF_8));
        // The data is swapped before the screen starts, so the very first check already sees the
        // two versions.
        serverRule.restart(data);

        // The screen is started directly, not through the me tab, because only the version check
        // matters here.
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        checkVersion(setting);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.2.10", ((TextView) dialog.findViewById(R.id.dialog_update_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.dialog_update_description)).getText().toString());
        // Cancel must close the dialog and start nothing, so getNextStartedActivity returns null.
        dialog.findViewById(R.id.dialog_update_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(setting).getNextStartedActivity());

        // A second check brings a fresh dialog; checkVersion reset the shadow, so getLatestDialog
        // returns this new one and not the cancelled one.
        checkVersion(setting);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_update_download).performClick();
        assertFalse(dialog.isShowing());
        // Download hands the apk link from the versions file to an ACTION_VIEW intent as its data.
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://dl.youzibuy.com/app-1.2.10.apk", download.getDataString());

        // left before the answer came: no dialog
        ShadowDialog.reset();
        // The check is tapped and the screen finishes straight away, so the answer arrives only
        // after the screen is finishing.
        setting.findViewById(R.id.setting_check_version_ll).performClick();
        setting.finish();
        // The second's sleep lets the late answer arrive before the dialog shadow is checked; a
        // dialog appearing now would belong to the finished screen.
        Thread.sleep(1000);
        ServerRule.waitUntil(() -> true);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
