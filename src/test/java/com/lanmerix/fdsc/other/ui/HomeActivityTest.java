/*
 * Checks that HomeActivity shows exactly one fragment in its frame at a time: the home fragment at
 * start, the fragment for each bottom tab after it is tapped, and MeFragment again after the
 * activity is recreated with the me tab chosen. assertVisible counts the visible fragments whose
 * container is the home frame and fails unless there is exactly one, of the expected class.
 */
package com.lanmerix.fdsc.other.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;
import com.lanmerix.fdsc.her.ui.HerFragment;
import com.lanmerix.fdsc.me.ui.MeFragment;
import com.lanmerix.fdsc.shoppingcart.ui.ShoppinCartFragment;
import com.lanmerix.fdsc.youzijie.ui.YouzijieFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void startsOnTheHomeTabAndOpensEachTabAndKeepsItWhenMadeAgain() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        assertVisible(activity, YouzijieFragment.class);

        // The last tap goes back to the starting tab, so returning to the first fragment after the
        // others is covered too.
        int[] tabs = {R.id.home_rbtn_her, R.id.home_rbtn_cart, R.id.home_rbtn_me, R.id.home_rbtn_youzi};
        Class<?>[] fragments = {HerFragment.class, ShoppinCartFragment.class, MeFragment.class, YouzijieFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            ServerRule.waitUntil(() -> true);
            assertVisible(activity, fragments[i]);
        }

        // made again (turned, or back from the background): the chosen tab alone shows
        activity.findViewById(R.id.home_rbtn_me).performClick();
        // recreate passes through saved instance state as a configuration change does; afterwards
        // exactly one fragment in the frame may be visible, and it must be MeFragment.
        controller.recreate();
        ServerRule.waitUntil(() -> true);
        assertVisible(controller.get(), MeFragment.class);
        controller.destroy();
    }

    private static void assertVisible(HomeActivity activity, Class<?> type) {
        int shown = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The null check guards against empty entries that the support fragment manager's list
            // can hold; only fragments in the home frame are counted.
            if (fragment != null && fragment.isVisible() && fragment.getId() == R.id.home_frame_layout) {
                assertEquals(type, fragment.getClass());
                assertTrue(fragment.getView().getVisibility() == View.VISIBLE);
                shown++;
            }
        }
        // Exactly one: zero would mean the tab showed nothing, and two would mean an old fragment
        // stayed visible beside the new one.
        assertEquals(1, shown);
    }
}
