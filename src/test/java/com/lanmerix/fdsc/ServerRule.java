package com.lanmerix.fdsc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

import server.ApiServer;

/**
 * Starts the stand-in API server on its data file as the JVM's HTTP proxy for one test, and waits
 * for the app's network answers.
 */
public class ServerRule extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(new File("stubs/server/api-data.json"));
        server.useAsProxy();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network callbacks post to it). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
