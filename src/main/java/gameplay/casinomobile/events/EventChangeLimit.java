package gameplay.casinomobile.events;

import gameplay.casinomobile.domains.Limit;

/**
 * The player changes the limit at the table he sits at.
 */
public class EventChangeLimit extends Event {
    public final int table;
    public final Limit limit;

    public EventChangeLimit(int table, Limit limit) {
        this.table = table;
        this.limit = limit;
    }
}
