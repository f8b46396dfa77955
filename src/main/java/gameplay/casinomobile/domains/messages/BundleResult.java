package gameplay.casinomobile.domains.messages;

/**
 * The detail of one history row: the round's code (shoe-round), result and cards, and the
 * player's bets in it. For blackjack, type is the seat's result type (R10.., A10.., D10..) and
 * the card fields hold "seat#cards" entries joined by "$".
 */
public class BundleResult extends History {
    public String gameCode;
    public String type;
    public String result;
    public String cards;
    public String firstTwoCards;
    public String allCards;
    public Bet[] bets;
}
