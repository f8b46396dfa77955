package gameplay.casinomobile.domains;

/**
 * Banker (B), player (P) or tie (T).
 */
public class Fabulous4Result extends SideResult {
    public Fabulous4Result(String result) {
        super(result, 'B', 'P', 'T');
    }
}
