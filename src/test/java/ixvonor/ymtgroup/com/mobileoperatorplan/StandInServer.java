package ixvonor.ymtgroup.com.mobileoperatorplan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.firebase.client.Firebase;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the stand-in Firebase server of stubs/ on the port of MyService.DB_URL (the db.url
 * setting), started once per JVM and stopped with it. A "seed" property names a -f data file.
 */
final class StandInServer {
    private static Process server;

    static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        URI url = URI.create(MyService.DB_URL);
        String address = url.getHost() + ":" + url.getPort();
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/node_modules/.bin/firebase-server",
                "-a", url.getHost(), "-p", "" + url.getPort(), "-n", address);
        if (System.getProperty("seed") != null) {
            builder.command().addAll(java.util.Arrays.asList("-f", System.getProperty("seed")));
        }
        server = builder.redirectOutput(new File("target/firebase-server.log")).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket(url.getHost(), url.getPort())) {
                return;
            } catch (java.io.IOException e) {
                assertTrue("stand-in server did not start", i < 100 && server.isAlive());
                Thread.sleep(100);
            }
        }
    }

    /** Starts the server and empties its data. */
    static void startEmpty() throws Exception {
        start();
        CountDownLatch done = new CountDownLatch(1);
        Firebase.setAndroidContext(RuntimeEnvironment.getApplication());
        new Firebase(MyService.DB_URL).setValue(null, (error, ref) -> done.countDown());
        waitFor(() -> done.getCount() == 0);
    }

    /** Runs the main looper, where the Firebase client delivers its events, until cond holds. */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
