/*
 * A stand-in for the casino's game server, NOT the real server. The README's start command and
 * the tests run it so that the app has something real to talk to: every table of tables.json runs
 * its round loop with random results (real punto banco coups for the baccarat games), and every
 * connection is a player with his own balance, limits, bets and settled rounds.
 */
package gameserver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * The stand-in game server: a WebSocket server on the loopback address whose text frames are
 * JSON objects {"type", "table", "content"}.
 *
 * <p>Ports: give a fixed port, or 0 for any free one. {@link #start()} returns once the port is
 * bound (it throws if it cannot be), so {@link #getPort()} then reports the real port.
 * {@link #stop()} closes the connections and ends the round timer.
 */
public class GameServer extends WebSocketServer {
    static final int TICKS = 15;
    static final int SHOE_ROUNDS = 72;
    static final int HISTORY_SIZE = 60;
    static final int PAST_ROUNDS = 30;
    static final int PAGE_SIZE = 20;
    static final int RESULT_TICKS = 3;
    static final double START_BALANCE = 10000;
    static final int[][] LIMITS = {{1, 500}, {10, 2000}, {50, 10000}};
    static final int IDLE = 0, BETTING = 1, CLOSED = 2, SHOWN = 3;

    private final ObjectMapper mapper = new ObjectMapper();
    private final Object lock = new Object();
    private final Random rnd = new Random();
    private final long tickMillis;
    private final Map<Integer, Table> tables = new LinkedHashMap<>();
    private final Map<WebSocket, Player> players = new LinkedHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private int logins;
    private int nextRoundId = 1000;
    private long nextHistoryId = 1;

    /**
     * @param port port on the loopback address, 0 for any free one
     * @param tickMillis length of a tick, one step of the betting countdown
     * @param tablesJson the app's tables.json: one table runs per entry of its "tables"
     */
    public GameServer(int port, long tickMillis, File tablesJson) throws IOException {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        if (tickMillis <= 0) {
            throw new IllegalArgumentException("tickMillis must be positive");
        }
        this.tickMillis = tickMillis;
        setReuseAddr(true);
        for (JsonNode node : mapper.readTree(tablesJson).path("tables")) {
            Table table = new Table(node, tables.size());
            tables.put(table.id, table);
        }
    }

    /** Starts the server; returns once it listens, so that getPort() is the bound port. */
    @Override
    public void start() {
        // Unlike WebSocketServer.start(), which only launches the server thread and returns at
        // once, this waits up to ten seconds for onStart or for a bind failure to count the latch
        // down.
        super.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("the game server did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (startError != null) {
            throw new IllegalStateException("cannot listen on " + getAddress(), startError);
        }
    }

    /** Stops the round timer, then the server (stop() and stop(timeout) come here too). */
    @Override
    public void stop(int timeout, String message) throws InterruptedException {
        timer.shutdownNow();
        super.stop(timeout, message);
    }

    @Override
    public void onStart() {
        if (!timer.isShutdown()) {
            timer.scheduleAtFixedRate(this::tick, tickMillis, tickMillis, TimeUnit.MILLISECONDS);
        }
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        synchronized (lock) {
            Player player = new Player(conn);
            players.put(conn, player);
            send(player, "login", 0, node("id", "player" + (++logins), "balance", player.balance));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (lock) {
            players.remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        if (conn == null) {
            startError = e;
            started.countDown();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        synchronized (lock) {
            Player player = players.get(conn);
            JsonNode message;
            try {
                message = mapper.readTree(text);
            } catch (IOException e) {
                message = null;
            }
            if (player == null) {
                return;
            } else if (message == null || !message.isObject()) {
                send(player, "error", 0, node("message", "Bad message"));
                return;
            }
            int tableId = message.path("table").asInt();
            String refusal = handle(player, message.path("type").asText(), tables.get(tableId), message.get("content"));
            if (refusal != null) {
                send(player, "error", tableId, node("message", refusal));
            }
        }
    }

    /** Answers a request; returns null, or the message of the error to reply. */
    private String handle(Player player, String type, Table table, JsonNode content) {
        if (type.equals("lobby")) {
            ArrayNode infos = mapper.createArrayNode();
            for (Table t : tables.values()) {
                infos.add(t.info());
            }
            send(player, "tables", 0, node("tables", infos));
            for (Table t : tables.values()) {
                send(player, "history", t.id, node("results", mapper.valueToTree(t.history)));
            }
        } else if (type.equals("searchhistory")) {
            long from = content == null ? 0 : content.path("from").asLong(0);
            long to = content == null || !content.has("to") ? Long.MAX_VALUE : content.path("to").asLong();
            int page = content == null ? 0 : Math.max(0, content.path("page").asInt(0));
            int skip = page * PAGE_SIZE;
            ArrayNode found = mapper.createArrayNode();
            for (int i = player.histories.size() - 1; i >= 0 && found.size() < PAGE_SIZE; i--) {
                ObjectNode bundle = player.histories.get(i);
                long time = bundle.get("time").asLong();
                if (time >= from && time <= to && skip-- <= 0) {
                    found.add(node("id", bundle.get("id"), "time", time, "table", bundle.get("table"),
                            "betAmount", bundle.get("betAmount"), "winLose", bundle.get("winLose")));
                }
            }
            send(player, "histories", 0, node("page", page, "histories", found));
        } else if (!type.matches("join|limit|bet|bundleresult")) {
            return "Unknown request " + type;
        } else if (table == null) {
            return "Unknown table";
        } else if (type.equals("join")) {
            player.limits.put(table.id, Math.max(0, table.limitIndex(content)));
            send(player, "gameinfo", table.id, table.gameInfo(player));
            ArrayNode value = mapper.createArrayNode();
            Map<String, Double> bets = table.bets.get(player);
            if (bets != null) {
                for (Map.Entry<String, Double> bet : bets.entrySet()) {
                    value.add(node("type", bet.getKey(), "betAmount", bet.getValue()));
                }
            }
            send(player, "currentbets", table.id, node("value", value));
            if (table.game.equals("xoc_dia")) {
                send(player, "pool", table.id, table.pool());
            }
        } else if (type.equals("limit")) {
            if (table.limitIndex(content) < 0) {
                return "Unknown limit";
            }
            player.limits.put(table.id, table.limitIndex(content));
            send(player, "gameinfo", table.id, table.gameInfo(player));
        } else if (type.equals("bet")) {
            return table.bet(player, content);
        } else {
            for (ObjectNode bundle : player.histories) {
                if (content != null && bundle.get("id").asText().equals(content.asText())) {
                    send(player, "bundleresult", table.id, bundle);
                    return null;
                }
            }
            return "No such history";
        }
        return null;
    }

    /** One tick of every table's round loop. */
    private void tick() {
        synchronized (lock) {
            for (Table table : tables.values()) {
                try {
                    table.tick();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** An object of key, value pairs; a Double is an amount of money, whole ones without ".0". */
    private ObjectNode node(Object... pairs) {
        ObjectNode node = mapper.createObjectNode();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value == null) {
                node.putNull(key);
            } else if (value instanceof Double && (Double) value != Math.rint((Double) value)) {
                node.put(key, (Double) value);
            } else if (value instanceof Number) {
                node.put(key, ((Number) value).longValue());
            } else if (value instanceof JsonNode) {
                node.put(key, (JsonNode) value);
            } else {
                node.put(key, String.valueOf(value));
            }
        }
        return node;
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private String frame(String type, int table, JsonNode content) {
        try {
            return mapper.writeValueAsString(node("type", type, "table", table, "content", content));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(Player player, String type, int table, JsonNode content) {
        send(player.conn, frame(type, table, content));
    }

    private static void send(WebSocket conn, String frame) {
        try {
            if (conn.isOpen()) {
                conn.send(frame);
            }
        } catch (WebsocketNotConnectedException e) {
            // closed meanwhile
        }
    }

    /** Sends a message to every logged-in client. */
    private void sendAll(String type, int table, JsonNode content) {
        String frame = frame(type, table, content);
        for (Player player : players.values()) {
            send(player.conn, frame);
        }
    }

    /** A connection: a player with his balance, chosen limits and settled rounds (oldest first). */
    private static final class Player {
        final WebSocket conn;
        final Map<Integer, Integer> limits = new HashMap<>();
        final List<ObjectNode> histories = new ArrayList<>();
        double balance = START_BALANCE;

        Player(WebSocket conn) {
            this.conn = conn;
        }
    }

    /** A table of tables.json with its round loop, history and the bets of its running round. */
    private final class Table {
        final int id;
        final String game;
        final boolean commission;
        final Games.Shoe shoe = new Games.Shoe(rnd);
        final LinkedList<ObjectNode> history = new LinkedList<>();
        final Map<Player, Map<String, Double>> bets = new LinkedHashMap<>();
        final Map<String, Double> pool = new LinkedHashMap<>();
        int shoeNo = 1;
        int round;
        int roundId;
        int phase = IDLE;
        int wait;

        Table(JsonNode node, int index) {
            id = node.path("id").asInt();
            game = node.path("game").asText();
            if (Games.displayName(game) == null) {
                throw new IllegalArgumentException("table " + id + ": unknown game " + game);
            }
            commission = node.path("flags").toString().contains("\"commission\"");
            for (round = 1; round <= PAST_ROUNDS; round++) {
                roundId = nextRoundId++;
                String[] played = Games.play(game, shoe, rnd);
                history.addFirst(result(played));
            }
            round = PAST_ROUNDS;
            wait = 1 + index % 10; // staggered starts
        }

        /** The index in LIMITS of a limit id of this table, or -1. */
        int limitIndex(JsonNode limitId) {
            int index = limitId == null || limitId.isNull() ? -1 : limitId.asInt(0) - id * 10 - 1;
            return index < LIMITS.length ? Math.max(index, -1) : -1;
        }

        int limitOf(Player player) {
            return player.limits.containsKey(id) ? player.limits.get(id) : 0;
        }

        /** A bet type's max under a limit: the limit's max, a tenth of it for payouts above 2:1. */
        int max(String limitCode, int limit) {
            return LIMITS[limit][1] / (Games.odds(game, limitCode) > 2 ? 10 : 1);
        }

        ObjectNode info() {
            ArrayNode limits = mapper.createArrayNode();
            for (int i = 0; i < LIMITS.length; i++) {
                limits.add(node("id", id * 10 + 1 + i, "min", LIMITS[i][0], "max", LIMITS[i][1]));
            }
            return node("id", id, "gameName", Games.displayName(game), "status", 1, "ticks", TICKS,
                    "dealerPhoto", "", "limits", limits);
        }

        ObjectNode gameInfo(Player player) {
            int limit = limitOf(player);
            ArrayNode types = mapper.createArrayNode();
            for (String code : Games.limitCodes(game)) {
                types.add(node("code", code, "min", LIMITS[limit][0], "max", max(code, limit)));
            }
            return node("shoe", shoeNo, "round", round, "limit", id * 10 + 1 + limit, "betTypeLimits", types);
        }

        ObjectNode pool() {
            ObjectNode node = mapper.createObjectNode();
            for (Map.Entry<String, Double> entry : pool.entrySet()) {
                node.putAll(node(entry.getKey(), entry.getValue()));
            }
            return node;
        }

        ObjectNode result(String[] played) {
            return node("result", played[0], "roundid", roundId, "shoe", shoeNo, "round", round, "cards", played[1]);
        }

        /**
         * Places a player's bets, all or none: returns null, or why they are refused. Bets are
         * taken until the round is played, so the chips that the app sends as betting closes count.
         */
        String bet(Player player, JsonNode content) {
            if (!Games.takesBets(game)) {
                return "This game takes no bets";
            } else if (phase != BETTING && phase != CLOSED) {
                return "Betting is closed";
            } else if (content == null || !content.isObject() || content.size() == 0) {
                return "No bets";
            }
            Map<String, Double> placed = bets.containsKey(player) ? bets.get(player) : new LinkedHashMap<>();
            Map<String, Double> adding = new LinkedHashMap<>();
            double sum = 0;
            for (Iterator<Map.Entry<String, JsonNode>> it = content.getFields(); it.hasNext();) {
                Map.Entry<String, JsonNode> field = it.next();
                String code = field.getKey();
                String limitCode = Games.limitCode(game, code);
                JsonNode value = field.getValue();
                double amount = value.isNumber() || value.isTextual() ? cents(value.asDouble(0)) : 0;
                if (limitCode == null) {
                    return "Invalid bet " + code;
                } else if (!(amount > 0) || Double.isInfinite(amount)) {
                    return "Invalid amount on " + code;
                }
                int max = max(limitCode, limitOf(player));
                if (amount + (placed.containsKey(code) ? placed.get(code) : 0) > max) {
                    return "Bet on " + code + " over its limit of " + max;
                }
                adding.put(code, amount);
                sum += amount;
            }
            if (sum > player.balance) {
                return "Insufficient balance";
            }
            bets.put(player, placed);
            for (Map.Entry<String, Double> bet : adding.entrySet()) {
                add(placed, bet.getKey(), bet.getValue());
                add(pool, bet.getKey(), bet.getValue());
            }
            player.balance = cents(player.balance - sum);
            send(player, "balance", id, node("balance", player.balance));
            if (game.equals("xoc_dia")) {
                sendAll("pool", id, pool());
            }
            return null;
        }

        private void add(Map<String, Double> map, String code, double amount) {
            map.put(code, cents(amount + (map.containsKey(code) ? map.get(code) : 0)));
        }

        /** Idle, startbet and countdown, stopbet, then deal, commit and settle, finish, idle again. */
        void tick() {
            if (phase == BETTING) {
                if (--wait > 0) {
                    sendAll("countdown", id, node("tick", wait));
                } else {
                    phase = CLOSED;
                    sendAll("stopbet", id, node());
                }
            } else if (phase == CLOSED) {
                commit();
                phase = SHOWN;
                wait = RESULT_TICKS;
            } else if (--wait > 0) {
                return;
            } else if (phase == SHOWN) {
                sendAll("finish", id, node());
                sendAll("clearcard", id, node());
                phase = IDLE;
                wait = 1;
            } else {
                if (round >= SHOE_ROUNDS) {
                    shoeNo++;
                    round = 0;
                    shoe.shuffle();
                    sendAll("newshoe", id, node("shoe", shoeNo));
                }
                round++;
                roundId = nextRoundId++;
                bets.clear();
                pool.clear();
                phase = BETTING;
                wait = TICKS;
                sendAll("startbet", id, node("roundid", roundId, "shoe", shoeNo, "round", round, "ticks", TICKS));
                if (game.equals("xoc_dia")) {
                    sendAll("pool", id, pool());
                }
                sendAll("countdown", id, node("tick", wait));
            }
        }

        /** Plays the round, announces it, keeps it in the history and settles every bet on it. */
        private void commit() {
            String[] played = Games.play(game, shoe, rnd);
            if (!played[1].isEmpty()) {
                sendAll("deal", id, node("cards", played[1]));
            }
            history.addFirst(result(played));
            if (history.size() > HISTORY_SIZE) {
                history.removeLast();
            }
            sendAll("commit", id, history.getFirst());
            for (Map.Entry<Player, Map<String, Double>> entry : bets.entrySet()) {
                Player player = entry.getKey();
                ArrayNode list = mapper.createArrayNode();
                double stake = 0;
                double net = 0;
                for (Map.Entry<String, Double> bet : entry.getValue().entrySet()) {
                    double unit = Games.net(game, commission, bet.getKey(), played[0], played[1]);
                    double winLose = cents(bet.getValue() * unit);
                    list.add(node("type", bet.getKey(), "betAmount", bet.getValue(), "winLose", winLose));
                    stake += bet.getValue();
                    net += winLose;
                }
                player.histories.add(node("id", nextHistoryId++, "time", System.currentTimeMillis(), "table", id,
                        "betAmount", cents(stake), "winLose", cents(net), "gameCode", shoeNo + "-" + round,
                        "type", "", "result", played[0], "cards", played[1], "firstTwoCards", "",
                        "allCards", "", "bets", list));
                player.balance = cents(player.balance + stake + net);
                send(player, "balance", id, node("balance", player.balance));
            }
            bets.clear();
        }
    }

    /** Runs the server. Optional args: port (8765), tickMillis (1000), tables.json path. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        long tick = args.length > 1 ? Long.parseLong(args[1]) : 1000;
        File file = new File(args.length > 2 ? args[2] : "src/main/res/raw/tables.json");
        final GameServer server = new GameServer(port, tick, file);
        server.start();
        System.out.println("Stand-in game server on ws://localhost:" + server.getPort() + "/ ("
                + server.tables.size() + " tables, tick " + tick + " ms)");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }));
    }
}
