package gameplay.casinomobile.domains;

/**
 * Three dice, their faces as the result text ("356"). A triple is neither big nor small, even nor
 * odd. Red is big, blue small, green a triple.
 */
public abstract class DiceResult extends GameResult {
    protected DiceResult(String result) {
        super(result);
    }

    /**
     * All three dice show the same face.
     */
    public boolean triple() {
        return result.charAt(0) == result.charAt(1) && result.charAt(1) == result.charAt(2);
    }

    public boolean big() {
        return !triple() && total() >= 11;
    }

    public boolean small() {
        return !triple() && total() <= 10;
    }

    public boolean even() {
        return !triple() && total() % 2 == 0;
    }

    public boolean odd() {
        return !triple() && total() % 2 == 1;
    }

    @Override
    public boolean red() {
        return big();
    }

    @Override
    public boolean blue() {
        return small();
    }

    @Override
    public boolean green() {
        return triple();
    }
}
