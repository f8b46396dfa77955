package gameplay.casinomobile.domains.messages;

/**
 * The player's bets of the running round at a table, as the server holds them.
 */
public class CurrentBets {
    public Bet[] value;
}
