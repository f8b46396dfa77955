/*
 * Tallies the outcomes of one table's recent results into a row of small labelled counters for the
 * lobby. show() asks countTrend for a fresh counter list, then adds one LobbyTrendCountItem per
 * counter to counterList. countTrend has initTrends pick the labels, colours and count of counters
 * for the game, then passes the results one by one to addGameResult. addGameResult stops the walk
 * at the first result that leaves the current shoe or has a higher round than the last one
 * counted. The three switches all key on Configuration.gameName(table), and the fields currentShoe
 * and currentRound carry the walk's position from one addGameResult call to the next.
 */
package gameplay.casinomobile.controls.trends;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.stats.CircularTextView;
import gameplay.casinomobile.controls.stats.StatCounter;
import gameplay.casinomobile.domains.BaccaratResult;
import gameplay.casinomobile.domains.BlackJackResult;
import gameplay.casinomobile.domains.BullFightResult;
import gameplay.casinomobile.domains.ColordiceResult;
import gameplay.casinomobile.domains.DragonTigerResult;
import gameplay.casinomobile.domains.Fabulous4Result;
import gameplay.casinomobile.domains.FantanResult;
import gameplay.casinomobile.domains.FishPrawnCrabResult;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.LuckyBaccaratResult;
import gameplay.casinomobile.domains.RouletteResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.SevenUpResult;
import gameplay.casinomobile.domains.SicboResult;
import gameplay.casinomobile.domains.SuperHiloResult;
import gameplay.casinomobile.domains.SuperThreepicturesResult;
import gameplay.casinomobile.domains.XocDiaResult;
import gameplay.casinomobile.utils.Configuration;

import java.util.ArrayList;

/**
 * A LinearLayout that inflates its own layout, so it can be placed in XML; the two-argument
 * constructor is the one the layout inflater calls.
 */
public class LobbyTrendCount extends LinearLayout {
    /**
     * Filled in by ButterKnife.bind in the constructor; show() does nothing while this is null.
     */
    @BindView(R.id.counterList) public LinearLayout counterList;

    /**
     * Plain holder for the shoe and round read from one result, so one stop check can serve every
     * game type.
     */
    static class ShoeRound {
        public int shoe;
        public int round;

        public ShoeRound(int shoe, int round) {
            this.shoe = shoe;
            this.round = round;
        }
    }

    /**
     * Null means nothing has been counted yet in the current walk, so the first result with a
     * readable shoe and round always passes the stop check and sets both fields.
     */
    Integer currentShoe = null;
    Integer currentRound = null;

