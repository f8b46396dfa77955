/*
 * Base of every table screen. Subclasses supply the layout, the game info and result parsing, and
 * may override setup hooks, pool display and rebet validation. Chips tapped while betting is open
 * are added to an ActionsManager and flagged as unsent. A handler task sends the unsent bets every
 * 500 ms while betting is open, and once more when betting closes. Messages from the activity are
 * filtered by table: other tables only feed the good-road reminder, while the table's own messages
 * drive the game info, countdown, trends and bets.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.basic.Countdown;
import gameplay.casinomobile.controls.betarea.ActionsManager;
import gameplay.casinomobile.controls.betarea.BetArea;
import gameplay.casinomobile.controls.betarea.ChipsPileSimple;
import gameplay.casinomobile.controls.emoticon.EmoticonView;
import gameplay.casinomobile.controls.goodRoadReminder.GoodRoadReminderAdapter;
import gameplay.casinomobile.controls.goodRoadReminder.GoodRoadReminderHistory;
import gameplay.casinomobile.controls.history.HistoriesListPage;
import gameplay.casinomobile.controls.lobby.LobbyHistory;
import gameplay.casinomobile.controls.media.SoundManager;
import gameplay.casinomobile.controls.media.VideoPlayer;
import gameplay.casinomobile.controls.stats.Stat;
import gameplay.casinomobile.controls.trends.TrendsPanel;
import gameplay.casinomobile.core.BaseActivity;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.User;
import gameplay.casinomobile.domains.messages.Bet;
import gameplay.casinomobile.domains.messages.ClearCardMessage;
import gameplay.casinomobile.domains.messages.CurrentBets;
import gameplay.casinomobile.domains.messages.DealMessage;
import gameplay.casinomobile.domains.messages.Message;
import gameplay.casinomobile.navigation.Router;
import gameplay.casinomobile.net.Client;
import gameplay.casinomobile.utils.Configuration;

import java.math.BigDecimal;
import java.util.Hashtable;

import javax.inject.Inject;

import org.codehaus.jackson.node.ObjectNode;

/**
 * A table screen. The constructor inflates getLayout(), binds it, then runs the setup hooks and
 * afterInitialize(); init() follows, and enter() once the screen is laid out. The server's
 * messages for the table arrive through onMessage: a round opens bets (startBet), ticks the
 * countdown, closes them (stopBet), commits the result, and finishes.
 */
public abstract class Game extends RelativeLayout {
    /**
     * Milliseconds between sends of unsent bets while betting is open.
     */
    private static final long UNCONFIRMED_INTERVAL = 500;

    /**
     * Package-private so the generated view binding can assign them during ButterKnife.bind in the
     * constructor; several are null-checked before use.
     */
    VideoPlayer videoPlayer;
    BetArea betArea;
    Countdown countdown;
    ImageView turboIcon;
    TextView roundField;
    Stat gameStats;
    TableJump tableJump;
    TableQuickJump tableQuickJump;
    ImageView menuButton;
    ImageView refreshButton;
    ImageView videoToggleButton;
    View goodRoadPlaceHolder;
    LinearLayout llEnableGoodRoad;
    View layoutGoodRoadGuide;
    RecyclerView goodRoadReminderView;
    EmoticonView emoticonView;
    View layoutMainContent;

    @Inject
    Bus mBus;
    @Inject
    User mPlayer;
    @Inject
    Client mClient;
    @Inject
    Router router;

    public GameInfo gameInfo;
    /**
     * The bet area whose taps are wired to onBetTypeClick. setupBetAreas points it at betArea, and
     * subclasses can override that choice.
     */
    protected BetArea ba;
    protected Summary summary;
    protected TrendsPanel trendsPanel;
    protected LeftPanelEx leftPanel;
    protected RightPanelEx rightPanel;
    /**
     * Records the bets placed per type and hands back the unsent ones in
     * submitUncommitedChipsAmount.
     */
    protected ActionsManager mActionsManager;

    protected int screen_width;
    protected int screen_height;
    protected int video_width;
    protected int video_height;
    protected ScaleGestureDetector mScaleGestureDetector;

    /**
     * Set when bets were placed that have not been sent to the server yet.
     */
    protected boolean haveUncomfirmedAction;

