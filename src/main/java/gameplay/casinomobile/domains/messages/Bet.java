package gameplay.casinomobile.domains.messages;

import java.math.BigDecimal;

/**
 * One bet: its bet type code and amount, and once the round is settled what it won (positive) or
 * lost (negative).
 */
public class Bet {
    public String type;
    public BigDecimal betAmount;
    public BigDecimal winLose;
}
