package gameplay.casinomobile.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.messages.TableInfo;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The table registry and app-wide settings. The static part of each table (game, type, studio,
 * flags, player table, lobby tabs) comes from res/raw/tables.json; which tables are open comes
 * from the server's table list.
 */
public class Configuration {
    public static Context appContext;

    /**
     * Icon of each lobby tab, by tab index; TABLE_TAB_LIST holds each icon's player tables.
     */
    public static List<Integer> TABLE_ICON_LIST = new ArrayList<>();
    public static Hashtable<Integer, ArrayList<Integer>> TABLE_TAB_LIST = new Hashtable<>();

    /**
     * Icon of the tab the lobby shows when the player comes back to it; null for the player's
     * own choice.
     */
    public static Integer lobby_pending_tab_select;

    /**
     * Table of the good-road game on screen, 0 for none.
     */
    public static int id_good_road_game_showing;

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final Hashtable<Integer, JsonNode> TABLES = new Hashtable<>();
    /**
     * Table ids of each player table: one dealer's table played under several games or rules.
     */
    private static final Hashtable<Integer, ArrayList<Integer>> PLAYER_TABLES = new Hashtable<>();
    private static final Hashtable<Integer, Integer> STATUS = new Hashtable<>();

    /**
     * Reads the registry anew; a tab's icon is its index.
     */
    public static void load(Context context) {
        appContext = context;
        TABLE_ICON_LIST.clear();
        TABLE_TAB_LIST.clear();
        TABLES.clear();
        PLAYER_TABLES.clear();
        STATUS.clear();
        try {
            JsonNode data = MAPPER.readTree(context.getResources().openRawResource(R.raw.tables));
            for (int tab = 0; tab < data.get("tabs").size(); tab++) {
                ArrayList<Integer> entries = new ArrayList<>();
                for (JsonNode entry : data.get("tabs").get(tab)) {
                    entries.add(entry.asInt());
                }
                TABLE_ICON_LIST.add(tab);
                TABLE_TAB_LIST.put(tab, entries);
            }
            for (JsonNode table : data.get("tables")) {
                int id = table.get("id").asInt();
                TABLES.put(id, table);
                int player = table.path("player").asInt(id);
                if (!PLAYER_TABLES.containsKey(player)) {
                    PLAYER_TABLES.put(player, new ArrayList<Integer>());
                }
                PLAYER_TABLES.get(player).add(id);
            }
        } catch (IOException e) {
            throw new IllegalStateException("tables.json", e);
        }
    }

    public static <T> T read(JsonNode node, Class<T> type) {
        try {
            return MAPPER.readValue(node, type);
        } catch (IOException e) {
            throw new IllegalArgumentException(node.toString(), e);
        }
    }

    /**
     * A setting: the system property of the resource's name, else the resource itself.
     */
    public static String setting(int id) {
        Resources resources = appContext.getResources();
        return System.getProperty(resources.getResourceEntryName(id), resources.getString(id));
    }

    /**
     * Keeps which tables the server has open.
     */
    public static void setTables(TableInfo[] tables) {
        STATUS.clear();
        for (TableInfo info : tables) {
            STATUS.put(info.id, info.status);
        }
    }

    private static String field(int tableId, String name) {
        JsonNode table = TABLES.get(tableId);
        return table == null ? "" : table.path(name).asText();
    }

    private static boolean flag(int tableId, String name) {
        JsonNode table = TABLES.get(tableId);
        if (table != null) {
            for (JsonNode flag : table.path("flags")) {
                if (flag.asText().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int resource(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }

    public static String gameName(int tableId) {
        return field(tableId, "game");
    }

    /**
     * live, cinematic, virtual or virtual_squeeze.
     */
    public static String gameType(int tableId) {
        return field(tableId, "type");
    }

    public static String gameDisplayID(int tableId) {
        return field(tableId, "display");
    }

    /**
     * The game's title string, 0 for an unknown table.
     */
    public static int gameTitle(int tableId) {
        return resource("game_" + gameName(tableId), "string");
    }

    public static int gameIcon(int tableId) {
        return resource("icon_" + gameName(tableId), "drawable");
    }

    public static int gameIconLobby(int tableId) {
        return gameIcon(tableId);
    }

    public static int tableStudio(int tableId) {
        JsonNode table = TABLES.get(tableId);
        return table == null ? 1 : table.path("studio").asInt(1);
    }

    public static boolean turboTable(int tableId) {
        return flag(tableId, "turbo");
    }

    public static boolean squeezeTable(int tableId) {
        return flag(tableId, "squeeze");
    }

    public static boolean luckybaccaratTable(int tableId) {
        return flag(tableId, "luckybaccarat");
    }

    public static boolean isNewGameTable(int tableId) {
        return flag(tableId, "new");
    }

    public static boolean super98Table(int tableId) {
        return flag(tableId, "super98");
    }

    public static boolean isCommissionBaccarat(int tableId) {
        return flag(tableId, "commission");
    }

    /**
     * 1 for a table the server has open, 0 otherwise.
     */
    public static Integer tableStatus(int tableId) {
        Integer status = STATUS.get(tableId);
        return status == null ? 0 : status;
    }

    public static boolean isTableActive(int tableId) {
        return tableStatus(tableId) == 1;
    }

    /**
     * The player table a table id belongs to; a table that belongs to none is its own.
     */
    public static int getPlayerTableId(int tableId) {
        for (Integer player : PLAYER_TABLES.keySet()) {
            if (PLAYER_TABLES.get(player).contains(tableId)) {
                return player;
            }
        }
        return tableId;
    }

    public static ArrayList<Integer> getPlayerTableIds(int playerTableId) {
        ArrayList<Integer> ids = PLAYER_TABLES.get(playerTableId);
        ArrayList<Integer> result = new ArrayList<>();
        if (ids == null) {
            result.add(playerTableId);
        } else {
            result.addAll(ids);
        }
        return result;
    }

    public static boolean isSameTable(int table1, int table2) {
        return getPlayerTableId(table1) == getPlayerTableId(table2);
    }

    /**
     * A resource of the given studio's look: name_N where the app has one, else name. The plain
     * form takes studio 1.
     */
    public static int getStudioAsset(String resType, String name, int studio) {
        int id = resource(name + "_" + studio, resType);
        return id != 0 ? id : resource(name, resType);
    }

    public static int getStudioAsset(String resType, String name) {
        return getStudioAsset(resType, name, 1);
    }

    public static boolean landscapeOrientation() {
        return landscapeOrientation(appContext);
    }

    public static boolean landscapeOrientation(Context context) {
        return context.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Screens at least twice as long as wide leave room for the good-road placeholder.
     */
    public static boolean isLongHeightScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.heightPixels, metrics.widthPixels) >= 2 * Math.min(metrics.heightPixels, metrics.widthPixels);
    }

    public static int toPixels(int dp) {
        return Math.round(dp * appContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Up to two decimals, with thousands grouped when grouping is set: 12500.5 gives "12,500.5".
     */
    public static String formatDecimal(double value, boolean grouping) {
        return new DecimalFormat(grouping ? "#,##0.##" : "0.##").format(value);
    }
}
