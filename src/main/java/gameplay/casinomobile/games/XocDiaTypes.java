package gameplay.casinomobile.games;

import gameplay.casinomobile.R;

/**
 * Xoc dia bets on the four discs: even (E) or odd (O) count of red, big (B, 3 or 4 red) or small
 * (S, 0 or 1 red), four red (R4), four white (W4), three red (R3), three white (W3).
 */
public class XocDiaTypes extends GameTypes {
    public XocDiaTypes() {
        names.put("E", R.string.xocdia_even);
        names.put("O", R.string.xocdia_odd);
        names.put("B", R.string.xocdia_big);
        names.put("S", R.string.xocdia_small);
        names.put("R4", R.string.xocdia_four_red);
        names.put("W4", R.string.xocdia_four_white);
        names.put("R3", R.string.xocdia_three_red);
        names.put("W3", R.string.xocdia_three_white);
    }

    /**
     * The dice games' limit list marks codes with no name by -1.
     */
    @Override
    public Integer codeToName(String code) {
        return typeToName(code);
    }
}
