/*
 * Connects a GoodRoadGame's view fields and click handlers to views found under a source view, and
 * undoes that connection in unbind. The constructor finds each required view by id and casts it to
 * the field's type. For the limit text, the close icon and the go-full text it also keeps the view
 * and attaches a debouncing listener that calls the matching handler on the target. unbind drops
 * the target before anything else, then nulls the seven view fields and detaches the three
 * listeners.
 */
package gameplay.casinomobile.controls.goodRoadReminder.games;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.basic.Countdown;
import gameplay.casinomobile.controls.betarea.BetArea;

public class GoodRoadGame_ViewBinding implements Unbinder {
  private GoodRoadGame target;

  private View txtLimitView;

  private View iconCloseView;

  private View tvGoFullView;

  /**
   * Passing the target as the source means its own view tree is searched, so GoodRoadGame must
   * itself be a View.
   */
  public GoodRoadGame_ViewBinding(GoodRoadGame target) {
    this(target, target);
  }

  public GoodRoadGame_ViewBinding(final GoodRoadGame target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error Butter Knife raises when the id is not
    // found under source.
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.betArea = Utils.findRequiredViewAsType(source, R.id.betArea, "field 'betArea'", BetArea.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", Countdown.class);
    target.txtGameTitle = Utils.findRequiredViewAsType(source, R.id.txt_game_title, "field 'txtGameTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_limit, "field 'txtLimit' and method 'onTxtLimitClick'");
    target.txtLimit = Utils.castView(view, R.id.txt_limit, "field 'txtLimit'", TextView.class);
    // The view is kept so that unbind can remove its click listener.
    txtLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtLimitClick();
      }
    });
    target.rvLimit = Utils.findRequiredViewAsType(source, R.id.rv_limit, "field 'rvLimit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.icon_delete, "field 'iconClose' and method 'onButtonCloseClick'");
    target.iconClose = Utils.castView(view, R.id.icon_delete, "field 'iconClose'", ImageButton.class);
    iconCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCloseClick();
      }
    });
    // tv_go_full has a click handler but no field on the target, so only the listener and
    // tvGoFullView are stored.
    view = Utils.findRequiredView(source, R.id.tv_go_full, "method 'onTvGoFullClick'");
    tvGoFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGoFullClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoodRoadGame target = this.target;
    // target is set to null before any fields are cleared, so a second unbind fails here instead
    // of running on stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.betArea = null;
    target.countdown = null;
    target.txtGameTitle = null;
    target.txtLimit = null;
    target.rvLimit = null;
    target.iconClose = null;

    txtLimitView.setOnClickListener(null);
    txtLimitView = null;
    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
    tvGoFullView.setOnClickListener(null);
    tvGoFullView = null;
  }
}
