package gameplay.casinomobile.domains.messages;

import java.io.Serializable;

/**
 * Min and max of one bet type at a table; code is the bet type's code.
 */
public class BetTypeLimit implements Serializable {
    public int table;
    public String code;
    public String name;
    public double min;
    public double max;
}
