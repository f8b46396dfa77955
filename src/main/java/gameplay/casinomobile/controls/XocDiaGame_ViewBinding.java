/*
 * Connects XocDiaGame's fields and click handlers to views under a source root. The four pool
 * views and the small card panel are optional and may stay null, while the large card panel and
 * the four payout views must exist. Each payout view gets a debounced listener forwarding to the
 * matching handler. unbind reverses this once, then lets the base binding unbind.
 */
package gameplay.casinomobile.controls;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

import gameplay.casinomobile.R;

public class XocDiaGame_ViewBinding extends Game_ViewBinding {
    /**
     * Set while bound; unbind uses null to detect a second call.
     */
    private XocDiaGame target;

    /**
     * Kept so unbind can detach the listeners it installed.
     */
    private View oddPayoutView;
    private View evenPayoutView;
    private View bigPayoutView;
    private View smallPayoutView;

    public XocDiaGame_ViewBinding(XocDiaGame target) {
        // The target is itself a View, so it serves as its own lookup root.
        this(target, target);
    }

    public XocDiaGame_ViewBinding(final XocDiaGame target, View source) {
        // The base binding runs first and binds the inherited fields.
        super(target, source);

        this.target = target;

        View view;
        // findOptionalViewAsType leaves the field null when the id is absent, while
        // findRequiredViewAsType and findRequiredView throw.
        target.oddPoolMeter = Utils.findOptionalViewAsType(source, R.id.pool_meter_odd, "field 'oddPoolMeter'", DonutProgress.class);
        target.evenPoolMeter = Utils.findOptionalViewAsType(source, R.id.pool_meter_even, "field 'evenPoolMeter'", DonutProgress.class);
        target.oddPoolAmount = Utils.findOptionalViewAsType(source, R.id.pool_amount_odd, "field 'oddPoolAmount'", TextView.class);
        target.evenPoolAmount = Utils.findOptionalViewAsType(source, R.id.pool_amount_even, "field 'evenPoolAmount'", TextView.class);
        target.cardsPanel = Utils.findRequiredViewAsType(source, R.id.cards_panel, "field 'cardsPanel'", RelativeLayout.class);
        target.cardsPanelSmall = Utils.findOptionalViewAsType(source, R.id.cards_panel_small, "field 'cardsPanelSmall'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.odd_payout, "method 'onOddPayoutClick'");
        oddPayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps
        // post a single hint.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOddPayoutClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.even_payout, "method 'onEvenPayoutClick'");
        evenPayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEvenPayoutClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.big_payout, "method 'onBigPayoutClick'");
        bigPayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBigPayoutClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.small_payout, "method 'onSmallPayoutClick'");
        smallPayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSmallPayoutClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws instead of clearing again; this class's fields and listeners are
        // cleared before the base unbind.
        XocDiaGame target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.oddPoolMeter = null;
        target.evenPoolMeter = null;
        target.oddPoolAmount = null;
        target.evenPoolAmount = null;
        target.cardsPanel = null;
        target.cardsPanelSmall = null;

        oddPayoutView.setOnClickListener(null);
        oddPayoutView = null;
        evenPayoutView.setOnClickListener(null);
        evenPayoutView = null;
        bigPayoutView.setOnClickListener(null);
        bigPayoutView = null;
        smallPayoutView.setOnClickListener(null);
        smallPayoutView = null;

        super.unbind();
    }
}