    /**
     * The lobby history last passed to onMessage. It is null until the first message arrives,
     * which showStatsPopup checks for.
     */
    private LobbyHistory history;
    private GoodRoadReminderAdapter goodRoadAdapter;
    private GoodRoadReminderHistory goodRoad;
    /**
     * Created with the constructing thread's looper, so unconfirmedTask runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Sends unsent bets, then reposts itself. It repeats every UNCONFIRMED_INTERVAL until removed
     * by stopUnconfirmedScheduler or exit.
     */
    private final Runnable unconfirmedTask = new Runnable() {
        @Override
        public void run() {
            submitUncommitedChipsAmount();
            handler.postDelayed(this, UNCONFIRMED_INTERVAL);
        }
    };

    public Game(Context context, int tableId) {
        super(context);
        ((BaseActivity) context).inject(this);
        // Created before the layout is inflated, so the setup hooks and afterInitialize can
        // already read the table id.
        gameInfo = createGameInfo(tableId);
        inflate(context, getLayout(), this);
        // Binding must come before the setup hooks: setupBetAreas copies betArea into ba, and
        // ActionsManager is built on betArea.
        ButterKnife.bind(this);
        setupSummary();
        setupLeftPanel();
        setupRightPanel();
        setupTrendsPanel();
        setupBetAreas();
        mActionsManager = new ActionsManager(betArea);
        afterInitialize();
    }

    protected abstract int getLayout();

    protected abstract GameInfo createGameInfo(int tableId);

    public abstract GameResult createResult(ObjectNode resultJson);

    protected void afterInitialize() {
        if (turboIcon != null) {
            turboIcon.setVisibility(Configuration.turboTable(gameInfo.tableId) ? VISIBLE : GONE);
        }
    }

    protected void setupSummary() {
        summary = findViewById(R.id.summary);
    }

    protected void setupLeftPanel() {
        leftPanel = findViewById(R.id.leftPanel);
    }

    protected void setupRightPanel() {
        rightPanel = findViewById(R.id.rightPanel);
    }

    protected void setupTrendsPanel() {
        trendsPanel = findViewById(R.id.trends_panel);
    }

    protected void setupBetAreas() {
        ba = betArea;
        setupBetArea();
    }

    /**
     * Taps on the bet area's spots reach onBetTypeClick.
     */
    void setupBetArea() {
        ba.setBetListener(new BetArea.BetListener() {
            @Override
            public void onBet(String type, ChipsPileSimple pile) {
                onBetTypeClick(type, pile);
            }
        });
    }

