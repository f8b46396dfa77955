package gameplay.casinomobile.events;

/**
 * Asks the server for one page of the player's bets between two times.
 */
public class EventSearchHistory extends Event {
    public final long fromMillis;
    public final long toMillis;
    public final int page;

    public EventSearchHistory(long fromMillis, long toMillis, int page) {
        this.fromMillis = fromMillis;
        this.toMillis = toMillis;
        this.page = page;
    }
}
