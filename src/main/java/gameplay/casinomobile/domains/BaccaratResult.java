package gameplay.casinomobile.domains;

/**
 * Banker (B), player (P) or tie (T).
 */
public class BaccaratResult extends SideResult {
    public BaccaratResult(String result) {
        super(result, 'B', 'P', 'T');
    }
}