    /**
     * Wires the controls that need the table; runs once, after construction.
     */
    public void init() {
        // Both jump controls are used without a null check, so every layout must bind them.
        tableJump.setTable(gameInfo.tableId, mBus, mPlayer);
        tableQuickJump.setTable(gameInfo.tableId, mBus, mPlayer);
        if (summary != null) {
            summary.setBalance(mPlayer.balance);
        }
        if (goodRoadReminderView != null) {
            // The adapter starts with no rows and is filled through GoodRoadReminderHistory. Only
            // layouts with the reminder view get a goodRoad, and onMessage skips reminders while
            // it is null.
            goodRoadAdapter = new GoodRoadReminderAdapter(null, mPlayer.tables, gameInfo.tableId, getContext(), mBus,
                    Configuration.isLongHeightScreen(getContext()));
            goodRoadReminderView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            goodRoadReminderView.setAdapter(goodRoadAdapter);
            goodRoad = new GoodRoadReminderHistory(goodRoadAdapter);
        }
        if (goodRoadPlaceHolder != null) {
            // The placeholder only takes space on long screens and is removed from the layout
            // otherwise.
            goodRoadPlaceHolder.setVisibility(Configuration.isLongHeightScreen(getContext()) ? VISIBLE : GONE);
        }
        showGoodRoadReminder();
        if (menuButton != null) {
            menuButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSideMenu(view);
                }
            });
        }
    }

    /**
     * The side menu: the limit dialog and the bet history.
     */
    private void showSideMenu(View anchor) {
        final ListPopupWindow menu = new ListPopupWindow(getContext());
        menu.setAdapter(new ArrayAdapter<>(getContext(), R.layout.view_side_menu_not_icon,
                getResources().getStringArray(R.array.side_menu)));
        menu.setAnchorView(anchor);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menu.dismiss();
                // Row 0 of the side_menu array opens the limit dialog. Every other row opens the
                // histories list, tagged with its class name so MainActivity's 'histories' handler
                // can find it.
                if (position == 0) {
                    router.showDialog(LimitSelector.newInstance(gameInfo));
                } else {
                    router.showPage(HistoriesListPage.newInstance(mBus), HistoriesListPage.class.getName());
                }
            }
        });
        menu.show();
    }

    /**
     * Runs once the screen is laid out.
     */
    public void enter() {
        // Plays or stops the video to match the player's saved choice; this also sets the toggle
        // button's icon.
        toggleVideo(mPlayer.showVideo);
    }

    /**
     * Runs when the player leaves the table.
     */
    public void exit() {
        // Both the repeating bet send and any other callbacks posted to the handler are removed,
        // so none of them run after the player leaves.
        stopUnconfirmedScheduler();
        handler.removeCallbacksAndMessages(null);
        videoPlayer.stop();
        if (goodRoadAdapter != null) {
            goodRoadAdapter.reset();
        }
    }

    /**
     * A server message; history holds the tables' results. Other tables' results feed the
     * good-road reminder; the player's balance shows whatever table it changed at.
     */
    public void onMessage(Message message, LobbyHistory history) {
        // Kept for showStatsPopup, which can be tapped between messages.
        this.history = history;
        // MainActivity stores the new balance in mPlayer before calling here, so the summary only
        // re-reads it.
        if (message.type.equals("balance") && summary != null) {
            summary.setBalance(mPlayer.balance);
        }
        if (message.tableId() != gameInfo.tableId) {
            // For other tables, only commits update the reminder, and only while the player has it
            // switched on; every other message is ignored.
            if (goodRoad != null && mPlayer.goodRoadReminder && message.type.equals("commit")) {
                goodRoad.update(history.getTableHistory(message.tableId()));
            }
            return;
        }
        switch (message.type) {
            case "gameinfo":
                gameInfo.update(message.content);
                setGameInfo(gameInfo);
                // A gameinfo message also redraws the reminder across all the player's tables.
                if (goodRoad != null && mPlayer.goodRoadReminder) {
                    goodRoad.show(history, mPlayer.tables);
                }
                break;
            case "startbet":
                gameInfo.update(message.content);
                startBet();
                break;
            case "countdown":
                // The server's tick value is passed straight to the countdown.
                countdown.tick(message.content.get("tick").asInt());
                break;
            case "stopbet":
                stopBet();
                break;
            case "deal":
                deal(new DealMessage());
                break;
            case "commit":
                commitSucceed(createResult(message.content));
                // Runs after MainActivity's lobby has handled the same commit, and reads this
                // table's full history from that lobby's history.
                showTrends(history.getFullHistory(gameInfo.tableId));
                break;
            case "history":
            case "rollback":
            case "newshoe":
                gameInfo.update(message.content);
                showTrends(history.getFullHistory(gameInfo.tableId));
                break;
            case "finish":
                finish();
                break;
            case "clearcard":
                clearCard(new ClearCardMessage());
                resetCounter();
                break;
            case "currentbets":
                currentBets(Configuration.read(message.content, CurrentBets.class));
                break;
            case "pool":
                // Amounts are looked up under the keys the subclass supplies. path gives a missing
                // node instead of null for an absent key, and asDouble turns that into 0.
                updatePool((float) message.content.path(getBankerBetType()).asDouble(),
                        (float) message.content.path(getPlayerBetType()).asDouble());
                break;
        }
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        if (roundField != null) {
            // Shows the round as shoe-round; for example, shoe 3, round 12 gives "3-12".
            roundField.setText(String.format("%d-%d", gameInfo.shoeIndex, gameInfo.roundIndex));
        }
        if (summary != null) {
            // The limit shown is the one the player selected for this table.
            summary.setLimit(mPlayer.findSelectedLimit(gameInfo.tableId));
        }
    }

    /**
     * Betting opens: the last round's bets are cleared, and the chips placed from now on are sent
     * to the server as they come.
     */
    public void startBet() {
        // The status must be START_BET before any tap counts, since betOn rejects taps otherwise.
        gameInfo.status = GameInfo.START_BET;
        setGameInfo(gameInfo);
        mActionsManager.clear();
        if (summary != null) {
            summary.clear();
        }
        countdown.setVisibility(VISIBLE);
        // From here on, bets placed are sent every UNCONFIRMED_INTERVAL until stopBet.
        startUnconfirmedScheduler();
    }

    /**
     * Betting closes: the chips not sent yet go to the server.
     */
    public void stopBet() {
        gameInfo.status = GameInfo.STOP_BET;
        countdown.setVisibility(INVISIBLE);
        // The repeating send stops first; the call after it then sends whatever was placed since
        // the last timer run.
        stopUnconfirmedScheduler();
        submitUncommitedChipsAmount();
    }

    public void deal(DealMessage message) {
    }

    public void clearCard(ClearCardMessage message) {
    }

    /**
     * The round's result: later trends are read against its shoe.
     */
    public void commitSucceed(GameResult result) {
        gameInfo.shoeIndex = result.shoe;
    }

    /**
     * The round is settled.
     */
    public void finish() {
        // Stops the repeating send even if no stopbet message arrived for the round.
        stopUnconfirmedScheduler();
    }

    public void resetCounter() {
        ba.hide_marker();
    }

    public void showTrends(RoundResults<GameResult> trends) {
        if (trendsPanel != null) {
            trendsPanel.show(trends);
        }
    }

    /**
     * The player's bets of the running round as the server holds them, e.g. after coming back to
     * the table.
     */
    public void currentBets(CurrentBets value) {
        // Unlike place, this leaves haveUncomfirmedAction unset, so restoring these bets triggers
        // no send on its own.
        for (Bet bet : value.value) {
            mActionsManager.placeOn(bet.type, bet.betAmount);
            if (summary != null) {
                summary.addBet(bet.betAmount);
            }
        }
    }

    protected String getBankerBetType() {
        return "";
    }

    protected String getPlayerBetType() {
        return "";
    }

    /**
     * What all players bet on the banker and on the player side this round; shown by games with
     * pool meters.
     */
    protected void updatePool(float banker, float player) {
    }

    protected void onBetTypeClick(String type, ChipsPileSimple pile) {
        betOn(type, pile);
    }

    /**
     * Places the selected chip on a bet type while betting is open.
     */
    void betOn(String type, ChipsPileSimple pile) {
        // Taps while betting is not open (STOP_BET or any other status) only show a toast.
        if (gameInfo.status != GameInfo.START_BET) {
            showToast(getContext().getString(R.string.betting_closed));
            return;
        }
        // With no chip selected, nothing is placed and no sound plays.
        if (leftPanel != null && leftPanel.selectedChip != null) {
            place(type, leftPanel.selectedChip.value);
            SoundManager.play(R.raw.sfx_chip_placed);
        }
    }

    private void place(String type, BigDecimal amount) {
        mActionsManager.add(type, amount);
        if (summary != null) {
            summary.addBet(amount);
        }
        // The flag is what makes the next timer run send; place itself never contacts the server.
        haveUncomfirmedAction = true;
    }

    /**
     * Places several bets at once, each one the game's validation lets through.
     */
    void rebetOn(ActionsManager.MultiAction action) {
        for (ActionsManager.SingleAction single : action.actions) {
            // Actions the subclass rejects are skipped one by one; the rest are still placed, and
            // each one marks bets as unsent.
            if (additionRebetActionValidation(single)) {
                place(single.type, single.amount);
            }
        }
    }

    protected boolean additionRebetActionValidation(ActionsManager.SingleAction action) {
        return true;
    }

    void startUnconfirmedScheduler() {
        // Removing first keeps a single chain of the task even if startBet runs twice in one
        // round.
        handler.removeCallbacks(unconfirmedTask);
        handler.postDelayed(unconfirmedTask, UNCONFIRMED_INTERVAL);
    }

    void stopUnconfirmedScheduler() {
        handler.removeCallbacks(unconfirmedTask);
    }

    /**
     * Sends the bets placed since the last call to the server.
     */
    void submitUncommitedChipsAmount() {
        if (haveUncomfirmedAction) {
            // The flag is cleared even when takeUnconfirmed returns an empty table; then nothing
            // is sent until the next place sets the flag again.
            haveUncomfirmedAction = false;
            Hashtable<String, BigDecimal> bets = mActionsManager.takeUnconfirmed();
            if (!bets.isEmpty()) {
                mClient.send("bet", gameInfo.tableId, bets);
            }
        }
    }

    void showToast(String text) {
        ((BaseActivity) getContext()).showToast(text);
    }

    /**
     * 1500 gives "1.5K"; amounts under 1000 are shown whole.
     */
    String currencyFormatK(float value) {
        if (value >= 1000) {
            // The threshold includes 1000 itself, so 1000 is already shown in thousands with a K.
            return Configuration.formatDecimal(value / 1000, true) + "K";
        }
        return Configuration.formatDecimal(value, true);
    }

    /**
     * Lets the player pinch to zoom the video.
     */
    void zoomVideo() {
        // Until the detector is set on the next line, onTouch returns false and pinches are
        // ignored.
        videoPlayer.setOnTouchListener(new MyTouchListener());
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    void refresh(View view) {
        mActionsManager.clear();
        if (summary != null) {
            summary.clear();
        }
        // Local bets are dropped before rejoining, and the join carries the id of the limit the
        // player selected for this table.
        mClient.send("join", gameInfo.tableId, mPlayer.findSelectedLimit(gameInfo.tableId).id);
    }

    void toggleVideo(View view) {
        toggleVideo(!mPlayer.showVideo);
    }

    protected void toggleVideo(boolean show) {
        // The choice is stored on the player, so the next table's enter() starts the same way.
        mPlayer.showVideo = show;
        if (show) {
            videoPlayer.play(gameInfo.videoUri());
        } else {
            videoPlayer.novideo();
        }
        if (videoToggleButton != null) {
            videoToggleButton.setImageResource(show ? R.drawable.btn_video_floating_on : R.drawable.btn_video_floating_off);
        }
        // Requests a new layout, so subclasses that place the video and desk in onLayout, such as
        // GameWithDice, lay them out again.
        requestLayout();
    }

    /**
     * Turns the good-road reminder on or off; turned on, the guide tells what its cards are
     * until it is tapped.
     */
    void showGoodRoadSetting(View view) {
        // Flips the player's setting. Turning it off also empties the adapter, so no old reminders
        // show when it comes back on.
        mPlayer.goodRoadReminder = !mPlayer.goodRoadReminder;
        if (!mPlayer.goodRoadReminder && goodRoadAdapter != null) {
            goodRoadAdapter.reset();
        }
        if (layoutGoodRoadGuide != null) {
            layoutGoodRoadGuide.setVisibility(mPlayer.goodRoadReminder ? VISIBLE : GONE);
            // A tap on the guide only hides the guide; the reminder setting stays as it is.
            layoutGoodRoadGuide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View guide) {
                    guide.setVisibility(GONE);
                }
            });
        }
        showGoodRoadReminder();
    }

    private void showGoodRoadReminder() {
        if (goodRoadReminderView != null) {
            goodRoadReminderView.setVisibility(mPlayer.goodRoadReminder ? VISIBLE : GONE);
        }
        if (llEnableGoodRoad != null) {
            llEnableGoodRoad.setSelected(mPlayer.goodRoadReminder);
        }
    }

    /**
     * Shows or hides the counts of the current shoe.
     */
    public void showStatsPopup(View view) {
        if (gameStats == null) {
            return;
        }
        // A second tap hides the stats. Showing them needs a history from onMessage, so before the
        // first message a tap does nothing.
        if (gameStats.getVisibility() == VISIBLE) {
            gameStats.setVisibility(GONE);
        } else if (history != null) {
            gameStats.show(history.getFullHistory(gameInfo.tableId));
            gameStats.setVisibility(VISIBLE);
        }
    }

    class MyTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Without a detector the touch is not consumed.
            return mScaleGestureDetector != null && mScaleGestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Scales the video between its own size and three times it.
     */
    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // For example, at scale 2.8 a pinch factor of 1.2 gives 3.36, which is stored as 3; at
            // scale 1.1 a factor of 0.8 gives 0.88, which is stored as 1.
            float scale = Math.max(1f, Math.min(videoPlayer.getScaleX() * detector.getScaleFactor(), 3f));
            // X and Y get the same value, so the picture keeps its aspect ratio.
            videoPlayer.setScaleX(scale);
            videoPlayer.setScaleY(scale);
            return true;
        }
    }
}
