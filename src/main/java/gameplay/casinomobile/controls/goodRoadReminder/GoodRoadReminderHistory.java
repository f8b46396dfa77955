package gameplay.casinomobile.controls.goodRoadReminder;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.lobby.LobbyHistory;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.messages.TableInfo;
import gameplay.casinomobile.utils.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Watches the roads of the banker/player tables for a reminder adapter. A good road, read from
 * the latest results newest first with ties left out, is the last four won by the same side or
 * the last four alternating.
 */
public class GoodRoadReminderHistory {
    private static final int ROAD = 4;
    private static final List<String> GAMES = Arrays.asList("baccarat", "fabulous4", "sevenup", "lucky_baccarat");

    private final GoodRoadReminderAdapter adapter;

    public GoodRoadReminderHistory(GoodRoadReminderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Hands the adapter every watched table's road.
     */
    public void show(LobbyHistory history, TableInfo[] tables) {
        Hashtable<Integer, RoundResults<GameResult>> roads = new Hashtable<>();
        for (TableInfo table : tables) {
            if (GAMES.contains(Configuration.gameName(table.id))) {
                roads.put(table.id, history.getTableHistory(table.id));
            }
        }
        adapter.showGoodRoad(roads);
    }

    /**
     * A table's road changed: a good road goes to the adapter.
     */
    public void update(RoundResults<GameResult> road) {
        int status = GAMES.contains(Configuration.gameName(road.table)) ? isGoodRoad(road) : -1;
        if (status != -1) {
            adapter.onNewGoodRoad(road.table, status, road);
        }
    }

    /**
     * The watched tables whose road is good now.
     */
    public static ArrayList<Integer> goodRoadTables(LobbyHistory history, TableInfo[] tables) {
        ArrayList<Integer> good = new ArrayList<>();
        for (TableInfo table : tables) {
            if (GAMES.contains(Configuration.gameName(table.id)) && Configuration.isTableActive(table.id)
                    && isGoodRoad(history.getTableHistory(table.id)) != -1) {
                good.add(table.id);
            }
        }
        return good;
    }

    /**
     * The good road's name as a string resource, -1 for none.
     */
    static int isGoodRoad(RoundResults<GameResult> results) {
        ArrayList<Boolean> banker = new ArrayList<>();
        for (GameResult result : results.value) {
            if (result.red() || result.blue()) {
                banker.add(result.red());
            }
            if (banker.size() == ROAD) {
                break;
            }
        }
        if (banker.size() < ROAD) {
            return -1;
        }
        boolean streak = true;
        boolean pingPong = true;
        for (int i = 1; i < ROAD; i++) {
            streak &= banker.get(i) == banker.get(0);
            pingPong &= banker.get(i) != banker.get(i - 1);
        }
        if (streak) {
            return banker.get(0) ? R.string.good_road_long_banker : R.string.good_road_long_player;
        }
        return pingPong ? R.string.good_road_ping_pong : -1;
    }
}
