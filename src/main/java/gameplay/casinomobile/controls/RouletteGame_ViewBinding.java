/*
 * Binds RouletteGame's five view fields and four click handlers to views under a source view,
 * after the base binding has done its part. Each clickable view is also kept in its own field, so
 * unbind can detach its listener later. Both layout_cover and btn_save_bet call onBtnSaveBetClick.
 * Every click goes through a DebouncingOnClickListener.
 */
package gameplay.casinomobile.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.rouletteFrenchSector.RouletteFrenchSector;
import gameplay.casinomobile.controls.rouletteSaveBet.RouletteSaveBet;

public class RouletteGame_ViewBinding extends GameWithDice_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private RouletteGame target;

  private View view2131296969;

  private View view2131296504;

  private View view2131296965;

  private View view2131296522;

  public RouletteGame_ViewBinding(RouletteGame target) {
    // Uses the game view itself as the root to search.
    this(target, target);
  }

  public RouletteGame_ViewBinding(final RouletteGame target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and the handler
    // that needed it.
    view = Utils.findRequiredView(source, R.id.layout_french_sector, "field 'layoutFrenchSector' and method 'onLayoutFrenchSectorClick'");
    target.layoutFrenchSector = Utils.castView(view, R.id.layout_french_sector, "field 'layoutFrenchSector'", ViewGroup.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutFrenchSectorClick();
      }
    });
    target.frenchSector = Utils.findRequiredViewAsType(source, R.id.french_sector, "field 'frenchSector'", RouletteFrenchSector.class);
    view = Utils.findRequiredView(source, R.id.btn_french_sector, "field 'btnFrenchSector' and method 'onBtnFrenchSectorClick'");
    target.btnFrenchSector = Utils.castView(view, R.id.btn_french_sector, "field 'btnFrenchSector'", ImageView.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFrenchSectorClick();
      }
    });
    target.rouletteSaveBet = Utils.findRequiredViewAsType(source, R.id.roulette_save_bet, "field 'rouletteSaveBet'", RouletteSaveBet.class);
    view = Utils.findRequiredView(source, R.id.layout_cover, "field 'layoutCover' and method 'onBtnSaveBetClick'");
    target.layoutCover = Utils.castView(view, R.id.layout_cover, "field 'layoutCover'", FrameLayout.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveBetClick();
      }
    });
    // btn_save_bet only carries a click handler and is not stored on the game.
    view = Utils.findRequiredView(source, R.id.btn_save_bet, "method 'onBtnSaveBetClick'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveBetClick();
      }
    });
  }

  @Override
  public void unbind() {
    RouletteGame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so a repeated call fails the check above before touching the views
    // again.
    this.target = null;

    target.layoutFrenchSector = null;
    target.frenchSector = null;
    target.btnFrenchSector = null;
    target.rouletteSaveBet = null;
    target.layoutCover = null;

    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
