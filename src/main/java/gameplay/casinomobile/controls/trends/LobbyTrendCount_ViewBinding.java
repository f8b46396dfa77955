/*
 * Binds a LobbyTrendCount's counterList layout by id from a source view, and clears both the
 * target and the field on unbind.
 */
package gameplay.casinomobile.controls.trends;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;

public class LobbyTrendCount_ViewBinding implements Unbinder {
  private LobbyTrendCount target;

  public LobbyTrendCount_ViewBinding(LobbyTrendCount target) {
    this(target, target);
  }

  public LobbyTrendCount_ViewBinding(LobbyTrendCount target, View source) {
    this.target = target;

    // The lookup fails when no view with this id and type exists under source.
    target.counterList = Utils.findRequiredViewAsType(source, R.id.counterList, "field 'counterList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LobbyTrendCount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.counterList = null;
  }
}
