/*
 * Runs a local HTTP server that answers every request with an HTML page, and routes the app's HTTP
 * through it with the JVM proxy properties, so each request gets a non-JSON answer and bumps a
 * counter. The first test counts answers across the home tabs and three list screens and checks
 * that each ends its loading and that a pull to refresh ends as well. The second stops the server
 * first, so requests can't connect at all. The counter runs for the whole test, so awaitPulled
 * takes the running total it expects, not a count per screen.
 */
package com.lanmerix.fdsc.youzijie.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The shop host answers with a page that is not JSON (as a portal or a busy proxy would), or can't
 * be reached: the loading ends and a pull can try again.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedAnswerTest {

    private HttpServer http;
    private final AtomicInteger answered = new AtomicInteger();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back for the proxy
        // property.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] page = "<html>busy</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
            // Counted only after the page is written and the exchange closed, so every counted
            // answer has been fully sent.
            answered.incrementAndGet();
        });
        http.start();
        // HttpURLConnection reads http.proxyHost and http.proxyPort, so plain HTTP requests reach
        // this server whatever host they name; stop clears them so that later tests are not routed
        // here.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
    }

    @After
    public void stop() {
        http.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Waits until the server has answered n requests in all and the app has had them. */
    private void awaitAnswers(int n) throws Exception {
        // Reaching the count only shows that the server sent the answers; the sleep and the second
        // wait give the app time to handle them before the caller checks the views.
        ServerRule.waitUntil(() -> answered.get() >= n);
        Thread.sleep(300);
        ServerRule.waitUntil(() -> true);
    }

    @Test
    public void screensStopLoadingAndPullTriesAgain() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = home.get();
        activity.findViewById(R.id.home_rbtn_cart).performClick();
        // the catalog twice (side menu, menu pane), the home list, the cart
        awaitAnswers(4);
        // After a failed answer, the home loading image and data block are both gone, and neither
        // a list adapter nor a cart page has been set.
        assertEquals(View.GONE, activity.findViewById(R.id.youzi_loading_iv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.youzi_data_ll).getVisibility());
        assertNull(((ListView) activity.findViewById(android.R.id.list)).getAdapter());
        assertNull(shadowOf((WebView) activity.findViewById(R.id.cart_web_view)).getLastLoadedUrl());
        home.destroy();

        // The totals continue from the 4 home answers: each screen makes one request on start and
        // one on pull, so 4 + 2 = 6, then 8, then 10.
        awaitPulled(SlideLeftToActivity.class, new Intent().putExtra("requestId", 103), R.id.myPtrCFL, R.id.youzi_slideto_loading_iv, 6);
        awaitPulled(SubpageActivity.class, new Intent().putExtra("areaId", 52410), R.id.myPtrCLF, R.id.youzi_subpage_loading_iv, 8);
        awaitPulled(Subpage2Activity.class, new Intent().putExtra("nextAreaId", 52410), R.id.myPtrCLF, R.id.youzi_subpage2_loading_iv, 10);
    }

    /** Starts the screen, lets its answer come, pulls to refresh and lets that answer come. */
    private void awaitPulled(Class<? extends Activity> type, Intent intent, int ptr, int loading, int answers) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        Activity activity = controller.get();
        // answers - 1 is the running total after the screen's first load; the pull then brings it
        // to answers.
        awaitAnswers(answers - 1);
        PtrFrameLayout layout = (PtrFrameLayout) activity.findViewById(ptr);
        Finger.pull(activity, layout);
        awaitAnswers(answers);
        assertEquals(View.GONE, activity.findViewById(loading).getVisibility());
        // The refresh must stop even though the answer couldn't be parsed.
        assertFalse(layout.isRefreshing());
        controller.destroy();
    }

    @Test
    public void unreachableServerEndsTheLoadingAndThePull() throws Exception {
        // Stopping the server before any request makes connections to the proxy port fail, which
        // covers the no-answer path rather than the bad-answer path.
        http.stop(0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View homeLoading = home.get().findViewById(R.id.youzi_loading_iv);
        ServerRule.waitUntil(() -> homeLoading.getVisibility() == View.GONE);
        home.destroy();

        ActivityController<SlideLeftToActivity> group = Robolectric.buildActivity(SlideLeftToActivity.class,
                new Intent().putExtra("requestId", 103)).setup().visible();
        SlideLeftToActivity activity = group.get();
        ServerRule.waitUntil(() -> activity.findViewById(R.id.youzi_slideto_loading_iv).getVisibility() == View.GONE);
        PtrFrameLayout layout = (PtrFrameLayout) activity.findViewById(R.id.myPtrCFL);
        Finger.pull(activity, layout);
        // There is no answer count here, so the test waits on the refresh state itself.
        ServerRule.waitUntil(() -> !layout.isRefreshing());
        group.destroy();
    }
}
