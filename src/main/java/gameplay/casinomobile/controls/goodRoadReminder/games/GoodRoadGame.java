/*
 * A compact betting panel for one table. The constructor injects the bus, player, client and
 * router, binds the views and routes taps on the bet area to bet. Server messages passed to
 * onMessage open and close betting and drive the countdown. Each allowed tap adds the selected
 * limit's minimum on that bet type and sends only that new amount to the server. Picking a limit
 * posts EventChangeLimit, and onTvGoFullClick closes the panel and posts EventLimitSelected for
 * the table.
 */
package gameplay.casinomobile.controls.goodRoadReminder.games;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.basic.Countdown;
import gameplay.casinomobile.controls.betarea.ActionsManager;
import gameplay.casinomobile.controls.betarea.BetArea;
import gameplay.casinomobile.controls.betarea.ChipsPileSimple;
import gameplay.casinomobile.core.BaseActivity;
import gameplay.casinomobile.domains.Limit;
import gameplay.casinomobile.domains.User;
import gameplay.casinomobile.domains.messages.Message;
import gameplay.casinomobile.events.EventChangeLimit;
import gameplay.casinomobile.events.EventLimitSelected;
import gameplay.casinomobile.navigation.Router;
import gameplay.casinomobile.net.Client;
import gameplay.casinomobile.utils.CommonUtils;
import gameplay.casinomobile.utils.Configuration;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A small betting view of a table with a good road, over the table screen: each tap on a spot
 * bets the limit's minimum there while the round's bets are open. The limit text opens the list
 * of the table's limits; "go full" opens the table itself.
 */
public class GoodRoadGame extends RelativeLayout {
    ImageView imgBackground;
    BetArea betArea;
    Countdown countdown;
    TextView txtGameTitle;
    TextView txtLimit;
    RecyclerView rvLimit;
    ImageButton iconClose;

    @Inject
    Bus mBus;
    @Inject
    User mPlayer;
    @Inject
    Client mClient;
    @Inject
    Router router;

    public final int tableId;
    private final ActionsManager bets;
    private boolean betting;

    public GoodRoadGame(Context context, int tableId) {
        super(context);
        this.tableId = tableId;
        ((BaseActivity) context).inject(this);
        // Injection above must already have run, because showLimit and LimitAdapter read mPlayer.
        // The context must be a BaseActivity for that cast to work.
        inflate(context, R.layout.view_good_road_game, this);
        // Fills the view fields from the inflated layout. This must happen first, because the
        // ActionsManager is built on betArea.
        ButterKnife.bind(this);
        bets = new ActionsManager(betArea);
        imgBackground.setImageResource(CommonUtils.getGoodRoadListBackground(tableId));
        txtGameTitle.setText(Configuration.gameDisplayID(tableId) + " " + context.getString(Configuration.gameTitle(tableId)));
        betArea.setBetListener(new BetArea.BetListener() {
            @Override
            public void onBet(String type, ChipsPileSimple pile) {
                bet(type);
            }
        });
        rvLimit.setLayoutManager(new LinearLayoutManager(context));
        rvLimit.setAdapter(new LimitAdapter());
        showLimit();
    }

    private void bet(String type) {
        // Taps outside the startbet to stopbet window only show a toast. Betting starts false, so
        // nothing can be bet before the first startbet.
        if (!betting) {
            ((BaseActivity) getContext()).showToast(getContext().getString(R.string.betting_closed));
            return;
        }
        // Each tap stakes the selected limit's minimum, so a table needs a selected limit. With a
        // minimum of 10, three taps on one type show 30 on its pile.
        bets.add(type, BigDecimal.valueOf(mPlayer.findSelectedLimit(tableId).min));
        // takeUnconfirmed hands over this tap's amount and empties the pending set, so each send
        // carries only that tap's bet, not the running total.
        mClient.send("bet", tableId, bets.takeUnconfirmed());
    }

    private void showLimit() {
        Limit limit = mPlayer.findSelectedLimit(tableId);
        txtLimit.setText(range(limit));
    }

    private static String range(Limit limit) {
        return Configuration.formatDecimal(limit.min, true) + " - " + Configuration.formatDecimal(limit.max, true);
    }

    /**
     * A server message about this table.
     */
    public void onMessage(Message message) {
        switch (message.type) {
            case "startbet":
                betting = true;
                // A new round wipes the previous round's piles and totals.
                bets.clear();
                countdown.setVisibility(VISIBLE);
                break;
            case "countdown":
                countdown.tick(message.content.get("tick").asInt());
                break;
            case "stopbet":
                betting = false;
                countdown.setVisibility(INVISIBLE);
                break;
        }
    }

    void onTxtLimitClick() {
        rvLimit.setVisibility(rvLimit.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    void onButtonCloseClick() {
        router.closeGoodRoadGame();
    }

    void onTvGoFullClick() {
        // Closes the panel first, then posts the selected limit and the table, with the same true
        // flag that TableJump sends.
        router.closeGoodRoadGame();
        mBus.post(new EventLimitSelected(mPlayer.findSelectedLimit(tableId).id, tableId, true));
    }

    /**
     * The table's limits, the chosen one in gold; picking one changes the player's limit there.
     */
    private class LimitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list object is taken once, when the adapter is created in the constructor.
         */
        private final ArrayList<Limit> limits = mPlayer.findTableLimit(tableId).limits;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_limit_picker_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Limit limit = limits.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(range(limit));
            // Limits are compared by identity, so the gold mark needs findSelectedLimit to return
            // the very Limit object held in this list.
            view.setTextColor(getResources().getColor(limit == mPlayer.findSelectedLimit(tableId) ? R.color.colorGold : R.color.white));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The change goes out on the bus. Right after, showLimit and the redraw read
                    // the player's selected limit again for the text and the gold mark, and the
                    // list closes.
                    mBus.post(new EventChangeLimit(tableId, limit));
                    showLimit();
                    notifyDataSetChanged();
                    rvLimit.setVisibility(GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return limits.size();
        }
    }
}
