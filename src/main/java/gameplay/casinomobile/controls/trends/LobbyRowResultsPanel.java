package gameplay.casinomobile.controls.trends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Bus;

import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.events.EventTableSelected;
import gameplay.casinomobile.utils.Configuration;

/**
 * A lobby row's latest results; in the lobby a tap on them selects the table.
 */
public class LobbyRowResultsPanel extends RowResultsPanel {
    public LobbyRowResultsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(final RoundResults<GameResult> results, final Bus bus, final int selectedTab) {
        show(results);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Configuration.lobby_pending_tab_select = Configuration.TABLE_ICON_LIST.get(selectedTab);
                bus.post(new EventTableSelected(results.table));
            }
        });
    }
}
