/*
 * Uses native graphics at a 360 by 800 dp screen, and the server rule is in place before the
 * activity starts sending requests. The steps must run in order: bring HomeActivity through setup
 * and make it visible, then turn the main looper until the home list has an adapter and at least
 * one row. Next it advances the looper clock so that delayed posts run, then prints the shown
 * texts and draws the decor view into a PNG. The activity is destroyed at the end.
 */
package com.lanmerix.fdsc;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmerix.fdsc.other.ui.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -q test -Dtest=AppStart), not a test: starts the stand-in API
 * server, launches HomeActivity, waits for the home data, prints the texts on the screen and writes
 * target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AppStart {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void start() throws Exception {
        // visible() attaches the window, so the decor view is measured and laid out; without it
        // its size would be zero.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomeActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.home_recyclerview);
        // Network answers are posted to the main looper, which waitUntil keeps turning for up to
        // 10 s until the list is filled.
        ServerRule.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Moves the paused looper's clock 3 s ahead, so that tasks posted with delays in that span
        // run before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // createBitmap rejects a zero width or height, so this depends on the layout done after
        // visible().
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/home.png");
        // The path is relative to the working directory; mkdirs creates target/screenshots when it
        // is missing, and its result is ignored.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        controller.destroy();
    }

    /**
     * Depth-first walk of the tree. A view that is not shown hides its whole subtree, so the early
     * return prunes it. Every TextView subclass, buttons and edit fields included, prints its text
     * when that text is not empty.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
