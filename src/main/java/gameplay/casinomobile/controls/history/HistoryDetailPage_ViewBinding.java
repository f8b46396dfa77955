/*
 * Fills thirteen view fields of HistoryDetailPage from ids under source, and routes debounced
 * clicks on the back icon to onBack. Twelve lookups cast the view to the field's type. fieldResult
 * and totalFieldResult are fetched as plain Views without a cast. unbind is the reverse: it drops
 * the target, nulls all thirteen fields and detaches the back listener.
 */
package gameplay.casinomobile.controls.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.textfields.DecimalField;

public class HistoryDetailPage_ViewBinding implements Unbinder {
  private HistoryDetailPage target;

  private View iconBackView;

  public HistoryDetailPage_ViewBinding(final HistoryDetailPage target, View source) {
    this.target = target;

    View view;
    target.layoutListBet = Utils.findRequiredViewAsType(source, R.id.layout_list_bet, "field 'layoutListBet'", LinearLayout.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", FrameLayout.class);
    target.betNo = Utils.findRequiredViewAsType(source, R.id.bet_no, "field 'betNo'", TextView.class);
    target.gameCode = Utils.findRequiredViewAsType(source, R.id.game_code, "field 'gameCode'", TextView.class);
    target.tvHeaderTime = Utils.findRequiredViewAsType(source, R.id.header_time, "field 'tvHeaderTime'", TextView.class);
    target.headerGameIcon = Utils.findRequiredViewAsType(source, R.id.header_game_icon, "field 'headerGameIcon'", ImageView.class);
    target.tvHeaderGameTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_game_title, "field 'tvHeaderGameTitle'", TextView.class);
    target.tvHeaderGameTitleShort = Utils.findRequiredViewAsType(source, R.id.txt_header_game_title_short, "field 'tvHeaderGameTitleShort'", TextView.class);
    target.headerWinLose = Utils.findRequiredViewAsType(source, R.id.txt_header_win_lose, "field 'headerWinLose'", DecimalField.class);
    // No type is given here, so whatever view has this id is accepted; only a missing id raises an
    // error.
    target.fieldResult = Utils.findRequiredView(source, R.id.field_result, "field 'fieldResult'");
    target.totalFieldResult = Utils.findRequiredView(source, R.id.total_field_result, "field 'totalFieldResult'");
    target.totalBet = Utils.findRequiredViewAsType(source, R.id.bet_total_amount, "field 'totalBet'", DecimalField.class);
    target.totalPayout = Utils.findRequiredViewAsType(source, R.id.total_win_lose, "field 'totalPayout'", DecimalField.class);
    // icon_back has a handler but no field on the page, so the view is stored only so that unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBack'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryDetailPage target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the page drop its references to these views once unbinding is done.
    target.layoutListBet = null;
    target.layoutDetail = null;
    target.betNo = null;
    target.gameCode = null;
    target.tvHeaderTime = null;
    target.headerGameIcon = null;
    target.tvHeaderGameTitle = null;
    target.tvHeaderGameTitleShort = null;
    target.headerWinLose = null;
    target.fieldResult = null;
    target.totalFieldResult = null;
    target.totalBet = null;
    target.totalPayout = null;

    // The listener captures the page, so removing it also releases the page from the back icon.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
