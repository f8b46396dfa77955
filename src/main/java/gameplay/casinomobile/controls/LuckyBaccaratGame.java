/*
 * Configures a baccarat table variant. It gives the parent game its game info, layout, video
 * loading background and bet area type, and builds round results from server JSON. Bet types are
 * gated by the current round index. A fresh bet click and a replayed rebet action both check the
 * same round windows, so a bet type that is closed for the current round is refused with a toast
 * in either path. Hint and logo taps post events on the shared bus and do not show anything
 * themselves.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.betarea.ActionsManager;
import gameplay.casinomobile.controls.betarea.ChipsPileSimple;
import gameplay.casinomobile.controls.betarea.LuckyBaccaratBetArea;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.LuckyBaccaratResult;
import gameplay.casinomobile.events.EventShowHint;
import gameplay.casinomobile.events.EventShowPayout;
import gameplay.casinomobile.games.LuckyBaccaratTypes;

import java.math.BigDecimal;

import org.codehaus.jackson.node.ObjectNode;

// Lucky Baccarat
public class LuckyBaccaratGame extends BaccaratGame {

    public LuckyBaccaratGame(Context context, int tableId) {
        super(context, tableId);
    }

    /**
     * The empty body replaces the parent's version, so no portrait background is applied for this
     * table.
     */
    @Override
    protected void updatePortraitBackground() {
    }

    @Override
    protected GameInfo createGameInfo(int tableId) {
        return new GameInfo(new LuckyBaccaratTypes(), tableId, 501);
    }

    /**
     * This override is also empty, so the parent's table background setup does not run.
     */
    @Override
    protected void setupTableBg() {
    }

    @Override
    protected void setupVideoBackground() {
        videoPlayer.updateLoadingBackground(getResources().getDrawable(R.drawable.table_background_luckybaccarat_video));
    }

    @Override
    protected void setupBetAreas() {
        // The cast assumes that the layout's bet area is a LuckyBaccaratBetArea; any other type
        // throws ClassCastException here.
        ba = (LuckyBaccaratBetArea) betArea;
        setupBetArea();
    }

    @Override
    public GameResult createResult(ObjectNode resultJson) {
        // Each key read here must be present in the payload, because Jackson's get returns null
        // for a missing field and the next call on that null throws. The table id comes from the
        // local game info, not from the JSON.
        LuckyBaccaratResult result = new LuckyBaccaratResult(resultJson.get("result").asText());

        result.table = gameInfo.tableId;
        result.roundId = resultJson.get("roundid").asInt();
        result.shoe = resultJson.get("shoe").asInt();
        result.round = resultJson.get("round").asInt();
        result.cards = resultJson.get("cards").asText();

        return result;
    }

    @Override
    protected void onBetTypeClick(String type, ChipsPileSimple chipsPileSimple) {

        // Type codes are single letters. The closing windows are: win-on letters after round 40, R
        // after round 30, T and S after round 60, and F, E, H and G after round 40. The boundary
        // round still accepts the bet. For example, roundIndex 40 with "L" bets normally, while
        // roundIndex 41 shows a toast with the type's display name put in place of {0}. Only the
        // final else branch places a bet.
        if (gameInfo.roundIndex > 40 && "LMNOPQXYZ".indexOf(type) >= 0) {
            // "Win on" bets are closed after round 40
            String name = getContext().getString(gameInfo.typeToName(type));
            String text = getContext().getString(R.string.lucky_baccarat_win_on_not_available);
            text = text.replace("{0}", name);
            showToast(text);
        } else
        if (gameInfo.roundIndex > 30 && type.equals("R")) {
            // Lucky 6 beting not ovailable in this round
            showToast(getContext().getString(R.string.lucky_baccarat_lucky6_not_available));
        } else
        if (gameInfo.roundIndex > 60 && (type.equals("T") || type.equals("S"))) {
            // Pair bets are closed after round 60
            showToast(getContext().getString(R.string.lucky_baccarat_pair_not_available));
        } else
        if (gameInfo.roundIndex > 40 && (type.equals("F") || type.equals("E") ||
                type.equals("H") || type.equals("G"))) {
            // Red/black bets are closed after round 40
            showToast(getContext().getString(R.string.lucky_baccarat_red_black_not_available));
        }
        else {
            betOn(type, chipsPileSimple);
        }

        // Runs after every click, whether the bet was accepted or refused, and clears any ball
        // highlight.
        ba.highlight_ball("");
    }

    @Override
    protected String getPlayerBetType() {
        // Tells the shared baccarat logic which type code means Player for this variant; the
        // Banker code below does the same.
        return LuckyBaccaratTypes.PLAYER;
    }

    @Override
    protected String getBankerBetType() {
        return LuckyBaccaratTypes.BANKER;
    }

    @Override
    public void stopBet() {
        super.stopBet();
    }

    /**
     * Both hint handlers only post the text on the bus, together with the tapped view, for someone
     * else to display.
     */
    @OnClick(R.id.lucky6Hint)
    public void lucky6HintClick(View v) {
        mBus.post(new EventShowHint(v, getContext().getString(R.string.lucky_baccarat_lucky6_hint)));
    }

    @Optional // view is not present in every layout
    @OnClick(R.id.odd_redblack_hint)
    public void oddRedBlackHintClick(View v) {
        mBus.post(new EventShowHint(v, getContext().getString(R.string.lucky_baccarat_2_colon_1_hint)));
    }

    /**
     * Tapping the logo asks for the payout view through the bus.
     */
    @OnClick(R.id.logo_container)
    public void logoContainerClick(View v) {
        mBus.post(new EventShowPayout(v));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_lucky_baccarat;
    }

    @Override
    protected boolean additionRebetActionValidation(ActionsManager.SingleAction action) {
        String type = action.type;

        // Uses the same windows as onBetTypeClick, but only actions with a positive amount are
        // refused. A zero-amount action inside a closed window, or any action outside one, falls
        // through to true. For example, at round 35 a rebet of 10 on "R" shows the toast and
        // returns false.
        if (gameInfo.roundIndex > 40 && "LMNOPQXYZ".indexOf(type) >= 0) {
            // "Win on" bets are closed after round 40
            if (action.amount.compareTo(BigDecimal.ZERO) > 0) {
                String name = getContext().getString(gameInfo.typeToName(type));
                String text = getContext().getString(R.string.lucky_baccarat_win_on_not_available);
                text = text.replace("{0}", name);
                showToast(text);
                return false;
            }
        } else if (gameInfo.roundIndex > 30 && type.equals("R")) {
            // Lucky 6 beting not ovailable in this round
            if (action.amount.compareTo(BigDecimal.ZERO) > 0) {
                showToast(getContext().getString(R.string.lucky_baccarat_lucky6_not_available));
                return false;
            }
        } else if (gameInfo.roundIndex > 60 && (type.equals("T") || type.equals("S"))) {
            // Pair bets are closed after round 60
            if (action.amount.compareTo(BigDecimal.ZERO) > 0) {
                showToast(getContext().getString(R.string.lucky_baccarat_pair_not_available));
                return false;
            }
        } else if (gameInfo.roundIndex > 40 && (type.equals("F") || type.equals("E") ||
                type.equals("H") || type.equals("G"))) {
            // Red/black bets are closed after round 40
            if (action.amount.compareTo(BigDecimal.ZERO) > 0) {
                showToast(getContext().getString(R.string.lucky_baccarat_red_black_not_available));
                return false;
            }
        }
        return true;
    }
}
