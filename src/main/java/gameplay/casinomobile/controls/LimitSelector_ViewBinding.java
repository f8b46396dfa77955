/*
 * Looks up the LimitSelector's bet type list and limit spinner in the given view and stores them
 * in its fields; unbind sets both fields back to null and may run only once.
 */
package gameplay.casinomobile.controls;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;

public class LimitSelector_ViewBinding implements Unbinder {
  private LimitSelector target;

  public LimitSelector_ViewBinding(LimitSelector target, View source) {
    this.target = target;

    target.betTypeLimits = Utils.findRequiredViewAsType(source, R.id.bet_type_limits, "field 'betTypeLimits'", ListView.class);
    target.limitPicker = Utils.findRequiredViewAsType(source, R.id.limit_picker, "field 'limitPicker'", Spinner.class);
  }

  @Override
  public void unbind() {
    LimitSelector target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.betTypeLimits = null;
    target.limitPicker = null;
  }
}
