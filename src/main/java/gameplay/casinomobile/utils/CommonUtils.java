/*
 * Static helpers for a casino client: screen size, parsing card strings into seat-keyed tables,
 * blackjack point counting and win/lose text, lobby table navigation, and lookups for backgrounds,
 * month names, bet names and super roulette durations. Card strings go through the parse methods
 * into countBlackJackPoint, whose strings are then reduced by getFinalPoint and compared by
 * textResultBlackJack. The navigation methods walk Configuration.TABLE_ICON_LIST and
 * TABLE_TAB_LIST from tab index 1 onward, skip tables whose game type is "virtual" or
 * "virtual_squeeze", and write the chosen tab to Configuration.lobby_pending_tab_select before
 * returning a table id.
 */
package gameplay.casinomobile.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.cards.CardValue;
import gameplay.casinomobile.controls.cards.FullCardView;
import gameplay.casinomobile.core.CasinoApplication;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.messages.BetTypeLimit;
import gameplay.casinomobile.domains.messages.BundleResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

public class CommonUtils {


    /**
     * Computes the diagonal in inches by dividing each pixel size by its axis dpi, for example
     * 1080/400 = 2.7 and 1920/400 = 4.8, so sqrt(7.29 + 23.04) is about 5.51. A null context
     * returns 0 instead of a size.
     */
    public static double getScreenInches(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        return Math.sqrt(x + y);
    }

    /**
     * Cuts the string into consecutive two-character codes and keys them by seat 1, 2, 3 in order,
     * so "abcd" gives {1: "ab", 2: "cd"}. An empty string gives an empty table; an odd length
     * makes the last substring run past the end and throw, and null throws as well.
     */
    public static Hashtable<Integer, FullCardView> parseCards(String cards) {
        Hashtable<Integer, FullCardView> cardValues = new Hashtable<Integer, FullCardView>();
        String card;
        int seat = 1;
        int index = 0;

        while (index < cards.length()) {
            card = cards.substring(index, index + 2);
            FullCardView cardValue = new FullCardView(Configuration.appContext, card);
            cardValues.put(seat, cardValue);
            index = index + 2;
            seat++;
        }
        return cardValues;
    }

    /**
     * Same keying as parseCards but builds CardValue objects, and returns null up front for null,
     * empty or odd-length input instead of throwing.
     */
    public static Hashtable<Integer, CardValue> parseArrayCards(String cards) {
        if (TextUtils.isEmpty(cards) || cards.length() % 2 != 0)
            return null;
        Hashtable<Integer, CardValue> cardValues = new Hashtable<Integer, CardValue>();
        String card;
        int seat = 1;
        int index = 0;

        while (index < cards.length()) {
            card = cards.substring(index, index + 2);
            CardValue cardValue = new CardValue(card);
            cardValues.put(seat, cardValue);
            index = index + 2;
            seat++;
        }
        return cardValues;
    }

    /**
     * Reads "$"-separated groups of the form seat#cards, so "10#abcd$50#ef" gives {10: {1: "ab",
     * 2: "cd"}, 50: {1: "ef"}}. Groups without exactly one "#" are skipped, and a repeated seat
     * replaces the earlier one.
     */
    public static Hashtable<Integer, Hashtable<Integer, FullCardView>> parseBlackJackCards(String input) {
        Hashtable<Integer, Hashtable<Integer, FullCardView>> list = new Hashtable<Integer, Hashtable<Integer, FullCardView>>();
        String[] splitStrs = input.split("\\$");
        for (String str : splitStrs) {
            String[] items = str.split("#");
            if (items.length == 2) {
                String cardStr = items[1];

                int seat = 0;
                try {
                    seat = Integer.parseInt(items[0]);
                } catch (Exception ex) {
                    // break, not continue: a non-numeric seat ends parsing of every later group,
                    // keeping only the groups already read.
                    break;
                }
                Hashtable<Integer, FullCardView> cards = parseCards(cardStr);
                list.put(seat, cards);
            }

        }
        return list;
    }

