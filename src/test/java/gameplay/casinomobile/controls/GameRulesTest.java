/*
 * Exercises table-screen rules on a MainActivity that Robolectric builds before each test, with no
 * server involved. It covers lucky baccarat spots that close after a given round of the shoe,
 * roulette current bets that show only once the layout has run, and xoc dia pool meters and dice
 * images. The helpers read a spot's chip pile as the visible text of the view tagged "CHIP_" plus
 * the bet type, or as an empty string while it is hidden. They can also place one bet at a chosen
 * round and report "placed" or the refusal toast.
 */
package gameplay.casinomobile.controls;

import static gameplay.casinomobile.Casino.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gameplay.casinomobile.Casino;
import gameplay.casinomobile.MainActivity;
import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.betarea.ActionsManager;
import gameplay.casinomobile.core.BaseActivity;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.XocDiaResult;
import gameplay.casinomobile.domains.messages.Bet;
import gameplay.casinomobile.domains.messages.CurrentBets;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the table screens rest on, on screens built as the app builds them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    /**
     * Rebuilt before each test, so no screen state carries over between tests.
     */
    private BaseActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String pile(Game game, String type) {
        // The tag must exist; if it does not, getVisibility throws NullPointerException.
        TextView pile = (TextView) game.ba.findViewWithTag("CHIP_" + type);
        return pile.getVisibility() == View.VISIBLE ? pile.getText().toString() : "";
    }

    private static String bet(LuckyBaccaratGame game, int round, String type) {
        // The toast record and pending actions are cleared first, so an earlier bet's toast or
        // pile cannot be mistaken for this one's.
        ShadowToast.reset();
        game.gameInfo.roundIndex = round;
        game.mActionsManager.clear();
        click(game.ba.findViewWithTag(type));
        // A pile of "1" means the click placed the chip. Anything else means the bet was refused,
        // and the latest toast text is returned instead.
        return pile(game, type).equals("1") ? "placed" : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void luckyBaccaratRoundLimits() {
        LuckyBaccaratGame game = new LuckyBaccaratGame(activity, 5);
        // Bets are taken only in START_BET, so the status is set by hand rather than waiting for a
        // server.
        game.gameInfo.status = GameInfo.START_BET;
        // Each pair checks the last open round, then the first closed one. For example, L is
        // accepted at round 40 and refused at 41.
        assertEquals("placed", bet(game, 40, "L"));
        assertEquals("Player wins on 7 is closed after round 40 of the shoe", bet(game, 41, "L"));
        assertEquals("placed", bet(game, 30, "R"));
        assertEquals("Lucky 6 is closed after round 30 of the shoe", bet(game, 31, "R"));
        assertEquals("placed", bet(game, 60, "T"));
        assertEquals("Pair bets are closed after round 60 of the shoe", bet(game, 61, "T"));
        assertEquals("placed", bet(game, 40, "F"));
        // F is accepted at round 40, while G is refused at round 41 with the red-and-black
        // message, so the two spots share one closing rule.
        assertEquals("Red and black bets are closed after round 40 of the shoe", bet(game, 41, "G"));

        // At round 41, rebet validation refuses Z with a nonzero amount. It passes Z at zero and
        // T, whose pair limit of 60 has not been reached.
        game.gameInfo.roundIndex = 41;
        assertFalse(game.additionRebetActionValidation(new ActionsManager.SingleAction("Z", BigDecimal.ONE)));
        assertTrue(game.additionRebetActionValidation(new ActionsManager.SingleAction("Z", BigDecimal.ZERO)));
        assertTrue(game.additionRebetActionValidation(new ActionsManager.SingleAction("T", BigDecimal.ONE)));
        ActionsManager.MultiAction rebet = new ActionsManager.MultiAction();
        rebet.actions.add(new ActionsManager.SingleAction("Z", BigDecimal.ONE));
        rebet.actions.add(new ActionsManager.SingleAction("A", BigDecimal.TEN));
        game.mActionsManager.clear();
        // Rebet skips the refused Z and still places A, so one refused action does not cancel the
        // others.
        game.rebetOn(rebet);
        assertEquals("", pile(game, "Z"));
        assertEquals("10", pile(game, "A"));
    }

    @Test
    public void rouletteShowsCurrentBetsOnceItsPortraitLayoutExists() {
        Bet bet = new Bet();
        bet.type = "A5";
        bet.betAmount = BigDecimal.TEN;
        CurrentBets bets = new CurrentBets();
        bets.value = new Bet[]{bet};
        // Table 4 opens through the router as roulette. The first delivery of current bets is not
        // shown yet, because the portrait layout has not run.
        Casino.routerOf((MainActivity) activity).showGame(4);
        RouletteGame game = (RouletteGame) Casino.routerOf((MainActivity) activity).getGame();
        game.currentBets(bets);
        assertEquals("", pile(game, "A5"));
        // The looper is idled, a layout is requested and idled again; only then does the held bet
        // appear, with 10.
        shadowOf(Looper.getMainLooper()).idle();
        game.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10", pile(game, "A5"));
        // A second delivery adds to the pile rather than replacing it, so 10 becomes 20.
        game.currentBets(bets);
        assertEquals("20", pile(game, "A5"));

        // Reopening table 4 gives a screen whose pile starts empty, so one delivery shows 10, not
        // 30.
        Casino.routerOf((MainActivity) activity).showGame(4);
        game = (RouletteGame) Casino.routerOf((MainActivity) activity).getGame();
        shadowOf(Looper.getMainLooper()).idle();
        game.currentBets(bets);
        assertEquals("10", pile(game, "A5"));
    }

    @Test
    public void xocDiaPoolsAndDice() {
        XocDiaGame game = new XocDiaGame(activity, 19);
        game.init();
        assertEquals("0%", game.oddPoolMeter.getText());
        // With 5 on odd and 3 on even, odd is 5 of 8, or 62.5%, shown as 63%. Even is 37.5%, shown
        // as 38%. Both round up at .5, so the two meters need not add up to 100.
        game.updatePool(5, 3);
        assertEquals("63%", game.oddPoolMeter.getText());
        assertEquals("38%", game.evenPoolMeter.getText());
        assertEquals("5", game.oddPoolAmount.getText().toString());

        // "RWRR" has three R and one W, yet places 1 to 3 are expected red. The screen puts red
        // dice first, not in the string's order.
        game.commitSucceed(new XocDiaResult("RWRR"));
        for (int dice = 1; dice <= 4; dice++) {
            // Ids are looked up by name so the loop can build dice_place_1 to dice_place_4.
            ImageView place = (ImageView) game.findViewById(activity.getResources().getIdentifier("dice_place_" + dice, "id", activity.getPackageName()));
            assertEquals(View.VISIBLE, place.getVisibility());
            assertEquals(dice <= 3 ? R.drawable.xocdia_dice_red_large : R.drawable.xocdia_dice_white_large, shadowOf(place.getDrawable()).getCreatedFromResId());
        }
        // resetCounter hides the dice until the next result.
        game.resetCounter();
        assertEquals(View.GONE, game.findViewById(R.id.dice_place_1).getVisibility());
    }
}
