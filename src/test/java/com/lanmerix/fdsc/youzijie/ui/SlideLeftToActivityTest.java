/*
 * Robolectric tests of SlideLeftToActivity, the group screen, started with requestId and name
 * extras as the side menu sends them. open builds the screen and returns once its list has an
 * adapter. The ListView wraps the item adapter in a HeaderViewListAdapter, so items() unwraps it,
 * and counts and reload checks see only the items. The tests check the rows and what tapping them
 * starts, and that a pull or autoRefresh sets a new item adapter with the same six items. They
 * also check that a group with no items still shows the list.
 */
package com.lanmerix.fdsc.youzijie.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SlideLeftToActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** The group screen as the side menu starts it, once its list has come. */
    private static ActivityController<SlideLeftToActivity> open(int requestId, String name) throws Exception {
        // requestId selects the group's items. name is expected back as the title text.
        Intent intent = new Intent().putExtra("requestId", requestId).putExtra("name", name);
        ActivityController<SlideLeftToActivity> controller = Robolectric.buildActivity(SlideLeftToActivity.class, intent).setup().visible();
        ListView list = (ListView) controller.get().findViewById(R.id.slide_to_item_lv);
        // The adapter is only set once the group's list has come, so rows and counts can be read
        // right after open returns.
        ServerRule.waitUntil(() -> list.getAdapter() != null);
        return controller;
    }

    private static ListAdapter items(ListView list) {
        // The wrapper's getCount includes the extra header and footer rows; the wrapped adapter's
        // count does not.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void groupListsItsItemsThatOpenTheirPageAndReloadsOnPull() throws Exception {
        SlideLeftToActivity activity = open(103, "鞋包配饰").get();
        ShadowActivity shadow = shadowOf(activity);
        ListView list = (ListView) activity.findViewById(R.id.slide_to_item_lv);
        assertEquals("鞋包配饰", ((TextView) activity.findViewById(R.id.slide_to_title_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.youzi_slideto_loading_iv).getVisibility());
        assertEquals(6, items(list).getCount());
        // Child 0 shows item 0, which is the web-page row tapped next; child 1 opens brand area
        // 52411.
        View row = list.getChildAt(0);
        assertEquals(" 今日  百搭小白鞋", ((TextView) row.findViewById(R.id.widget_youzi_list_title_tv)).getText().toString());

        row.performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(WebYZActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.youzibuy.com/item/1031", web.getStringExtra("url"));
        list.getChildAt(1).performClick();
        Intent area = shadow.getNextStartedActivity();
        assertEquals(SubpageActivity.class.getName(), area.getComponent().getClassName());
        assertEquals(52411, area.getIntExtra("areaId", 0));

        // A reload is seen as a new wrapped adapter object, compared by reference.
        ListAdapter first = items(list);
        Finger.pull(activity, (PtrFrameLayout) activity.findViewById(R.id.myPtrCFL));
        ServerRule.waitUntil(() -> items(list) != first);
        assertEquals(6, items(list).getCount());

        activity.findViewById(R.id.slide_to_back_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshedRowsChangeOnlyOnTheMainThread() throws Exception {
        SlideLeftToActivity activity = open(103, "鞋包配饰").get();
        ListView list = (ListView) activity.findViewById(R.id.slide_to_item_lv);
        ListAdapter first = items(list);
        PtrFrameLayout ptr = (PtrFrameLayout) activity.findViewById(R.id.myPtrCFL);
        // no header scroll: it would never end on Robolectric's clock
        ptr.setDurationToCloseHeader(0);
        // autoRefresh starts the load without a touch gesture, unlike Finger.pull in the test
        // above.
        ptr.autoRefresh();
        // the answer comes on OkHttp's thread meanwhile; the list view still has the rows it knows
        Thread.sleep(1000);
        // ListView.getCount returns the count it last took from its adapter, so if the two are
        // equal after this second, the rows were not changed off the main thread while it passed.
        assertEquals(list.getCount(), list.getAdapter().getCount());
        ServerRule.waitUntil(() -> items(list) != first);
        assertEquals(6, items(list).getCount());
    }

    @Test
    public void groupWithoutItemsShowsAnEmptyList() throws Exception {
        // 999 is a group with no items, and the screen must keep the list visible rather than hide
        // it.
        SlideLeftToActivity activity = open(999, "空").get();
        ListView list = (ListView) activity.findViewById(R.id.slide_to_item_lv);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(0, items(list).getCount());
        // With no items, the one child left is the wrapper's extra row.
        assertEquals(1, list.getChildCount());
    }
}
