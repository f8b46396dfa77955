/*
 * Builds each game's result type from its result text and checks the answers trend counters use:
 * side colours, big/small, even/odd, roulette halves and red-disc counts.
 */
package gameplay.casinomobile.domains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The result types read the server's result texts and answer the trend questions.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTypesTest {
    @Test
    public void sidesFollowTheWinnersLetter() {
        // The winner's letter maps to a colour. For baccarat-style games B is red, P blue and T
        // green; in dragon tiger T is blue and E green.
        GameResult banker = new BaccaratResult("B");
        assertTrue(banker.red() && !banker.blue() && !banker.green());
        assertTrue(new LuckyBaccaratResult("P").blue());
        assertTrue(new SevenUpResult("T").green());
        GameResult tiger = new DragonTigerResult("T");
        assertTrue(tiger.blue() && !tiger.red() && !tiger.green());
        assertTrue(new DragonTigerResult("E").green());
        assertTrue(new BullFightResult("R").red());
    }

    @Test
    public void diceTotalsGiveBigSmallEvenOddAndTriplesGiveNone() {
        // Read as dice totals, 3+5+6 = 14 is big and even and 1+2+4 = 7 is small and odd. The
        // triple 444 is green and answers none of the four.
        SicboResult big = new SicboResult("356");
        assertTrue(big.big() && !big.small() && big.even() && !big.odd());
        ColordiceResult small = new ColordiceResult("124");
        assertTrue(small.small() && small.odd() && small.blue());
        FishPrawnCrabResult triple = new FishPrawnCrabResult("444");
        assertTrue(triple.green());
        assertFalse(triple.big() || triple.small() || triple.even() || triple.odd());
    }

    @Test
    public void fantanRemainderGivesBigSmallEvenOdd() {
        FantanResult three = new FantanResult("3");
        assertTrue(three.big() && three.odd() && !three.small() && !three.even());
        FantanResult two = new FantanResult("2");
        assertTrue(two.small() && two.even());
    }

    @Test
    public void rouletteBallGivesColourParityAndHalves() {
        // Zero is green only. 18 and 19 sit either side of the halves boundary, both red, and a
        // non-red number such as 20 counts as blue.
        RouletteResult zero = new RouletteResult("0");
        assertTrue(zero.green());
        assertFalse(zero.even() || zero.odd() || zero.ball1_18() || zero.ball19_36() || zero.red() || zero.blue());
        RouletteResult eighteen = new RouletteResult("18");
        assertTrue(eighteen.red() && eighteen.even() && eighteen.ball1_18());
        RouletteResult nineteen = new RouletteResult("19");
        assertTrue(nineteen.red() && nineteen.odd() && nineteen.ball19_36());
        RouletteResult twenty = new RouletteResult("20");
        assertTrue(twenty.blue() && !twenty.red());
        assertEquals(20, twenty.ball);
    }

    @Test
    public void xocDiaCountsRedDiscs() {
        // numberRed counts the R discs: 3 of 4 is odd and big, 2 is even and neither big nor
        // small, and 0 is small.
        XocDiaResult threeRed = new XocDiaResult("RWRR");
        assertEquals(3, threeRed.numberRed);
        assertTrue(threeRed.isOdd() && threeRed.isBig() && !threeRed.isSmall());
        XocDiaResult twoRed = new XocDiaResult("RWWR");
        assertTrue(twoRed.isEven() && !twoRed.isBig() && !twoRed.isSmall());
        assertTrue(new XocDiaResult("WWWW").isSmall());
    }

    @Test
    public void superHiloRankGivesLowHighAndParity() {
        // Rank 7 is the green middle; 4 is low and red, 13 high and blue.
        SuperHiloResult low = new SuperHiloResult("4");
        assertTrue(low.red() && low.isEven());
        SuperHiloResult seven = new SuperHiloResult("7");
        assertTrue(seven.green() && seven.isOdd() && !seven.red() && !seven.blue());
        assertTrue(new SuperHiloResult("13").blue());
    }

    @Test
    public void blackjackDealerPointFromCards() {
        // Ace plus king is BJ; ah6c counts the ace as 11 for 17; 9+5+7 = 21; 10+6+10 = 26 busts.
        assertEquals("BJ", new BlackJackResult("ahkd").getFinalBankerPoint());
        assertEquals("17", new BlackJackResult("ah6c").getFinalBankerPoint());
        assertEquals("21", new BlackJackResult("9h5c7d").getFinalBankerPoint());
        assertEquals("Bust-26", new BlackJackResult("kh6cqd").getFinalBankerPoint());
    }
}
