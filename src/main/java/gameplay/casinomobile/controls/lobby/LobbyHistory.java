/*
 * Keeps two result lists per table id, both newest first: the full list built from the server's
 * history and a shoe list holding only the current shoe. setTableHistory rebuilds both lists from
 * a history message, and addTableHistory pushes a committed result onto the front of both.
 * findAndReplace swaps in a rolled-back result by round id, and newshoe empties only the shoe
 * list. The getters create and store an empty list on first use, so callers never get null and can
 * change the returned list in place. create turns each message's JSON into a result, choosing the
 * class by the table's game name.
 */
package gameplay.casinomobile.controls.lobby;

import gameplay.casinomobile.domains.BaccaratResult;
import gameplay.casinomobile.domains.BlackJackResult;
import gameplay.casinomobile.domains.BullFightResult;
import gameplay.casinomobile.domains.ColordiceResult;
import gameplay.casinomobile.domains.DragonTigerResult;
import gameplay.casinomobile.domains.Fabulous4Result;
import gameplay.casinomobile.domains.FantanResult;
import gameplay.casinomobile.domains.FishPrawnCrabResult;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.LuckyBaccaratResult;
import gameplay.casinomobile.domains.RouletteResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.SevenUpResult;
import gameplay.casinomobile.domains.SicboResult;
import gameplay.casinomobile.domains.SuperHiloResult;
import gameplay.casinomobile.domains.SuperThreepicturesResult;
import gameplay.casinomobile.domains.XocDiaResult;
import gameplay.casinomobile.domains.messages.Message;
import gameplay.casinomobile.utils.Configuration;

import java.util.ArrayList;
import java.util.Hashtable;

import org.codehaus.jackson.JsonNode;

/**
 * The results of every table, newest first: all the server sent (the full history) and those of
 * the table's current shoe (the table history).
 */
public class LobbyHistory {
    /**
     * For each table, only the results that share the newest result's shoe; newshoe empties this
     * map's entry while the full list keeps its results.
     */
    private final Hashtable<Integer, RoundResults<GameResult>> tableHistory = new Hashtable<>();
    private final Hashtable<Integer, RoundResults<GameResult>> fullHistory = new Hashtable<>();

    /**
     * A history message: content "results" holds the table's results, newest first.
     */
    public void setTableHistory(Message message) {
        int table = message.tableId();
        // Fresh lists replace whatever was held, so a repeated history message never appends
        // duplicates. An empty results array leaves both lists empty.
        RoundResults<GameResult> full = empty(table);
        RoundResults<GameResult> shoe = empty(table);
        for (JsonNode node : message.content.get("results")) {
            GameResult result = create(table, node);
            full.add(result);
            // Each result is compared with the full list's first entry, the message's newest
            // result, so its shoe counts as current. For example, shoes 12, 12, 11 keep the first
            // two results. The loop does not stop at the first result from another shoe, so a
            // later result with the same shoe number is kept as well.
            if (result.shoe == full.value.get(0).shoe) {
                shoe.add(result);
            }
        }
        fullHistory.put(table, full);
        tableHistory.put(table, shoe);
    }

    /**
     * A commit message: content is the new result.
     */
    public void addTableHistory(Message message) {
        GameResult result = create(message.tableId(), message.content);
        // Goes through the getters, so a commit for a table with no history yet creates both
        // lists. The one result object is shared by both lists.
        getTableHistory(message.tableId()).head(result);
        getFullHistory(message.tableId()).head(result);
    }

    /**
     * A rollback message: content corrects the result of its round. Returns the result's index
     * in the table history, -1 when the round is not there.
     */
    public int findAndReplace(Message message) {
        // The full list is corrected too, but only the shoe list's index is returned. A round
        // outside the current shoe therefore gives -1 even though its full-history entry changed.
        GameResult result = create(message.tableId(), message.content);
        replace(getFullHistory(message.tableId()), result);
        return replace(getTableHistory(message.tableId()), result);
    }

    private static int replace(RoundResults<GameResult> results, GameResult result) {
        for (int i = 0; i < results.value.size(); i++) {
            // Matches on round id alone; only the first match is replaced.
            if (results.value.get(i).roundId == result.roundId) {
                results.value.set(i, result);
                return i;
            }
        }
        return -1;
    }

    /**
     * Only the shoe list resets; the full history keeps its earlier shoes.
     */
    public void newshoe(int tableId) {
        tableHistory.put(tableId, empty(tableId));
    }

    /**
     * A missing table gets an empty list that is stored, so later changes made through the
     * returned list are kept.
     */
    public RoundResults<GameResult> getTableHistory(int tableId) {
        if (!tableHistory.containsKey(tableId)) {
            tableHistory.put(tableId, empty(tableId));
        }
        return tableHistory.get(tableId);
    }

    public RoundResults<GameResult> getFullHistory(int tableId) {
        if (!fullHistory.containsKey(tableId)) {
            fullHistory.put(tableId, empty(tableId));
        }
        return fullHistory.get(tableId);
    }

    /**
     * Both table and value are set, so callers can read value and table without null checks.
     */
    private static RoundResults<GameResult> empty(int tableId) {
        RoundResults<GameResult> results = new RoundResults<>();
        results.table = tableId;
        results.value = new ArrayList<>();
        return results;
    }

    /**
     * The result of the table's game from its fields: result, roundid, shoe, round, cards.
     */
    static GameResult create(int table, JsonNode node) {
        // result is read with get, so a node without it throws here. The other fields use path,
        // which yields a missing node instead of null, so absent fields fall back to Jackson's
        // defaults.
        String text = node.get("result").asText();
        GameResult result;
        // The game name picks the result class. roulette and super_roulette share one, and any
        // name not listed, plain baccarat included, is read as a BaccaratResult.
        switch (Configuration.gameName(table)) {
            case "lucky_baccarat":
                result = new LuckyBaccaratResult(text);
                break;
            case "sevenup":
                result = new SevenUpResult(text);
                break;
            case "fabulous4":
                result = new Fabulous4Result(text);
                break;
            case "super_threepicture":
                result = new SuperThreepicturesResult(text);
                break;
            case "dragontiger":
                result = new DragonTigerResult(text);
                break;
            case "bull_fight":
                result = new BullFightResult(text);
                break;
            case "sicbo":
                result = new SicboResult(text);
                break;
            case "colordice":
                result = new ColordiceResult(text);
                break;
            case "fish_prawn_crab":
                result = new FishPrawnCrabResult(text);
                break;
            case "super_fantan":
                result = new FantanResult(text);
                break;
            case "roulette":
            case "super_roulette":
                result = new RouletteResult(text);
                break;
            case "super_hilo":
                result = new SuperHiloResult(text);
                break;
            case "blackjack":
                result = new BlackJackResult(text);
                break;
            case "xoc_dia":
                result = new XocDiaResult(text);
                break;
            default:
                result = new BaccaratResult(text);
        }
        // Set after construction, so these overwrite any value the result's constructor gave these
        // fields.
        result.table = table;
        result.roundId = node.path("roundid").asInt();
        result.shoe = node.path("shoe").asInt();
        result.round = node.path("round").asInt();
        result.cards = node.path("cards").asText();
        return result;
    }
}
