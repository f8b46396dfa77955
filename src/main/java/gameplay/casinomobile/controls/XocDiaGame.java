/*
 * Drives a dice-game table screen on top of the Game base class: it builds results from server
 * JSON, reveals four dice (red first, then white) when a commit succeeds, hides them on reset, and
 * filters the trend list to the current shoe. On enter, landscape zooms the video, while portrait
 * splits the measured free height between video and bet area. Pool meters show each side's share
 * as a rounded percentage. Payout taps post hint events on the bus carrying a dice-token mapping.
 * Bound views come from the ButterKnife binding, and exit drops the summary and card panel
 * references.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.betarea.XocDiaBetArea;
import gameplay.casinomobile.controls.payout.HintPopup;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.XocDiaResult;
import gameplay.casinomobile.domains.messages.ClearCardMessage;
import gameplay.casinomobile.domains.messages.DealMessage;
import gameplay.casinomobile.events.EventShowHint;
import gameplay.casinomobile.games.XocDiaTypes;
import gameplay.casinomobile.utils.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;

/**
 * XocdiaStudio game screen
 */

public class XocDiaGame extends Game {
    @BindView(R.id.pool_meter_odd)
    public DonutProgress oddPoolMeter;
    @BindView(R.id.pool_meter_even)
    public DonutProgress evenPoolMeter;
    @BindView(R.id.pool_amount_odd)
    public TextView oddPoolAmount;
    @BindView(R.id.pool_amount_even)
    public TextView evenPoolAmount;
    @BindView(R.id.cards_panel)
    public RelativeLayout cardsPanel;
    @BindView(R.id.cards_panel_small)
    public RelativeLayout cardsPanelSmall;
    private List<HintPopup.IconHintMapping> mapping = Arrays.asList(
            new HintPopup.IconHintMapping("@R", R.drawable.xocdia_dice_red),
            new HintPopup.IconHintMapping("@W", R.drawable.xocdia_dice_white)
    );
    public XocDiaGame(Context context, int tableId) {
        super(context, tableId);
    }
    /**
     * Applied to both viewport dimensions in setupPortraitLayout; with 1.2, a 480px video share
     * gives a 576px viewport height.
     */
    protected float videoScale = 1.2f;

