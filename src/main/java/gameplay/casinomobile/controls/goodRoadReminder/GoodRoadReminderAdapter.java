/*
 * Shows reminder cards for other tables that have a good road, each card expiring on its own after
 * four seconds. Cards arrive either as a batch through showGoodRoad, which rebuilds the list after
 * a delay, or one at a time through onNewGoodRoad. Tables whose cards were dismissed or expired go
 * into a static hidden list that later batches skip. A static counter inserts a single alert card
 * when it reaches its threshold. Card buttons post Otto bus events and remove cards, and every
 * delayed removal runs through one Handler.
 */
package gameplay.casinomobile.controls.goodRoadReminder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.otto.Bus;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.trends.GoodRoadTrendsPanel;
import gameplay.casinomobile.domains.BaccaratResult;
import gameplay.casinomobile.domains.Fabulous4Result;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.LuckyBaccaratResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.SevenUpResult;
import gameplay.casinomobile.domains.messages.TableInfo;
import gameplay.casinomobile.events.EventShowGoodRoadGame;
import gameplay.casinomobile.events.EventShowGoodRoadRecommendation;
import gameplay.casinomobile.utils.Configuration;
import gameplay.casinomobile.utils.transformation.GlideRoundedCornersTransformation;

import java.util.ArrayList;
import java.util.Hashtable;

