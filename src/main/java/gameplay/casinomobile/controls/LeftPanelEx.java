/*
 * Builds the chip bar from the chip_values integer array, with one Chip per value. The chips share
 * the panel's length equally along its orientation. select keeps at most one chip in the selected
 * state and exposes it as selectedChip, which Game reads when a bet spot is tapped.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.betarea.Chip;

import java.math.BigDecimal;

/**
 * The chips the player bets with, from the chip_values setting; the first is selected at start
 * and a tap selects another.
 */
public class LeftPanelEx extends LinearLayout {
    public Chip selectedChip;

    public LeftPanelEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int value : getResources().getIntArray(R.array.chip_values)) {
            final Chip chip = new Chip(context, new BigDecimal(value));
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(chip);
                }
            });
            // Zero length with weight 1 along the orientation splits the panel evenly; for
            // example, 5 chips in a 500 px row get 100 px each.
            addView(chip, getOrientation() == VERTICAL ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Only the first chip is selected during construction. If the array is empty,
            // selectedChip stays null and betOn places nothing.
            if (selectedChip == null) {
                select(chip);
            }
        }
    }

    private void select(Chip chip) {
        if (selectedChip != null) {
            selectedChip.setSelected(false);
        }
        selectedChip = chip;
        chip.setSelected(true);
    }
}
