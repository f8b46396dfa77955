package gameplay.casinomobile.controls.rouletteFrenchSector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gameplay.casinomobile.R;

import java.util.Arrays;
import java.util.List;

/**
 * The French bets, one button a sector of the wheel. Voisins du zéro puts two chips on the trio
 * 0-2-3 (H2) and the corner 25-29 (J17).
 */
public class RouletteFrenchSector extends LinearLayout {
    private RouletteFrenchListener listener;

    public RouletteFrenchSector(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSector(R.string.french_voisins, true, "H2", "B4_7", "B12_15", "B18_21", "B19_22", "B32_35", "J17");
        addSector(R.string.french_tiers, false, "B5_8", "B10_11", "B13_16", "B23_24", "B27_30", "B33_36");
        addSector(R.string.french_orphelins, false, "A1", "B6_9", "B14_17", "B17_20", "B31_34");
        addSector(R.string.french_zero, false, "B0_3", "B12_15", "B32_35", "A26");
    }

    private void addSector(int name, final boolean doubleBet, String... bets) {
        final List<String> sector = Arrays.asList(bets);
        TextView button = (TextView) inflate(getContext(), R.layout.view_button, null);
        button.setText(name);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRouletteFrenchChose(sector, doubleBet);
                }
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Null while bets are closed: the buttons then do nothing.
     */
    public void setListener(RouletteFrenchListener listener) {
        this.listener = listener;
    }
}
