/*
 * Three dice, judged only by DiceResult's triple, total and colour rules.
 */
package gameplay.casinomobile.domains;

public class SicboResult extends DiceResult {
    public SicboResult(String result) {
        super(result);
    }
}
