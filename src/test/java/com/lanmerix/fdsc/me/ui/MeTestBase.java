package com.lanmerix.fdsc.me.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The me tab's tests: the server, HomeActivity on the me tab, a QQ login, the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class MeTestBase {

    /**
     * NICK and ICON are the account the QQ sign-in below carries, and the values the profile
     * screens are expected to show.
     */
    static final String NICK = "小青";
    static final String ICON = "http://q.qlogo.cn/qqapp/1/ABC/100";

    @Rule
    public ServerRule serverRule = new ServerRule();

    private ActivityController<HomeActivity> home;

    @After
    public void tearDown() {
        // home stays null in tests that never called openMe, and then there is nothing to destroy.
        if (home != null) {
            home.destroy();
        }
        // Runs after every test, even one that never logged in, so no QQ account set by one test
        // is met by the next.
        ShareSDK.getPlatform(QQ.NAME).signIn(null);
    }

    /** Starts the app and taps the me tab. */
    HomeActivity openMe() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.home_rbtn_me).performClick();
        // The condition is true from the start, so this is called for what waitUntil runs around
        // its check, not for the wait itself.
        ServerRule.waitUntil(() -> true);
        return home.get();
    }

    /** Signs an account in to the QQ stand-in. */
    static void signInQq() {
        ShareSDK.getPlatform(QQ.NAME).signIn(new PlatformDb("1001", NICK, ICON, "女", "tok", 7776000000L));
    }

    /** Logs in as a user does on the login screen, with a QQ account signed in. */
    static void login() {
        signInQq();
        Robolectric.setupActivity(ShareLoginActivity.class).findViewById(R.id.login_qq_iv).performClick();
    }

    /** Taps the view and returns the screen it started for a result, checking its class and code. */
    static ShadowActivity.IntentForResult tapForResult(Activity from, int id, Class<?> type, int code) {
        from.findViewById(id).performClick();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Both the class and the request code must match. If nothing was started, started is null
        // and this fails with a NullPointerException rather than an assertion.
        assertTrue(started.intent.getComponent().getClassName().equals(type.getName()) && started.requestCode == code);
        return started;
    }

    /** Taps the view and returns the intent of the screen it started, checking its class. */
    static Intent tap(Activity from, int id, Class<?> type) {
        from.findViewById(id).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().equals(type.getName()));
        return started;
    }

    /** Taps the toolbar's up button. */
    static void up(Activity activity, int toolbarId) {
        ViewGroup toolbar = (ViewGroup) activity.findViewById(toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton in the toolbar is clicked, so the up button must be the only one
            // there.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.my_toast_tv)).getText().toString();
    }

    /** The image view is given that uri through ImageLoader (the stand-in server has no images). */
    static void assertLoads(String uri, View image) {
        String key = ImageLoader.getInstance().getLoadingUriForView((ImageView) image);
        // The key is the uri followed by "_" and more text. Requiring the "_" keeps a longer uri
        // that merely begins with this one from passing. A null key means no load was asked for.
        assertTrue(uri + " in " + key, key != null && key.startsWith(uri + "_"));
    }
}
