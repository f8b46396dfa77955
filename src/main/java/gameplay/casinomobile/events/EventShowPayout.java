package gameplay.casinomobile.events;

import android.view.View;

/**
 * Asks for the payout table of the game, shown at anchor.
 */
public class EventShowPayout extends Event {
    public final View anchor;

    public EventShowPayout(View anchor) {
        this.anchor = anchor;
    }
}
