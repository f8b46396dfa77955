/*
 * Starts the app through a Casino session and waits until the lobby grid has 21 tables and at
 * least one drawn row, then checks the first title. A handler attached to OkHttp's
 * java.util.logging logger copies every record into a shared buffer for the whole run. At the end,
 * the buffer must hold no request line.
 */
package gameplay.casinomobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts as a phone starts it, connects to the game server and shows its tables; a build
 * that is not debuggable logs none of its requests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void lobbyShowsTheServersTables() throws Exception {
        final StringBuilder logged = new StringBuilder();
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        // Only publish does work. Each record's message goes on its own line, so a failed
        // assertion prints the whole log.
        Handler log = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        okhttp.addHandler(log);
        try (final Casino casino = new Casino(50)) {
            final RecyclerView grid = (RecyclerView) casino.activity.findViewById(R.id.grid);
            // The adapter can be set before its items or child views exist, so all three
            // conditions are awaited together. Reading child 0 any earlier could find nothing.
            casino.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 21 && grid.getChildCount() > 0);
            assertEquals("B1 Baccarat", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
            // The buffer is also the failure message, so a logged request shows up in the test
            // report.
            assertFalse(logged.toString(), logged.toString().contains("-->"));
        }
        // The logger is shared across the process, so the handler is detached once the check is
        // done.
        okhttp.removeHandler(log);
    }
}
