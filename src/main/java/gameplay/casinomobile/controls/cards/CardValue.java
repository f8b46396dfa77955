package gameplay.casinomobile.controls.cards;

/**
 * A card from its two-character code: rank (a, 2-9, t for ten, j, q, k), then suit (s, h, d, c);
 * "td" is the ten of diamonds.
 */
public class CardValue {
    private static final String RANKS = "a23456789tjqk";

    private final String code;

    public CardValue(String code) {
        this.code = code.toLowerCase();
    }

    public String getCode() {
        return code;
    }

    /**
     * "a", "j", "q", "k", or the number: "10" for a ten.
     */
    public String getRank() {
        char rank = code.charAt(0);
        return rank == 't' ? "10" : String.valueOf(rank);
    }

    /**
     * 1 for an ace up to 13 for a king.
     */
    public int getValue() {
        return RANKS.indexOf(code.charAt(0)) + 1;
    }

    public char getSuit() {
        return code.charAt(1);
    }
}
