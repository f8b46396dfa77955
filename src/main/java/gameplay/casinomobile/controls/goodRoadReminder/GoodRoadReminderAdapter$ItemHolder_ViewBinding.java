/*
 * Wires each view of a good-road reminder card into the holder's fields by resource id, and clears
 * those fields again on unbind. The constructor must run on the inflated card layout before the
 * holder's update touches any field, and unbind may run only once.
 */
package gameplay.casinomobile.controls.goodRoadReminder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.trends.GoodRoadTrendsPanel;

public class GoodRoadReminderAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Keeps the holder that was filled, so that unbind clears the same fields; nulling it marks the
   * binding as spent.
   */
  private GoodRoadReminderAdapter.ItemHolder target;

  public GoodRoadReminderAdapter$ItemHolder_ViewBinding(GoodRoadReminderAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the
    // requested class, and the quoted text names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", ImageView.class);
    target.photograph = Utils.findRequiredViewAsType(source, R.id.photograph, "field 'photograph'", ImageView.class);
    target.table_num = Utils.findRequiredViewAsType(source, R.id.table_num, "field 'table_num'", TextView.class);
    target.turbo_icon = Utils.findRequiredViewAsType(source, R.id.turbo, "field 'turbo_icon'", ImageView.class);
    target.isqueeze_icon = Utils.findRequiredViewAsType(source, R.id.isqueeze, "field 'isqueeze_icon'", ImageView.class);
    target.game_icon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'game_icon'", ImageView.class);
    target.txtShoe = Utils.findRequiredViewAsType(source, R.id.txt_shoe, "field 'txtShoe'", TextView.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", ImageButton.class);
    target.trendPanel = Utils.findRequiredViewAsType(source, R.id.trends_panel, "field 'trendPanel'", GoodRoadTrendsPanel.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.icon_info, "field 'btnInfo'", ImageView.class);
    target.txtTooManyAlert = Utils.findRequiredViewAsType(source, R.id.txt_too_many_alert, "field 'txtTooManyAlert'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodRoadReminderAdapter.ItemHolder target = this.target;
    // A second unbind finds the target already null and fails here, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding holds no reference to the holder
    // afterwards.
    this.target = null;

    // After these assignments the holder must not be updated, because every view field it reads is
    // now null.
    target.container = null;
    target.layoutInfo = null;
    target.frame = null;
    target.photograph = null;
    target.table_num = null;
    target.turbo_icon = null;
    target.isqueeze_icon = null;
    target.game_icon = null;
    target.txtShoe = null;
    target.iconDelete = null;
    target.trendPanel = null;
    target.txtTitle = null;
    target.btnPlay = null;
    target.btnInfo = null;
    target.txtTooManyAlert = null;
  }
}
