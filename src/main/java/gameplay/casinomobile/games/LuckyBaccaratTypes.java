package gameplay.casinomobile.games;

import gameplay.casinomobile.R;

/**
 * Lucky baccarat bets: player, banker, tie; a side winning on 7, 8 or 9 points (player L M N,
 * banker O P Q, tie X Y Z); lucky 6 (R, the banker winning on 6); player pair (T) and banker pair
 * (S); the first two cards of a side both red or both black (player F red, E black; banker H red,
 * G black). Baccarat tables of the other kinds take the player, banker and tie codes.
 */
public class LuckyBaccaratTypes extends GameTypes {
    public static final String PLAYER = "A";
    public static final String BANKER = "B";
    public static final String TIE = "C";

    public LuckyBaccaratTypes() {
        names.put(PLAYER, R.string.baccarat_player);
        names.put(BANKER, R.string.baccarat_banker);
        names.put(TIE, R.string.baccarat_tie);
        names.put("L", R.string.lucky_baccarat_player_7);
        names.put("M", R.string.lucky_baccarat_player_8);
        names.put("N", R.string.lucky_baccarat_player_9);
        names.put("O", R.string.lucky_baccarat_banker_7);
        names.put("P", R.string.lucky_baccarat_banker_8);
        names.put("Q", R.string.lucky_baccarat_banker_9);
        names.put("X", R.string.lucky_baccarat_tie_7);
        names.put("Y", R.string.lucky_baccarat_tie_8);
        names.put("Z", R.string.lucky_baccarat_tie_9);
        names.put("R", R.string.lucky_baccarat_lucky6);
        names.put("T", R.string.lucky_baccarat_player_pair);
        names.put("S", R.string.lucky_baccarat_banker_pair);
        names.put("F", R.string.lucky_baccarat_player_red);
        names.put("E", R.string.lucky_baccarat_player_black);
        names.put("H", R.string.lucky_baccarat_banker_red);
        names.put("G", R.string.lucky_baccarat_banker_black);
    }
}
