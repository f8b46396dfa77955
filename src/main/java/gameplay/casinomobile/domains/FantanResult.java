package gameplay.casinomobile.domains;

/**
 * The remainder of the counted beads, "1" to "4": 3 and 4 are big, 1 and 2 small.
 */
public class FantanResult extends GameResult {
    public FantanResult(String result) {
        super(result);
    }

    public boolean big() {
        return total() >= 3;
    }

    public boolean small() {
        return total() <= 2;
    }

    public boolean even() {
        return total() % 2 == 0;
    }

    public boolean odd() {
        return total() % 2 == 1;
    }

    @Override
    public boolean red() {
        return big();
    }

    @Override
    public boolean blue() {
        return small();
    }
}
