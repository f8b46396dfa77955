package gameplay.casinomobile.events;

/**
 * The player picked a limit of a table, in the lobby or at another table (fromGame), and goes there.
 */
public class EventLimitSelected extends Event {
    public final long limitCode;
    public final int table;
    public final boolean fromGame;

    public EventLimitSelected(long limitCode, int table, boolean fromGame) {
        this.limitCode = limitCode;
        this.table = table;
        this.fromGame = fromGame;
    }
}
