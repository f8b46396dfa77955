package gameplay.casinomobile.games;

import gameplay.casinomobile.R;

/**
 * Roulette bet codes: a letter for the kind of bet, then what it covers. A+n straight on n;
 * B+n_m split of n and m; H1 and H2 the trios 0-1-2 and 0-2-3; J+k the k-th corner, counted row
 * by row (J17 is 25-26-28-29); K+k the k-th street, L+k the k-th line, M+k the k-th column; and
 * the outside bets below. A limit code is the kind's letter alone, P for the even-money bets.
 */
public class RouletteTypes extends GameTypes {
    public static final String DOZEN_1 = "N1";
    public static final String DOZEN_2 = "N2";
    public static final String DOZEN_3 = "N3";
    public static final String SMALL = "O1";
    public static final String BIG = "O2";
    public static final String EVEN = "P1";
    public static final String ODD = "P2";
    public static final String RED = "Q1";
    public static final String BLACK = "Q2";

    public RouletteTypes() {
        names.put("A", R.string.roulette_straight);
        names.put("B", R.string.roulette_split);
        names.put("H", R.string.roulette_trio);
        names.put("J", R.string.roulette_corner);
        names.put("K", R.string.roulette_street);
        names.put("L", R.string.roulette_line);
        names.put("M", R.string.roulette_column);
        names.put("N", R.string.roulette_dozen);
        names.put("P", R.string.roulette_even_money);
        names.put(DOZEN_1, R.string.roulette_dozen_1);
        names.put(DOZEN_2, R.string.roulette_dozen_2);
        names.put(DOZEN_3, R.string.roulette_dozen_3);
        names.put(SMALL, R.string.roulette_small);
        names.put(BIG, R.string.roulette_big);
        names.put(EVEN, R.string.roulette_even);
        names.put(ODD, R.string.roulette_odd);
        names.put(RED, R.string.roulette_red);
        names.put(BLACK, R.string.roulette_black);
    }

    /**
     * An outside bet by its own name, any other by its kind's.
     */
    @Override
    public int typeToName(String type) {
        return names.containsKey(type) ? names.get(type) : super.typeToName(type.substring(0, 1));
    }

    @Override
    public Integer codeToName(String code) {
        return typeToName(code);
    }
}
