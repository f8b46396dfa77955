/*
 * A one-row results strip titled with the table's shoe and round.
 */
package gameplay.casinomobile.controls.trends;

import android.content.Context;
import android.util.AttributeSet;

import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.GameInfo;

/**
 * The latest results under the table's shoe and round.
 */
public class ResultsPanel extends RowResultsPanel {
    public ResultsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameInfo(GameInfo gameInfo) {
        // Once set, the title takes half the height above the bead row, because onDraw splits the
        // height into rows + 1 bands.
        title = getContext().getString(R.string.shoe_round, gameInfo.shoeIndex, gameInfo.roundIndex);
        invalidate();
    }
}
