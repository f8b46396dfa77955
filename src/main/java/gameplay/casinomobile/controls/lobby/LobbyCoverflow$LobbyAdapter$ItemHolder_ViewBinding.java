/*
 * Wires a lobby grid card holder to the views inside its inflated card layout, and later releases
 * them. The constructor finds each view under the given root by resource id, checks its type and
 * stores it in the holder's fields. unbind() clears those fields again, after which the holder
 * must not touch its views.
 */
package gameplay.casinomobile.controls.lobby;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.basic.LobbyCountdown;
import gameplay.casinomobile.controls.trends.LobbyRowResultsPanel;
import gameplay.casinomobile.controls.trends.LobbyTrendCount;
import gameplay.casinomobile.controls.trends.LobbyTrendsPanel;

public class LobbyCoverflow$LobbyAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); a null here marks the bindings as cleared.
     */
    private LobbyCoverflow.LobbyAdapter.ItemHolder target;

    public LobbyCoverflow$LobbyAdapter$ItemHolder_ViewBinding(LobbyCoverflow.LobbyAdapter.ItemHolder target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the layout lacks that id or
        // the view has another type. Both card layouts the adapter inflates must therefore contain
        // all ten of these ids.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.photograph = Utils.findRequiredViewAsType(source, R.id.photograph, "field 'photograph'", ImageView.class);
        target.turbo_icon = Utils.findRequiredViewAsType(source, R.id.turbo, "field 'turbo_icon'", ImageView.class);
        target.isqueeze_icon = Utils.findRequiredViewAsType(source, R.id.isqueeze, "field 'isqueeze_icon'", ImageView.class);
        target.luckybaccarat_icon = Utils.findRequiredViewAsType(source, R.id.luckybaccarat, "field 'luckybaccarat_icon'", ImageView.class);
        target.icon_new = Utils.findRequiredViewAsType(source, R.id.icon_new, "field 'icon_new'", ImageView.class);
        target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", LobbyCountdown.class);
        target.trendCount = Utils.findRequiredViewAsType(source, R.id.trend_count, "field 'trendCount'", LobbyTrendCount.class);
        target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
        // The two panels are looked up as optional and stay null when the inflated layout lacks
        // them. The card's update code checks both for null before use.
        target.trendsPanel = Utils.findOptionalViewAsType(source, R.id.trends_panel, "field 'trendsPanel'", LobbyTrendsPanel.class);
        target.resultsPanel = Utils.findOptionalViewAsType(source, R.id.result_panel, "field 'resultsPanel'", LobbyRowResultsPanel.class);
    }

    @Override
    public void unbind() {
        LobbyCoverflow.LobbyAdapter.ItemHolder target = this.target;
        // A second call to unbind() fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.title = null;
        target.photograph = null;
        target.turbo_icon = null;
        target.isqueeze_icon = null;
        target.luckybaccarat_icon = null;
        target.icon_new = null;
        target.countdown = null;
        target.trendCount = null;
        target.gameIcon = null;
        target.trendsPanel = null;
        target.resultsPanel = null;
    }
}
