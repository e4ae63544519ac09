/*
 * Builds the forum page for a forum the server does not know, then drives a separate
 * RightItemAdapter on that activity, calling getView with the page's list only as the parent. The
 * add helper wraps each topic's JSON members in a default topic and hands the parsed list to
 * setData. The three tests check which single badge a title gets, the relative review time at its
 * boundaries, and how many picture views a row shows, including when a row is recycled.
 */
package com.lanmerix.fdsc.her.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.her.bean.RightItemContent;
import com.lanmerix.fdsc.her.ui.MenuRightItemActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The topic rows of the forum page: badge, relative time and pictures. */
@RunWith(RobolectricTestRunner.class)
public class RightItemAdapterTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private ActivityController<MenuRightItemActivity> controller;
    private RightItemAdapter adapter;
    private ListView parent;

    @Before
    public void openForumPage() {
        // forum 0 is unknown to the server: the page's own list stays empty
        controller = Robolectric.buildActivity(MenuRightItemActivity.class,
                new Intent().putExtra("id", 0)).setup();
        parent = (ListView) controller.get().findViewById(R.id.right_item_lv);
        // This adapter is not attached to any list; its rows are built on demand by getView and
        // inspected directly.
        adapter = new RightItemAdapter(controller.get());
    }

    @After
    public void close() {
        controller.destroy();
    }

    /** Adds topics given as JSON members; each follows the defaults, so a key given again replaces its default. */
    private void add(String... topics) {
        // For example, add("\"id\":1") builds
        // {"topics":[{"title":"t","publisher":{"screen_name":"p"},"reviewed_date":"2016-06-27
        // 20:01:00","images":[],"id":1}]}.
        StringBuilder json = new StringBuilder("{\"topics\":[");
        for (int i = 0; i < topics.length; i++) {
            // The comma goes before every object except the first, keeping the JSON array valid.
            json.append(i > 0 ? "," : "").append("{\"title\":\"t\",\"publisher\":{\"screen_name\":\"p\"},"
                    + "\"reviewed_date\":\"2016-06-27 20:01:00\",\"images\":[]," + topics[i] + "}");
        }
        // "topics" names the array the parser reads. reviewTimeIsRelativeToNow calls add once per
        // topic and then reads positions 0 to 3, so it relies on setData adding to the topics
        // already held.
        adapter.setData(RightItemContent.arrayRightItemContentFromData(json + "]}", "topics"));
    }

    private TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void titleShowsTheFirstBadgeInOrderTopEliteHelpOriginalNewHot() {
        // Parallel arrays: flags[i] is expected to show badges[i], and the array order is the
        // priority order.
        String[] flags = {"is_ontop", "is_elite", "for_help", "is_original", "is_new", "is_hot"};
        int[] badges = {R.drawable.apk_tata_ding, R.drawable.apk_tata_jing, R.drawable.apk_tata_help,
                R.drawable.apk_tata_recomment, R.drawable.apk_tata_new, R.drawable.apk_tata_hot};
        // topic i has flags i to 5 set, the last one none
        String[] topics = new String[flags.length + 1];
        // Topic 0 gets all six flags and topic 4 only is_new and is_hot. The highest-priority flag
        // of topic i is therefore flags[i], so finding exactly badge i proves the order and shows
        // that lower flags add no span.
        for (int i = 0; i < topics.length; i++) {
            StringBuilder set = new StringBuilder("\"id\":" + i);
            for (int j = i; j < flags.length; j++) {
                set.append(",\"").append(flags[j]).append("\":true");
            }
            topics[i] = set.toString();
        }
        add(topics);
        for (int i = 0; i < flags.length; i++) {
            Spanned title = (Spanned) text(adapter.getView(i, null, parent), R.id.right_item_tv1).getText();
            // The title gains two leading spaces, where the single badge ImageSpan sits.
            assertEquals("  t", title.toString());
            ImageSpan[] spans = title.getSpans(0, title.length(), ImageSpan.class);
            assertEquals(1, spans.length);
            // getCreatedFromResId tells which drawable resource the span came from; the message
            // names the flag when it fails.
            assertEquals(flags[i], badges[i], shadowOf(spans[0].getDrawable()).getCreatedFromResId());
        }
        // The topic with no flags keeps its plain title, with no padding and no badge.
        assertEquals("t", text(adapter.getView(flags.length, null, parent), R.id.right_item_tv1).getText().toString());
    }

    @Test
    public void reviewTimeIsRelativeToNow() {
        // Pairs on each side of two boundaries: 59 minutes still counts in minutes while 60
        // becomes 1小时前, and 1440 minutes shows 24小时前 while 1500 becomes 一天前.
        long[] minutesAgo = {59, 60, 24 * 60, 25 * 60};
        String[] shown = {"59分钟前", "1小时前", "24小时前", "一天前"};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        for (long minutes : minutesAgo) {
            // 30 s more, so that dropping the milliseconds keeps the whole minutes
            add("\"reviewed_date\":\"" + format.format(new Date(now - minutes * 60000 - 30000)) + "\"");
        }
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], text(adapter.getView(i, null, parent), R.id.right_item_tv3).getText().toString());
        }
    }

    @Test
    public void showsOneImageViewPerPictureUpToThree() {
        // Topics with 0 to 4 pictures. Each URL starts with its topic's picture count, so a tag
        // shows which topic filled the row.
        add("\"images\":[]", "\"images\":[\"1a\"]", "\"images\":[\"2a\",\"2b\"]", "\"images\":[\"3a\",\"3b\",\"3c\"]",
                "\"images\":[\"4a\",\"4b\",\"4c\",\"4d\"]");
        View row = adapter.getView(0, null, parent);
        // With no pictures the whole picture row is hidden as GONE.
        assertEquals(View.GONE, row.findViewById(R.id.right_item_ll2).getVisibility());
        int[] views = {R.id.right_item_iv1, R.id.right_item_iv2, R.id.right_item_iv3};
        String[] urls = {"a", "b", "c"};
        for (int count = 1; count <= 4; count++) {
            // the same row, recycled for the next topic
            assertSame(row, adapter.getView(count, row, parent));
            assertEquals(View.VISIBLE, row.findViewById(R.id.right_item_ll2).getVisibility());
            for (int i = 0; i < 3; i++) {
                View image = row.findViewById(views[i]);
                // Only three views exist, so the 4-picture topic shows three. Views past the count
                // become INVISIBLE rather than GONE.
                assertEquals(count + " pictures, view " + i, i < count ? View.VISIBLE : View.INVISIBLE, image.getVisibility());
                if (i < count) {
                    // The tag holds the picture URL, e.g. "2b" for the second picture of the
                    // 2-picture topic.
                    assertEquals(count + urls[i], image.getTag());
                }
            }
        }
    }
}
