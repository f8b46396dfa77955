/*
 * A DiceResult with no rules beyond the shared three-dice ones.
 */
package gameplay.casinomobile.domains;

public class ColordiceResult extends DiceResult {
    public ColordiceResult(String result) {
        super(result);
    }
}
