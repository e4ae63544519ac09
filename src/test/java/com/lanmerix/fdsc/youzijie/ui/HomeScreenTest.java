/*
 * Robolectric tests that build HomeActivity with setup() and visible(), look up views by id and
 * check what the screen shows and which activity each tap starts. Every test gets a fresh activity
 * from startHome, and destroy tears it down afterwards. Gestures go through Finger, which
 * dispatches each event to the activity and moves the paused main looper 20 ms on. Timed work such
 * as the welcome panel and the scrolls only runs when a test calls idleFor on that looper. Each
 * getNextStartedActivity call takes the next intent from the shadow activity's queue, so each
 * assertion reads the intent of the tap just before it.
 */
package com.lanmerix.fdsc.youzijie.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.lanmerix.fdsc.signin.ui.LoginActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The jobs that start on the home screen: the home tab, the exit and the cart tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * All three are set in startHome; JUnit makes a new test object per test, so no view or
     * controller carries over between tests.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private RecyclerView list;

    /** Starts the app and waits for the home list. */
    @Before
    public void startHome() throws Exception {
        // setup() runs create through resume, so the views exist and are attached to a window
        // before findViewById is called.
        controller = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        activity = controller.get();
        list = (RecyclerView) activity.findViewById(R.id.home_recyclerview);
        // The rows only exist once the adapter has data and a layout pass has run; the tests call
        // getChildAt(0) on this.
        ServerRule.waitUntil(() -> list.getChildCount() > 0);
    }

    @After
    public void destroy() {
        // backTwiceLeavesAndLateWorkLeavesTheScreenAlone destroys the activity itself, and this
        // check keeps it from being destroyed a second time.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
    }

    @Test
    public void homeListShowsTheDayAndPullLoadsAgain() throws Exception {
        View welcome = activity.findViewById(R.id.home_welcome_rl);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        // This moves the looper's clock 3 s on and runs every task due by then; the welcome panel
        // is expected to be gone after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, welcome.getVisibility());

        assertEquals(View.GONE, activity.findViewById(R.id.youzi_loading_iv).getVisibility());
        ViewPager banners = (ViewPager) activity.findViewById(R.id.home_viewpager);
        assertTrue(banners.isShown());
        // The banner pager holds two pages, and guide_index_view must be shown along with it.
        assertEquals(2, banners.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.guide_index_view).isShown());
        assertEquals("今日10点更新", text(list.getRootView(), R.id.home_tv));
        // The adapter counts all 20 items, though only the rows that fit on screen are children;
        // row 0 below is the first item.
        assertEquals(20, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(" 今日  法式碎花雪纺连衣裙", text(row, R.id.widget_youzi_list_title_tv));
        assertEquals("￥69.00", text(row, R.id.widget_youzi_list_newprice_tv));
        assertEquals("￥199.0", text(row, R.id.widget_youzi_list_oldprice_tv));
        assertEquals("差价补偿", text(row, R.id.widget_youzi_list_send_tv));
        assertEquals("马上抢", text(row, R.id.widget_youzi_list_bycount_tv));
        assertEquals("已售120件", text(row, R.id.widget_youzi_list_typecount_tv));

        // A reload is expected to set a new adapter object, so the wait after the pull compares
        // references with this one rather than counts.
        RecyclerView.Adapter<?> first = list.getAdapter();
        Finger.pull(activity, (PtrFrameLayout) activity.findViewById(R.id.youzi_ptr_fl));
        ServerRule.waitUntil(() -> list.getAdapter() != first && list.getChildCount() > 0);
    }

    @Test
    public void itemOpensItsWebPageOrItsBrandArea() throws Exception {
        list.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebYZActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.youzibuy.com/item/1011", web.getStringExtra("url"));
        assertEquals("1", web.getStringExtra("shopType"));

        // The row at position 5 is a brand area, not an item page. Scrolling only takes effect on
        // the next layout pass, which idle() runs. Without it, findViewHolderForAdapterPosition
        // can return null for that position.
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent area = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubpageActivity.class.getName(), area.getComponent().getClassName());
        // 0 is the default, so an intent without areaId fails here.
        assertEquals(52410, area.getIntExtra("areaId", 0));
    }

    @Test
    public void backToTopShowsThePositionAndScrollsUp() throws Exception {
        View toTop = activity.findViewById(R.id.to_top);
        AppBarLayout appBar = (AppBarLayout) activity.findViewById(R.id.app_bar);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        int[] at = new int[2];
        // The list's top in window coordinates; every swipe below is placed relative to it so that
        // it starts inside the list.
        list.getLocationInWindow(at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Each pass swipes up 380 px from 150 px below the list top and lifts at at[1] - 230,
        // which is the last move point. It then waits 1 s for the fling to settle. The loop stops
        // once position 12 is the last visible row, or after 20 passes.
        for (int n = 0; n < 20 && layout.findLastVisibleItemPosition() < 12; n++) {
            Finger.drag(activity, 100, at[1] + 150, 0, -380);
            Finger.touch(activity, MotionEvent.ACTION_UP, 100, at[1] - 230);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The finger stays down here, and while it is down the position counter must show.
        Finger.drag(activity, 100, at[1] + 150, 0, -100);
        assertTrue(toTop.isShown());
        // The counter is 1-based: if the last visible position is 12, the text is "13".
        assertEquals(String.valueOf(layout.findLastVisibleItemPosition() + 1), text(list.getRootView(), R.id.curritem_tv));
        assertEquals("20", text(list.getRootView(), R.id.allitem_tv));
        // Lifts at at[1] + 50, which is 150 - 100, the drag's last point, so the lift adds no
        // movement.
        Finger.touch(activity, MotionEvent.ACTION_UP, 100, at[1] + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(toTop.isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.curritem_tv).getVisibility());
        // A bottom above the bar's own height means the app bar has scrolled partly off the top
        // during the swipes.
        assertTrue(appBar.getBottom() < appBar.getHeight());

        toTop.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertEquals(0, appBar.getTop());
        assertEquals(View.GONE, toTop.getVisibility());
    }

    @Test
    public void signTextOpensLogin() throws Exception {
        TextView sign = (TextView) activity.findViewById(R.id.toolbar_tv);
        assertEquals("签到", sign.getText().toString());
        sign.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesAndLateWorkLeavesTheScreenAlone() throws Exception {
        // After the first back press, a toast whose view holds my_toast_tv must appear and the
        // activity must not be finishing; after the second, it must be finishing.
        activity.onBackPressed();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.my_toast_tv);
        assertEquals("再点一下退出", toast.getText().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // a refresh on its way and the banner carousel's thread (it wakes every 3 s): once the
        // screen is gone neither builds views nor turns a page
        ((PtrFrameLayout) activity.findViewById(R.id.youzi_ptr_fl)).autoRefresh();
        // The refresh was started just before this, so its answer comes after the activity is
        // destroyed.
        controller.destroy();
        // This is real time, not the looper's clock, because the carousel runs on its own thread.
        // 3100 ms covers one 3 s wake-up with 100 ms to spare.
        Thread.sleep(3100);
        // This runs on the main thread whatever the refresh and the carousel posted meanwhile. No
        // assertion follows, so the test fails only if that work throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartTabLoadsTheCartPageTheShopNames() throws Exception {
        activity.findViewById(R.id.home_rbtn_cart).performClick();
        // The cart's web view is not in the layout until the tab has loaded its page, so the test
        // first waits for the view and then for a loaded URL.
        ServerRule.waitUntil(() -> activity.findViewById(R.id.cart_web_view) != null);
        WebView web = (WebView) activity.findViewById(R.id.cart_web_view);
        ServerRule.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://m.youzibuy.com/cart", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * This casts to TextView, so an id that is missing or belongs to another kind of view fails
     * with an exception, not an assertion.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
