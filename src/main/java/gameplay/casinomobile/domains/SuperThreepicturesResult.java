package gameplay.casinomobile.domains;

/**
 * Banker (B), player (P) or tie (T).
 */
public class SuperThreepicturesResult extends SideResult {
    public SuperThreepicturesResult(String result) {
        super(result, 'B', 'P', 'T');
    }
}
