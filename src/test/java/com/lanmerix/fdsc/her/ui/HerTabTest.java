/*
 * Starts HomeActivity, clicks the her tab and waits through forums(count) until its joined-forum
 * list holds the expected rows. The tests check the joined forum's texts, its icon request and the
 * intent its row starts. They also open AddMenuActivity from the intent the tab sends, switch
 * category, join a forum and check that the tab lists it after returning. A last test shows that a
 * join the server refuses shows no toast. Started activities are only captured by Robolectric, so
 * each one is built by hand from its intent.
 */
package com.lanmerix.fdsc.her.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.her.adapter.RightAdapter;
import com.lanmerix.fdsc.her.bean.Menu;
import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The "her" tab: the joined forums, opening one, and adding forums. */
@RunWith(RobolectricTestRunner.class)
public class HerTabTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHerTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Choosing the tab is what makes it load the joined forums from the server.
        home.findViewById(R.id.home_rbtn_her).performClick();
    }

    @After
    public void close() {
        controller.destroy();
    }

    /** Waits until the tab lists count forums and returns the list. */
    private LinearLayout forums(final int count) throws Exception {
        // The list view may not exist yet, so the null check comes first, and the lookup is
        // repeated on each poll.
        ServerRule.waitUntil(() -> home.findViewById(R.id.her_forums_ll) != null
                && ((LinearLayout) home.findViewById(R.id.her_forums_ll)).getChildCount() == count);
        return (LinearLayout) home.findViewById(R.id.her_forums_ll);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void joinedForumsShowAndOpenTheirPage() throws Exception {
        // The server's data gives the user one joined forum.
        View forum = forums(1).getChildAt(0);
        assertEquals("闺蜜私房话", text(forum, R.id.her_addmenu_right_tv1));
        assertEquals("和姐妹们说说心里话", text(forum, R.id.her_addmenu_right_tv2));
        assertEquals("今日：236", text(forum, R.id.her_addmenu_right_tv));
        // The loader reports a key that begins with the requested URI, hence startsWith rather
        // than equals.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(
                (ImageView) forum.findViewById(R.id.her_addmenu_right_iv1)).startsWith("http://img.youzibuy.com/forum/7_2.png"));

        forum.performClick();
        // getNextStartedActivity removes the captured intent from the queue, so the next call sees
        // only later starts.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MenuRightItemActivity.class.getName(), intent.getComponent().getClassName());
        // The forum id travels as the int extra "id"; the default 0 would mean it is missing.
        assertEquals(7, intent.getIntExtra("id", 0));
    }

    /** Opens 添加圈子 from the tab and waits for the first category's forums. */
    private ActivityController<AddMenuActivity> openAddMenu() throws Exception {
        // The tab must have finished its first load before the add button is clicked.
        forums(1);
        home.findViewById(R.id.her_add_ll).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<AddMenuActivity> add = Robolectric.buildActivity(AddMenuActivity.class, intent).setup();
        final ListView right = (ListView) add.get().findViewById(R.id.add_menu_right_lv);
        // The first category, 情感生活, has two forums, so two rows mean its answer has arrived.
        ServerRule.waitUntil(() -> right.getChildCount() == 2);
        return add;
    }

    @Test
    public void addMenuJoinsTheChosenForum() throws Exception {
        ActivityController<AddMenuActivity> add = openAddMenu();
        AddMenuActivity activity = add.get();
        ListView left = (ListView) activity.findViewById(R.id.add_menu_left_lv);
        final ListView right = (ListView) activity.findViewById(R.id.add_menu_right_lv);
        assertEquals("情感生活", text(left.getChildAt(0), R.id.add_menu_left_tv));
        assertEquals("美丽时尚", text(left.getChildAt(1), R.id.add_menu_left_tv));
        // The right list still shows the first category's forums, and 婚姻家庭 is its second.
        assertEquals("婚姻家庭", text(right.getChildAt(1), R.id.her_addmenu_right_tv1));

        // Position 1 selects 美丽时尚, which requests its forums; the wait holds until 护肤心得 replaces
        // the first row.
        left.performItemClick(left.getChildAt(1), 1, 1);
        ServerRule.waitUntil(() -> "护肤心得".equals(text(right.getChildAt(0), R.id.her_addmenu_right_tv1)));
        assertEquals("每日穿搭", text(right.getChildAt(1), R.id.her_addmenu_right_tv1));
        assertEquals("今日：315", text(right.getChildAt(0), R.id.her_addmenu_right_tv));

        right.getChildAt(0).findViewById(R.id.her_addmenu_right_iv2).performClick();
        ServerRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from my_toast_tv.
        assertEquals("成功加入护肤心得", text(ShadowToast.getLatestToast().getView(), R.id.my_toast_tv));

        activity.findViewById(R.id.add_menu_back_iv).performClick();
        assertTrue(activity.isFinishing());
        // Home gets the request back as cancelled, yet the tab is expected to reload and list the
        // new forum second.
        shadowOf(home).receiveResult(activity.getIntent(), Activity.RESULT_CANCELED, null);
        LinearLayout forums = forums(2);
        assertEquals("护肤心得", text(forums.getChildAt(1), R.id.her_addmenu_right_tv1));
        add.destroy();
    }

    @Test
    public void failedJoinSaysNothing() throws Exception {
        ActivityController<AddMenuActivity> add = openAddMenu();
        ListView right = (ListView) add.get().findViewById(R.id.add_menu_right_lv);
        // The adapter is taken from the list so that its data can be replaced with forums chosen
        // by the test.
        RightAdapter adapter = (RightAdapter) right.getAdapter();
        // forum 99 is unknown to the server (404); then 婚姻家庭 is joined, after it on the same task queue
        adapter.setData(Menu.arrayLeftFromData("{\"forums\":[{\"id\":99,\"name\":\"无此圈\"},{\"id\":8,\"name\":\"婚姻家庭\"}]}", "forums"));
        // getView with no convertView builds fresh rows bound to positions 0 and 1; their join
        // buttons send the two requests in that order.
        adapter.getView(0, null, right).findViewById(R.id.her_addmenu_right_iv2).performClick();
        adapter.getView(1, null, right).findViewById(R.id.her_addmenu_right_iv2).performClick();
        ServerRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The failed join ran first, so by the time the success toast shows it has finished; a
        // count of one proves it showed nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("成功加入婚姻家庭", text(ShadowToast.getLatestToast().getView(), R.id.my_toast_tv));
        add.destroy();
    }
}