    /**
     * Resolves views by resource name built from the slot number, so slot 3 looks up
     * "dice_place_3" and "dice_small_place_3"; each view found gets the named drawable and is
     * shown, and a name absent from the layout yields no view and is skipped.
     */
    private void showDice(int dice, String name) {
        ImageView diceView = findViewById(getResources().getIdentifier("dice_place_" + dice, "id", getContext().getPackageName()));
        if (diceView != null) {
            diceView.setImageResource(getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
            diceView.setVisibility(VISIBLE);
        }
        diceView = findViewById(getResources().getIdentifier("dice_small_place_" + dice, "id", getContext().getPackageName()));
        if (diceView != null) {
            diceView.setImageResource(getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
            diceView.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides slots 1 to 4 in both the large and small sets, the same fixed range that showDices
     * fills.
     */
    private void hideDices() {
        for (int dice = 1; dice <= 4; dice++) {
            ImageView diceView = findViewById(getResources().getIdentifier("dice_place_" + dice, "id", getContext().getPackageName()));
            if (diceView != null) {
                diceView.setVisibility(GONE);
            }
            diceView = findViewById(getResources().getIdentifier("dice_small_place_" + dice, "id", getContext().getPackageName()));
            if (diceView != null) {
                diceView.setVisibility(GONE);
            }
        }
    }

    /**
     * Casts to XocDiaResult, so it expects results built by createResult. Slots 1..numberRed get
     * red dice and the rest up to 4 get white: with numberRed 3, slots 1–3 are red and slot 4
     * white; with 0, all four are white.
     */
    private void showDices(GameResult gameResult) {
        XocDiaResult result = (XocDiaResult) gameResult;
        for (int dice = 1; dice <= result.numberRed; dice++) {
            showDice(dice, "xocdia_dice_red_large");
        }
        for (int dice = result.numberRed + 1; dice <= 4; dice++) {
            showDice(dice, "xocdia_dice_white_large");
        }
    }
    /**
     * Deal and clear-card messages change nothing on this screen.
     */
    @Override
    public void deal(DealMessage message) {
    }

    @Override
    public void clearCard(ClearCardMessage message) {
    }

    /**
     * Base handling runs first, then the committed result's dice are revealed.
     */
    @Override
    public void commitSucceed(GameResult result) {
        super.commitSucceed(result);
        showDices(result);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_xoc_dia;
    }

    @Override
    protected GameInfo createGameInfo(int tableId) {
        return new GameInfo(new XocDiaTypes(), tableId, 17);
    }

    /**
     * Odd takes the banker role and even the player role, which is why updatePool's banker amount
     * feeds the odd meter.
     */
    @Override
    protected String getBankerBetType() {
        return "O";
    }

    @Override
    protected String getPlayerBetType() {
        return "E";
    }

    @Override
    public GameResult createResult(ObjectNode resultJson) {
        // The result text is passed to XocDiaResult; the table id comes from this screen, while
        // round id, shoe and round number are read from the JSON.
        XocDiaResult result = new XocDiaResult(resultJson.get("result").asText());
        result.table = gameInfo.tableId;
        result.roundId = resultJson.get("roundid").asInt();
        result.shoe = resultJson.get("shoe").asInt();
        result.round = resultJson.get("round").asInt();
        return result;
    }

    /**
     * The loading background is set in both orientations, after the orientation-specific sizing.
     */
    @Override
    public void enter() {
        super.enter();
        if (Configuration.landscapeOrientation(this.getContext())) {
            this.zoomVideo();
        } else {
            setupPortraitLayout();
        }
        setupVideoBackground();
    }

    @Override
    public void exit() {
        // References are cleared after the base exit; setupPortraitLayout and toggleVideo read
        // these fields.
        super.exit();
        summary = null;
        cardsPanel = null;
        cardsPanelSmall = null;
    }

    @Override
    public void init() {
        super.init();
        // Zero totals start both meters at 0%, and resetCounter hides any dice left from an
        // earlier round.
        updatePool(0, 0);
        resetCounter();
    }
    /**
     * Each payout tap posts a hint built from the tapped view and a localized string, with the
     * dice mapping attached.
     */
    @OnClick(R.id.odd_payout)
    public void onOddPayoutClick(View view) {
        EventShowHint msg = new EventShowHint(view, getContext().getString(R.string.xocdia_odd_hint));
        msg.setMapping(mapping);
        mBus.post(msg);
    }
    @OnClick(R.id.even_payout)
    public void onEvenPayoutClick(View view) {
        EventShowHint msg = new EventShowHint(view, getContext().getString(R.string.xocdia_even_hint));
        msg.setMapping(mapping);
        mBus.post(msg);
    }
    @OnClick(R.id.big_payout)
    public void onBigPayoutClick(View view) {
        EventShowHint msg = new EventShowHint(view, getContext().getString(R.string.xocdia_big_hint));
        msg.setMapping(mapping);
        mBus.post(msg);
    }
    @OnClick(R.id.small_payout)
    public void onSmallPayoutClick(View view) {
        EventShowHint msg = new EventShowHint(view, getContext().getString(R.string.xocdia_small_hint));
        msg.setMapping(mapping);
        mBus.post(msg);
    }
    @Override
    public void resetCounter() {
        // Resetting here only hides the dice.
        hideDices();
    }
    /**
     * Walks the trend list from index 0, passing current-shoe results to head. It stops after the
     * first entry with round 1, which is itself kept if its shoe matches; for rounds 5, 4, 3, 2,
     * 1, 9, the round 9 entry is never read.
     */
    @Override
    public void showTrends(RoundResults<GameResult> trend) {
        RoundResults<GameResult> xocdiaTrend = new RoundResults<GameResult>();
        xocdiaTrend.table = trend.table;
        xocdiaTrend.value = new ArrayList<GameResult>();
        for (int n = 0; n < trend.value.size(); n++) {
            XocDiaResult xocdiaResult = (XocDiaResult)trend.value.get(n);
            if (xocdiaResult.shoe == gameInfo.shoeIndex) {
                xocdiaTrend.head(xocdiaResult);
            }
            if (xocdiaResult.round == 1) {
                break;
            }
        }
        trendsPanel.show(xocdiaTrend);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs on every layout pass after the base layout, so the bet area cast in setupBetAreas
        // is re-initialised with the same arguments each time.
        super.onLayout(changed, l, t, r, b);
        ba.initLayout(0, 0, false);
    }
    /**
     * Relies on measured heights, so it only gives sensible sizes after layout. For a 1600px
     * height with a 400px offset, availableHeight is 1200, the video gets 480 and the play zone
     * 720.
     */
    protected void setupPortraitLayout() {
        View timeField = findViewById(R.id.time_field);
        int offset = 0;
        offset += timeField.getHeight();
        offset += summary.getHeight();
        offset += trendsPanel.getHeight();
        // Long-height screens also subtract the placeholder dimension from the free height.
        if (Configuration.isLongHeightScreen(this.getContext())) {
            offset += this.getContext().getResources().getDimensionPixelOffset(R.dimen.good_road_placeholder_height);
        }
        int availableHeight = getHeight() - offset;
        // The cast truncates the double result, so an available height of 1001 gives a 400px video
        // (400.4) and a 601px play zone.
        int videoPlayerSize = (int)(availableHeight / 2.5);
        int playZoneSize = availableHeight - videoPlayerSize;
        // Resize videoPlayer
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        // Adds the time field's height back on top of the video's share, even though that height
        // was part of the offset; 480 + 60 gives 540.
        rlp.height = videoPlayerSize + timeField.getHeight();
        Space videoPlaceholder = findViewById(R.id.video_placeholder_port);
        // The placeholder, when present, receives the same params object, so it reserves the same
        // height as the player.
        if (videoPlaceholder != null) {
            videoPlaceholder.setLayoutParams(rlp);
        }
        // The viewport width uses the player's current width, so it is only meaningful once the
        // player has been measured.
        videoPlayer.setViewport(0, 0, (int)(videoPlayer.getWidth() * videoScale), (int)(videoPlayerSize * videoScale));
        videoPlayer.setLayoutParams(rlp);
        // Resize betArea
        rlp = (RelativeLayout.LayoutParams) betArea.getLayoutParams();
        rlp.height = playZoneSize;
        betArea.setLayoutParams(rlp);
        updatePortraitBackground();
    }
    protected void updatePortraitBackground() {
        String name = "table_background_xocdia_port";
        RelativeLayout background = findViewById(R.id.table_background);
        // Resolves a studio-specific drawable by name and leaves the background untouched when the
        // layout has no such view.
        if (background != null) {
            int id = Configuration.getStudioAsset("drawable", name);
            background.setBackgroundDrawable(getResources().getDrawable(id));
        }
    }
    protected void setupVideoBackground() {
        // Landscape uses a fixed drawable; portrait resolves a studio-specific asset by name.
        if (Configuration.landscapeOrientation()) {
            videoPlayer.updateLoadingBackground(getResources().getDrawable(R.drawable.table_background_roulette_theme2));
        } else {
            int id = Configuration.getStudioAsset("drawable", "table_background_roulette");
            videoPlayer.updateLoadingBackground(getResources().getDrawable(id));
        }
    }
    @Override
    protected void setupBetAreas() {
        // The cast gives ba the type-specific bet area before setupBetArea runs; any other bet
        // area type throws ClassCastException here.
        ba = (XocDiaBetArea) betArea;
        setupBetArea();
    }

    @Override
    protected void toggleVideo(boolean show) {
        super.toggleVideo(show);
        // The two panels switch oppositely: showing video hides the large panel and shows the
        // small one, when the small one exists.
        cardsPanel.setVisibility(show ? INVISIBLE : VISIBLE);
        if (cardsPanelSmall != null) {
            cardsPanelSmall.setVisibility(show ? VISIBLE : INVISIBLE);
        }

    }
    @Override
    protected void updatePool(float banker, float player) {
        // All four views are optional bindings, so any one missing skips the whole update.
        if (oddPoolMeter == null || evenPoolMeter == null || oddPoolAmount == null || evenPoolAmount == null) {
            return;
        }
        float total = banker + player;
        // Each share is rounded on its own: 1 and 2 give 33% and 67%, 300 and 700 give 30% and
        // 70%. With both zero, 0/0 is NaN and Math.round returns 0, so both show 0%.
        int pb = Math.round(banker / total * 100);
        int pp = Math.round(player / total * 100);
        oddPoolMeter.setProgress(pb);
        oddPoolMeter.setText(pb + "%");
        evenPoolMeter.setProgress(-pp);
        evenPoolMeter.setText(pp + "%");
        oddPoolAmount.setText(currencyFormatK(banker));
        evenPoolAmount.setText(currencyFormatK(player));
    }
}
