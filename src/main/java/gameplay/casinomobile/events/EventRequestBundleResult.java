package gameplay.casinomobile.events;

import gameplay.casinomobile.domains.messages.History;

/**
 * Asks the server for the detail of a bet history row.
 */
public class EventRequestBundleResult extends Event {
    public final History history;

    public EventRequestBundleResult(History history) {
        this.history = history;
    }
}
