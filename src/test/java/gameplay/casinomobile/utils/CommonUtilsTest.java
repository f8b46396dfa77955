/*
 * Checks the card helpers of CommonUtils. Cards parse from two-character codes, rank then suit
 * with t for ten, into maps keyed from 1, and blackjack points, outcomes and history texts are
 * built from them. It also checks next/previous table lookups over the open tables set in
 * Configuration, and a few display lookups.
 */
package gameplay.casinomobile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.cards.FullCardView;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.messages.BetTypeLimit;
import gameplay.casinomobile.domains.messages.BundleResult;
import gameplay.casinomobile.domains.messages.TableInfo;
import gameplay.casinomobile.games.LuckyBaccaratTypes;
import gameplay.casinomobile.games.RouletteTypes;

import java.util.ArrayList;
import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    /**
     * Shorthand for the point text of a parsed hand; the split and dealer flags change how the
     * total is worded.
     */
    private static String point(String cards, boolean split, boolean dealer) {
        return CommonUtils.countBlackJackPoint(CommonUtils.parseCards(cards), split, dealer);
    }

    /**
     * The loop reads keys 1 to size in deal order and stamps each card's isMine.
     */
    private static ArrayList<FullCardView> hand(String cards, boolean mine) {
        Hashtable<Integer, FullCardView> parsed = CommonUtils.parseCards(cards);
        ArrayList<FullCardView> hand = new ArrayList<>();
        for (int seat = 1; seat <= parsed.size(); seat++) {
            parsed.get(seat).isMine = mine;
            hand.add(parsed.get(seat));
        }
        return hand;
    }

    @Test
    public void blackjackPoints() {
        // An ace counts 1 or 11, so ah6c reads 7/17. An ace with a ten-value card is BJ, but only
        // 11/21 as a split hand.
        assertEquals("7/17", point("ah6c", false, false));
        assertEquals("BJ", point("ahkd", false, false));
        assertEquals("11/21", point("ahkd", true, false));
        assertEquals("Bust-26", point("kh6cqd", false, false));
        // Eight cards totalling 1+2+2+3+3+2+2+1 = 16. A player hand reads "8 Cards" and a dealer
        // hand reads its total, 16, since an ace as 11 would reach 26.
        assertEquals("8 Cards", point("ah2c2d3h3s2h2sah", false, false));
        assertEquals("16", point("ah2c2d3h3s2h2sah", false, true));
        assertEquals("1/11", point("as", false, false));
        assertEquals("BJ", CommonUtils.countBlackJackPointWithoutCards(CommonUtils.parseArrayCards("tcah"), false, true));
        assertEquals("Bust-24", CommonUtils.countBlackJackPointWithoutCards(CommonUtils.parseArrayCards("9c5dkh"), false, false));
        assertEquals("17", CommonUtils.getFinalPoint("7/17"));
        assertEquals(10, CommonUtils.getBlackJackValue("q"));
        assertEquals(1, CommonUtils.getBlackJackValue("a"));
    }

    @Test
    public void blackjackResultsForATable() {
        Hashtable<Integer, ArrayList<FullCardView>> table = new Hashtable<>();
        // Key 50, with isMine false, is the dealer's 17. Against it the player's 19 and 20 win and
        // the bust loses.
        table.put(50, hand("kh7c", false));
        table.put(10, hand("th9c", true));
        table.put(20, hand("8h8c", true));
        table.put(30, hand("ahkd", true));
        table.put(31, hand("ac9d", true));
        table.put(40, hand("kh6cqd", true));
        Hashtable<Integer, String> results = CommonUtils.calculateBlackJackResult(table);
        assertEquals("Win", results.get(10));
        assertEquals("Fold", results.get(20));
        assertEquals("Win", results.get(30));
        assertEquals("Win", results.get(31));
        assertEquals("Lose", results.get(40));
        assertEquals("Lose", results.get(11));

        table.put(50, hand("ahkd", false));
        table.put(10, hand("asqc", true));
        results = CommonUtils.calculateBlackJackResult(table);
        assertEquals("Tie", results.get(10));
        assertEquals("Lose", results.get(30));
    }

    @Test
    public void blackjackHistoryTexts() {
        // Type R20 reads firstTwoCards after the seat prefix and lists the cards in reverse,
        // upper-cased.
        BundleResult firstTwo = new BundleResult();
        firstTwo.type = "R20";
        firstTwo.firstTwoCards = "20#ah9c";
        assertEquals("P: 9C AH", CommonUtils.getResultHistoryBlackJack(firstTwo));

        // Type A10 takes the dealer total from the 50 group of allCards, 10+7+5 = 22, and the
        // player's from cards, 19. A FOLD result replaces the number. With D11 the point comes
        // from cards, now ahkd, shown as 21 rather than BJ.
        BundleResult hand = new BundleResult();
        hand.type = "A10";
        hand.allCards = "50#kh7c5d$10#th9c";
        hand.cards = "th9c";
        hand.result = "win";
        assertEquals("D: 22, P: 19", CommonUtils.getResultHistoryBlackJack(hand));
        hand.result = "FOLD";
        assertEquals("D: 22, P: Fold", CommonUtils.getResultHistoryBlackJack(hand));
        hand.type = "D11";
        hand.cards = "ahkd";
        assertEquals("D: 22, P: 21", CommonUtils.getResultHistoryBlackJack(hand));
    }

    @Test
    public void cardParsing() {
        // The first card's rank is a and t parses to rank 10; an odd-length string, with its last
        // card cut short, gives null.
        assertEquals("a", CommonUtils.parseCards("ah9c").get(1).getRank());
        assertEquals("10", CommonUtils.parseArrayCards("9ctd").get(2).getRank());
        assertNull(CommonUtils.parseArrayCards("ah9"));
        // Groups split on $ and seats on #; of the three groups only seat 10 is kept, with its two
        // cards.
        Hashtable<Integer, Hashtable<Integer, FullCardView>> seats = CommonUtils.parseBlackJackCards("10#ah9c$x#kd$50#kh7c");
        assertEquals(1, seats.size());
        assertEquals(2, seats.get(10).size());
    }

    @Test
    public void nextAndPreviousTables() {
        ArrayList<TableInfo> open = new ArrayList<>();
        for (int id : new int[]{1, 101, 102, 3, 13, 31, 32, 5, 6, 23}) {
            TableInfo info = new TableInfo();
            info.id = id;
            info.status = 1;
            open.add(info);
        }
        Configuration.setTables(open.toArray(new TableInfo[0]));
        // After 1 the next table is 102, passing 101, which ConfigurationTest pairs with table 1.
        // From 23 the next wraps to 1, and the previous of 1 wraps to 23.
        assertEquals(102, CommonUtils.getNextTable(1));
        assertEquals(5, CommonUtils.getNextTable(13));
        assertEquals(6, CommonUtils.getNextTable(5));
        // Some moves also set lobby_pending_tab_select, here 2 after moving from 5 to 6.
        assertEquals(Integer.valueOf(2), Configuration.lobby_pending_tab_select);
        assertEquals(1, CommonUtils.getNextTable(23));
        assertEquals(23, CommonUtils.getPreviousTable(1));
        assertEquals(Integer.valueOf(6), Configuration.lobby_pending_tab_select);
        assertEquals(13, CommonUtils.getPreviousTable(5));
        assertEquals(1, CommonUtils.getNextTable(31));
    }

    @Test
    public void displayHelpers() {
        assertEquals(R.drawable.table_background_roulette_port, CommonUtils.getGoodRoadListBackground(4));
        assertEquals(R.drawable.table_background_baccarat_virtual_color, CommonUtils.getGoodRoadListBackground(31));
        assertEquals(R.drawable.table_background_baccarat_color, CommonUtils.getGoodRoadListBackground(1));
        assertEquals(R.drawable.table_background_dragontiger_color, CommonUtils.getGoodRoadListBackground(10));
        assertEquals(R.drawable.table_background_luckybaccarat_color, CommonUtils.getGoodRoadListBackground(5));
        assertEquals(R.drawable.table_background_fabulous4_color, CommonUtils.getGoodRoadListBackground(7));
        assertEquals(R.drawable.table_background_blackjack_color, CommonUtils.getGoodRoadListBackground(23));

        BetTypeLimit lucky6 = new BetTypeLimit();
        lucky6.code = "R";
        assertEquals("Lucky 6", CommonUtils.getBetName(Configuration.appContext, new GameInfo(new LuckyBaccaratTypes(), 5, 501), lucky6, "R"));
        // The name follows the game type and bet key, not the passed limit, so A17 on roulette
        // reads Straight up.
        assertEquals("Straight up", CommonUtils.getBetName(Configuration.appContext, new GameInfo(new RouletteTypes(), 4, 4), lucky6, "A17"));
        BetTypeLimit unknown = new BetTypeLimit();
        unknown.code = "?";
        assertEquals("", CommonUtils.getBetName(Configuration.appContext, new GameInfo(new LuckyBaccaratTypes(), 1, 501), unknown, "?"));

        assertEquals("Jan", CommonUtils.getMonthShort(1));
        // Month 0 maps to Dec, so the index wraps; a null context gives 0 inches.
        assertEquals("Dec", CommonUtils.getMonthShort(0));
        assertTrue(CommonUtils.getScreenInches(Configuration.appContext) > 2);
        assertEquals(0, CommonUtils.getScreenInches(null), 0);
        assertEquals(2000, CommonUtils.getDurationSuperRoulette(199));
        assertEquals(1000, CommonUtils.getDurationSuperRoulette(5));
    }
}
