package gameplay.casinomobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import gameplay.casinomobile.controls.Game;
import gameplay.casinomobile.controls.basic.Countdown;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.User;
import gameplay.casinomobile.events.EventLimitSelected;
import gameplay.casinomobile.navigation.Router;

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
    public final User player;
    public final Router router;

    public Casino(long tickMillis) throws Exception {
        server = new GameServer(0, tickMillis, new File("src/main/res/raw/tables.json"));
        server.start();
        System.setProperty("server_url", "ws://localhost:" + server.getPort() + "/");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        player = activity.mPlayer;
        router = activity.router;
    }

    /**
     * Runs the app's main thread, its clock in step with the server's, until the condition holds.
     */
    public void await(Callable<Boolean> condition) throws Exception {
        await(condition, 10);
    }

    /**
     * Runs the app's main thread, its clock held, until the condition holds: only the server's
     * messages move the app.
     */
    public void awaitHeld(Callable<Boolean> condition) throws Exception {
        await(condition, 0);
    }

    private void await(Callable<Boolean> condition, long clockStep) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStep));
        }
    }

    /**
     * Picks the table's first limit as the lobby's limit dialog does, and waits for its screen to
     * open its bets, at least ten ticks before they close.
     */
    public Game open(int table) throws Exception {
        activity.mBus.post(new EventLimitSelected(table * 10 + 1, table, false));
        final Game game = router.getGame();
        final Countdown countdown = (Countdown) game.findViewById(R.id.countdown);
        await(() -> game.gameInfo.status == GameInfo.START_BET && countdown.getTick() >= 10);
        return game;
    }

    public static Router routerOf(MainActivity activity) {
        return activity.router;
    }

    /**
     * The activity's fragment of that class, null when none shows.
     */
    public static <T> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static User playerOf(MainActivity activity) {
        return activity.mPlayer;
    }

    /**
     * A tap, and the main thread's work it leaves.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap at the centre of the view, given through its window: it reaches whatever
     * shows there.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the table's next result.
     */
    public GameResult nextResult(int table) throws Exception {
        final RoundResults<GameResult> history = router.getLobby().getHistory().getFullHistory(table);
        final GameResult last = history.value.get(0);
        await(() -> history.value.get(0) != last);
        return history.value.get(0);
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
