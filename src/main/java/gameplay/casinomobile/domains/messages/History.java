package gameplay.casinomobile.domains.messages;

import java.math.BigDecimal;

/**
 * One settled round the player bet on, as a row of the bet history.
 */
public class History {
    public long id;
    public long time;
    public int table;
    public BigDecimal betAmount;
    public BigDecimal winLose;
}
