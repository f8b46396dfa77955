package gameplay.casinomobile.domains;

/**
 * One round's result, parsed from the server's result text. The concrete class depends on the
 * table's game; red, blue and green answer the side that won where the game has sides.
 */
public abstract class GameResult {
    public String result;
    public int table;
    public int roundId;
    public int shoe;
    public int round;
    public String cards;

    protected GameResult(String result) {
        this.result = result;
    }

    public boolean red() {
        return false;
    }

    public boolean blue() {
        return false;
    }

    public boolean green() {
        return false;
    }

    /**
     * Sum of the digits of the result text: the dice total of the dice games.
     */
    protected int total() {
        int sum = 0;
        for (char c : result.toCharArray()) {
            sum += Character.getNumericValue(c);
        }
        return sum;
    }
}