public class GoodRoadReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Table id reserved for the alert card: update draws items carrying it as the too-many alert
     * rather than as a table card.
     */
    public static final int TB_TOO_MANY_ALERT_ID = 0;
    /**
     * Card count at which the alert appears. numberGRRDisplayed counts up only while below 3.
     * Setting it to 4 makes both the increment and the equality test fail, so the alert is not
     * offered again while that static value stays.
     */
    private static final int SHOW_TOO_MANY_ALERT_TIME = 3;
    /**
     * Milliseconds a card stays before the timer set in showNewGRR removes it.
     */
    private static final long MAX_TIME_SHOW_GOOD_ROAD_GAME = 4000;

    /**
     * Views of one card; the constructor binds them, and the same holder is reused for different
     * items as the list scrolls.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        RelativeLayout container;
        @BindView(R.id.layout_info)
        LinearLayout layoutInfo;
        @BindView(R.id.frame)
        ImageView frame;
        @BindView(R.id.photograph)
        ImageView photograph;
        @BindView(R.id.table_num)
        TextView table_num;
        @BindView(R.id.turbo)
        ImageView turbo_icon;
        @BindView(R.id.isqueeze)
        ImageView isqueeze_icon;
        @BindView(R.id.game_icon)
        ImageView game_icon;
        @BindView(R.id.txt_shoe)
        TextView txtShoe;
        @BindView(R.id.icon_delete)
        ImageButton iconDelete;
        @BindView(R.id.txt_too_many_alert)
        TextView txtTooManyAlert;
        @BindView(R.id.trends_panel)
        GoodRoadTrendsPanel trendPanel;
        @BindView(R.id.title)
        TextView txtTitle;
        @BindView(R.id.btn_play)
        ImageView btnPlay;
        @BindView(R.id.icon_info)
        ImageView btnInfo;

        /**
         * Sets visibilities and listeners in both branches, because a recycled holder may have
         * last shown the other kind of card.
         */
        @SuppressLint("DefaultLocale")
        public void update (final RoundResults<GameResult> item) {
            iconDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeItem(item);
                }
            });


            // The alert card hides the table details. Its play button opens recommendations and
            // clears the whole list rather than opening a game.
            if(item.table == TB_TOO_MANY_ALERT_ID) {
                container.setBackground(context.getResources().getDrawable(R.drawable.rect_rounded_corners_black_alpha_80));
                iconDelete.setImageResource(R.drawable.icon_good_road_delete_off);
                layoutInfo.setVisibility(View.INVISIBLE);
                btnInfo.setVisibility(View.INVISIBLE);
                txtTitle.setVisibility(View.INVISIBLE);
                trendPanel.setVisibility(View.INVISIBLE);
                txtTooManyAlert.setVisibility(View.VISIBLE);
                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBus != null) {
                            mBus.post(new EventShowGoodRoadRecommendation());
                        }
                        removeAllItem();
                    }
                });
            } else {
                layoutInfo.setVisibility(View.VISIBLE);
                btnInfo.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.VISIBLE);
                txtTooManyAlert.setVisibility(View.INVISIBLE);
                trendPanel.setVisibility(View.VISIBLE);
                Drawable rect8RoundedCorner = ContextCompat.getDrawable(context,R.drawable.rect_8dp_rounded_corners);
                Drawable rect8BottomRoundedCorner = ContextCompat.getDrawable(context,R.drawable.rect_8dp_bottom_rounded_corners);
                Drawable rect8RoundedCornerBlue = ContextCompat.getDrawable(context,R.drawable.rect_8dp_rounded_corners_blue);
                // Studio 2 tints green, studio 3 light blue and any other value blue. SRC_IN keeps
                // each drawable's shape and replaces its colour.
                if (Configuration.tableStudio(item.table) == 2)  {
                    rect8RoundedCorner.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.bead_green), PorterDuff.Mode.SRC_IN));
                    rect8BottomRoundedCorner.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.bead_green_alpha_50), PorterDuff.Mode.SRC_IN));
                    rect8RoundedCornerBlue.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.photo_background_green), PorterDuff.Mode.SRC_IN));
                    container.setBackground(context.getResources().getDrawable(R.drawable.bg_good_reminder_studio_2));
                    iconDelete.setImageResource(R.drawable.btn_good_road_delete_green);

                } else if (Configuration.tableStudio(item.table) == 3) {
                    rect8RoundedCorner.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.bead_light_blue), PorterDuff.Mode.SRC_IN));
                    rect8BottomRoundedCorner.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.bead_light_blue_alpha_50), PorterDuff.Mode.SRC_IN));
                    rect8RoundedCornerBlue.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.photo_background_light_blue), PorterDuff.Mode.SRC_IN));
                    container.setBackground(context.getResources().getDrawable(R.drawable.bg_good_reminder_studio_3));
                    iconDelete.setImageResource(R.drawable.btn_good_road_delete_blue_light);

                } else {
                    rect8RoundedCorner.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.bead_blue), PorterDuff.Mode.SRC_IN));
                    rect8BottomRoundedCorner.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.bead_blue_alpha_50), PorterDuff.Mode.SRC_IN));
                    rect8RoundedCornerBlue.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.photo_background_blue), PorterDuff.Mode.SRC_IN));
                    container.setBackground(context.getResources().getDrawable(R.drawable.bg_good_reminder_studio_1));
                    iconDelete.setImageResource(R.drawable.btn_good_road_delete_blue);
                }
                frame.setImageDrawable(rect8RoundedCorner);
                table_num.setBackground(rect8BottomRoundedCorner);

                // With no info for the table, or an empty photo URL, the bundled photo is loaded
                // instead of the dealer picture.
                TableInfo dealerInfo = htTableInfos.get(item.table);
                if(dealerInfo != null && !TextUtils.isEmpty(dealerInfo.dealerPhoto)) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load((dealerInfo.dealerPhoto));
                    requestBuilder.apply(RequestOptions.bitmapTransform(new GlideRoundedCornersTransformation(context, 8, 4)));
                    requestBuilder.apply(new RequestOptions().placeholder(R.drawable.photo));
                    requestBuilder.into(photograph);
                } else {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.photo);
                    requestBuilder.apply(RequestOptions.bitmapTransform(new GlideRoundedCornersTransformation(context, 13, 13)));
                    requestBuilder.into(photograph);
                }
                photograph.setBackground(rect8RoundedCornerBlue);

                table_num.setText(String.format("%s", Configuration.gameDisplayID(item.table)));

                turbo_icon.setVisibility(Configuration.turboTable(item.table) ? View.VISIBLE : View.INVISIBLE);
                isqueeze_icon.setVisibility(Configuration.squeezeTable(item.table) ? View.VISIBLE : View.INVISIBLE);
                game_icon.setImageDrawable(context.getResources().getDrawable(Configuration.gameIcon(item.table)));

                trendPanel.show(item);


                // Shoe text comes from the last hand; for example, shoe 5 round 12 gives "5-12".
                // Other result types, or an empty list, leave the text unchanged.
                ArrayList<GameResult> values = item.value;
                if(values != null && values.size() > 0) {
                    GameResult lastHand = values.get(values.size() - 1);
                    if(lastHand instanceof BaccaratResult)
                        txtShoe.setText(String.format("%d-%d", ((BaccaratResult) lastHand).shoe, ((BaccaratResult) lastHand).round));
                    else if(lastHand instanceof Fabulous4Result)
                        txtShoe.setText(String.format("%d-%d", ((Fabulous4Result) lastHand).shoe, ((Fabulous4Result) lastHand).round));
                    else if(lastHand instanceof SevenUpResult)
                        txtShoe.setText(String.format("%d-%d", ((SevenUpResult) lastHand).shoe, ((SevenUpResult) lastHand).round));
                    else if(lastHand instanceof LuckyBaccaratResult)
                        txtShoe.setText(String.format("%d-%d", ((LuckyBaccaratResult) lastHand).shoe, ((LuckyBaccaratResult) lastHand).round));
                }

                // goodStatus holds a string resource id per table; a missing key or -1 clears the
                // title.
                if (goodStatus.containsKey(item.table) && goodStatus.get(item.table) != -1)
                    txtTitle.setText(context.getResources().getString(goodStatus.get(item.table)));
                else
                    txtTitle.setText(null);

                // Opening a game closes every card, which also adds each shown table to the hidden
                // list.
                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBus != null) {
                            mBus.post(new EventShowGoodRoadGame(item.table));
                        }
                        removeAllItem();
                    }
                });
                btnInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBus != null) {
                            mBus.post(new EventShowGoodRoadRecommendation());
                            removeItem(item);
                        }
                    }
                });
            }
        }
        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The caller's list is used by reference, so clears and removals here change that same list.
     */
    private ArrayList<RoundResults<GameResult>> items;
    /**
     * Dealer details keyed by TableInfo.id, read in update for the photo.
     */
    private Hashtable<Integer, TableInfo> htTableInfos = new Hashtable<>();
    private Context context;
    private int tableId;
    /**
     * Static, so hidden tables stay excluded across adapter instances until onNewGoodRoad reports
     * that table again.
     */
    private static ArrayList<Integer> hidedGoodRoadTable = new ArrayList<>();
    private Bus mBus;
    private boolean longHeight = false;
    /**
     * Static count of cards shown, shared by every instance; longHeight adapters never raise it.
     */
    public static int numberGRRDisplayed = 0;
    private int MAX_SHOW_GOOD_ROAD_GAME = 3;
    /**
     * Table to title string resource id, filled when a card is queued and cleared by reset.
     */
    private Hashtable<Integer, Integer> goodStatus = new Hashtable<>();
    /**
     * Built without a looper argument, so it uses the looper of the thread creating the adapter;
     * timers and batch loads run on that thread.
     */
    private Handler handler = new Handler();


    /**
     * longHeight removes the cap of 3 cards (it allows 100) and stops numberGRRDisplayed from
     * counting.
     */
    public GoodRoadReminderAdapter(ArrayList<RoundResults<GameResult>> _items, TableInfo[] infos, int _tableId, Context ctx, Bus _mBus, boolean _longHeight) {
        items = _items;
        createTableInfor(infos);
        tableId = _tableId;
        context = ctx;
        mBus = _mBus;
        longHeight = _longHeight;
        if (longHeight)
            MAX_SHOW_GOOD_ROAD_GAME = 100;
        else
            MAX_SHOW_GOOD_ROAD_GAME = 3;
    }
    /**
     * A later info with the same id replaces an earlier one, and a null array leaves the map
     * empty.
     */
    private void createTableInfor(TableInfo[] infos) {
        if (infos != null) {
            for (TableInfo info: infos) {
                htTableInfos.put(info.id, info);
            }
        }
    }
    /**
     * Linear scan by table id; with TB_TOO_MANY_ALERT_ID it tells whether the alert card is
     * present.
     */
    private boolean isShowing(int table) {
        if (items != null) {
            for (RoundResults<GameResult> item : items) {
                if (item.table == table)
                    return true;
            }
        }
        return false;
    }

    /**
     * Records every shown table as hidden, and raises the counter past the threshold if the alert
     * was shown, before emptying the list.
     */
    private void removeAllItem() {
        if (items != null) {
            for (RoundResults<GameResult> item: items) {
                if (item.table == TB_TOO_MANY_ALERT_ID)
                    numberGRRDisplayed = SHOW_TOO_MANY_ALERT_TIME + 1;
                else if (hidedGoodRoadTable.indexOf(item.table) == -1)
                    hidedGoodRoadTable.add(item.table);
            }
            items.clear();
            notifyDataSetChanged();
            // A null token removes every pending callback on this handler: the card timers and
            // also a batch still waiting in showGoodRoad.
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * ArrayList.remove matches by equals and returns false when the item is already gone, so a
     * timer firing after the user dismissed the card does nothing. Expiry and dismissal both hide
     * the table.
     */
    private void removeItem(RoundResults<GameResult> result) {
        if (items != null && items.remove(result)) {
            notifyDataSetChanged();
            if (result.table == TB_TOO_MANY_ALERT_ID)
                numberGRRDisplayed = SHOW_TOO_MANY_ALERT_TIME + 1;
            else if (hidedGoodRoadTable.indexOf(result.table) == -1) {
                hidedGoodRoadTable.add(result.table);
            }
        }
    }
    /**
     * Rebuilds the list from the batch, skipping the current table, inactive tables and hidden
     * ones. Hashtable key order is unspecified, so which tables fill the cap is too. The caller
     * refreshes the view.
     */
    private void setGoodRoadGames(Hashtable<Integer, RoundResults<GameResult>> games) {
        if (items == null)
            items = new ArrayList<>();
        else
            items.clear();
        int count = 0;
        for (int table : games.keySet()) {
            RoundResults<GameResult> roTable = games.get(table);
            if (tableId != roTable.table && Configuration.isTableActive(roTable.table) && hidedGoodRoadTable.indexOf(roTable.table) == -1) {
                // -1 means the table's road is not good, so no card is queued.
                int status = GoodRoadReminderHistory.isGoodRoad(roTable);
                if (status != -1) {
                    if (!longHeight && numberGRRDisplayed < SHOW_TOO_MANY_ALERT_TIME)
                        numberGRRDisplayed++;
                    // Example with the cap at 3 and the counter at 0. Good tables A and B raise
                    // the counter to 2. Table C raises it to 3, so the alert is added and count
                    // reaches 3. The loop breaks before C is added, leaving A, B and the alert.
                    if (numberGRRDisplayed == SHOW_TOO_MANY_ALERT_TIME && !isShowing(TB_TOO_MANY_ALERT_ID)) {
                        RoundResults<GameResult> result = new RoundResults<>();
                        result.table = TB_TOO_MANY_ALERT_ID;
                        showNewGRR(result);
                        count++;
                        if (count >= MAX_SHOW_GOOD_ROAD_GAME)
                            break;
                    }
                    goodStatus.put(roTable.table, status);
                    showNewGRR(roTable);
                    count++;
                    if (count >= MAX_SHOW_GOOD_ROAD_GAME)
                        break;
                }
            }
        }
    }
    /**
     * Appends the card and schedules its removal; the caller must refresh the view.
     */
    private void showNewGRR(final RoundResults<GameResult> result) {
        items.add(result);
        if (handler != null)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(result);
                }
            }, MAX_TIME_SHOW_GOOD_ROAD_GAME);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a bind for a position past a list shortened meanwhile.
        if (items != null && position < items.size())
            ((ItemHolder)holder).update(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_good_road_reminder_item, parent, false));
    }

    /**
     * Reports one table's good road: the table is first taken off the hidden list, then added only
     * if it is not the good-road game in view or the player's table, there is room, no card for it
     * is showing, and the table is active.
     */
    void onNewGoodRoad(final int table, final int status, RoundResults<GameResult> roundResults) {
        int index = hidedGoodRoadTable.indexOf(table);
        if (index != -1)
            hidedGoodRoadTable.remove(index);
        if (Configuration.getPlayerTableId(Configuration.id_good_road_game_showing) != table && Configuration.getPlayerTableId(tableId) != table && getItemCount() < MAX_SHOW_GOOD_ROAD_GAME && !isShowing(table) && Configuration.isTableActive(table)) {
            if (items == null)
                items = new ArrayList<>();
            goodStatus.put(table, status);
            showNewGRR(roundResults);
            if (!longHeight && numberGRRDisplayed < SHOW_TOO_MANY_ALERT_TIME)
                numberGRRDisplayed++;
            if (numberGRRDisplayed == SHOW_TOO_MANY_ALERT_TIME && !isShowing(TB_TOO_MANY_ALERT_ID)) {
                // Example with the cap at 3 and the list [A, B]. C is added, making [A, B, C], and
                // the counter goes from 2 to 3. The list is full, so A is removed (and hidden)
                // before the alert is appended: [B, C, alert].
                if (items.size() == MAX_SHOW_GOOD_ROAD_GAME)
                    removeItem(items.get(0));
                RoundResults<GameResult> result = new RoundResults<>();
                result.table = TB_TOO_MANY_ALERT_ID;
                showNewGRR(result);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Clears titles, hides the shown tables and cancels all pending callbacks. The items stay in
     * the list, so visible cards no longer expire.
     */
    public void reset() {
        goodStatus.clear();
        if (items != null) {
            for (RoundResults<GameResult> item: items) {
                if (item.table == TB_TOO_MANY_ALERT_ID)
                    numberGRRDisplayed = SHOW_TOO_MANY_ALERT_TIME + 1;
                else if (hidedGoodRoadTable.indexOf(item.table) == -1)
                    hidedGoodRoadTable.add(item.table);
            }
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * The batch is applied three seconds later; a null batch schedules nothing, and removeAllItem
     * or reset cancels one still pending.
     */
    void showGoodRoad(final Hashtable<Integer, RoundResults<GameResult>> goodRoad) {
        if (goodRoad != null && handler != null)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setGoodRoadGames(goodRoad);
                    notifyDataSetChanged();
                }
            }, 3000);
    }
}