    /**
     * Scans tabs from the last one down to index 1 and each tab's list from its end, skipping
     * entries that are the current table, and returns the first active, non-virtual player table
     * id. Any exception thrown while scanning is swallowed and gives -1.
     */
    private static int getLastTable(int currentTable) {
        try {
            for (int i = Configuration.TABLE_ICON_LIST.size() - 1; i > 0; i--) {
                ArrayList<Integer> tableList = Configuration.TABLE_TAB_LIST.get(Configuration.TABLE_ICON_LIST.get(i));
                for (int j = tableList.size() - 1; j >= 0; j--) {
                    int tmpTable = tableList.get(j);
                    if (Configuration.isSameTable(currentTable, tmpTable)) {
                        continue;
                    }

                    for (int tableId : Configuration.getPlayerTableIds(tmpTable)) {
                        if (Configuration.isTableActive(tableId)) {
                            String gameType = Configuration.gameType(tableId);
                            if (gameType.equals("virtual") || gameType.equals("virtual_squeeze"))
                                continue;
                            Configuration.lobby_pending_tab_select = Configuration.TABLE_ICON_LIST.get(i);
                            return tableId;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ;
        }
        return -1;
    }

    /**
     * Forward mirror of getLastTable: tabs from index 1 upward and each list from its start, with
     * the same skip rules; it is the wrap-around target of getNextTable.
     */
    private static int getFirstTable(int currentTable) {
        try {
            for (int i = 1; i < Configuration.TABLE_ICON_LIST.size(); i++) {
                ArrayList<Integer> tableList = Configuration.TABLE_TAB_LIST.get(Configuration.TABLE_ICON_LIST.get(i));
                for (int j = 0; j < tableList.size(); j++) {
                    int tmpTable = tableList.get(j);
                    if (Configuration.isSameTable(currentTable, tmpTable)) {
                        continue;
                    }

                    for (int tableId : Configuration.getPlayerTableIds(tmpTable)) {
                        if (Configuration.isTableActive(tableId)) {
                            String strType = Configuration.gameType(tableId);
                            if (strType.equals("virtual") || strType.equals("virtual_squeeze"))
                                continue;
                            Configuration.lobby_pending_tab_select = Configuration.TABLE_ICON_LIST.get(i);
                            return tableId;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ;
        }
        return -1;
    }

    /**
     * Only applies when the current table is "virtual" or "virtual_squeeze"; any other type
     * returns -1 at once. It finds the first tab holding the current table and returns the first
     * active player table of that tab whose own type is not virtual.
     */
    private static int getFirstTableOfSameCategory(int currentTable) {
        try {
            String type = Configuration.gameType(currentTable);
            if (!type.equals("virtual") && !type.equals("virtual_squeeze")) {
                return -1;
            }
            for (int i = 1; i < Configuration.TABLE_ICON_LIST.size(); i++) {
                ArrayList<Integer> tableList = Configuration.TABLE_TAB_LIST.get(Configuration.TABLE_ICON_LIST.get(i));
                for (int k = 0; k < tableList.size(); k++) {
                    if (Configuration.isSameTable(currentTable, tableList.get(k))) {
                        // current table is in this tab: take the first other active non-virtual table of it
                        for (int j = 0; j < tableList.size(); j++) {
                            int tmpTable = tableList.get(j);
                            for (final int tableId : Configuration.getPlayerTableIds(tmpTable)) {
                                if (Configuration.isTableActive(tableId)
                                        && !Configuration.isSameTable(currentTable, tmpTable)) {
                                    String gameType = Configuration.gameType(tableId);
                                    if (gameType.equals("virtual") || gameType.equals("virtual_squeeze"))
                                        continue;
                                    Configuration.lobby_pending_tab_select = Configuration.TABLE_ICON_LIST.get(i);
                                    return tableId;
                                }
                            }
                        }
                        // Once the tab holding the current table is found, no other tab is tried,
                        // so a tab with no candidate ends the search with -1.
                        return -1;
                    }
                }
            }
        } catch (Exception ex) {
            ;
        }
        return -1;
    }

    /**
     * Tries getFirstTableOfSameCategory first; only a positive id counts as a hit. Otherwise it
     * walks forward through the tabs from index 1 and, once past the current table, returns the
     * first active non-virtual player table, which may lie in a later tab.
     */
    public static int getNextTable(int currentTable) {
        int next = getFirstTableOfSameCategory(currentTable);
        if (next > 0) {
            return next;
        }
        // The flag is only set in the else branch, so the current table's own entry is never a
        // candidate; entries after it in the same tab are checked next.
        boolean isSame = false;
        try {
            for (int i = 1; i < Configuration.TABLE_ICON_LIST.size(); i++) {

                ArrayList<Integer> tableList = Configuration.TABLE_TAB_LIST.get(Configuration.TABLE_ICON_LIST.get(i));
                for (int j = 0; j < tableList.size(); j++) {
                    int tmpTable = tableList.get(j);
                    if (isSame) {
                        for (int tableId : Configuration.getPlayerTableIds(tmpTable)) {
                            if (Configuration.isTableActive(tableId)) {
                                String gameType = Configuration.gameType(tableId);
                                if (gameType.equals("virtual") || gameType.equals("virtual_squeeze"))
                                    continue;
                                Configuration.lobby_pending_tab_select = Configuration.TABLE_ICON_LIST.get(i);
                                return tableId;
                            }
                        }
                    } else {
                        if (Configuration.isSameTable(currentTable, tmpTable)) {
                            isSame = true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ;
        }

        // Reached when nothing follows the current table or it is not in any tab, so navigation
        // wraps to the first eligible table.
        return getFirstTable(currentTable);
    }

    /**
     * Backward counterpart of getNextTable: same-category check first, then a reverse walk from
     * the last tab, returning the first eligible table before the current one.
     */
    public static int getPreviousTable(int currentTable) {
        int next = getFirstTableOfSameCategory(currentTable);
        if (next > 0) {
            return next;
        }
        boolean isSame = false;
        try {
            for (int i = Configuration.TABLE_ICON_LIST.size() - 1; i > 0; i--) {
                ArrayList<Integer> tableList = Configuration.TABLE_TAB_LIST.get(Configuration.TABLE_ICON_LIST.get(i));
                for (int j = tableList.size() - 1; j >= 0; j--) {
                    int tmpTable = tableList.get(j);
                    if (isSame) {
                        for (int tableId : Configuration.getPlayerTableIds(tmpTable)) {
                            if (Configuration.isTableActive(tableId)) {
                                String strType = Configuration.gameType(tableId);
                                if (strType.equals("virtual") || strType.equals("virtual_squeeze"))
                                    continue;
                                Configuration.lobby_pending_tab_select = Configuration.TABLE_ICON_LIST.get(i);
                                return tableId;
                            }
                        }
                    } else {
                        if (Configuration.isSameTable(currentTable, tmpTable)) {
                            isSame = true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ;
        }

        // Wraps around to the last eligible table when nothing precedes the current one.
        return getLastTable(currentTable);
    }

    /**
     * Picks a background drawable id by game name. Baccarat splits on game type: virtual variants
     * use a package resource, the rest a studio asset. Names not listed fall back to the baccarat
     * studio asset, and getIdentifier gives 0 when no such resource exists.
     */
    public static int getGoodRoadListBackground(int tableId) {

        switch (Configuration.gameName(tableId)) {
            case "sicbo":
            case "fish_prawn_crab":
            case "colordice":
            case "roulette":
            case "super_roulette":
                return Configuration.getStudioAsset("drawable", "table_background_roulette_port");
            case "baccarat":
                String strType = Configuration.gameType(tableId);
                if (strType.equals("virtual") || strType.equals("virtual_squeeze"))
                    return CasinoApplication.getInstance().getResources().getIdentifier("table_background_baccarat_virtual_color", "drawable", CasinoApplication.getInstance().getApplicationContext().getPackageName());
                return Configuration.getStudioAsset("drawable", "table_background_baccarat_color");
            case "dragontiger":
            case "fantan":
            case "super_fantan":
            case "threepicture":
            case "super_threepicture":
                return CasinoApplication.getInstance().getResources().getIdentifier("table_background_dragontiger_color", "drawable", CasinoApplication.getInstance().getApplicationContext().getPackageName());
            case "lucky_baccarat":
                return CasinoApplication.getInstance().getResources().getIdentifier("table_background_luckybaccarat_color", "drawable", CasinoApplication.getInstance().getApplicationContext().getPackageName());
            case "fabulous4":
                return CasinoApplication.getInstance().getResources().getIdentifier("table_background_fabulous4_color", "drawable", CasinoApplication.getInstance().getApplicationContext().getPackageName());
            case "blackjack":
                return CasinoApplication.getInstance().getResources().getIdentifier("table_background_blackjack_color", "drawable", CasinoApplication.getInstance().getApplicationContext().getPackageName());
            default:
                return Configuration.getStudioAsset("drawable", "table_background_baccarat_color");
        }
    }

    /**
     * Months are 1-based; any value outside 1 to 11, including 0, 12 and negatives, returns "Dec".
     */
    public static String getMonthShort(int month) {
        switch (month) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            default:
                return "Dec";
        }
    }

    /**
     * Builds "P: " plus the second card's code, then the first, upper-cased, so codes "ab" at key
     * 1 and "cd" at key 2 give "P: CD AB". The seat must be present in listCards. Fewer than two
     * cards returns null, which the caller checks for.
     */
    private static String getCardsDouble(Hashtable<Integer, Hashtable<Integer, FullCardView>> listCards, int seat) {
        Hashtable<Integer, FullCardView> cards = listCards.get(seat);
        if (cards.size() >= 2)
            return ("P: " + cards.get(2).getCode() + " " + cards.get(1).getCode()).toUpperCase();
        else
            return null;
    }

    /**
     * True when both areas hold at least one card and their first cards agree on isMine, either
     * both mine or both not.
     */
    private static boolean isSplit(int firstArea, int secondArea, Hashtable<Integer, ArrayList<FullCardView>> listCards) {

        return listCards.containsKey(firstArea) && listCards.get(firstArea).size() != 0 && listCards.containsKey(secondArea) && listCards.get(secondArea).size() != 0 && ((listCards.get(firstArea).get(0).isMine && listCards.get(secondArea).get(0).isMine)
                || (!listCards.get(firstArea).get(0).isMine && !listCards.get(secondArea).get(0).isMine));
    }

    /**
     * Scores the dealer at key 50 against player seats 10, 20, 30 and 40 and their second hands
     * 11, 21, 31 and 41. All eight keys are always put in the result. A missing seat scores "0"
     * and is still compared with the dealer.
     */
    public static Hashtable<Integer, String> calculateBlackJackResult(Hashtable<Integer, ArrayList<FullCardView>> listCards) {
        Hashtable<Integer, String> values = new Hashtable<Integer, String>();
        // The dealer is scored unsplit, so a two-card 21 shows as "BJ", and with seat 50 the
        // eight-card rule is off.
        String dealerPoint = calculateBlackJackResult(50, listCards, false);

        // The first hand counts as split only when isSplit finds both of the pair's areas filled.
        boolean isSplit = isSplit(10, 11, listCards);
        String playerPoint = calculateBlackJackResult(10, listCards, isSplit);
        String firstResult = textResultBlackJack(dealerPoint, playerPoint, isSplit);
        values.put(10, firstResult);
        // Second hands are always scored and judged as split, so they can never show "BJ" or fold.
        playerPoint = calculateBlackJackResult(11, listCards, true);
        String secondResult = textResultBlackJack(dealerPoint, playerPoint, true);
        values.put(11, secondResult);

        isSplit = isSplit(20, 21, listCards);
        playerPoint = calculateBlackJackResult(20, listCards, isSplit);
        firstResult = textResultBlackJack(dealerPoint, playerPoint, isSplit);
        values.put(20, firstResult);
        playerPoint = calculateBlackJackResult(21, listCards, true);
        secondResult = textResultBlackJack(dealerPoint, playerPoint, true);
        values.put(21, secondResult);


        isSplit = isSplit(30, 31, listCards);
        playerPoint = calculateBlackJackResult(30, listCards, isSplit);
        firstResult = textResultBlackJack(dealerPoint, playerPoint, isSplit);
        values.put(30, firstResult);
        playerPoint = calculateBlackJackResult(31, listCards, true);
        secondResult = textResultBlackJack(dealerPoint, playerPoint, true);
        values.put(31, secondResult);

        isSplit = isSplit(40, 41, listCards);
        playerPoint = calculateBlackJackResult(40, listCards, isSplit);
        firstResult = textResultBlackJack(dealerPoint, playerPoint, isSplit);
        values.put(40, firstResult);
        playerPoint = calculateBlackJackResult(41, listCards, true);
        secondResult = textResultBlackJack(dealerPoint, playerPoint, true);
        values.put(41, secondResult);

        return values;
    }

    /**
     * The listed games name the bet by betType.code, all others by code. Any exception, including a
     * missing string resource, leaves the name empty.
     */
    public static String getBetName(Context ctx, GameInfo gi, BetTypeLimit betType, String code) {
        String gameName = Configuration.gameName(gi.tableId);
        String betName = "";
        try {
            if (gameName.equals("baccarat") || gameName.equals("sevenup")
                    || gameName.equals("dragontiger") || gameName.equals("fabulous4") || gameName.equals("lucky_baccarat")) {
                // The listed games look the name up from betType.code; the rest use the code
                // argument. Configuration.gameName runs before the try, so its exceptions are not
                // caught here.
                betName = ctx.getString(gi.codeToName(betType.code));
            } else {
                betName = ctx.getString(gi.typeToName(code));
            }
        } catch (Exception ex) {
        }
        return betName;
    }

    /**
     * Cards must be keyed 1 to n without gaps, since both the single-card case and the loop read
     * by index. Null or empty returns "0"; one card returns "1/11" for an ace or its value. An
     * unsplit two-card ace plus a ten-value card returns "BJ".
     */
    public static String countBlackJackPoint(Hashtable<Integer, FullCardView> cards, boolean isSplit, boolean isDealer) {
        if (cards == null || cards.size() == 0)
            return "0";
        String result = "";
        Set<Integer> list = cards.keySet();
        if (list.size() == 1) {
            String cardRank = cards.get(1).getRank();
            return TextUtils.equals(cardRank, "a") ? "1/11" : getBlackJackValue(cardRank) + "";
        }

        if (list.size() == 2 && !isSplit) {
            String firstRank = cards.get(1).getRank();
            String secondRank = cards.get(2).getRank();
            if ((CommonUtils.getBlackJackValue(firstRank) == 1 && getBlackJackValue(secondRank) == 10) || (CommonUtils.getBlackJackValue(firstRank) == 10 && getBlackJackValue(secondRank) == 1)) {
                return "BJ";
            }
        }

        // Aces count as 1 in the running total; isAce records whether any ace was seen, for the
        // soft total below.
        int totalPoint = 0;
        int cardValue = 0;
        boolean isAce = false;
        int size = list.size();
        for (int i = 1; i <= size; i++) {
            String rank = cards.get(i).getRank();
            cardValue = getBlackJackValue(rank);
            totalPoint += cardValue;
            if (TextUtils.equals(rank, "a")) {
                isAce = true;
            }

        }
        // At most one ace can count as 11, so an ace and a 5 give "6/16" and a+a+9 gives "11/21",
        // while a total of 12 or more drops the soft form.
        if (totalPoint <= 11 && isAce) {
            result = totalPoint + "/" + (totalPoint + 10);
        } else {
            result = totalPoint + "";
        }
        // Eight cards at 21 or less (aces as 1) for a non-dealer override the soft or plain total
        // with the bj_eights text.
        if (!isDealer && totalPoint <= 21 && cards.size() == 8)
            return Configuration.appContext.getResources().getString(R.string.bj_eights);
        // Over 21 gives the bust text, a dash and the total, for example k, 7, 9 gives bust-26;
        // callers test for this text with contains.
        if (totalPoint > 21) {
            return Configuration.appContext.getResources().getString(R.string.bust) + "-" + totalPoint;
        } else {
            return result;
        }

    }

    /**
     * Applies the same rules as countBlackJackPoint, with the same 1-to-n keying, to parsed
     * CardValue objects that need no views.
     */
    public static String countBlackJackPointWithoutCards(Hashtable<Integer, CardValue> cards, boolean isSplit, boolean isDealer) {
        if (cards == null || cards.size() == 0)
            return "0";
        String result = "";
        Set<Integer> list = cards.keySet();
        if (list.size() == 1) {
            String cardRank = cards.get(1).getRank();
            return TextUtils.equals(cardRank, "a") ? "1/11" : getBlackJackValue(cardRank) + "";
        }

        if (list.size() == 2 && !isSplit) {
            String firstRank = cards.get(1).getRank();
            String secondRank = cards.get(2).getRank();
            if ((CommonUtils.getBlackJackValue(firstRank) == 1 && getBlackJackValue(secondRank) == 10) || (CommonUtils.getBlackJackValue(firstRank) == 10 && getBlackJackValue(secondRank) == 1)) {
                return "BJ";
            }
        }

        int totalPoint = 0;
        int cardValue = 0;
        boolean isAce = false;
        int size = list.size();
        for (int i = 1; i <= size; i++) {
            String rank = cards.get(i).getRank();
            cardValue = getBlackJackValue(rank);
            totalPoint += cardValue;
            if (TextUtils.equals(rank, "a")) {
                isAce = true;
            }

        }
        if (totalPoint <= 11 && isAce) {
            result = totalPoint + "/" + (totalPoint + 10);
        } else {
            result = totalPoint + "";
        }
        if (!isDealer && totalPoint <= 21 && cards.size() == 8)
            return Configuration.appContext.getResources().getString(R.string.bj_eights);
        if (totalPoint > 21) {
            return Configuration.appContext.getResources().getString(R.string.bust) + "-" + totalPoint;
        } else {
            return result;
        }

    }


    /**
     * Ranks must be lower case: "a" is 1, "j", "q" and "k" are 10, and anything else is parsed as
     * an integer, so "A" or a non-number throws NumberFormatException.
     */
    public static int getBlackJackValue(String rank) {
        if (rank.equals("a")) {
            return 1;
        }
        if ((rank.equals("j")) || (rank.equals("q")) || (rank.equals("k"))) {
            return 10;
        }
        return Integer.valueOf(rank);
    }

    /**
     * Re-keys the seat's list as 1 to n so countBlackJackPoint can read it, treating seat 50 as
     * the dealer; an absent seat gives "0". The final value goes through getFinalPoint, so "7/17"
     * comes back as "17", while "BJ" and bust strings pass through unchanged.
     */
    public static String calculateBlackJackResult(int seat, Hashtable<Integer, ArrayList<FullCardView>> listCards, boolean isSplit) {
        String value = "0";
        Hashtable<Integer, FullCardView> cards;
        if (listCards.containsKey(seat)) {
            int index = 1;
            cards = new Hashtable<Integer, FullCardView>();
            for (FullCardView cardview : listCards.get(seat)) {
                cards.put(index, cardview);
                index++;
            }
            value = CommonUtils.countBlackJackPoint(cards, isSplit, seat == 50);
        } else {
            value = "0";
        }
        // Checks the list size directly, so eight cards that are not bust give bj_eights even for
        // a split hand.
        if (seat != 50 && listCards.containsKey(seat) && listCards.get(seat).size() == 8 && !value.contains(Configuration.appContext.getResources().getString(R.string.bust))) {
            return Configuration.appContext.getResources().getString(R.string.bj_eights);
        }


        // An unsplit non-dealer pair whose getValue is 8 and 8, or 1 and 1, returns the fold text
        // before any point is given.
        if (seat != 50 && !isSplit && listCards.containsKey(seat) && listCards.get(seat).size() == 2 && ((listCards.get(seat).get(0).getValue() == 8 && listCards.get(seat).get(1).getValue() == 8) || (listCards.get(seat).get(0).getValue() == 1 && listCards.get(seat).get(1).getValue() == 1))) {
            return Configuration.appContext.getResources().getString(R.string.fold);
        }
        return getFinalPoint(value);
    }

    /**
     * Fold wins over everything. A dealer "BJ" beats every split hand and ties only an unsplit
     * player "BJ"; otherwise an unsplit player "BJ" wins.
     */
    private static String textResultBlackJack(String dealerPoint, String playerPoint, boolean isSplit) {
        if (playerPoint.contains(Configuration.appContext.getResources().getString(R.string.fold))) {
            return Configuration.appContext.getResources().getString(R.string.fold);
        }
        if (TextUtils.equals(dealerPoint, "BJ")) {
            if (isSplit) {
                return Configuration.appContext.getResources().getString(R.string.lose);
            } else {
                if (TextUtils.equals(playerPoint, "BJ")) {
                    return Configuration.appContext.getResources().getString(R.string.tie);
                } else {
                    return Configuration.appContext.getResources().getString(R.string.lose);
                }
            }
        } else {
            if (!isSplit && TextUtils.equals(playerPoint, "BJ")) {
                return Configuration.appContext.getResources().getString(R.string.win);
            }
        }

        // Order matters: the player's eights win and the player's bust loses before a dealer bust
        // is looked at, so when both bust the player loses.
        if (playerPoint.contains(Configuration.appContext.getResources().getString(R.string.bj_eights))) {
            return Configuration.appContext.getResources().getString(R.string.win);
        } else if (playerPoint.contains(Configuration.appContext.getResources().getString(R.string.bust))) {
            return Configuration.appContext.getResources().getString(R.string.lose);
        } else if (dealerPoint.contains(Configuration.appContext.getResources().getString(R.string.bust))) {
            return Configuration.appContext.getResources().getString(R.string.win);
        } else {
            // Plain totals are compared as integers, for example dealer "17" against player "19"
            // gives win. Any value that does not parse reaching here yields tie.
            int dealPoint = 0, playPoint = 0;
            try {
                dealPoint = Integer.parseInt(dealerPoint);
                playPoint = Integer.parseInt(playerPoint);
                if (playPoint > dealPoint) {
                    return Configuration.appContext.getResources().getString(R.string.win);
                } else if (playPoint < dealPoint) {
                    return Configuration.appContext.getResources().getString(R.string.lose);
                } else {
                    return Configuration.appContext.getResources().getString(R.string.tie);
                }
            } catch (Exception ex) {
                return Configuration.appContext.getResources().getString(R.string.tie);
            }
        }
    }

    /**
     * Keeps the text after the last "/", so "7/17" becomes "17". Null or empty input is returned
     * as it is, and strings without a slash are unchanged.
     */
    public static String getFinalPoint(String totalPoint) {
        String results = totalPoint;
        if (TextUtils.isEmpty(results)) {
            return results;
        }
        if (results.contains("/")) {
            String[] temp = results.split("/");
            results = temp[temp.length - 1];
        }
        return results;
    }

    /**
     * Builds one history line from a bundle result. Types R10 to R40 show that seat's first two
     * cards from firstTwoCards. Other types show the dealer's final point from allCards and, for
     * the A and D seat types, the player's point from cards, for example "D: 17, P: 19".
     */
    public static String getResultHistoryBlackJack(BundleResult bundleResult) {
        String result = "";
        switch (bundleResult.type) {
            case "R10":
            case "R20":
            case "R30":
            case "R40":

                Hashtable<Integer, Hashtable<Integer, FullCardView>> listCardHistory = CommonUtils.parseBlackJackCards(bundleResult.firstTwoCards);
                // The seat is taken from the type, and then that seat's pair is formatted; for any
                // other seat the result is left empty.
                int seat = -1;
                switch (bundleResult.type) {
                    case "R10":
                        seat = 10;
                        break;
                    case "R20":
                        seat = 20;
                        break;
                    case "R30":
                        seat = 30;
                        break;
                    case "R40":
                        seat = 40;
                        break;
                }

                switch (seat) {
                    case 10:

                        result = CommonUtils.getCardsDouble(listCardHistory, 10);
                        break;
                    case 20:

                        result = CommonUtils.getCardsDouble(listCardHistory, 20);
                        break;
                    case 30:

                        result = CommonUtils.getCardsDouble(listCardHistory, 30);
                        break;
                    case 40:

                        result = CommonUtils.getCardsDouble(listCardHistory, 40);
                        break;
                }
                break;
            default:
                // The dealer is read from seat 50 of allCards, while the player's hand comes from
                // the separate cards string.
                Hashtable<Integer, Hashtable<Integer, FullCardView>> listCards = CommonUtils.parseBlackJackCards(bundleResult.allCards);
                Hashtable<Integer, FullCardView> player = CommonUtils.parseCards(bundleResult.cards);
                // the dealer's point is always shown, the player's only for known result types
                result = "D: " + getFinalPoint(CommonUtils.countBlackJackPoint(listCards.get(50), false, true));
                // Maps the type to a first-hand seat; types not listed leave -1, and the switch
                // below then adds no player part.
                int seatWin = -1;
                switch (bundleResult.type) {
                    case "A10":
                    case "D10":
                        seatWin = 10;
                        break;
                    case "A20":
                    case "D20":
                        seatWin = 20;
                        break;
                    case "A30":
                    case "D30":
                        seatWin = 30;
                        break;
                    case "A40":
                    case "D40":
                        seatWin = 40;
                        break;
                }
                switch (bundleResult.type) {
                    case "A10":
                    case "A20":
                    case "A30":
                    case "A40":
                    case "D10":
                    case "D20":
                    case "D30":
                    case "D40":
                        // The server result is matched case-insensitively against "fold" instead
                        // of scoring the player's cards.
                        if (bundleResult.result.equalsIgnoreCase("fold")) {
                            result += ", P: " + Configuration.appContext.getResources().getString(R.string.fold);
                        } else {
                            // the hand counts as split when its second hand exists
                            result += ", P: " + getFinalPoint(CommonUtils.countBlackJackPoint(player, listCards.containsKey(seatWin + 1), false));
                        }
                        break;
                    case "A11":
                    case "A21":
                    case "A31":
                    case "A41":
                    case "D11":
                    case "D21":
                    case "D31":
                    case "D41":
                        // Second-hand types are always counted as split, so they never show "BJ".
                        result += ", P: " + getFinalPoint(CommonUtils.countBlackJackPoint(player, true, false));
                        break;
                }

                break;
        }
        // result is null only when getCardsDouble found fewer than two cards.
        if (result != null) {
            // Strips the bust prefix with its dash, so bust-26 is shown as just 26.
            result = result.replace(Configuration.appContext.getResources().getString(R.string.bust) + "-", "");
        }
        return result;
    }

    /**
     * Maps five specific card values to longer durations, from 99 giving 1500 up to 499 giving
     * 3500. Every other card value keeps the default 1000.
     */
    public static long getDurationSuperRoulette(int card) {
        long result = 1000;
        switch (card) {
            case 99:
                result = 1500;
                break;
            case 199:
                result = 2000;
                break;
            case 299:
                result = 2500;
                break;
            case 399:
                result = 3000;
                break;
            case 499:
                result = 3500;
                break;
        }
        return result;
    }

}
