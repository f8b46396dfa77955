/*
 * Drives table screens opened through a Casino session that serves results on request. It covers
 * betting on roulette until the result clears the piles, and tapping spots and the 5 chip in
 * landscape at three tables. It also covers saving and restoring roulette bets, xoc dia pools and
 * dice, lucky baccarat round limits with a bet placed as betting closes, and the shared video,
 * stats, table-jump and back controls. A sent bet is confirmed by waiting for the player's
 * balance, which starts at 10000, to drop by the stake.
 */
package gameplay.casinomobile.controls;

import static gameplay.casinomobile.Casino.click;
import static gameplay.casinomobile.Casino.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameplay.casinomobile.Casino;
import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.trends.DiceTrendsPanel;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.RouletteResult;
import gameplay.casinomobile.domains.XocDiaResult;
import gameplay.casinomobile.games.RouletteTypes;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The table screens, opened from the app's lobby, play rounds against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TableScreensTest {
    /**
     * Returns an empty string while the pile view is hidden, so an empty result means no chip
     * rests on that spot.
     */
    private static String pile(Game game, String type) {
        TextView pile = (TextView) game.ba.findViewWithTag("CHIP_" + type);
        return pile.getVisibility() == View.VISIBLE ? pile.getText().toString() : "";
    }

    /**
     * Returns Y in window coordinates, so views with different parents can be compared.
     */
    private static int windowY(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void rouletteTakesBetsAndShowsTheResult() throws Exception {
        try (final Casino casino = new Casino(200)) {
            final RouletteGame game = (RouletteGame) casino.open(4);
            // A17 and red take one chip each, and the French sector's first entry adds a group
            // that puts 2 on J17. The sector's bets make up the rest of the 11 awaited below.
            click(game.ba.findViewWithTag("A17"));
            click(game.ba.findViewWithTag(RouletteTypes.RED));
            click(game.btnFrenchSector);
            click(game.frenchSector.getChildAt(0));
            assertEquals("1", pile(game, "A17"));
            assertEquals(new BigDecimal(2), game.mActionsManager.getAllCurrentBets().get("J17"));
            casino.await(() -> casino.player.balance.intValue() == 10000 - 11);
            assertTrue(((TextView) game.findViewById(R.id.summary)).getText().toString().startsWith("Bet 11"));

            // nextResult asks for table 4's next result. The desk shows the ball, and once betting
            // reopens, the old pile is cleared.
            RouletteResult result = (RouletteResult) casino.nextResult(4);
            casino.await(() -> String.valueOf(result.ball).equals(((TextView) game.desk).getText().toString()));
            casino.await(() -> game.gameInfo.status == gameplay.casinomobile.domains.GameInfo.START_BET);
            assertEquals("", pile(game, "A17"));
        }
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land-xhdpi")
    public void inLandscapeEveryBetSpotAndChipTakesATap() throws Exception {
        try (final Casino casino = new Casino(200)) {
            // Xoc dia's and lucky baccarat's top row, then their last spot, are tapped while a good-road card shows.
            String[][] spots = {{"A0", RouletteTypes.BIG}, {"E", "O", "W3"}, {"A", "C", "B", "G"}};
            // Table 4 is roulette, 19 is xoc dia and 5 is lucky baccarat; spots[i] belongs to
            // tables[i].
            int[] tables = {4, 19, 5};
            for (int i = 0; i < tables.length; i++) {
                final Game game = casino.open(tables[i]);
                if (i == 0) {
                    assertTrue(game.trendsPanel instanceof DiceTrendsPanel);
                }
                // Child 1 of the left panel is the chip worth 5. It must be at least one text line
                // high, so a tap can land on it.
                TextView chip = (TextView) game.leftPanel.getChildAt(1);
                tap(chip);
                assertEquals(new BigDecimal(5), game.leftPanel.selectedChip.value);
                assertTrue(chip.getHeight() >= chip.getLineHeight());
                final ViewGroup cards = (ViewGroup) game.findViewById(R.id.good_road_reminder);
                for (String type : spots[i]) {
                    if (i > 0) {
                        // One card, in the video column; more reach over the bets themselves.
                        casino.await(() -> cards.getChildCount() == 1 && game.gameInfo.status == GameInfo.START_BET);
                    }
                    View spot = game.ba.findViewWithTag(type);
                    tap(spot);
                    // The spot's type is the failure message, so a failing assertion names the
                    // spot.
                    assertEquals(type, "5", pile(game, type));
                    // The translucent good-road placeholder stays below the spot's word.
                    assertTrue(type, windowY(spot) + spot.getHeight() <= windowY(game.goodRoadPlaceHolder));
                }
                // Only the roulette round is settled: its two 5 chips take 10 from 10000. The
                // result is then awaited before the loop opens the next table.
                if (i == 0) {
                    casino.await(() -> casino.player.balance.intValue() == 9990);
                    RouletteResult result = (RouletteResult) casino.nextResult(4);
                    casino.await(() -> String.valueOf(result.ball).equals(((TextView) ((RouletteGame) game).desk).getText().toString()));
                }
            }
        }
    }

    @Test
    public void savedRouletteBetsSurviveLeavingTheTable() throws Exception {
        try (final Casino casino = new Casino(200)) {
            RouletteGame game = (RouletteGame) casino.open(4);
            click(game.ba.findViewWithTag("A17"));
            click(game.ba.findViewWithTag("A18"));
            click(game.findViewById(R.id.btn_save_bet));
            // The save panel shows; ic_save_1 stores the two chips in slot 1, and back leaves the
            // table.
            assertEquals(View.VISIBLE, game.rouletteSaveBet.getVisibility());
            click(game.findViewById(R.id.ic_save_1));
            casino.activity.onBackPressed();

            // Reopening table 4 reads slot 1 back as "Bet 1". Tapping it restores both piles, and
            // deleting it resets the title to "Empty".
            game = (RouletteGame) casino.open(4);
            TextView title = (TextView) game.findViewById(R.id.tv_save_title_1);
            assertEquals("Bet 1", title.getText().toString());
            click(game.findViewById(R.id.ic_save_1));
            assertEquals("1", pile(game, "A17"));
            assertEquals("1", pile(game, "A18"));
            click(game.findViewById(R.id.iv_save_delete_1));
            assertEquals("Empty", title.getText().toString());
        }
    }

    @Test
    public void xocDiaShowsPoolsDiceAndHints() throws Exception {
        try (final Casino casino = new Casino(200)) {
            final XocDiaGame game = (XocDiaGame) casino.open(19);
            click(game.ba.findViewWithTag("E"));
            // With one unit on E and nothing on odd, the even meter reads 100% and the odd meter
            // 0%.
            casino.await(() -> "100%".equals(game.evenPoolMeter.getText()));
            assertEquals("1", game.evenPoolAmount.getText().toString());
            assertEquals("0%", game.oddPoolMeter.getText());

            // The red dice are counted from the images, so the check holds whatever order the dice
            // are laid out in.
            XocDiaResult result = (XocDiaResult) casino.nextResult(19);
            casino.await(() -> game.findViewById(R.id.dice_place_4).getVisibility() == View.VISIBLE);
            int red = 0;
            for (int dice = 1; dice <= 4; dice++) {
                View place = game.findViewById(game.getResources().getIdentifier("dice_place_" + dice, "id", game.getContext().getPackageName()));
                red += shadowOf(((android.widget.ImageView) place).getDrawable()).getCreatedFromResId() == R.drawable.xocdia_dice_red_large ? 1 : 0;
            }
            assertEquals(result.numberRed, red);

            // Tapping the odd payout opens a hint popup.
            click(game.findViewById(R.id.odd_payout));
            casino.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        }
    }

    @Test
    public void luckyBaccaratKeepsItsRoundLimits() throws Exception {
        try (final Casino casino = new Casino(200)) {
            final LuckyBaccaratGame game = (LuckyBaccaratGame) casino.open(5);
            // The session starts table 5 past round 30, so R is refused with the Lucky 6 toast,
            // while A is placed and charged.
            assertTrue(game.gameInfo.roundIndex > 30);
            click(game.ba.findViewWithTag("R"));
            assertEquals("Lucky 6 is closed after round 30 of the shoe", ShadowToast.getTextOfLatestToast());
            click(game.ba.findViewWithTag("A"));
            assertEquals("", pile(game, "R"));
            assertEquals("1", pile(game, "A"));
            casino.await(() -> casino.player.balance.intValue() == 9999);

            // A chip placed as betting closes goes with the close: the app's clock is held, so
            // no timer of the app sends it.
            casino.await(() -> game.countdown.getTick() <= 2 && game.gameInfo.status == GameInfo.START_BET);
            click(game.ba.findViewWithTag("B"));
            // Balance 9998 means both A and B were charged. Reaching it while status is STOP_BET
            // shows that the chip went out with the close.
            casino.awaitHeld(() -> casino.player.balance.intValue() == 9998);
            assertEquals(GameInfo.STOP_BET, game.gameInfo.status);

            // Tapping the logo opens a popup.
            click(game.findViewById(R.id.logo_container));
            casino.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        }
    }

    @Test
    public void sharedControlsJumpToggleAndLeave() throws Exception {
        try (final Casino casino = new Casino(200)) {
            final Game roulette = casino.open(4);
            // Waiting for countdown text ensures the screen has received table state before any
            // control is used.
            casino.await(() -> !roulette.countdown.getText().toString().isEmpty());
            // The toggle clears the player's showVideo and hides the video with INVISIBLE, so it
            // keeps its space.
            click(roulette.videoToggleButton);
            assertTrue(!casino.player.showVideo && roulette.videoPlayer.getVisibility() == View.INVISIBLE);
            click(roulette.findViewById(R.id.btn_stats));
            assertEquals(View.VISIBLE, roulette.gameStats.getVisibility());

            // Child 1 of the table-jump bar opens table 15. Back from there returns to the lobby,
            // where the router holds no game.
            click(((android.view.ViewGroup) roulette.tableJump).getChildAt(1));
            Game next = casino.router.getGame();
            assertNotSame(roulette, next);
            assertEquals(15, next.gameInfo.tableId);
            casino.activity.onBackPressed();
            assertEquals(null, casino.router.getGame());
        }
    }
}
