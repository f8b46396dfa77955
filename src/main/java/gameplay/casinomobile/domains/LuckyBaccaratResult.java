package gameplay.casinomobile.domains;

/**
 * Banker (B), player (P) or tie (T); cards holds the player's cards, a bar, then the banker's.
 */
public class LuckyBaccaratResult extends SideResult {
    public LuckyBaccaratResult(String result) {
        super(result, 'B', 'P', 'T');
    }
}
