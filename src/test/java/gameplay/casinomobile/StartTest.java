package gameplay.casinomobile;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts as a phone starts it, connects to the game server and shows its tables.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void lobbyShowsTheServersTables() throws Exception {
        try (final Casino casino = new Casino(50)) {
            final RecyclerView grid = (RecyclerView) casino.activity.findViewById(R.id.grid);
            casino.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 21 && grid.getChildCount() > 0);
            assertEquals("B1 Baccarat", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        }
    }
}
