package gameplay.casinomobile.domains;

import gameplay.casinomobile.domains.messages.TableInfo;
import gameplay.casinomobile.domains.messages.TableLimit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * The player: id and balance from the server, the tables open to him with the limits each
 * offers and the one chosen, display choices, and the times of the last queries for throttling.
 */
public class User {
    public String id = "";
    public BigDecimal balance = BigDecimal.ZERO;
    public boolean showVideo = true;
    public boolean goodRoadReminder = true;
    public int selectedLobbyTab;
    public TableInfo[] tables = new TableInfo[0];

    private final Hashtable<Integer, TableLimit> tableLimits = new Hashtable<>();
    private final Hashtable<Integer, Long> selectedLimits = new Hashtable<>();
    private final Hashtable<String, Long> queryTimes = new Hashtable<>();
    private final Hashtable<String, Long> submitTimes = new Hashtable<>();

    public void setTables(TableInfo[] tables) {
        this.tables = tables;
        tableLimits.clear();
        for (TableInfo info : tables) {
            TableLimit tableLimit = new TableLimit();
            tableLimit.table = info.id;
            tableLimit.limits = new ArrayList<>(Arrays.asList(info.limits));
            tableLimits.put(info.id, tableLimit);
        }
    }

    public TableLimit findTableLimit(int tableId) {
        return tableLimits.get(tableId);
    }

    public void selectLimit(int tableId, long limitId) {
        selectedLimits.put(tableId, limitId);
    }

    /**
     * The limit chosen for the table, else its first; null for a table with no limits.
     */
    public Limit findSelectedLimit(int tableId) {
        TableLimit tableLimit = findTableLimit(tableId);
        if (tableLimit == null || tableLimit.limits.isEmpty()) {
            return null;
        }
        Long selected = selectedLimits.get(tableId);
        for (Limit limit : tableLimit.limits) {
            if (selected != null && limit.id == selected) {
                return limit;
            }
        }
        return tableLimit.limits.get(0);
    }

    /**
     * True when no query under tag is pending, or the pending one is older than interval.
     */
    public boolean isValidQueryInterval(String tag, long interval) {
        return elapsed(queryTimes, tag) >= interval;
    }

    public boolean isAllowSubmitInterval(String tag, long interval) {
        return elapsed(submitTimes, tag) >= interval;
    }

    /**
     * 0 marks the query answered.
     */
    public void setQueryTime(String tag, long time) {
        queryTimes.put(tag, time);
    }

    public void setSubmitInterval(String tag, long time) {
        submitTimes.put(tag, time);
    }

    private static long elapsed(Hashtable<String, Long> times, String tag) {
        Long time = times.get(tag);
        return time == null || time == 0 ? Long.MAX_VALUE : System.currentTimeMillis() - time;
    }
}
