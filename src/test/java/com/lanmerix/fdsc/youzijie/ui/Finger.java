package com.lanmerix.fdsc.youzijie.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;

/** A finger on the screen: touch events handed to the activity as the window hands them on. */
class Finger {

    /**
     * Down time of the gesture under way. Every later event carries it, so the moves and the up
     * belong to the down that began them.
     */
    private static long down;

    /** One touch event, then 20 ms pass. */
    static void touch(Activity activity, int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            down = SystemClock.uptimeMillis();
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        // The 20 ms on the main looper let posted work run, and give each event a later time than
        // the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Put down at (x, y) and moved by (dx, dy), not yet lifted. */
    static void drag(Activity activity, float x, float y, float dx, float dy) {
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        // Five moves of a fifth each, so dy 400 gives y + 80, y + 160 and so on up to y + 400.
        for (int i = 1; i <= 5; i++) {
            touch(activity, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5);
        }
    }

    /**
     * Pulls the pull-to-refresh layout down from near its top by 400 px and lets go. Its header
     * moves back, and a refresh completes, at once: its scroller and its minimum loading time would
     * never end on Robolectric's clock, which stands still while the main looper runs.
     */
    static void pull(Activity activity, PtrFrameLayout ptr) {
        ptr.setLoadingMinTime(0);
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        int[] at = new int[2];
        ptr.getLocationInWindow(at);
        // Starts 20 px below the layout's top edge.
        drag(activity, 100, at[1] + 20, 0, 400);
        touch(activity, MotionEvent.ACTION_UP, 100, at[1] + 420);
    }
}
