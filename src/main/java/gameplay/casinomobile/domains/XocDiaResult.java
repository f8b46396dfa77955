package gameplay.casinomobile.domains;

/**
 * Four discs, R (red) or W (white) each ("RWRR"). An even count of red is even, red for the
 * banker side; 3 or 4 red are big, 0 or 1 small, 2 neither.
 */
public class XocDiaResult extends GameResult {
    public int numberRed;

    public XocDiaResult(String result) {
        super(result);
        for (char disc : result.toCharArray()) {
            if (disc == 'R') {
                numberRed++;
            }
        }
    }

    public boolean isEven() {
        return numberRed % 2 == 0;
    }

    public boolean isOdd() {
        return !isEven();
    }

    public boolean isBig() {
        return numberRed > 2;
    }

    public boolean isSmall() {
        return numberRed < 2;
    }

    @Override
    public boolean red() {
        return isEven();
    }

    @Override
    public boolean blue() {
        return isOdd();
    }
}
