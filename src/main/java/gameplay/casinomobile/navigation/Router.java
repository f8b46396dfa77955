/*
 * Manages one activity's view tree: a root FrameLayout called pages, with the id R.id.pages, holds
 * a screen frame that carries either the lobby or one game view. Fragment pages and the good-road
 * game are added to pages after screen, so they draw over it. attach must run before any other
 * call, since each of them uses the activity or the frames it creates. Every switch of screen goes
 * through leaveGame, which removes the good-road game and exits the current game before the next
 * view replaces it.
 */
package gameplay.casinomobile.navigation;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.Game;
import gameplay.casinomobile.controls.LuckyBaccaratGame;
import gameplay.casinomobile.controls.RouletteGame;
import gameplay.casinomobile.controls.XocDiaGame;
import gameplay.casinomobile.controls.goodRoadReminder.games.GoodRoadGame;
import gameplay.casinomobile.controls.lobby.LobbyCoverflow;
import gameplay.casinomobile.core.BaseActivity;
import gameplay.casinomobile.utils.Configuration;

/**
 * Changes what the activity shows: the lobby or a table screen, and the dialogs, pages and
 * good-road game over them.
 */
public class Router {
    private BaseActivity activity;
    /**
     * pages is both the content view and the container that showPage adds fragments to; screen is
     * its first child.
     */
    private FrameLayout pages;
    private FrameLayout screen;
    private GoodRoadGame goodRoadGame;
    private LobbyCoverflow lobby;
    private Game game;

    public void attach(BaseActivity activity) {
        this.activity = activity;
        pages = new FrameLayout(activity);
        pages.setId(R.id.pages);
        screen = new FrameLayout(activity);
        pages.addView(screen);
        activity.setContentView(pages);
    }

    public LobbyCoverflow getLobby() {
        return lobby;
    }

    public Game getGame() {
        return game;
    }

    public void showLobby(LobbyCoverflow lobby) {
        leaveGame();
        this.lobby = lobby;
        show(lobby);
    }

    /**
     * Opens the table's screen; false for a game the app has no screen for.
     */
    public boolean showGame(int tableId) {
        // The next game is built before leaveGame, so a table whose game is unknown returns false
        // and leaves the current game and good-road game as they were; "roulette" and
        // "super_roulette" both get a RouletteGame.
        final Game next;
        switch (Configuration.gameName(tableId)) {
            case "roulette":
            case "super_roulette":
                next = new RouletteGame(activity, tableId);
                break;
            case "xoc_dia":
                next = new XocDiaGame(activity, tableId);
                break;
            case "lucky_baccarat":
                next = new LuckyBaccaratGame(activity, tableId);
                break;
            default:
                return false;
        }
        leaveGame();
        game = next;
        // init runs before the view joins the screen; enter waits for the new view's first layout
        // pass.
        game.init();
        show(game);
        game.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so enter runs once, not on every later layout; it
                // uses next, not the game field, which a later switch may have changed by then.
                next.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                next.enter();
            }
        });
        return true;
    }

    public GoodRoadGame getGoodRoadGame() {
        return goodRoadGame;
    }

    /**
     * The good-road game of a table, over the lower part of the screen.
     */
    public void showGoodRoadGame(int tableId) {
        // Closing first keeps at most one good-road game in pages, and the shared Configuration
        // field names its table.
        closeGoodRoadGame();
        goodRoadGame = new GoodRoadGame(activity, tableId);
        Configuration.id_good_road_game_showing = tableId;
        // Full width, 240 dp tall, at the bottom: on a density of 2 that is 480 px.
        pages.addView(goodRoadGame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Configuration.toPixels(240), Gravity.BOTTOM));
    }

    public void closeGoodRoadGame() {
        // With no good-road game showing this does nothing; otherwise the shared table id goes
        // back to 0, meaning none.
        if (goodRoadGame != null) {
            pages.removeView(goodRoadGame);
            goodRoadGame = null;
            Configuration.id_good_road_game_showing = 0;
        }
    }

    private void leaveGame() {
        closeGoodRoadGame();
        if (game != null) {
            game.exit();
            game = null;
        }
    }

    public void showDialog(DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * A page over the screen; back closes it.
     */
    public void showPage(Fragment page, String tag) {
        // The fragment goes into R.id.pages, the id set in attach; the back-stack entry lets back
        // remove it.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.pages, page, tag).addToBackStack(tag).commit();
    }

    private void show(View view) {
        // Clearing first keeps exactly one view on screen.
        screen.removeAllViews();
        screen.addView(view);
    }
}
