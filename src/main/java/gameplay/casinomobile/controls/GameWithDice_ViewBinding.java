/*
 * Assigns GameWithDice's desk view from the source after Game's own bindings. On unbind it clears
 * the desk before letting the parent clear its fields. findRequiredView fails with the given
 * description when the layout has no desk, and a second unbind throws because the target is
 * already null.
 */
package gameplay.casinomobile.controls;

import android.view.View;

import butterknife.internal.Utils;

import gameplay.casinomobile.R;

/**
 * Binds GameWithDice's desk on top of Game's views.
 */
public class GameWithDice_ViewBinding extends Game_ViewBinding {
  private GameWithDice target;

  public GameWithDice_ViewBinding(GameWithDice target) {
    this(target, target);
  }

  public GameWithDice_ViewBinding(GameWithDice target, View source) {
    super(target, source);

    this.target = target;

    target.desk = Utils.findRequiredView(source, R.id.desk, "field 'desk'");
  }

  @Override
  public void unbind() {
    GameWithDice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desk = null;

    super.unbind();
  }
}
