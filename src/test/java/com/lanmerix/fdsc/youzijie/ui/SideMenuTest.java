/*
 * Robolectric tests of HomeActivity's two group menus, both of which must list CATALOG in order.
 * One is the ResideMenu panel, which the toolbar's navigation icon opens. The other is the sliding
 * pane's list, which a swipe from the left edge opens. startHome finds the ResideMenuItem views by
 * walking the whole decor view until all five are present. Tapping the first group only closes the
 * menu; any other group starts SlideLeftToActivity with requestId and name extras, which
 * assertGroup checks.
 */
package com.lanmerix.fdsc.youzijie.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.lanmerix.fdsc.other.widget.YouziSlidingPanelLayout;
import com.special.ResideMenu.ResideMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /**
     * These are the expected group texts in menu order. Index 0 starts no activity, index 2
     * carries requestId 102 and index 3 carries 103.
     */
    private static final List<String> CATALOG = Arrays.asList("全部", "连衣裙", "美妆护肤", "鞋包配饰", "居家日用");

    @Rule
    public ServerRule serverRule = new ServerRule();

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    /**
     * This is refilled by each poll in startHome and is in the order collect meets the items.
     */
    private final List<ResideMenuItem> menu = new ArrayList<>();

    @Before
    public void startHome() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        activity = controller.get();
        ServerRule.waitUntil(() -> {
            // Each poll walks the tree anew, so without the clear a second poll would append the
            // same items again and the size would pass five.
            menu.clear();
            collect(activity.getWindow().getDecorView());
            return menu.size() == CATALOG.size();
        });
    }

    @After
    public void destroy() {
        // No test here finishes the activity itself, so this always destroys it.
        controller.destroy();
    }

    @Test
    public void navigationIconOpensTheMenuWhoseItemsOpenTheirGroup() {
        View navigation = navigationIcon();
        navigation.performClick();
        for (int i = 0; i < menu.size(); i++) {
            assertTrue(menu.get(i).isShown());
            // Child 1 of a menu item is taken as its title text.
            assertEquals(CATALOG.get(i), ((TextView) menu.get(i).getChildAt(1)).getText().toString());
        }
        // The first group must close the menu and start nothing, so null is expected from the
        // queue.
        menu.get(0).performClick();
        assertFalse(menu.get(0).isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());

        navigation.performClick();
        menu.get(2).performClick();
        assertFalse(menu.get(2).isShown());
        assertGroup(shadowOf(activity).getNextStartedActivity(), 102, "美妆护肤");
    }

    @Test
    public void menuPaneListsTheCatalogUnderAHeader() throws Exception {
        YouziSlidingPanelLayout pane = (YouziSlidingPanelLayout) activity.findViewById(R.id.home_slide_layout);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The list has one row more than CATALOG, a header at child 0, whose slide_name is gone.
        ServerRule.waitUntil(() -> list.getChildCount() == CATALOG.size() + 1);
        // This runs the first 3 s of the home screen's timed work, in which the welcome panel
        // goes, before the swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The swipe starts 5 px from the left edge and moves 300 px right in five steps; the lift
        // at x 305 is its last point.
        Finger.drag(activity, 5, 350, 300, 0);
        Finger.touch(activity, MotionEvent.ACTION_UP, 305, 350);
        assertTrue(pane.isOpen());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.slide_name).getVisibility());
        for (int i = 0; i < CATALOG.size(); i++) {
            assertEquals(CATALOG.get(i), ((TextView) list.getChildAt(i + 1).findViewById(R.id.slide_name)).getText().toString());
        }

        // The ResideMenu is opened first so the test can see that tapping the pane's first group
        // closes it too.
        navigationIcon().performClick();
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(menu.get(0).isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // List position 4 is CATALOG index 3, because the header takes position 0.
        list.performItemClick(list.getChildAt(4), 4, 4);
        assertGroup(shadowOf(activity).getNextStartedActivity(), 103, "鞋包配饰");
    }

    /**
     * The navigation icon has no id, so the first ImageButton child of the toolbar is taken for
     * it.
     */
    private View navigationIcon() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation icon");
    }

    private static void assertGroup(Intent intent, int id, String name) {
        assertEquals(SlideLeftToActivity.class.getName(), intent.getComponent().getClassName());
        // -1 is the default, so an intent without requestId fails instead of matching.
        assertEquals(id, intent.getIntExtra("requestId", -1));
        assertEquals(name, intent.getStringExtra("name"));
    }

    /**
     * This walks depth first and does not descend into a ResideMenuItem, so only whole items are
     * added, in layout order.
     */
    private void collect(View view) {
        if (view instanceof ResideMenuItem) {
            menu.add((ResideMenuItem) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
