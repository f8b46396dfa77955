/*
 * Binds HistoriesListPage's history list, date strip and show-more text to views under source, and
 * routes debounced clicks on the show-more view to showMore. unbind drops the target first, so a
 * repeated call throws IllegalStateException. It then clears the three fields and detaches the
 * listener.
 */
package gameplay.casinomobile.controls.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;

public class HistoriesListPage_ViewBinding implements Unbinder {
  private HistoriesListPage target;

  private View showMoreView;

  /**
   * There is no single-argument form, so the caller must supply the root view to search.
   */
  public HistoriesListPage_ViewBinding(final HistoriesListPage target, View source) {
    this.target = target;

    View view;
    target.historiesList = Utils.findRequiredViewAsType(source, R.id.histories, "field 'historiesList'", HistoriesListView.class);
    target.rvListDate = Utils.findRequiredViewAsType(source, R.id.list_date, "field 'rvListDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore' and method 'showMore'");
    target.tvShowMore = Utils.castView(view, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
    // The view is kept so that unbind can remove its click listener after the target's field has
    // been nulled.
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMore();
      }
    });
  }

  @Override
  public void unbind() {
    HistoriesListPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historiesList = null;
    target.rvListDate = null;
    target.tvShowMore = null;

    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
