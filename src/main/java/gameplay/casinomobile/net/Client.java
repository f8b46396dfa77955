package gameplay.casinomobile.net;

/**
 * The app's connection to the game server. Server messages are posted on the bus as
 * domains.messages.Message; requests go out as {"type", "table", "content"}.
 */
public interface Client {
    void connect();

    void send(String type, int table, Object content);
}
