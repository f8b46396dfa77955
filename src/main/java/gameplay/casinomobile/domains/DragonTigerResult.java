package gameplay.casinomobile.domains;

/**
 * Dragon (D), tiger (T) or a tie (E).
 */
public class DragonTigerResult extends SideResult {
    public DragonTigerResult(String result) {
        super(result, 'D', 'T', 'E');
    }
}
