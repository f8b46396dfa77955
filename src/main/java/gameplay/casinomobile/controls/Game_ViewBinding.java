/*
 * Wires a Game's view fields to the views found under a source view, sends clicks on four buttons
 * to Game methods, and undoes all of it in unbind. The constructor fills each field with either a
 * required lookup, which throws when the view is absent, or an optional lookup that may leave it
 * null. The clickable views are kept in fields of this binding so that unbind can detach their
 * listeners. unbind may run only once per binding, because a second call finds target already
 * cleared and throws.
 */
package gameplay.casinomobile.controls;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.basic.Countdown;
import gameplay.casinomobile.controls.betarea.BetArea;
import gameplay.casinomobile.controls.emoticon.EmoticonView;
import gameplay.casinomobile.controls.media.VideoPlayer;
import gameplay.casinomobile.controls.stats.Stat;

public class Game_ViewBinding implements Unbinder {
  private Game target;

  /**
   * These hold the views that received click listeners, so that unbind can remove them. Each stays
   * null when its view is absent from the layout.
   */
  private View refreshClickView;
  private View videoToggleClickView;
  private View goodRoadClickView;
  private View statsClickView;

  public Game_ViewBinding(Game target) {
    // Game is passed as its own search root, which compiles only because Game is itself a View.
    this(target, target);
  }

  public Game_ViewBinding(final Game target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing. The optional ones below leave the field
    // null instead.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.betArea = Utils.findRequiredViewAsType(source, R.id.betArea, "field 'betArea'", BetArea.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", Countdown.class);
    target.turboIcon = Utils.findOptionalViewAsType(source, R.id.turbo, "field 'turboIcon'", ImageView.class);
    target.roundField = Utils.findOptionalViewAsType(source, R.id.round_field, "field 'roundField'", TextView.class);
    target.gameStats = Utils.findOptionalViewAsType(source, R.id.game_stats, "field 'gameStats'", Stat.class);
    target.tableJump = Utils.findRequiredViewAsType(source, R.id.table_jump, "field 'tableJump'", TableJump.class);
    target.tableQuickJump = Utils.findRequiredViewAsType(source, R.id.table_quick_jump, "field 'tableQuickJump'", TableQuickJump.class);
    target.menuButton = Utils.findOptionalViewAsType(source, R.id.btn_menu, "field 'menuButton'", ImageView.class);
    // refresh, video, good-road and stats are looked up with plain findViewById, so a layout
    // without one of them simply gets no field value and no listener.
    view = source.findViewById(R.id.btn_refresh);
    target.refreshButton = Utils.castView(view, R.id.btn_refresh, "field 'refreshButton'", ImageView.class);
    if (view != null) {
      refreshClickView = view;
      // DebouncingOnClickListener debounces rapid taps before passing the click to doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.refresh(p0);
        }
      });
    }
    view = source.findViewById(R.id.btn_video);
    target.videoToggleButton = Utils.castView(view, R.id.btn_video, "field 'videoToggleButton'", ImageView.class);
    if (view != null) {
      videoToggleClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleVideo(p0);
        }
      });
    }
    target.goodRoadPlaceHolder = source.findViewById(R.id.good_road_placeholder);
    view = source.findViewById(R.id.ll_enable_good_road);
    target.llEnableGoodRoad = Utils.castView(view, R.id.ll_enable_good_road, "field 'llEnableGoodRoad'", LinearLayout.class);
    if (view != null) {
      goodRoadClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showGoodRoadSetting(p0);
        }
      });
    }
    target.layoutGoodRoadGuide = source.findViewById(R.id.layout_good_road_guide);
    target.goodRoadReminderView = Utils.findOptionalViewAsType(source, R.id.good_road_reminder, "field 'goodRoadReminderView'", RecyclerView.class);
    target.emoticonView = Utils.findOptionalViewAsType(source, R.id.emoticon_view, "field 'emoticonView'", EmoticonView.class);
    target.layoutMainContent = source.findViewById(R.id.layout_main_content);
    // The stats button gets only a listener; no Game field receives this view.
    view = source.findViewById(R.id.btn_stats);
    if (view != null) {
      statsClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showStatsPopup(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Copying target and then clearing the field makes a second unbind throw instead of silently
    // clearing the fields twice.
    Game target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.betArea = null;
    target.countdown = null;
    target.turboIcon = null;
    target.roundField = null;
    target.gameStats = null;
    target.tableJump = null;
    target.tableQuickJump = null;
    target.menuButton = null;
    target.refreshButton = null;
    target.videoToggleButton = null;
    target.goodRoadPlaceHolder = null;
    target.llEnableGoodRoad = null;
    target.layoutGoodRoadGuide = null;
    target.goodRoadReminderView = null;
    target.emoticonView = null;
    target.layoutMainContent = null;

    // Removing the listeners matters because each anonymous listener references target and would
    // keep it reachable from the views.
    if (refreshClickView != null) {
      refreshClickView.setOnClickListener(null);
      refreshClickView = null;
    }
    if (videoToggleClickView != null) {
      videoToggleClickView.setOnClickListener(null);
      videoToggleClickView = null;
    }
    if (goodRoadClickView != null) {
      goodRoadClickView.setOnClickListener(null);
      goodRoadClickView = null;
    }
    if (statsClickView != null) {
      statsClickView.setOnClickListener(null);
      statsClickView = null;
    }
  }
}
