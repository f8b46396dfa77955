package gameplay.casinomobile.domains;

/**
 * The drawn card's rank, "1" (ace) to "13" (king): below 7 is low (red), above 7 high (blue), 7
 * itself green.
 */
public class SuperHiloResult extends GameResult {
    private final int rank;

    public SuperHiloResult(String result) {
        super(result);
        rank = Integer.parseInt(result.trim());
    }

    @Override
    public boolean red() {
        return rank < 7;
    }

    @Override
    public boolean blue() {
        return rank > 7;
    }

    @Override
    public boolean green() {
        return rank == 7;
    }

    public boolean isEven() {
        return rank % 2 == 0;
    }

    public boolean isOdd() {
        return rank % 2 == 1;
    }
}
