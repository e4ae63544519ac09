package com.lanmerix.fdsc;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep waits for real, as on a device: Robolectric's clock would only jump ahead, and
 * the home banner's carousel thread (a loop of sleep(3000) and a post) would flood the main looper.
 */
@Implements(SystemClock.class)
public class RealSleepShadow extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching the exception clears the interrupt flag; setting it again lets the sleeping
            // thread's loop see it and stop.
            Thread.currentThread().interrupt();
        }
    }
}
