package gameplay.casinomobile.domains.messages;

import gameplay.casinomobile.domains.Limit;

import java.util.ArrayList;

/**
 * The limits one table offers.
 */
public class TableLimit {
    public int table;
    public ArrayList<Limit> limits;
}
