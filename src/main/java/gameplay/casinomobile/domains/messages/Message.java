package gameplay.casinomobile.domains.messages;

import org.codehaus.jackson.node.ObjectNode;

/**
 * A server message: its type, the table it concerns (0 for none) and its content.
 */
public class Message {
    public String type;
    public int table;
    public ObjectNode content;

    public int tableId() {
        return table;
    }
}
