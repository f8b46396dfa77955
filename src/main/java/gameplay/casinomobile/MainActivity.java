/*
 * Runs the app's single screen around an event bus. On creation it attaches the router, registers
 * for bus events, connects the client and asks the server for the lobby. Each server message
 * reaches onMessage, which updates the player and the lobby by message type. It then passes the
 * message to the open game screen and, when the table matches, to the good-road game. UI events
 * posted on the bus become router calls, dialogs or popups. The router holds the current lobby and
 * game, so they are read again for every message.
 */
package gameplay.casinomobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import gameplay.casinomobile.controls.Game;
import gameplay.casinomobile.controls.goodRoadReminder.GoodRoadReminderHistory;
import gameplay.casinomobile.controls.goodRoadReminder.games.GoodRoadGame;
import gameplay.casinomobile.controls.history.HistoriesListPage;
import gameplay.casinomobile.controls.history.HistoryDetailPage;
import gameplay.casinomobile.controls.lobby.LobbyCoverflow;
import gameplay.casinomobile.controls.lobby.LobbyLimitSelector;
import gameplay.casinomobile.controls.payout.HintPopup;
import gameplay.casinomobile.core.BaseActivity;
import gameplay.casinomobile.domains.User;
import gameplay.casinomobile.domains.messages.BundleResult;
import gameplay.casinomobile.domains.messages.History;
import gameplay.casinomobile.domains.messages.Message;
import gameplay.casinomobile.domains.messages.TableInfo;
import gameplay.casinomobile.events.EventLimitSelected;
import gameplay.casinomobile.events.EventShowGoodRoadGame;
import gameplay.casinomobile.events.EventShowGoodRoadRecommendation;
import gameplay.casinomobile.events.EventShowHint;
import gameplay.casinomobile.events.EventShowPayout;
import gameplay.casinomobile.events.EventTableSelected;
import gameplay.casinomobile.navigation.Router;
import gameplay.casinomobile.net.Client;
import gameplay.casinomobile.utils.Configuration;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The app's one activity: connects to the game server, shows the lobby, and hands each server
 * message to the lobby and to the open table's screen.
 */
