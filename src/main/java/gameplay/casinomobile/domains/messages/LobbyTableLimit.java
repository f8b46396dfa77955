package gameplay.casinomobile.domains.messages;

/**
 * A row of a limit list: a table's header (a name, code and table -1) or one of its limits (an
 * empty name, the limit's id as code).
 */
public class LobbyTableLimit {
    public int table;
    public long code;
    public String name;
    public double min;
    public double max;
}
