package gameplay.casinomobile.domains;

/**
 * Result of a two-sided game, whose result text starts with the winner's letter: red for the
 * first side, blue for the second, green for a tie.
 */
public abstract class SideResult extends GameResult {
    private final char redSide;
    private final char blueSide;
    private final char tie;

    protected SideResult(String result, char redSide, char blueSide, char tie) {
        super(result);
        this.redSide = redSide;
        this.blueSide = blueSide;
        this.tie = tie;
    }

    @Override
    public boolean red() {
        return result.charAt(0) == redSide;
    }

    @Override
    public boolean blue() {
        return result.charAt(0) == blueSide;
    }

    @Override
    public boolean green() {
        return result.charAt(0) == tie;
    }
}
