/*
 * Robolectric tests of the two brand area screens. SubpageActivity is started with an areaId extra
 * and Subpage2Activity with a nextAreaId extra. open builds either one and returns once its
 * countdown text is not empty, which is taken as the sign that the area has come. Each screen's
 * next button finishes it and starts the other, so the first test opens one screen after the other
 * and destroys each before moving on. The countdown test first restarts serverRule with
 * brand_areas end times set close to now, then opens all four screen-and-area pairs.
 */
package com.lanmerix.fdsc.youzijie.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.ServerRule;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SubpageActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** A brand area screen started with the extra the app sends, once its area has come. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, String key, int areaId) throws Exception {
        // The extra key is passed in because the two screens read different keys for the same area
        // id.
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent().putExtra(key, areaId)).setup().visible();
        T activity = controller.get();
        // Every type other than SubpageActivity gets Subpage2Activity's countdown id.
        int countdown = type == SubpageActivity.class ? R.id.subpage_youzi_endtime_tv : R.id.subpage2_youzi_endtime_tv;
        ServerRule.waitUntil(() -> text(activity, countdown).length() > 0);
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void brandAreaCountsDownListsItsItemsAndOpensTheNext() throws Exception {
        ActivityController<SubpageActivity> first = open(SubpageActivity.class, "areaId", 52410);
        SubpageActivity activity = first.get();
        assertEquals("夏日女装美妆专场", text(activity, R.id.subpage_youzi_title_tv));
        ImageView banner = (ImageView) activity.findViewById(R.id.subpage_youzi_banner_iv);
        // getCreatedFromResId gives the resource the banner's drawable was made from.
        assertEquals(R.drawable.apk_first_meetyouicon_home, shadowOf(banner.getDrawable()).getCreatedFromResId());
        // A leading space, days with "天", then hours, minutes and seconds split by " : ", where
        // the seconds always have two digits, e.g. " 3天 5 : 12 : 07".
        assertTrue(text(activity, R.id.subpage_youzi_endtime_tv).matches(" \\d+天 \\d+ : \\d+ : \\d\\d"));
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.subpage_youzi_recycleview);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("  法式碎花雪纺连衣裙", ((TextView) grid.getChildAt(0).findViewById(R.id.widget_youzi_subpage_name_tv)).getText().toString());

        grid.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebYZActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.youzibuy.com/item/1011", web.getStringExtra("url"));
        assertEquals("1", web.getStringExtra("shopType"));

        // The next button must finish this screen and start Subpage2Activity; the intent's
        // nextAreaId is then handed to open for the second screen.
        activity.findViewById(R.id.subpage_youzi_next_bt).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Subpage2Activity.class.getName(), next.getComponent().getClassName());
        // The first screen is destroyed before the second is built, so only one brand area screen
        // is alive at a time.
        first.destroy();

        ActivityController<Subpage2Activity> second = open(Subpage2Activity.class, "nextAreaId", next.getIntExtra("nextAreaId", 0));
        Subpage2Activity activity2 = second.get();
        assertEquals("鞋包家居特卖会", text(activity2, R.id.subpage2_youzi_title_tv));
        activity2.findViewById(R.id.subpage2_youzi_next_bt).performClick();
        assertTrue(activity2.isFinishing());
        Intent back = shadowOf(activity2).getNextStartedActivity();
        assertEquals(SubpageActivity.class.getName(), back.getComponent().getClassName());
        // Subpage2Activity's next button leads back to area 52410, the area this test opened
        // first.
        assertEquals(52410, back.getIntExtra("areaId", 0));
        second.destroy();
    }

    @Test
    public void countdownPadsOnlySingleDigitSeconds() throws Exception {
        // end_time is written in this pattern and in the test JVM's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both end times are measured from this single clock reading.
        long now = System.currentTimeMillis();
        serverRule.restart(data -> {
            JsonArray areas = data.getAsJsonArray("brand_areas");
            // The assertions below expect brand_areas[0] to be area 52410 and brand_areas[1] to be
            // 52411. A 9.5 s end shows seconds 09 or less; a 40 s end shows 39 down to 10, as long
            // as the four opens take under 30 s.
            areas.get(0).getAsJsonObject().addProperty("end_time", format.format(new Date(now + 9500)));
            areas.get(1).getAsJsonObject().addProperty("end_time", format.format(new Date(now + 40000)));
        });
        // under 10 s left, then 10 s to 40 s left
        assertCountdown(open(SubpageActivity.class, "areaId", 52410), R.id.subpage_youzi_endtime_tv, " : 0\\d");
        assertCountdown(open(Subpage2Activity.class, "nextAreaId", 52410), R.id.subpage2_youzi_endtime_tv, " : 0\\d");
        assertCountdown(open(SubpageActivity.class, "areaId", 52411), R.id.subpage_youzi_endtime_tv, " : [1-3]\\d");
        assertCountdown(open(Subpage2Activity.class, "nextAreaId", 52411), R.id.subpage2_youzi_endtime_tv, " : [1-3]\\d");
    }

    private static void assertCountdown(ActivityController<?> controller, int id, String seconds) {
        String shown = text(controller.get(), id);
        // The activity is destroyed before the match is checked, so a failing assertion does not
        // leave it running; the shown text becomes the failure message.
        controller.destroy();
        assertTrue(shown, shown.matches(" 0天 0 : 0" + seconds));
    }

    @Test
    public void gridMarksTmallOrTaobaoAndOpensOnlyItemsWithARedirect() throws Exception {
        ActivityController<SubpageActivity> controller = open(SubpageActivity.class, "areaId", 52411);
        SubpageActivity activity = controller.get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.subpage_youzi_recycleview);
        assertEquals(R.drawable.apk_ic_taobao, mark(grid, 0));
        assertEquals(R.drawable.tmail_icon, mark(grid, 1));

        // Grid item 1 has no redirect, so tapping it must start nothing.
        grid.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.destroy();
    }

    /**
     * The mark is read from the first ImageSpan over the title's first character, and its
     * drawable's resource id tells which mark it is; a title without one fails with an index
     * exception.
     */
    private static int mark(RecyclerView grid, int position) {
        Spanned title = (Spanned) ((TextView) grid.getChildAt(position).findViewById(R.id.widget_youzi_subpage_name_tv)).getText();
        return shadowOf(title.getSpans(0, 1, ImageSpan.class)[0].getDrawable()).getCreatedFromResId();
    }
}
