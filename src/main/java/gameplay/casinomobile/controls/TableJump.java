/*
 * A row of buttons that moves the player to a neighbouring table. A tap asks CommonUtils for the
 * previous or next table id, then posts an EventLimitSelected on the bus with the limit the player
 * already picked for that table. setTable must be called before any tap, because the bus and the
 * player are set only there.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;

import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.Limit;
import gameplay.casinomobile.domains.User;
import gameplay.casinomobile.events.EventLimitSelected;
import gameplay.casinomobile.utils.CommonUtils;

/**
 * Buttons to the previous and the next table, in the lobby's order; the player keeps his limit
 * choice there.
 */
public class TableJump extends LinearLayout {
    protected int tableId;
    private Bus mBus;
    private User mPlayer;

    public TableJump(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButtons();
    }

    /**
     * Runs from the constructor. Subclasses override it to choose which buttons appear.
     */
    protected void addButtons() {
        addButton(R.string.previous_table, false);
        addButton(R.string.next_table, true);
    }

    protected void addButton(int text, final boolean next) {
        TextView button = (TextView) inflate(getContext(), R.layout.view_button, null);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(next ? CommonUtils.getNextTable(tableId) : CommonUtils.getPreviousTable(tableId));
            }
        });
        addView(button);
    }

    public void setTable(int tableId, Bus bus, User player) {
        this.tableId = tableId;
        this.mBus = bus;
        this.mPlayer = player;
    }

    private void jump(int table) {
        // Only a table id above zero leads to a jump. When the player has no saved limit for that
        // table, -1 is sent as the limit id.
        if (table > 0) {
            Limit limit = mPlayer.findSelectedLimit(table);
            mBus.post(new EventLimitSelected(limit == null ? -1 : limit.id, table, true));
        }
    }
}
