package gameplay.casinomobile.events;

/**
 * A table was tapped in the lobby.
 */
public class EventTableSelected extends Event {
    public final int tableId;

    public EventTableSelected(int tableId) {
        this.tableId = tableId;
    }
}