public class MainActivity extends BaseActivity {
    @Inject
    Bus mBus;
    @Inject
    Client mClient;
    @Inject
    Router router;
    @Inject
    User mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: the router, bus, client and player fields are null until it
        // runs.
        inject(this);
        // The router is attached before showLobby, which hands it the lobby to display.
        router.attach(this);
        // Registered before connect() so the @Subscribe methods are already in place when messages
        // start arriving on the bus.
        mBus.register(this);
        mClient.connect();
        showLobby();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so the bus stops calling into this activity once it
        // is destroyed.
        mBus.unregister(this);
        super.onDestroy();
    }

    /**
     * A fresh lobby on the tab of the last table, filled by the server's table list and
     * histories.
     */
    private void showLobby() {
        // A tab stored in Configuration by other code takes precedence once. It is then cleared,
        // so later lobbies keep whatever tab the player picks.
        if (Configuration.lobby_pending_tab_select != null) {
            mPlayer.selectedLobbyTab = Configuration.lobby_pending_tab_select;
            Configuration.lobby_pending_tab_select = null;
        }
        LobbyCoverflow lobby = new LobbyCoverflow(this);
        // The progress bar stays up until the 'tables' reply reaches onMessage, which hides it and
        // fills this lobby.
        lobby.showProgressBar(true);
        router.showLobby(lobby);
        mClient.send("lobby", 0, null);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && router.getGame() != null) {
            showLobby();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onMessage(Message message) {
        // Read for each message, because showLobby can replace the lobby the router holds; it is
        // also passed to the game below.
        LobbyCoverflow lobby = router.getLobby();
        switch (message.type) {
            case "login":
                // Balances are parsed from text into BigDecimal, so an amount such as "12.50"
                // keeps its exact decimal digits.
                mPlayer.id = message.content.get("id").asText();
                mPlayer.balance = new BigDecimal(message.content.get("balance").asText());
                break;
            case "balance":
                mPlayer.balance = new BigDecimal(message.content.get("balance").asText());
                break;
            case "tables":
                // The table list goes to three places: Configuration's global tables, the player's
                // own list (used later for good-road lookups), and the lobby's display.
                TableInfo[] tables = Configuration.read(message.content.get("tables"), TableInfo[].class);
                Configuration.setTables(tables);
                mPlayer.setTables(tables);
                lobby.showProgressBar(false);
                lobby.list(tables);
                break;
            case "history":
                lobby.history(message);
                break;
            case "countdown":
                lobby.countdown(message);
                break;
            case "commit":
                lobby.commitsucceed(message);
                break;
            case "rollback":
                lobby.rollbacksucceed(message);
                break;
            case "newshoe":
                lobby.newshoesucceed(message.tableId());
                break;
            case "histories":
                // The histories page is found by the class-name tag it was shown with from Game's
                // side menu; if that page is not open, the reply is dropped.
                HistoriesListPage page = (HistoriesListPage) getSupportFragmentManager().findFragmentByTag(HistoriesListPage.class.getName());
                if (page != null) {
                    page.show(Configuration.read(message.content.get("histories"), History[].class));
                }
                break;
            case "bundleresult":
                // The detail page is built from the whole message content, not from one field of
                // it.
                router.showPage(HistoryDetailPage.newInstance(Configuration.read(message.content, BundleResult.class)), null);
                break;
            case "error":
                showToast(message.content.get("message").asText());
                break;
        }
        // Runs after the lobby's handling. Every message, other tables' included, goes to the open
        // game, which filters by table itself and gets the lobby's history for trends and
        // good-road checks.
        Game game = router.getGame();
        if (game != null) {
            game.onMessage(message, lobby.getHistory());
        }
        GoodRoadGame goodRoadGame = router.getGoodRoadGame();
        // Unlike the main game, the good-road game only receives messages whose table id matches
        // its own.
        if (goodRoadGame != null && message.tableId() == goodRoadGame.tableId) {
            goodRoadGame.onMessage(message);
        }
    }

    @Subscribe
    public void onTableSelected(EventTableSelected event) {
        // Picking a table first asks for a bet limit; the game opens only when EventLimitSelected
        // follows.
        router.showDialog(LobbyLimitSelector.newInstance(null, event.tableId));
    }

    @Subscribe
    public void onLimitSelected(EventLimitSelected event) {
        // When showGame returns false the table is not opened and the player gets a toast instead.
        if (!router.showGame(event.table)) {
            showToast(getString(R.string.game_not_available));
        }
    }

    @Subscribe
    public void onShowGoodRoadGame(EventShowGoodRoadGame event) {
        router.showGoodRoadGame(event.table);
    }

    /**
     * The tables whose road is good now; picking one opens its good-road game.
     */
    @Subscribe
    public void onShowGoodRoadRecommendation(EventShowGoodRoadRecommendation event) {
        // Good-road tables are taken from the lobby's history and the player's tables. The list is
        // final so the click listener can map the chosen row back to its table id.
        final ArrayList<Integer> tables = GoodRoadReminderHistory.goodRoadTables(router.getLobby().getHistory(), mPlayer.tables);
        String[] names = new String[tables.size()];
        for (int i = 0; i < names.length; i++) {
            // Row i is built from table i, so the index 'which' given to the listener is also the
            // index into tables.
            names[i] = Configuration.gameDisplayID(tables.get(i)) + " " + getString(Configuration.gameTitle(tables.get(i)));
        }
        new AlertDialog.Builder(this).setTitle(R.string.good_road).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing a row posts the event rather than opening the game directly, so
                // onShowGoodRoadGame handles it like any other request.
                mBus.post(new EventShowGoodRoadGame(tables.get(which)));
            }
        }).show();
    }

    @Subscribe
    public void onShowHint(EventShowHint event) {
        new HintPopup(this, event.text, event.getMapping()).showAsDropDown(event.anchor);
    }

    @Subscribe
    public void onShowPayout(EventShowPayout event) {
        // The payout popup uses a fixed string and no mapping, unlike the hint popup above.
        new HintPopup(this, getString(R.string.lucky_baccarat_payout), null).showAsDropDown(event.anchor);
    }
}
