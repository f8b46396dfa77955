/*
 * Binds the coverflow's container, progress bar, back image and grid to the views of its inflated
 * layout. unbind() releases those references again.
 */
package gameplay.casinomobile.controls.lobby;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;

public class LobbyCoverflow_ViewBinding implements Unbinder {
    private LobbyCoverflow target;

    public LobbyCoverflow_ViewBinding(LobbyCoverflow target) {
        // The coverflow is itself the root view, so it serves as both the target and the search
        // root.
        this(target, target);
    }

    public LobbyCoverflow_ViewBinding(LobbyCoverflow target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LobbyCoverflow target = this.target;
        // target is nulled on the first call, so calling unbind() twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.progress_bar = null;
        target.back = null;
        target.gridView = null;
    }
}