    /**
     * The layout is inflated before ButterKnife.bind because binding looks up R.id.counterList in
     * the views that inflate has just added.
     */
    public LobbyTrendCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_lobby_trend_count, this);
        ButterKnife.bind(this);
    }

    // Counts one result; returns false once the result is from another shoe or a later round than the last counted one.
    private boolean addGameResult(GameResult result, ArrayList<StatCounter> counter, int table) {
        // The case labels must match those in getShoe and initTrends. A game name not listed here
        // counts nothing and returns true, so the loop in countTrend runs to the end of the list.
        // In that case initTrends has added no counters either, and the row stays empty.
        switch (Configuration.gameName(table)) {
            case "baccarat":
            case "sevenup":
            case "fabulous4":
            case "lucky_baccarat":
            case "dragontiger":
            case "fish_prawn_crab":
            case "bull_fight":
            case "super_threepicture":
                ShoeRound shoeBaccarat = getShoe(result, table);
                // Example within shoe 5 with rounds 40, 39, 39, 41: round 40 sets the state; 39
                // and 39 pass, because equal or lower rounds are allowed; 41 is higher than 39, so
                // the walk stops. A result from shoe 6 would stop it as well.
                if (shoeBaccarat == null
                        || (currentShoe != null && currentShoe.intValue() != shoeBaccarat.shoe)
                        || (currentRound != null && currentRound.intValue() < shoeBaccarat.round)) {
                    return false;
                }
                // The state advances before the size check below, so a result still moves the walk
                // on when the counter list has an unexpected size or the result matches no
                // category.
                currentShoe = shoeBaccarat.shoe;
                currentRound = shoeBaccarat.round;
                // The size must equal the number of counters initTrends adds for these games
                // (three). red, blue and green go to indices 0, 1 and 2, which are B, P and T for
                // baccarat and D, T and T for dragontiger. A result that is none of the three is
                // skipped, but it still counts for the stop check.
                if (null != counter && counter.size() == 3) {
                    if (result.red()) {
                        counter.get(0).count++;
                    } else if (result.blue()) {
                        counter.get(1).count++;
                    } else if (result.green()) {
                        counter.get(2).count++;
                    }
                }
                break;
            case "colordice":
                ShoeRound shoeCd = getShoe(result, table);
                if (shoeCd == null
                        || (currentShoe != null && currentShoe.intValue() != shoeCd.shoe)
                        || (currentRound != null && currentRound.intValue() < shoeCd.round)) {
                    return false;
                }
                currentShoe = shoeCd.shoe;
                currentRound = shoeCd.round;
                ColordiceResult cdResult = (ColordiceResult)result;
                // Two separate pairs: one result can raise a big/small counter and an even/odd
                // counter. After ten results the four counts can therefore add up to twenty, or
                // less when a result fits neither side of a pair.
                if (null != counter && counter.size() == 4) {
                    if (cdResult.big()) {
                        counter.get(0).count++;
                    } else if (cdResult.small()) {
                        counter.get(1).count++;
                    }
                    if (cdResult.even()) {
                        counter.get(2).count++;
                    } else if (cdResult.odd()) {
                        counter.get(3).count++;
                    }
                }
                break;
            case "super_roulette":
            case "roulette":
                ShoeRound shoeRoulette = getShoe(result, table);
                if (shoeRoulette == null
                        || (currentShoe != null && currentShoe.intValue() != shoeRoulette.shoe)
                        || (currentRound != null && currentRound.intValue() < shoeRoulette.round)) {
                    return false;
                }
                currentShoe = shoeRoulette.shoe;
                currentRound = shoeRoulette.round;
                // The cast relies on the table's game name matching the result class; a mismatch
                // throws ClassCastException. A ball for which both ball19_36() and ball1_18() are
                // false raises neither counter 0 nor counter 1.
                RouletteResult rouletteResult = (RouletteResult)result;
                if (null != counter && counter.size() == 4) {
                    if (rouletteResult.ball19_36()) {
                        counter.get(0).count++;
                    } else if (rouletteResult.ball1_18()) {
                        counter.get(1).count++;
                    }
                    if (rouletteResult.even()) {
                        counter.get(2).count++;
                    } else if (rouletteResult.odd()) {
                        counter.get(3).count++;
                    }
                }
                break;
            case "super_fantan":
                ShoeRound shoeFantan = getShoe(result, table);
                if (shoeFantan == null
                        || (currentShoe != null && currentShoe.intValue() != shoeFantan.shoe)
                        || (currentRound != null && currentRound.intValue() < shoeFantan.round)) {
                    return false;
                }
                currentShoe = shoeFantan.shoe;
                currentRound = shoeFantan.round;
                // Same index layout as colordice and sicbo: big/small at 0 and 1, even/odd at 2
                // and 3, matching the B, S, E, O counters from initTrends.
                FantanResult fantanResult = (FantanResult)result;
                if (null != counter && counter.size() == 4) {
                    if (fantanResult.big()) {
                        counter.get(0).count++;
                    } else if (fantanResult.small()) {
                        counter.get(1).count++;
                    }
                    if (fantanResult.even()) {
                        counter.get(2).count++;
                    } else if (fantanResult.odd()) {
                        counter.get(3).count++;
                    }
                }
                break;
            case "sicbo":
                ShoeRound shoeSicbo = getShoe(result, table);
                if (shoeSicbo == null
                        || (currentShoe != null && currentShoe.intValue() != shoeSicbo.shoe)
                        || (currentRound != null && currentRound.intValue() < shoeSicbo.round)) {
                    return false;
                }
                currentShoe = shoeSicbo.shoe;
                currentRound = shoeSicbo.round;
                SicboResult sicboResult = (SicboResult)result;
                if (null != counter && counter.size() == 4) {
                    if (sicboResult.big()) {
                        counter.get(0).count++;
                    } else if (sicboResult.small()) {
                        counter.get(1).count++;
                    }
                    if (sicboResult.even()) {
                        counter.get(2).count++;
                    } else if (sicboResult.odd()) {
                        counter.get(3).count++;
                    }
                }
                break;
            case "blackjack":
                ShoeRound shoeBlackjack = getShoe(result, table);
                if (shoeBlackjack == null
                        || (currentShoe != null && currentShoe.intValue() != shoeBlackjack.shoe)
                        || (currentRound != null && currentRound.intValue() < shoeBlackjack.round)) {
                    return false;
                }
                currentShoe = shoeBlackjack.shoe;
                currentRound = shoeBlackjack.round;
                BlackJackResult blackjackResult = (BlackJackResult)result;
                // The banker's final point is compared as text in the order BJ, 21, 20, then a
                // substring match against the localized bust string. Each hand therefore raises at
                // most one of the four counters, labelled bj, 21, 20 and b. Any other point, such
                // as 18, only moves the walk on.
                String point = blackjackResult.getFinalBankerPoint();
                if (null != counter && counter.size() == 4) {
                    if (TextUtils.equals("BJ", point)) {
                        counter.get(0).count++;
                    } else if (TextUtils.equals("21", point)) {
                        counter.get(1).count++;
                    } else if (TextUtils.equals("20", point)) {
                        counter.get(2).count++;
                    } else if (point.contains(getContext().getResources().getString(R.string.bust))) {
                        counter.get(3).count++;
                    }
                }
                break;
            case "super_hilo":
                ShoeRound shoeSuperhilo= getShoe(result, table);
                if (shoeSuperhilo== null
                        || (currentShoe != null && currentShoe.intValue() != shoeSuperhilo.shoe)
                        || (currentRound != null && currentRound.intValue() < shoeSuperhilo.round)) {
                    return false;
                }
                currentShoe = shoeSuperhilo.shoe;
                currentRound = shoeSuperhilo.round;
                // red goes to index 0 and blue to index 1, which initTrends labels with the lo and
                // hi short strings. Even and odd use indices 2 and 3.
                SuperHiloResult superHiloResult = (SuperHiloResult)result;
                if (null != counter && counter.size() == 4) {
                    if (superHiloResult.red()) {
                        counter.get(0).count++;
                    } else if (superHiloResult.blue()) {
                        counter.get(1).count++;
                    }
                    if (superHiloResult.isEven()) {
                        counter.get(2).count++;
                    } else if (superHiloResult.isOdd()) {
                        counter.get(3).count++;
                    }
                }
                break;
            case "xoc_dia":
                ShoeRound shoeXocDia= getShoe(result, table);
                if (shoeXocDia == null
                        || (currentShoe != null && currentShoe.intValue() != shoeXocDia.shoe)
                        || (currentRound != null && currentRound.intValue() < shoeXocDia.round)) {
                    return false;
                }
                currentShoe = shoeXocDia.shoe;
                currentRound = shoeXocDia.round;
                XocDiaResult xocDiaResult = (XocDiaResult)result;
                // Here the order is different: even/odd at indices 0 and 1, big/small at 2 and 3.
                // Any result that is neither big nor small goes to index 4, labelled "2". So every
                // counted xoc dia result raises exactly one of counters 2 to 4.
                if (null != counter && counter.size() == 5) {
                    if (xocDiaResult.isEven()) {
                        counter.get(0).count++;
                    } else if (xocDiaResult.isOdd()) {
                        counter.get(1).count++;
                    }
                    if (xocDiaResult.isBig()) {
                        counter.get(2).count++;
                    } else if (xocDiaResult.isSmall()) {
                        counter.get(3).count++;
                    } else {
                        counter.get(4).count++;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Builds a new list on every call, so counts never carry over between calls to show().
     * initTrends must run first because it also clears currentShoe and currentRound; without that,
     * the previous list's shoe would stop a new walk at its first result.
     */
    private ArrayList<StatCounter> countTrend(RoundResults<GameResult> list) {
        ArrayList<StatCounter> counter = new ArrayList<>();
        int table = list.table;
        initTrends(counter, table);

        // break rather than continue: once a result fails the shoe or round check, no later result
        // in the list is counted, even one that would fit the current shoe.
        for (GameResult result : list.value) {
            if (!addGameResult(result, counter, table)) {
                break;
            }
        }
        return counter;
    }

    /**
     * Casts the result to the class for the table's game to read its shoe and round fields. Every
     * game name handled in addGameResult has a case here. The null return is only for other names,
     * and addGameResult treats null as a stop.
     */
    private ShoeRound getShoe(GameResult result, int table) {
        switch (Configuration.gameName(table)) {
            case "baccarat":
                BaccaratResult baccaratResult = (BaccaratResult) result;
                return new ShoeRound(baccaratResult.shoe, baccaratResult.round);
            case "sevenup":
                SevenUpResult sevenUpResult = (SevenUpResult) result;
                return new ShoeRound(sevenUpResult.shoe, sevenUpResult.round);
            case "fabulous4":
                Fabulous4Result fabulous4Result = (Fabulous4Result) result;
                return new ShoeRound(fabulous4Result.shoe, fabulous4Result.round);
            case "lucky_baccarat":
                LuckyBaccaratResult luckyBaccaratResult = (LuckyBaccaratResult) result;
                return new ShoeRound(luckyBaccaratResult.shoe, luckyBaccaratResult.round);
            case "dragontiger":
                DragonTigerResult dragonTigerResult = (DragonTigerResult) result;
                return new ShoeRound(dragonTigerResult.shoe, dragonTigerResult.round);
            case "sicbo":
                SicboResult sicboResult = (SicboResult) result;
                return new ShoeRound(sicboResult.shoe, sicboResult.round);
            case "colordice":
                ColordiceResult colordiceResult = (ColordiceResult) result;
                return new ShoeRound(colordiceResult.shoe, colordiceResult.round);
            case "fish_prawn_crab":
                FishPrawnCrabResult fishPrawnCrabResult = (FishPrawnCrabResult) result;
                return new ShoeRound(fishPrawnCrabResult.shoe, fishPrawnCrabResult.round);
            case "roulette":
            case "super_roulette":
                RouletteResult rouletteResult = (RouletteResult) result;
                return new ShoeRound(rouletteResult.shoe, rouletteResult.round);
            case "bull_fight":
                BullFightResult bullFightResult = (BullFightResult) result;
                return new ShoeRound(bullFightResult.shoe, bullFightResult.round);
            case "super_hilo":
                SuperHiloResult superHiloResult = (SuperHiloResult) result;
                return new ShoeRound(superHiloResult.shoe, superHiloResult.round);
            case "super_threepicture":
                SuperThreepicturesResult superThreepicturesResult = (SuperThreepicturesResult) result;
                return new ShoeRound(superThreepicturesResult.shoe, superThreepicturesResult.round);
            case "super_fantan":
                FantanResult fantanResult = (FantanResult) result;
                return new ShoeRound(fantanResult.shoe, fantanResult.round);
            case "blackjack":
                BlackJackResult blackJackResult = (BlackJackResult) result;
                return new ShoeRound(blackJackResult.shoe, blackJackResult.round);
            case "xoc_dia":
                XocDiaResult xocDiaResult = (XocDiaResult) result;
                return new ShoeRound(xocDiaResult.shoe, xocDiaResult.round);
        }
        return null;
    }

    /**
     * Clears the shared walk state, then appends counters in exactly the index order and number
     * that addGameResult expects: three, four or five. Adding, removing or reordering a counter
     * here without changing addGameResult either mislabels a count or fails the size check, and
     * then nothing is counted at all.
     */
    private void initTrends(ArrayList<StatCounter> counter, int table) {
        currentShoe = null;
        currentRound = null;

        switch (Configuration.gameName(table)) {
            case "baccarat":
            case "sevenup":
            case "fabulous4":
            case "lucky_baccarat":
            case "super_threepicture":
                counter.add(new StatCounter("B", -2751744));
                counter.add(new StatCounter("P", -16748103));
                counter.add(new StatCounter("T", -16747978));
                break;
            // Three counters, so dragontiger's red, blue and green results go to indices 0, 1 and
            // 2.
            case "dragontiger":
                counter.add(new StatCounter("D", -2751744));
                counter.add(new StatCounter("T", -16748103));
                counter.add(new StatCounter("T", -16747978));
                break;
            case "roulette":
            case "super_roulette":
            case "super_fantan":
            case "sicbo":
            case "colordice":
                // The big/small pair is drawn as filled pearls, and the even/odd pair that follows
                // as outlined ones.
                counter.add(new StatCounter("B", -2751744));
                counter.add(new StatCounter("S", -16748103));
                // The even/odd pearls are drawn as outlined circles: a white fill plus a 2-dp
                // border and text in the colour of the matching pair.
                StatCounter counterE = new StatCounter("E", Color.WHITE);
                counterE.colorText = -2751744;
                counterE.borderWidth = Configuration.toPixels(2);
                counterE.colorBorder = -2751744;
                counter.add(counterE);
                StatCounter counterO = new StatCounter("O", Color.WHITE);
                counterO.colorText = -16748103;
                counterO.borderWidth = Configuration.toPixels(2);
                counterO.colorBorder = -16748103;
                counter.add(counterO);
                break;
            case "super_hilo":
                // Labels come from string resources so they follow the device language; index 0
                // takes red results and index 1 takes blue.
                counter.add(new StatCounter(getContext().getResources().getString(R.string.super_hilo_lo_short), -2751744));
                counter.add(new StatCounter(getContext().getResources().getString(R.string.super_hilo_hi_short), -16748103));
                StatCounter counterE1 = new StatCounter("E", Color.WHITE);
                counterE1.colorText = -2751744;
                counterE1.borderWidth = Configuration.toPixels(2);
                counterE1.colorBorder = -2751744;
                counter.add(counterE1);
                StatCounter counterO1 = new StatCounter("O", Color.WHITE);
                counterO1.colorText = -16748103;
                counterO1.borderWidth = Configuration.toPixels(2);
                counterO1.colorBorder = -16748103;
                counter.add(counterO1);
                break;
            // Three counters, meeting the size-3 check that fish prawn crab shares with baccarat
            // in addGameResult.
            case "fish_prawn_crab":
                counter.add(new StatCounter("B", -2751744));
                counter.add(new StatCounter("S", -16748103));
                counter.add(new StatCounter("T", -16747978));
                break;
            case "bull_fight":
                counter.add(new StatCounter("R", -2751744));
                counter.add(new StatCounter("B", -16748103));
                counter.add(new StatCounter("T", -16747978));
                break;
            case "blackjack":
                // The first counter's colour is read from resources, not written as a literal like
                // the others.
                counter.add(new StatCounter("bj", getContext().getResources().getColor(R.color.colorGold)));
                counter.add(new StatCounter("21", -16747978));
                counter.add(new StatCounter("20", -16748103));
                counter.add(new StatCounter("b", -2751744));
                break;
            case "xoc_dia":
                // Even and odd come first for xoc dia, because addGameResult writes even/odd to
                // indices 0 and 1 and big/small/other to 2 to 4.
                StatCounter counterE2 = new StatCounter("E", Color.WHITE);
                counterE2.colorText = -2751744;
                counterE2.borderWidth = Configuration.toPixels(2);
                counterE2.colorBorder = -2751744;
                counter.add(counterE2);
                StatCounter counterO2 = new StatCounter("O", Color.WHITE);
                counterO2.colorText = -16748103;
                counterO2.borderWidth = Configuration.toPixels(2);
                counterO2.colorBorder = -16748103;
                counter.add(counterO2);
                counter.add(new StatCounter("B", -2751744));
                counter.add(new StatCounter("S", -16748103));
                counter.add(new StatCounter("2", -16747978));
                break;
        }
    }

    /**
     * Rebuilds the whole row on each call. removeAllViews comes first so repeated calls replace
     * the old items instead of adding to them. As it changes views, it needs to run on the UI
     * thread.
     */
    public void show(RoundResults<GameResult> list) {
        if (null == counterList) return;
        counterList.removeAllViews();

        ArrayList<StatCounter> counter = countTrend(list);
        for (StatCounter c : counter) {
            // One item per counter, added in list order, so the on-screen order follows
            // initTrends.
            final LobbyTrendCountItem item = new LobbyTrendCountItem(getContext());
            item.update(c);
            counterList.addView(item);
        }
    }

    /**
     * Inner class, so it holds a reference to the enclosing LobbyTrendCount; it is created only
     * from show() through its one-argument constructor.
     */
    class LobbyTrendCountItem extends LinearLayout {
        @BindView(R.id.pearl) CircularTextView pearl;
        @BindView(R.id.count) TextView count;

        public LobbyTrendCountItem(Context context) {
            super(context);
            init(context);
        }

        public LobbyTrendCountItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        /**
         * Inflates the item layout before binding, so that pearl and count can be found.
         */
        private void init(Context context) {
            inflate(context, R.layout.view_lobby_trend_item_counter, this);
            ButterKnife.bind(this);
        }

        /**
         * The fill colour is always applied. Border colour, border width and text colour are
         * applied only when not -1, and -1 means "not set". Color.WHITE is also the int -1, so
         * white cannot be chosen as a border or text colour through these fields. A counter with
         * no text colour gets white text from the else branch.
         */
        public void update(StatCounter counter) {
            pearl.setText(counter.name);
            pearl.setSolidColor(counter.colorBackground);
            if (counter.colorBorder != -1) {
                pearl.setStrokeColor(counter.colorBorder);
            }
            if (counter.borderWidth != -1) {
                pearl.setStrokeWidth(counter.borderWidth);
            }
            if (counter.colorText != -1) {
                pearl.setTextColor(counter.colorText);
            } else {
                pearl.setTextColor(Color.WHITE);
            }
            // The count is shown as a plain decimal integer.
            count.setText(String.format("%d", counter.count));
        }
    }
}
