package gameplay.casinomobile.domains;

/**
 * Red (R), blue (B) or tie (T).
 */
public class BullFightResult extends SideResult {
    public BullFightResult(String result) {
        super(result, 'R', 'B', 'T');
    }
}
