/*
 * A fragment that shows one bundled history result: a header with time, game icon, titles and
 * win/lose, then one row per bet, the result text, and the bet and payout totals. The bundle is
 * set only through newInstance and is read throughout onCreateView, so the page must be built that
 * way. ButterKnife binds the view fields before any of them is filled. Bet codes are turned into
 * names through a GameInfo built from the type set that matches the table's game.
 */
package gameplay.casinomobile.controls.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.textfields.DecimalField;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.messages.Bet;
import gameplay.casinomobile.domains.messages.BetTypeLimit;
import gameplay.casinomobile.domains.messages.BundleResult;
import gameplay.casinomobile.games.GameTypes;
import gameplay.casinomobile.games.LuckyBaccaratTypes;
import gameplay.casinomobile.games.RouletteTypes;
import gameplay.casinomobile.games.XocDiaTypes;
import gameplay.casinomobile.utils.CommonUtils;
import gameplay.casinomobile.utils.Configuration;

/**
 * One bet of the history: the round, the player's bets in it, the result and the totals.
 */
public class HistoryDetailPage extends Fragment {
    /**
     * ButterKnife.bind in onCreateView fills these fields, and they are used only after that call.
     */
    LinearLayout layoutListBet;
    FrameLayout layoutDetail;
    TextView betNo;
    TextView gameCode;
    TextView tvHeaderTime;
    ImageView headerGameIcon;
    TextView tvHeaderGameTitle;
    TextView tvHeaderGameTitleShort;
    DecimalField headerWinLose;
    View fieldResult;
    View totalFieldResult;
    DecimalField totalBet;
    DecimalField totalPayout;

    private BundleResult bundle;

    public static HistoryDetailPage newInstance(BundleResult bundle) {
        HistoryDetailPage page = new HistoryDetailPage();
        page.bundle = bundle;
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches a fragment's view
        // itself.
        View view = inflater.inflate(R.layout.view_history_detail, container, false);
        ButterKnife.bind(this, view);
        int table = bundle.table;
        tvHeaderTime.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", bundle.time));
        headerGameIcon.setImageResource(Configuration.gameIcon(table));
        tvHeaderGameTitle.setText(Configuration.gameTitle(table));
        tvHeaderGameTitleShort.setText(Configuration.gameDisplayID(table));
        headerWinLose.setValue(bundle.winLose);
        betNo.setText(String.valueOf(bundle.id));
        gameCode.setText(bundle.gameCode);
        // Built only to name the bet codes. The type set comes from the game name: 'xoc_dia' gives
        // XocDiaTypes, and any game that is not listed falls back to LuckyBaccaratTypes.
        GameInfo gameInfo = new GameInfo(types(Configuration.gameName(table)), table, 0);
        for (Bet bet : bundle.bets) {
            // Only the code is set here; the other limit fields keep their defaults.
            BetTypeLimit betType = new BetTypeLimit();
            betType.code = bet.type;
            // Inflated against layoutListBet so it gets that parent's layout params, but not
            // attached, because it is added by hand once its text is set.
            TextView row = (TextView) inflater.inflate(R.layout.view_history_item, layoutListBet, false);
            row.setText(getString(R.string.history_bet, CommonUtils.getBetName(getContext(), gameInfo, betType, bet.type),
                    Configuration.formatDecimal(bet.betAmount.doubleValue(), true),
                    Configuration.formatDecimal(bet.winLose.doubleValue(), true)));
            layoutListBet.addView(row);
        }
        ((TextView) fieldResult).setText(Configuration.gameName(table).equals("blackjack")
                ? CommonUtils.getResultHistoryBlackJack(bundle) : bundle.result);
        // The payout total shows the bundle's win/lose, the same value as the header.
        totalBet.setValue(bundle.betAmount);
        totalPayout.setValue(bundle.winLose);
        return view;
    }

    /**
     * Both roulette names share RouletteTypes. Every other name, including the baccarat variants,
     * gets LuckyBaccaratTypes.
     */
    private static GameTypes types(String gameName) {
        switch (gameName) {
            case "roulette":
            case "super_roulette":
                return new RouletteTypes();
            case "xoc_dia":
                return new XocDiaTypes();
            default:
                return new LuckyBaccaratTypes();
        }
    }

    /**
     * Goes back to the previous screen by popping the fragment back stack.
     */
    void onBack() {
        getFragmentManager().popBackStack();
    }
}
