/*
 * Fills a trend-count item's pearl and count fields with views found by id under a source view,
 * and clears them again on unbind.
 */
package gameplay.casinomobile.controls.trends;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.stats.CircularTextView;

public class LobbyTrendCount$LobbyTrendCountItem_ViewBinding implements Unbinder {
  private LobbyTrendCount.LobbyTrendCountItem target;

  public LobbyTrendCount$LobbyTrendCountItem_ViewBinding(LobbyTrendCount.LobbyTrendCountItem target) {
    // With one argument, the item itself is the view searched for its children.
    this(target, target);
  }

  public LobbyTrendCount$LobbyTrendCountItem_ViewBinding(LobbyTrendCount.LobbyTrendCountItem target, View source) {
    this.target = target;

    target.pearl = Utils.findRequiredViewAsType(source, R.id.pearl, "field 'pearl'", CircularTextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    LobbyTrendCount.LobbyTrendCountItem target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pearl = null;
    target.count = null;
  }
}
