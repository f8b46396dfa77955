package gameplay.casinomobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the stand-in game server and the app against it, as a phone starts it;
 * the lobby, once filled by the server, is drawn to target/lobby.png. Not part of the test run:
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        try (final Casino casino = new Casino(1000)) {
            final RecyclerView grid = (RecyclerView) casino.activity.findViewById(R.id.grid);
            casino.await(() -> grid.getChildCount() > 0);
            final long shown = System.currentTimeMillis();
            casino.await(() -> System.currentTimeMillis() - shown > 3000);
            View screen = casino.activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream png = new FileOutputStream("target/lobby.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("The lobby is drawn in target/lobby.png");
        }
    }
}
