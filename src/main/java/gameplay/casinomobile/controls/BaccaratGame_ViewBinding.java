package gameplay.casinomobile.controls;

import android.view.View;

/**
 * BaccaratGame binds no views of its own beyond Game's.
 */
public class BaccaratGame_ViewBinding extends Game_ViewBinding {
  public BaccaratGame_ViewBinding(BaccaratGame target) {
    this(target, target);
  }

  public BaccaratGame_ViewBinding(BaccaratGame target, View source) {
    super(target, source);
  }
}
