/*
 * Singleton WebSocket listener that joins the server and the Otto bus. connect registers on the
 * bus and opens the socket once. Each incoming text is parsed on OkHttp's thread, then posted to
 * the bus on the main thread. The subscriber methods turn the player's bus events into send calls,
 * so send needs connect to have run first.
 */
package gameplay.casinomobile.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.User;
import gameplay.casinomobile.domains.messages.Message;
import gameplay.casinomobile.events.EventChangeLimit;
import gameplay.casinomobile.events.EventLimitSelected;
import gameplay.casinomobile.events.EventRequestBundleResult;
import gameplay.casinomobile.events.EventSearchHistory;
import gameplay.casinomobile.utils.Configuration;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Client over OkHttp's WebSocket to the server_url setting. Server messages reach the bus on the
 * main thread; the player's requests posted on the bus are sent to the server.
 */
@Singleton
public class WebSocketClient extends WebSocketListener implements Client {
    private final OkHttpClient httpClient;
    private final Bus mBus;
    private final User mPlayer;
    private final ObjectMapper mapper = new ObjectMapper();
    /**
     * Messages arrive off the main thread; this handler moves each bus post onto the main looper,
     * where subscribers expect it.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * Null until connect; it is also connect's guard.
     */
    private WebSocket socket;

    @Inject
    public WebSocketClient(OkHttpClient httpClient, Bus bus, User player) {
        this.httpClient = httpClient;
        this.mBus = bus;
        this.mPlayer = player;
    }

    /**
     * Once for the app: an activity created again keeps the connection.
     */
    @Override
    public void connect() {
        if (socket != null) {
            return;
        }
        // The URL comes from the server_url setting, which a system property of that name can
        // override.
        mBus.register(this);
        socket = httpClient.newWebSocket(new Request.Builder().url(Configuration.setting(R.string.server_url)).build(), this);
    }

    @Override
    public void send(String type, int table, Object content) {
        // The frame is a JSON object with type, table and content fields; joining table 12 with
        // limit code 121 sends type "join", table 12, content 121.
        HashMap<String, Object> message = new HashMap<>();
        message.put("type", type);
        message.put("table", table);
        message.put("content", content);
        try {
            socket.send(mapper.writeValueAsString(message));
        } catch (IOException e) {
            // A serialisation failure is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            // Parsing happens on the socket thread; only the finished message is handed to the
            // main thread.
            final Message message = Configuration.read(mapper.readTree(text), Message.class);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    mBus.post(message);
                }
            });
        } catch (IOException e) {
            // Text that doesn't parse is rethrown with that text as the exception message.
            throw new IllegalArgumentException(text, e);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // The failure is only logged; socket keeps its value, so a later connect returns at once.
        Log.e("WebSocketClient", "connection failed", t);
    }

    @Subscribe
    public void onLimitSelected(EventLimitSelected event) {
        // The chosen limit is recorded on the player before the join request goes out.
        mPlayer.selectLimit(event.table, event.limitCode);
        send("join", event.table, event.limitCode);
    }

    @Subscribe
    public void onChangeLimit(EventChangeLimit event) {
        mPlayer.selectLimit(event.table, event.limit.id);
        send("limit", event.table, event.limit.id);
    }

    @Subscribe
    public void onSearchHistory(EventSearchHistory event) {
        HashMap<String, Object> query = new HashMap<>();
        query.put("from", event.fromMillis);
        query.put("to", event.toMillis);
        query.put("page", event.page);
        // A history search is tied to no table, so table 0 is sent, with the from and to millis
        // and the page.
        send("searchhistory", 0, query);
    }

    @Subscribe
    public void onRequestBundleResult(EventRequestBundleResult event) {
        // Asks for the bundle result of one history entry, by its id, at its table.
        send("bundleresult", event.history.table, event.history.id);
    }
}
