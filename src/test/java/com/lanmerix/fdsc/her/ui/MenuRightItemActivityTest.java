/*
 * Opens the page of forum 7 with an explicit intent and waits for its first page of 20 topics
 * before each test; the list's count includes a header row. One test checks the header filled from
 * the forum's info, the first rows' badge, author, time, reply count and pictures, and the load of
 * the last 5 topics when the list is scrolled to its end. The other checks that the next page is
 * requested only once, that the empty page after it adds nothing, and that the 25 topics stay in
 * strictly newest-first order.
 */
package com.lanmerix.fdsc.her.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.her.bean.RightItemContent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The forum page as a joined forum's row opens it (forum 7, 25 topics: pages of 20). */
@RunWith(RobolectricTestRunner.class)
public class MenuRightItemActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private ActivityController<MenuRightItemActivity> controller;
    private MenuRightItemActivity activity;
    private ListView list;

    @Before
    public void openForum() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuRightItemActivity.class).putExtra("id", 7);
        controller = Robolectric.buildActivity(MenuRightItemActivity.class, intent).setup();
        activity = controller.get();
        list = (ListView) activity.findViewById(R.id.right_item_lv);
        // Every test starts from the full first page.
        topics(20);
    }

    @After
    public void close() {
        controller.destroy();
    }

    /** Waits until the list holds count topics (after its header). */
    private void topics(final int count) throws Exception {
        // getCount includes the header view, hence count + 1.
        ServerRule.waitUntil(() -> list.getCount() == count + 1);
    }

    private void scrollToEnd() {
        // Selecting the last position scrolls to the end, and turning the looper runs the scroll
        // callbacks that ask for the next page.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsHeaderAndTopicsAndLoadsTheNextPage() throws Exception {
        // The title bar is filled from the forum's own info, which arrives apart from the topics,
        // so it gets its own wait.
        ServerRule.waitUntil(() -> "闺蜜私房话".equals(text(activity.getWindow().getDecorView(), R.id.right_item_title_tv)));
        View header = list.getChildAt(0);
        assertEquals("闺蜜私房话", text(header, R.id.right_top_name_tv));
        assertEquals("和姐妹们说说心里话", text(header, R.id.right_top_intro_tv));
        assertEquals("成员 128560  话题 560231", text(header, R.id.right_top_count_tv));
        // The loading image is hidden once the first page is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.right_item_loading_iv).getVisibility());

        View row = list.getChildAt(1);
        Spanned title = (Spanned) ((TextView) row.findViewById(R.id.right_item_tv1)).getText();
        assertEquals("  闺蜜结婚了，我突然好想哭", title.toString());
        // The first topic is pinned: its badge span starts at position 0 of the title.
        assertEquals(R.drawable.apk_tata_ding,
                shadowOf(title.getSpans(0, 1, ImageSpan.class)[0].getDrawable()).getCreatedFromResId());
        assertEquals("米粒儿", text(row, R.id.right_item_tv2));
        assertEquals("一天前", text(row, R.id.right_item_tv3));
        assertEquals("77", text(row, R.id.right_item_tv4));
        // The first topic has no pictures. The second has two, so its second view shows and its
        // third is INVISIBLE.
        assertEquals(View.GONE, row.findViewById(R.id.right_item_ll2).getVisibility());
        row = list.getChildAt(2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.right_item_iv2).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.right_item_iv3).getVisibility());

        scrollToEnd();
        // 25 = the 20 already shown plus the 5 on the second page.
        topics(25);
    }

    @Test
    public void nextPageIsAppendedOnceAfterTheFirst() throws Exception {
        List<String> firstPage = dates();
        scrollToEnd();
        scrollToEnd(); // again while the next page loads: no second request
        topics(25);
        scrollToEnd(); // the end: an empty page
        long until = System.currentTimeMillis() + 500;
        // The 500 ms are spent turning the looper, so a wrongly sent extra request would have time
        // to add rows before the size check.
        ServerRule.waitUntil(() -> System.currentTimeMillis() > until);

        List<String> all = dates();
        // Neither the repeated scroll nor the empty page changed the count.
        assertEquals(25, all.size());
        // The second page was appended behind the first, which is left unchanged.
        assertEquals(firstPage, all.subList(0, 20));
        for (int i = 1; i < all.size(); i++) {
            // The fixed-width "yyyy-MM-dd HH:mm:ss" text compares in time order, so strictly
            // decreasing strings mean newest first with no topic repeated across the two pages.
            assertTrue(all.get(i - 1).compareTo(all.get(i)) > 0);
        }
    }

    /** The listed topics' reviewed dates. */
    private List<String> dates() {
        List<String> dates = new ArrayList<>();
        // Starts at 1 to skip the header row.
        for (int i = 1; i < list.getCount(); i++) {
            dates.add(((RightItemContent) list.getItemAtPosition(i)).getReviewed_date());
        }
        return dates;
    }
}
