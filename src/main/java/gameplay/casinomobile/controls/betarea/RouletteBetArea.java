/*
 * Builds the roulette spots in code and places them itself. Each spot and its chip pile carry a
 * grid cell (column, row, column span, row span) under R.id.cell, and onLayout turns those cells
 * into pixel bounds. Piles are tagged CHIP_ plus the type, so BetArea's getPile and tap wiring
 * find them. In portrait the grid's columns become rows.
 */
package gameplay.casinomobile.controls.betarea;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.RouletteResult;
import gameplay.casinomobile.games.RouletteTypes;

/**
 * The roulette table: zero, the numbers 1 to 36 in three rows of twelve, the dozens and the
 * even-money bets, each spot with its chip pile. Landscape lays it out on a grid 13 cells wide and
 * 5 high; portrait turns that grid on its side.
 */
public class RouletteBetArea extends BetArea {
    private static final int COLUMNS = 13;
    private static final int ROWS = 5;
    private static final int TABLE = Color.rgb(0, 90, 40);
    private static final String[] OUTSIDE = {RouletteTypes.SMALL, RouletteTypes.EVEN, RouletteTypes.RED,
            RouletteTypes.BLACK, RouletteTypes.ODD, RouletteTypes.BIG};
    private static final int[] OUTSIDE_NAMES = {R.string.roulette_small, R.string.roulette_even, R.string.roulette_red,
            R.string.roulette_black, R.string.roulette_odd, R.string.roulette_big};

    public RouletteBetArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSpot("A0", "0", Color.rgb(0, 128, 0), 0, 0, 1, 3);
        for (int n = 1; n <= 36; n++) {
            RouletteResult number = new RouletteResult(String.valueOf(n));
            // Numbers fill columns 1 to 12, three to a column, with the lowest at the bottom. For
            // example, 1 goes to column 1 row 2, 2 to row 1 and 3 to row 0, while 36 lands on
            // column 12 row 0.
            addSpot("A" + n, String.valueOf(n), number.red() ? Color.RED : Color.BLACK, (n - 1) / 3 + 1, 2 - (n - 1) % 3, 1, 1);
        }
        String[] dozens = {RouletteTypes.DOZEN_1, RouletteTypes.DOZEN_2, RouletteTypes.DOZEN_3};
        int[] dozenNames = {R.string.roulette_dozen_1, R.string.roulette_dozen_2, R.string.roulette_dozen_3};
        for (int k = 0; k < 3; k++) {
            // Each dozen covers four columns on row 3, starting at column 1, 5 and 9.
            addSpot(dozens[k], context.getString(dozenNames[k]), TABLE, 1 + 4 * k, 3, 4, 1);
        }
        for (int i = 0; i < OUTSIDE.length; i++) {
            // The six even-money spots take two columns each on row 4, running from column 1
            // through 12.
            addSpot(OUTSIDE[i], context.getString(OUTSIDE_NAMES[i]), TABLE, 1 + 2 * i, 4, 2, 1);
        }
    }

    private void addSpot(String type, String label, int color, int column, int row, int columnSpan, int rowSpan) {
        TextView spot = new TextView(getContext());
        spot.setTag(type);
        spot.setText(label);
        spot.setTextColor(Color.WHITE);
        spot.setGravity(Gravity.CENTER);
        StateListDrawable background = new StateListDrawable();
        // The first matching state wins, so the gold selected state that highlight_ball sets must
        // come before the empty set, which matches every state.
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.rgb(212, 175, 55)));
        background.addState(new int[0], new ColorDrawable(color));
        spot.setBackground(background);
        ChipsPileSimple pile = new ChipsPileSimple(getContext(), null);
        pile.setTag("CHIP_" + type);
        pile.setGravity(Gravity.CENTER);
        int[] cell = {column, row, columnSpan, rowSpan};
        spot.setTag(R.id.cell, cell);
        pile.setTag(R.id.cell, cell);
        // The spot is added before its pile, so the pile is drawn on top of it.
        addView(spot);
        addView(pile);
    }

    /**
     * Places every spot on its cell, its pile over the spot's lower half.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The view counts as portrait when it is taller than wide. In that case the width is split
        // into 5 cells and the height into 13.
        boolean portrait = getHeight() > getWidth();
        float cellWidth = getWidth() / (float) (portrait ? ROWS : COLUMNS);
        float cellHeight = getHeight() / (float) (portrait ? COLUMNS : ROWS);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] cell = (int[]) child.getTag(R.id.cell);
            int left = Math.round((portrait ? cell[1] : cell[0]) * cellWidth);
            int top = Math.round((portrait ? cell[0] : cell[1]) * cellHeight);
            int right = Math.round((portrait ? cell[1] + cell[3] : cell[0] + cell[2]) * cellWidth);
            int bottom = Math.round((portrait ? cell[0] + cell[2] : cell[1] + cell[3]) * cellHeight);
            if (child instanceof ChipsPileSimple) {
                // A pile keeps only the lower half of its cell. For example, in landscape at
                // 1300x500 each cell is 100x100, so number 1 spans x 100 to 200 and y 200 to 300,
                // and its pile spans y 250 to 300.
                top = (top + bottom) / 2;
            }
            // Each child is measured exactly to its bounds before layout, because this view places
            // its children itself.
            child.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            child.layout(left, top, right, bottom);
        }
    }
}
