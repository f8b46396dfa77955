package gameplay.casinomobile.domains;

import java.util.ArrayList;

/**
 * A table's results, newest first as the server sends them.
 */
public class RoundResults<T extends GameResult> {
    public int table;
    public ArrayList<T> value;

    public void head(T result) {
        value.add(0, result);
    }

    public void add(T result) {
        value.add(result);
    }
}
