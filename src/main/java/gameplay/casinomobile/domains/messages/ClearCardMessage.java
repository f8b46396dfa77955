package gameplay.casinomobile.domains.messages;

/**
 * The dealt cards of a table are cleared at the end of a round.
 */
public class ClearCardMessage {
}
