package gameplay.casinomobile.domains.messages;

/**
 * Min and max of one bet type at a table; code is the bet type's code.
 */
public class BetTypeLimit {
    public int table;
    public String code;
    public String name;
    public double min;
    public double max;
}
