/*
 * Shows history records as a list, one text row per record, through an ArrayAdapter built in the
 * constructor. show replaces every row with a new array and addMore appends to the rows already
 * shown, so a caller can load one batch and then add further batches. Both go through the same
 * adapter, which redraws the list when its contents change.
 */
package gameplay.casinomobile.controls.history;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.messages.History;
import gameplay.casinomobile.utils.Configuration;

import java.util.Arrays;

/**
 * The player's bets of a day: time, table, amount and what it won or lost.
 */
public class HistoriesListView extends ListView {
    private final ArrayAdapter<History> adapter;

    public HistoriesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<History>(context, R.layout.view_history_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The adapter inflates the row layout itself, so that layout's root must be a
                // TextView or this cast fails; recycled rows are reused and only their text is
                // replaced.
                TextView row = (TextView) super.getView(position, convertView, parent);
                History history = getItem(position);
                // The time shows as 24-hour hours and minutes, e.g. 21:05, and the bet and
                // win/lose amounts go through the same decimal formatter.
                row.setText(getContext().getString(R.string.history_row,
                        DateFormat.format("HH:mm", history.time),
                        Configuration.gameDisplayID(history.table),
                        Configuration.formatDecimal(history.betAmount.doubleValue(), true),
                        Configuration.formatDecimal(history.winLose.doubleValue(), true)));
                return row;
            }
        };
        setAdapter(adapter);
    }

    /**
     * Clears first, so a new array never mixes with the rows from an earlier call.
     */
    public void show(History[] histories) {
        adapter.clear();
        addMore(histories);
    }

    public void addMore(History[] histories) {
        adapter.addAll(Arrays.asList(histories));
    }
}
