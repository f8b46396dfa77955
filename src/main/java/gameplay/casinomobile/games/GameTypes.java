package gameplay.casinomobile.games;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A game's bet type codes and the string resources naming them.
 */
public abstract class GameTypes implements Serializable {
    protected final HashMap<String, Integer> names = new HashMap<>();

    /**
     * The name of a bet type, -1 when it has none.
     */
    public int typeToName(String type) {
        Integer name = names.get(type);
        return name == null ? -1 : name;
    }

    /**
     * The name of a bet-type limit's code, null when it has none.
     */
    public Integer codeToName(String code) {
        return names.get(code);
    }
}
