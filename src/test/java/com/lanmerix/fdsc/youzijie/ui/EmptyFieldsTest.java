/*
 * Restarts the server with the home banner list and every item's promotion text list emptied. It
 * then opens the home list, an area subpage and a group list and checks that the first row's
 * promotion text view is empty in each. While the home screen runs, uncaught exceptions from any
 * thread are collected instead of ending the run, so a crash on a background thread of that screen
 * fails the test.
 */
package com.lanmerix.fdsc.youzijie.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.other.ui.HomeActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The shop server sends the home list without banners and items without promotion texts. */
@RunWith(RobolectricTestRunner.class)
public class EmptyFieldsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void listsShowItemsWithoutPromotionTextAndTheHomeWithoutBanners() throws Exception {
        // The lambda edits the server's JSON in place: home's banner and each item's
        // promotion_text_arr become empty arrays.
        serverRule.restart(data -> {
            data.getAsJsonObject("home").add("banner", new JsonArray());
            for (JsonElement item : data.getAsJsonArray("items")) {
                item.getAsJsonObject().add("promotion_text_arr", new JsonArray());
            }
        });

        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is swapped before the activity starts so that it catches failures on threads
        // the screen starts; the old handler goes back in finally so that later tests are
        // unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().visible();
            RecyclerView list = (RecyclerView) home.get().findViewById(R.id.home_recyclerview);
            // The items arrive asynchronously, so the list has no children until the answer is
            // bound.
            ServerRule.waitUntil(() -> list.getChildCount() > 0);
            // An empty promotion array must give an empty text, not a crash or text left over from
            // another row.
            assertEquals("", send(list.getChildAt(0), R.id.widget_youzi_list_send_tv));
            // the banner carousel's thread turns a page every 3 s
            Thread.sleep(3300);
            home.destroy();
            // Checked after destroy, so an exception thrown while the screen is torn down is
            // caught too.
            assertNull(crash.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }

        ActivityController<SubpageActivity> area = Robolectric.buildActivity(SubpageActivity.class,
                new Intent().putExtra("areaId", 52410)).setup().visible();
        RecyclerView grid = (RecyclerView) area.get().findViewById(R.id.subpage_youzi_recycleview);
        // The subpage grid is checked the same way, with its own row layout's text id.
        ServerRule.waitUntil(() -> grid.getChildCount() > 0);
        assertEquals("", send(grid.getChildAt(0), R.id.widget_youzi_subpage_send_tv));
        area.destroy();

        ActivityController<SlideLeftToActivity> group = Robolectric.buildActivity(SlideLeftToActivity.class,
                new Intent().putExtra("requestId", 103)).setup().visible();
        ListView rows = (ListView) group.get().findViewById(R.id.slide_to_item_lv);
        ServerRule.waitUntil(() -> rows.getChildCount() > 1);
        assertEquals("", send(rows.getChildAt(0), R.id.widget_youzi_list_send_tv));
        group.destroy();
    }

    /**
     * Returns the text of the promotion view in a row; list rows and subpage rows use different
     * ids.
     */
    private static String send(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
