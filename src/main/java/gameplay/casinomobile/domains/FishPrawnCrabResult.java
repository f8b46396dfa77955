/*
 * Uses DiceResult's triple, big, small and colour rules unchanged.
 */
package gameplay.casinomobile.domains;

public class FishPrawnCrabResult extends DiceResult {
    public FishPrawnCrabResult(String result) {
        super(result);
    }
}
