/*
 * Ties RouletteSaveBet's child views to its fields and click handlers, and later undoes that. The
 * constructor finds each required view by id in source and sets the matching field on target. Each
 * clickable view gets a DebouncingOnClickListener that calls the handler. It is also kept in a
 * private field so unbind can remove its listener. unbind nulls the fields and listeners and can
 * run once.
 */
package gameplay.casinomobile.controls.rouletteSaveBet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;

public class RouletteSaveBet_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RouletteSaveBet target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener; the field
   * names are used as they stand.
   */
  private View view2131296901;

  private View view2131296949;

  private View view2131296902;

  private View view2131296950;

  private View view2131296903;

  private View view2131296951;

  private View view2131296986;

  /**
   * The view inflates its children into itself, so it is also the root searched for ids.
   */
  public RouletteSaveBet_ViewBinding(RouletteSaveBet target) {
    this(target, target);
  }

  public RouletteSaveBet_ViewBinding(final RouletteSaveBet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.ic_save_1, "field 'icSave1' and method 'onIconSaveClick'");
    target.icSave1 = Utils.castView(view, R.id.ic_save_1, "field 'icSave1'", ImageView.class);
    view2131296901 = view;
    // Rapid repeat clicks are filtered before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onIconSaveClick can tell slots apart by id.
        target.onIconSaveClick(p0);
      }
    });
    // Title views only take a field; they get no click listener.
    target.tvSaveTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_save_title_1, "field 'tvSaveTitle1'", TextView.class);
    // Delete icons share one handler, which reads the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_save_delete_1, "field 'ivSaveDelete1' and method 'onIconDeleteClick'");
    target.ivSaveDelete1 = Utils.castView(view, R.id.iv_save_delete_1, "field 'ivSaveDelete1'", ImageView.class);
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconDeleteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_save_2, "field 'icSave2' and method 'onIconSaveClick'");
    target.icSave2 = Utils.castView(view, R.id.ic_save_2, "field 'icSave2'", ImageView.class);
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconSaveClick(p0);
      }
    });
    target.tvSaveTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_save_title_2, "field 'tvSaveTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save_delete_2, "field 'ivSaveDelete2' and method 'onIconDeleteClick'");
    target.ivSaveDelete2 = Utils.castView(view, R.id.iv_save_delete_2, "field 'ivSaveDelete2'", ImageView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconDeleteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_save_3, "field 'icSave3' and method 'onIconSaveClick'");
    target.icSave3 = Utils.castView(view, R.id.ic_save_3, "field 'icSave3'", ImageView.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconSaveClick(p0);
      }
    });
    target.tvSaveTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_save_title_3, "field 'tvSaveTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save_delete_3, "field 'ivSaveDelete3' and method 'onIconDeleteClick'");
    target.ivSaveDelete3 = Utils.castView(view, R.id.iv_save_delete_3, "field 'ivSaveDelete3'", ImageView.class);
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconDeleteClick(p0);
      }
    });
    // The arrow container is bound only so the constructor can set its gravity.
    target.layoutArrow = Utils.findRequiredViewAsType(source, R.id.layout_arrow, "field 'layoutArrow'", LinearLayout.class);
    // This container gets a listener but no field on target.
    view = Utils.findRequiredView(source, R.id.layout_save_bet, "method 'onLayoutSaveBetClick'");
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, so the clicked view is dropped.
        target.onLayoutSaveBetClick();
      }
    });
  }

  @Override
  public void unbind() {
    RouletteSaveBet target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is released first; the fields below are cleared through the local copy.
    this.target = null;

    // Nulling the fields drops the view's references to its children.
    target.icSave1 = null;
    target.tvSaveTitle1 = null;
    target.ivSaveDelete1 = null;
    target.icSave2 = null;
    target.tvSaveTitle2 = null;
    target.ivSaveDelete2 = null;
    target.icSave3 = null;
    target.tvSaveTitle3 = null;
    target.ivSaveDelete3 = null;
    target.layoutArrow = null;

    // Removing each listener ends the reference from the child view back to target held by the
    // anonymous class.
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
  }
}
