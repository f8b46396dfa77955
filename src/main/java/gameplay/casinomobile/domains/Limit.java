package gameplay.casinomobile.domains;

/**
 * A betting limit a table offers: min and max per bet.
 */
public class Limit {
    public long id;
    public double min;
    public double max;
}
