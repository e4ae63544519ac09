package com.lanmerix.fdsc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;

import server.ApiServer;

/**
 * Starts the stand-in API server on its data file as the JVM's HTTP proxy for one test, and waits
 * for the app's network answers.
 */
public class ServerRule extends ExternalResource {

    private static final File DATA = new File("stubs/server/api-data.json");

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(DATA);
        // From here on the app's HTTP requests go through this server.
        server.useAsProxy();
    }

    /** Starts the server again on a data file of the test's own. */
    public void restart(File dataFile) throws IOException {
        // The old server stops before the new one starts and takes over as proxy.
        server.stop();
        server = ApiServer.start(dataFile);
        server.useAsProxy();
    }

    /** Starts the server again on a copy of its data file, as the test changes it. */
    public void restart(Consumer<JsonObject> change) throws IOException {
        // Always starts from the default data file, so changes from an earlier restart do not
        // carry over.
        JsonObject data = JsonParser.parseReader(Files.newBufferedReader(DATA.toPath())).getAsJsonObject();
        change.accept(data);
        File file = File.createTempFile("api-data", ".json");
        // The copy is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        restart(file);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network callbacks post to it). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the callbacks the network threads have posted so far; the condition is checked
            // only after.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Real time for the background network threads to answer before the next round.
            Thread.sleep(20);
        }
    }
}
