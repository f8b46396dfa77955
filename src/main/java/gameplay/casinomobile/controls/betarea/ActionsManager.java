package gameplay.casinomobile.controls.betarea;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * The player's bets of the round by bet type, shown on the bet area's chip piles. Bets the player
 * places are kept apart until they are sent to the server.
 */
public class ActionsManager {
    public static class SingleAction {
        public String type;
        public BigDecimal amount;

        public SingleAction(String type, BigDecimal amount) {
            this.type = type;
            this.amount = amount;
        }
    }

    /**
     * Several bets placed at once.
     */
    public static class MultiAction {
        public final ArrayList<SingleAction> actions = new ArrayList<>();
    }

    private final BetArea betArea;
    private final Hashtable<String, BigDecimal> bets = new Hashtable<>();
    private final Hashtable<String, BigDecimal> unconfirmed = new Hashtable<>();

    public ActionsManager(BetArea betArea) {
        this.betArea = betArea;
    }

    /**
     * A bet the server already holds.
     */
    public void placeOn(String type, BigDecimal amount) {
        BigDecimal total = bets.containsKey(type) ? bets.get(type).add(amount) : amount;
        bets.put(type, total);
        ChipsPileSimple pile = betArea.getPile(type);
        if (pile != null) {
            pile.setAmount(total);
        }
    }

    /**
     * A bet the player places, to be sent to the server.
     */
    public void add(String type, BigDecimal amount) {
        placeOn(type, amount);
        unconfirmed.put(type, unconfirmed.containsKey(type) ? unconfirmed.get(type).add(amount) : amount);
    }

    /**
     * The bets placed since the last call.
     */
    public Hashtable<String, BigDecimal> takeUnconfirmed() {
        Hashtable<String, BigDecimal> taken = new Hashtable<>(unconfirmed);
        unconfirmed.clear();
        return taken;
    }

    public Hashtable<String, BigDecimal> getAllCurrentBets() {
        return new Hashtable<>(bets);
    }

    /**
     * The bets as one action, null when there are none.
     */
    public MultiAction createMultiAction(Hashtable<String, BigDecimal> bets) {
        if (bets == null || bets.isEmpty()) {
            return null;
        }
        MultiAction action = new MultiAction();
        for (Map.Entry<String, BigDecimal> bet : bets.entrySet()) {
            action.actions.add(new SingleAction(bet.getKey(), bet.getValue()));
        }
        return action;
    }

    public void clear() {
        for (String type : bets.keySet()) {
            ChipsPileSimple pile = betArea.getPile(type);
            if (pile != null) {
                pile.setAmount(BigDecimal.ZERO);
            }
        }
        bets.clear();
        unconfirmed.clear();
    }
}
