/*
 * Builds server Message objects for tests from compact JSON written with single quotes, which are
 * swapped for double quotes before Jackson parses the text into the message content. history turns
 * "result/shoe/round" strings into a results array and passes the JSON through message.
 */
package gameplay.casinomobile;

import gameplay.casinomobile.domains.messages.Message;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Test support: server messages, their content written with ' for ".
 */
public class Messages {
    /**
     * Every single quote becomes a double quote, so content cannot hold a literal apostrophe. The
     * cast needs the text to be a JSON object; an array or a scalar fails with ClassCastException.
     */
    public static Message message(String type, int table, String content) throws Exception {
        Message message = new Message();
        message.type = type;
        message.table = table;
        message.content = (ObjectNode) new ObjectMapper().readTree(content.replace('\'', '"'));
        return message;
    }

    /**
     * A history message of results "result/shoe/round", newest first.
     */
    public static Message history(int table, String... results) throws Exception {
        StringBuilder json = new StringBuilder("{'results': [");
        for (int i = 0; i < results.length; i++) {
            String[] result = results[i].split("/");
            // Round ids are 1000 plus the position, so the first (newest) entry gets 1000. Shoe
            // and round are written unquoted, so they must be valid JSON numbers. For example,
            // "B/1/6" gives {"result": "B", "roundid": 1000, "shoe": 1, "round": 6}. A string with
            // fewer than two slashes throws ArrayIndexOutOfBoundsException.
            json.append(i > 0 ? "," : "").append("{'result': '").append(result[0]).append("', 'roundid': ").append(1000 + i)
                    .append(", 'shoe': ").append(result[1]).append(", 'round': ").append(result[2]).append("}");
        }
        return message("history", table, json.append("]}").toString());
    }
}
