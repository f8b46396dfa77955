/*
 * Shows the lobby's live tables as a two-column card grid, filtered by one of seven tab buttons,
 * and keeps each card's history panels and countdown current. list() takes the full table set,
 * builds the adapter and tab listeners, then selects the remembered tab. show() rebuilds mList
 * from that tab's entries and redraws the grid. Incoming messages update the shared LobbyHistory
 * or the countdown map, then refresh only the cards of the affected table. A card click records
 * the current tab and posts a table-selected event on the bus.
 */
package gameplay.casinomobile.controls.lobby;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.otto.Bus;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.basic.LobbyCountdown;
import gameplay.casinomobile.controls.trends.LobbyRowResultsPanel;
import gameplay.casinomobile.controls.trends.LobbyTrendCount;
import gameplay.casinomobile.controls.trends.LobbyTrendsPanel;
import gameplay.casinomobile.core.BaseActivity;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.User;
import gameplay.casinomobile.domains.messages.Message;
import gameplay.casinomobile.domains.messages.TableInfo;
import gameplay.casinomobile.events.EventTableSelected;
import gameplay.casinomobile.utils.Configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import javax.inject.Inject;

public class LobbyCoverflow extends RelativeLayout {

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.grid)
    RecyclerView gridView;

    protected LobbyAdapter adapter;

    /**
     * Tables currently shown, in tab-entry order. It is null until the first show() or clear(),
     * and each change builds a new array rather than editing the old one.
     */
    private TableInfo[] mList;

    /**
     * Index of the chosen tab, 0 to 6, or -1 while none has been chosen; in that case defaultTab
     * is used.
     */
    private int selectedTab = -1;

    private int defaultTab = 0;

    @Inject
    User mPlayer;

    @Inject
    Bus mBus;

    /**
     * Maps each tab index 0..6 to its list of tab entries; addTable() turns each entry into at
     * most one table.
     */
    protected Hashtable<Integer, ArrayList<Integer>> tabList;
    /**
     * Latest countdown tick per table id, already reduced by one. It is cleared whenever the tab
     * changes or the lobby is cleared.
     */
    private HashMap<Integer, Integer> mCountdown;
    private LobbyHistory history;

    TableInfo [] tableInfos;

    public LobbyCoverflow(Context context) {
        super(context);
        inflate(context, R.layout.view_lobby_coverflow, this);
        ButterKnife.bind(this);
        ((BaseActivity) context).inject(this);
        tabList = new Hashtable<>();
        // Tab i takes the entries configured for the i-th icon, so the icon list needs at least
        // seven items.
        for (int i = 0; i <= 6; i++) {
            tabList.put(i, Configuration.TABLE_TAB_LIST.get(Configuration.TABLE_ICON_LIST.get(i)));
        }
        mCountdown = new HashMap<>();

        history = new LobbyHistory();

        // The search starts at 1, so icon 0 is never matched; with no match selectedTab stays -1
        // and the default tab is used. Example: if the player's saved tab equals icon 5,
        // selectedTab becomes 5 and the button strip is scrolled to its right end.
        for(int i = 1; i < Configuration.TABLE_ICON_LIST.size(); i++) {
            if( Configuration.TABLE_ICON_LIST.get(i).intValue() == mPlayer.selectedLobbyTab ) {
                selectedTab = i;
                break;
            }
        }

        if( selectedTab >= 5 ) { // in this case, we scroll to the right end.
            final HorizontalScrollView scrollView = findViewById(R.id.btn_scrollview);
            if (scrollView != null) {
                // The scroll is posted with a 100 ms delay rather than run directly, so it happens
                // after the constructor has returned.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 100L);
            }
        }

    }

    public LobbyHistory getHistory(){
        return this.history;
    }

    public void history(Message message) {
        history.setTableHistory(message);
        refreshHistoryPanel(message.tableId());
    }

    public void countdown(Message message) {
        // Stored one below the message's tick, matching the card maximum of ticks - 1 set in
        // update(). Example: tick 10 stores 9, while tick 0 stores -1, which hides the card's
        // countdown.
        int ticks = message.content.get("tick").asInt() - 1;
        mCountdown.put(message.tableId(),ticks);
        refreshHistoryPanel(message.tableId());
    }

    public void clear(){
        // Empties the grid and the countdowns but keeps the LobbyHistory, so history shows again
        // once tables are listed and a tab is selected.
        mList = new TableInfo[] {};
        if( adapter != null )
            adapter.notifyDataSetChanged();
        mCountdown.clear();
    }

    public void newshoesucceed(int tableId){
        history.newshoe(tableId);
        refreshHistoryPanel(tableId);
    }

    public void commitsucceed(Message message){
        history.addTableHistory(message);
        refreshHistoryPanel(message.tableId());
    }

    public void rollbacksucceed(Message message){
        // Cards are redrawn only when findAndReplace returns an index of 0 or more; a negative
        // result leaves the grid untouched.
        int historyIndex = history.findAndReplace(message);
        if( historyIndex >= 0 ){
            refreshHistoryPanel(message.tableId());
        }
    }

    private void refreshHistoryPanel(int tableId){
        // Does nothing until list() has created the adapter and mList has been filled or cleared.
        if( mList == null || adapter == null )
            return;
        // Every position holding this table id is notified, not just the first.
        for( int i = 0; i < mList.length; i++ ){
            if( mList[i].id == tableId )
                adapter.notifyItemChanged(i);
        }
    }

    public void list(TableInfo[] tableInfos) {

        this.tableInfos = tableInfos;

        // Order matters: tableInfos must be set and the adapter created before select() runs,
        // because show() reads tableInfos and notifies the adapter. Each call replaces the adapter
        // and reattaches the touch listeners.
        setupTableGrid();
        setupTab();

        select(getSelectedTab());

    }

    private int getSelectedTab() {
        return selectedTab < 0 ? defaultTab : selectedTab;
    }

    private void select (int tab){
        selectedTab = tab;

        // Buttons are found by the resource names btn0 to btn6, and any that the layout lacks are
        // skipped. The selected one is drawn fully opaque, the others at half alpha.
        for( int i = 0; i <= 6; i++ ) {
            ImageView btn = findView("btn" + i);
            if( btn != null )
                btn.setAlpha( (i==selectedTab)? 1.0f:0.5f );
        }
        show();
    }

    private ImageView findView(String id){
        // The id is resolved by name at run time, so a renamed button resource is not caught at
        // build time.
        return findViewById(getResources().getIdentifier(id, "id", getContext().getPackageName()));
    }

    private void setupTab(){

        for( int i = 0; i <= 6; i++ ) {
            ImageView btn = findView("btn"+i);
            if( btn != null ) {
                final int tabId = i;
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Selection happens when the finger lifts. Returning true for every event
                        // consumes the whole gesture, which Android requires before it delivers
                        // the later ACTION_UP to this listener.
                        if( event.getAction() == MotionEvent.ACTION_UP) {
                            select(tabId);
                        }
                        return true;
                    }
                });
            }
        }

    }

    public void setupTableGrid() {
        int spanCount = 2;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridView.setLayoutManager(gridLayoutManager);

        adapter = new LobbyAdapter();

        gridView.setAdapter(adapter);

        // With no item animator, the frequent notifyItemChanged() calls from history and countdown
        // messages redraw cards in place without an animation.
        gridView.setItemAnimator(null);
    }

    public void showProgressBar(boolean enabled) {

        // Hidden with INVISIBLE rather than GONE, so the bar keeps its space in the layout.
        if (enabled)
            progress_bar.setVisibility(View.VISIBLE);
        else
            progress_bar.setVisibility(View.INVISIBLE);

    }

    private void show() {

        int tab = selectedTab;

        // Countdowns from the previous tab are dropped; cards of the new tab show no countdown
        // until their next countdown message arrives.
        mCountdown.clear();

        ArrayList<Integer> list =  tabList.get(tab);

        // mList is rebuilt from scratch, with at most one table per tab entry, and the whole grid
        // is then rebound.
        mList = new TableInfo[] {};
        for (Integer tableId : list) {
            addTable(tableId);
        }

        adapter.notifyDataSetChanged();

    }

    // Appends the first open table among the player's tables for this tab entry.
    private void addTable(int tabEntry) {

        // The player's table ids are tried in order against the latest list() data. Example: for
        // ids [12, 15], where 12 is absent and 15 has status 1, table 15 is appended and the
        // search stops.
        for (int tableId : Configuration.getPlayerTableIds(tabEntry)) {
            for (TableInfo tableInfo : tableInfos) {
                if (tableInfo.id == tableId && Configuration.tableStatus(tableId).intValue() == 1) {
                    // Each added table copies the array into one a slot longer, so mList never
                    // holds null slots and its length is the item count.
                    TableInfo[] infos = new TableInfo[mList.length + 1];
                    System.arraycopy(mList, 0, infos, 0, mList.length);
                    infos[mList.length] = tableInfo;
                    mList = infos;
                    return;
                }
            }
        }
    }

    public class LobbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The two view types choose between two card layouts. Both are bound through ItemHolder,
         * whose two panels are optional.
         */
        private static final int TYPE_TREND = 0;
        private static final int TYPE_RESULT = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if( viewType == TYPE_TREND ) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lobby_table, parent, false);
                return new ItemHolder(itemView);
            }
            else { // TYPE_RESULT:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lobby_table_panel, parent, false);
                return new ItemHolder(itemView);
            }

        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.length;
        }

        @Override
        public int getItemViewType(int position) {
            String gameName = Configuration.gameName(mList[position].id);
            // Games named here use the view_lobby_table layout; any other game name gets
            // view_lobby_table_panel.
            if( gameName.equals("baccarat") || gameName.equals("sevenup")
                    || gameName.equals("dragontiger") || gameName.equals("fabulous4")
                    || gameName.equals("super_threepicture") || gameName.equals("super_hilo")
                    || gameName.equals("lucky_baccarat") || gameName.equals("bull_fight") )
                return TYPE_TREND;
            else
                return TYPE_RESULT;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            // Guards against a bind for a position beyond the current mList, which is replaced by
            // show() and clear().
            if (mList == null) return;
            if (position < mList.length)
                ((ItemHolder) holder).update(position);
        }

        private void setCountDown( LobbyCountdown countdown, int tableId){
            // A table with no stored tick, or with a negative one, gets a hidden countdown.
            if(mCountdown.containsKey(tableId)) {

                int tick = mCountdown.get(tableId);
                // If the view already shows this tick, nothing changes, including its visibility,
                // so repeated refreshes from history messages skip it. Example: stored 5 with the
                // view at 5 returns here, while stored 4 makes it visible and ticks it to 4.
                if( tick == countdown.getTick() )
                    return;
                if (tick >= 0) {
                    countdown.setVisibility(View.VISIBLE);
                    countdown.tick(tick);
                } else {
                    countdown.setVisibility(View.INVISIBLE);
                }
            }
            else {
                countdown.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * One card. The same class serves both layouts, so its views come from whichever layout
         * was inflated.
         */
        public class ItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.container)
            RelativeLayout container;

            @BindView(R.id.title)
            TextView title;

            @BindView(R.id.photograph)
            ImageView photograph;

            @BindView(R.id.turbo)
            ImageView turbo_icon;

            @BindView(R.id.isqueeze)
            ImageView isqueeze_icon;

            @BindView(R.id.luckybaccarat)
            ImageView luckybaccarat_icon;

            @BindView(R.id.icon_new)
            ImageView icon_new;

            @BindView(R.id.countdown)
            public LobbyCountdown countdown;

            @BindView(R.id.trend_count)
            LobbyTrendCount trendCount;

            @BindView(R.id.game_icon)
            ImageView gameIcon;

            @BindView(R.id.trends_panel)
            LobbyTrendsPanel trendsPanel;

            @BindView(R.id.result_panel)
            LobbyRowResultsPanel resultsPanel;

            ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

            void update(int position) {

                // Reads mList directly, so the position must be valid in the current array;
                // onBindViewHolder checks this before calling.
                final TableInfo tableInfo = mList[position];

                int background = Configuration.getStudioAsset("drawable", "lobby_table_box", Configuration.tableStudio(tableInfo.id));

                container.setBackgroundDrawable(getResources().getDrawable(background));

                // A new listener capturing this table's info is set on every bind, so a recycled
                // card always selects the table it currently shows.
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the icon value of the current tab in a shared static field
                        // before posting the selection event.
                        Configuration.lobby_pending_tab_select = Configuration.TABLE_ICON_LIST.get(getSelectedTab());
                        mBus.post(new EventTableSelected(tableInfo.id));
                    }
                });

                // The title is the display id plus a name. For baccarat the checks run in the
                // order super98, virtual, virtual_squeeze, so a super98 table gets the bonus name
                // even if its type is virtual. Other games use the table's own gameName.
                if( Configuration.gameName(tableInfo.id).equals("baccarat") ) {
                    if(Configuration.super98Table(tableInfo.id)) {
                        title.setText(String.format("%s %s", Configuration.gameDisplayID(tableInfo.id), getResources().getString(R.string.baccarat_bonus)));
                    }
                    else if(Configuration.gameType(tableInfo.id).equals("virtual")) {
                        title.setText(String.format("%s %s", Configuration.gameDisplayID(tableInfo.id), getResources().getString(R.string.virtual_baccarat)));
                    }
                    else if(Configuration.gameType(tableInfo.id).equals("virtual_squeeze")) {
                        title.setText(String.format("%s %s", Configuration.gameDisplayID(tableInfo.id), getResources().getString(R.string.virtual_squeeze_baccarat)));
                    }
                    else{
                        title.setText(String.format("%s %s", Configuration.gameDisplayID(tableInfo.id), tableInfo.gameName));
                    }
                }
                else if( Configuration.gameName(tableInfo.id).equals("lucky_baccarat") ){
                    if(Configuration.gameType(tableInfo.id).equals("virtual")) {
                        title.setText(String.format("%s %s", Configuration.gameDisplayID(tableInfo.id), getResources().getString(R.string.virtual_lucky_baccarat)));
                    }else{
                        title.setText(String.format("%s %s", Configuration.gameDisplayID(tableInfo.id), tableInfo.gameName));
                    }
                }else{
                    title.setText(String.format("%s %s", Configuration.gameDisplayID(tableInfo.id), tableInfo.gameName));
                }

                // Badges use INVISIBLE rather than GONE, so hidden badges keep their space.
                turbo_icon.setVisibility(Configuration.turboTable(tableInfo.id) ? View.VISIBLE : View.INVISIBLE);
                isqueeze_icon.setVisibility(Configuration.squeezeTable(tableInfo.id) ? View.VISIBLE : View.INVISIBLE);
                luckybaccarat_icon.setVisibility( Configuration.luckybaccaratTable(tableInfo.id) ? View.VISIBLE : View.INVISIBLE);
                icon_new.setVisibility( Configuration.isNewGameTable(tableInfo.id) ? View.VISIBLE : View.INVISIBLE );

                gameIcon.setImageDrawable(getResources().getDrawable(Configuration.gameIconLobby(tableInfo.id)));

                // The maximum is one below the table's tick count, the same shift applied to
                // incoming ticks in countdown().
                countdown.setmMaximum(tableInfo.ticks - 1);
                setCountDown(countdown, tableInfo.id);

                String url = tableInfo.dealerPhoto;
                // No photo load is started for a null or empty url; Glide loads the image into the
                // view asynchronously.
                if (!TextUtils.isEmpty(url)) {

                    Glide
                            .with(getContext())
                            .load(url)
                            .into(photograph);

                }
                // Blue is the default backdrop, replaced by green for studio 2 and light blue for
                // studio 3. It is set on every bind, so a recycled card does not keep another
                // studio's colour.
                photograph.setBackgroundColor(getResources().getColor(R.color.photo_background_blue));
                if (Configuration.tableStudio(tableInfo.id) == 2) {
                    photograph.setBackgroundColor(getResources().getColor(R.color.photo_background_green));
                } else if (Configuration.tableStudio(tableInfo.id) == 3) {
                    photograph.setBackgroundColor(getResources().getColor(R.color.photo_background_light_blue));
                }

                if (history != null) {
                    // trendsPanel is null when the inflated layout lacks it. Its board gets the
                    // same select-table action as the container.
                    if (trendsPanel != null) {
                        trendsPanel.show(history.getTableHistory(tableInfo.id));
                        // This is to make it clickable
                        if (trendsPanel.trendBoard != null)
                            trendsPanel.trendBoard.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Configuration.lobby_pending_tab_select = Configuration.TABLE_ICON_LIST.get(getSelectedTab());
                                    mBus.post(new EventTableSelected(tableInfo.id));
                                }
                            });
                    }
                    if (resultsPanel != null) {
                        // The results panel receives the same table history, plus the bus and the
                        // current tab index.
                        RoundResults<GameResult> results = history.getTableHistory(tableInfo.id);
                        resultsPanel.show(results, mBus, getSelectedTab());
                    }

                    // trendCount is a required view and is always present. It is fed
                    // getFullHistory rather than the getTableHistory used by the panels.
                    trendCount.show( history.getFullHistory(tableInfo.id) );

                }

            }

        }
    }
}
