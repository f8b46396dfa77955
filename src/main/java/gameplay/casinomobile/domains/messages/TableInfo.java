package gameplay.casinomobile.domains.messages;

import gameplay.casinomobile.domains.Limit;

/**
 * One table of the server's table list. status 1 is open; ticks is the length of its betting
 * window in seconds.
 */
public class TableInfo {
    public int id;
    public String gameName;
    public int status;
    public int ticks;
    public String dealerPhoto;
    public Limit[] limits;
}
