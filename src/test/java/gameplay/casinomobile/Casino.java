package gameplay.casinomobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Test support: the stand-in game server on a free port of this machine, and the app started
 * against it through its launcher activity.
 */
public class Casino implements AutoCloseable {
    public final GameServer server;
    public final MainActivity activity;

    public Casino(long tickMillis) throws Exception {
        server = new GameServer(0, tickMillis, new File("src/main/res/raw/tables.json"));
        server.start();
        System.setProperty("server_url", "ws://localhost:" + server.getPort() + "/");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the app's main thread, its clock in step with the server's, until the condition holds.
     */
    public void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
