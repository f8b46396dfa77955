/*
 * Binds LobbyTable's view fields to the views in its layout by id, and clears them again. The
 * constructor looks up each required view and casts it to the field's type, and unbind sets those
 * fields back to null and may run only once.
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
import gameplay.casinomobile.controls.trends.LobbyTrendCount;

public class LobbyTable_ViewBinding implements Unbinder {
  private LobbyTable target;

  public LobbyTable_ViewBinding(LobbyTable target) {
    // Uses the tile itself as the view tree to search.
    this(target, target);
  }

  public LobbyTable_ViewBinding(LobbyTable target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout lacking any of these ids cannot be bound.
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
  }

  @Override
  public void unbind() {
    LobbyTable target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields bound above are cleared, and trendsPanel and resultsPanel are left as they
    // are.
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
  }
}
