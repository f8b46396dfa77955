package gameplay.casinomobile.events;

/**
 * Opens the good-road game of a table.
 */
public class EventShowGoodRoadGame extends Event {
    public final int table;

    public EventShowGoodRoadGame(int table) {
        this.table = table;
    }
}
