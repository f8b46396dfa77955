package gameplay.casinomobile.domains;

import android.net.Uri;

import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.messages.BetTypeLimit;
import gameplay.casinomobile.games.GameTypes;
import gameplay.casinomobile.utils.Configuration;

import java.io.Serializable;

import org.codehaus.jackson.JsonNode;

/**
 * State of one open table: its game's bet types, the current shoe and round, whether bets are
 * open, and the per-bet-type limits of the player's limit.
 */
public class GameInfo implements Serializable {
    public static final int START_BET = 1;
    public static final int STOP_BET = 2;

    public final GameTypes types;
    public int tableId;
    public int code;
    public int shoeIndex;
    public int roundIndex;
    public int status = STOP_BET;
    public BetTypeLimit[] betTypeLimits;

    public GameInfo(GameTypes types, int tableId, int code) {
        this.types = types;
        this.tableId = tableId;
        this.code = code;
    }

    /**
     * Takes the shoe, round and bet-type limits a server message carries; absent keys leave
     * their values as they are.
     */
    public void update(JsonNode content) {
        shoeIndex = content.path("shoe").asInt(shoeIndex);
        roundIndex = content.path("round").asInt(roundIndex);
        if (content.has("betTypeLimits")) {
            betTypeLimits = Configuration.read(content.get("betTypeLimits"), BetTypeLimit[].class);
        }
    }

    /**
     * String resource id of a bet type's name.
     */
    public int typeToName(String betType) {
        return types.typeToName(betType);
    }

    /**
     * String resource id of a bet-type limit's name; unknown codes give null, or -1 where the
     * game's limit list marks them so.
     */
    public Integer codeToName(String code) {
        return types.codeToName(code);
    }

    /**
     * The table's live video stream, from the video_url setting.
     */
    public Uri videoUri() {
        return Uri.parse(String.format(Configuration.setting(R.string.video_url), tableId));
    }
}
