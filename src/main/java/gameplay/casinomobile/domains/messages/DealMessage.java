package gameplay.casinomobile.domains.messages;

/**
 * Cards dealt at a table during a round.
 */
public class DealMessage {
}
