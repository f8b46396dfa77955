package gameplay.casinomobile.domains;

/**
 * Banker (B), player (P) or tie (T).
 */
public class SevenUpResult extends SideResult {
    public SevenUpResult(String result) {
        super(result, 'B', 'P', 'T');
    }
}
