/*
 * Cuts the table jump row down to a single button that moves to the next table. The jump itself
 * works as in TableJump.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.util.AttributeSet;

import gameplay.casinomobile.R;

/**
 * One tap to the next table.
 */
public class TableQuickJump extends TableJump {
    public TableQuickJump(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addButtons() {
        addButton(R.string.next_table, true);
    }
}
