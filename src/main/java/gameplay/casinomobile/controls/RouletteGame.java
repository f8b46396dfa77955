/*
 * Runs a roulette table screen on top of the dice-game base class. Landscape mostly defers to the
 * base class. Portrait builds its own layout: the video and the desk share one centred box, and
 * the bet area takes the height left below the summary. The betting phase drives what is shown:
 * startBet enables the French sector button and listener, stopBet disables them and closes the
 * sector, and commitSucceed shows the winning number. Bets that arrive before the portrait bet
 * area has a width are held in currentBet until setBetAreaLayout can place them. French sector
 * picks and saved bets both become multi-actions, placed only while betting is open.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.text.TextUtils;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.basic.RouletteNumber;
import gameplay.casinomobile.controls.betarea.ActionsManager;
import gameplay.casinomobile.controls.betarea.RouletteBetArea;
import gameplay.casinomobile.controls.media.SoundManager;
import gameplay.casinomobile.controls.rouletteFrenchSector.RouletteFrenchListener;
import gameplay.casinomobile.controls.rouletteFrenchSector.RouletteFrenchSector;
import gameplay.casinomobile.controls.rouletteSaveBet.RouletteSaveBet;
import gameplay.casinomobile.controls.rouletteSaveBet.RouletteSaveBetListener;
import gameplay.casinomobile.controls.trends.DiceTrendsPanel;
import gameplay.casinomobile.controls.trends.ResultsPanel;
import gameplay.casinomobile.controls.trends.RowResultsPanel;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RouletteResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.messages.Bet;
import gameplay.casinomobile.domains.messages.CurrentBets;
import gameplay.casinomobile.games.RouletteTypes;
import gameplay.casinomobile.utils.Configuration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;

public class RouletteGame extends GameWithDice
        implements RouletteSaveBetListener, RouletteFrenchListener {

    @BindView(R.id.layout_french_sector)
    ViewGroup layoutFrenchSector;

    @BindView(R.id.french_sector)
    RouletteFrenchSector frenchSector;

    @BindView(R.id.btn_french_sector)
    ImageView btnFrenchSector;

    @BindView(R.id.roulette_save_bet)
    RouletteSaveBet rouletteSaveBet;

    @BindView(R.id.layout_cover)
    FrameLayout layoutCover;

    /**
     * Bets that arrive in portrait before the bet area has been sized; setBetAreaLayout places
     * them and then resets this to null.
     */
    private CurrentBets currentBet;
    /**
     * True once the portrait bet area has a nonzero width, meaning bets can be placed on it
     * directly.
     */
    private boolean isPortraitSetup;

    public RelativeLayout cardsPanel;

    private ResultsPanel resultsPanel;

    public RouletteGame(Context context, int layoutId) {
        super(context, layoutId);
        // Keeps the inherited bet area and desk as their roulette types; the layout must supply
        // these types, or the casts throw ClassCastException.
        ba = (RouletteBetArea) betArea;
        holder = (RouletteNumber) desk;
    }

    @Override
    protected void afterInitialize() {
        super.afterInitialize();
        // The French sector button stays inert until startBet makes it clickable.
        btnFrenchSector.setClickable(false);
    }

    @Override
    protected int getLayout(){
        return R.layout.fragment_roulette;
    }

    /**
     * Portrait bet area size, computed by setupPortraitLayout; it stays zero until that runs.
     */
    private int betarea_width = 0;
    private int betarea_height = 0;

    @Override
    protected void set_tick_position(){
        if (Configuration.landscapeOrientation()){
            super.set_tick_position();
        }
    }

    @Override
    protected void setupLayout(){
        if (Configuration.landscapeOrientation()){
            super.setupLayout();
        }
    }

    @Override
    protected void setBetAreaLayout(){
        if (Configuration.landscapeOrientation()){
            super.setBetAreaLayout();
            setUpFrenchSectorLandscapeLayout();
        }
        else{
            // Portrait positions the bet area at fixed offsets, read as integer resources and
            // converted with toPixels; its size comes from betarea_width and betarea_height.
            final int left = Configuration.toPixels(getResources().getInteger(R.integer.roulette_betarea_offset_left_port));
            final int top = Configuration.toPixels(getResources().getInteger(R.integer.roulette_betarea_offset_top_port));

            betArea.layout(left,top,left + betarea_width, top + betarea_height);

            // While setupPortraitLayout has not run, the width is still 0, so incoming bets stay
            // queued in currentBet.
            isPortraitSetup = betarea_width > 0;
            if (currentBet != null && isPortraitSetup) {
                // Replaying and then clearing the queued bets keeps them from being placed a
                // second time on a later layout pass.
                showCurrentBets(currentBet);
                currentBet = null;
            }
        }
    }

    @Override
    public void enter(){
        super.enter();

        // Portrait sizing reads the measured heights of views set up by the base class, so it runs
        // after super.enter().
        if (!Configuration.landscapeOrientation()) {
            setupPortraitLayout();
        }

        View icon = findViewById(R.id.icon_cinematic);
        if (icon != null) {
            //show the icon only for cinematic tables
            icon.setVisibility(Configuration.gameType(gameInfo.tableId).equals("cinematic")? View.VISIBLE:
                    View.GONE);
        }

        // The saved-bet key joins the player id and table id, so player 7 at table 3 gives "7-3";
        // this game receives the load callback.
        rouletteSaveBet.loadSavedBet(mPlayer.id + "-" + gameInfo.tableId, this );
    }

    @Override
    public void finish(){
        super.finish();
        if (!Configuration.landscapeOrientation()) {
            desk.setVisibility(View.INVISIBLE);
         }
    }

    @Override
    public void exit(){
        super.exit();

        // Clears the roulette-specific references. The null checks in onBtnFrenchSectorClick,
        // onBtnSaveBetClick, onRequestSaveCurrentBet, showBottomBetArea and showStatsPopup cover
        // calls made after this.
        ba = null;
        holder = null;

        layoutFrenchSector = null;
        frenchSector = null;
        rouletteSaveBet = null;
    }


    private RouletteNumber holder;

    @Override
    public void commitSucceed(GameResult result) {
        super.commitSucceed(result);

        // Shows the winning result on the roulette number holder.
        holder.show(result);

        //hide the desk in portrait mode
        if (!Configuration.landscapeOrientation()) {
            desk.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void toggleVideo(boolean show) {
        if (Configuration.landscapeOrientation()) {
            super.toggleVideo(show);
        }
        else {
            // In portrait the stream restarts from gameInfo.videoUri(), and the floating toggle
            // icon mirrors the new state.
            if (show) {
                videoPlayer.stop();
                videoPlayer.play(gameInfo.videoUri());
                videoPlayer.setVisibility(VISIBLE);
                videoToggleButton.setImageResource( R.drawable.btn_video_floating_on );
            }
            else {
                videoPlayer.novideo();
                videoPlayer.setVisibility(INVISIBLE);
                videoToggleButton.setImageResource( R.drawable.btn_video_floating_off );
            }
            mPlayer.showVideo = show;
            // Video and desk occupy the same box. When show is true this keeps the desk hidden;
            // when it is false, the status check below replaces this value.
            desk.setVisibility( show ? View.INVISIBLE : View.VISIBLE );

            //without video, show the desk only once betting has stopped
            if(!mPlayer.showVideo) {
                desk.setVisibility(gameInfo.status == GameInfo.STOP_BET ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.btn_french_sector)
    public void onBtnFrenchSectorClick() {
        if (layoutFrenchSector == null) {
            return;
        }

        // Opening the sector closes the save-bet panel and its cover. In landscape it also hides
        // the bottom outside-bet cells, and closing the sector restores them.
        if (layoutFrenchSector.getVisibility() == View.GONE) {
            layoutFrenchSector.setVisibility(View.VISIBLE);
            rouletteSaveBet.setVisibility(View.GONE);
            layoutCover.setVisibility(View.GONE);

            if (Configuration.landscapeOrientation()) {
                showBottomBetArea(false);
            }
        } else {
            layoutFrenchSector.setVisibility(View.GONE);
            if (Configuration.landscapeOrientation()) {
                showBottomBetArea(true);
            }
        }
    }

    @Override
    protected void resizeVirtualDesk(Boolean enabled) {
        if (Configuration.landscapeOrientation()) {
            super.resizeVirtualDesk(enabled);
        }
    }

    @Override
    protected void resizeVideo(Boolean enabled) {
        // The video is never resized here; portrait sizing is done in setupPortraitLayout().
    }

    @Override
    protected void setupSummary() {
        // Only looks up the summary view; the base class setup is not run here.
        summary = findViewById(R.id.summary);
    }

    @Override
    protected void setupLeftPanel() {
        if (Configuration.landscapeOrientation(getContext())) {
            super.setupLeftPanel();
        }
        else {
            // Portrait uses the full-page panel variants, cast from the same view ids.
            leftPanel = (LeftPanelFullPageEx)findViewById(R.id.leftPanel);
        }
    }

    @Override
    protected void setupTrendsPanel() {
        if (Configuration.landscapeOrientation(getContext())) {
            // Landscape also has a separate results panel. Portrait leaves resultsPanel null,
            // which setGameInfo and showTrends check for.
            trendsPanel = (DiceTrendsPanel)findViewById(R.id.trends_panel);
            resultsPanel = findViewById(R.id.result_panel);
        }
        else {
            trendsPanel = (RowResultsPanel)findViewById(R.id.trends_panel);
        }
    }

    @Override
    protected void setupRightPanel() {
        if (Configuration.landscapeOrientation(getContext())) {
            super.setupRightPanel();
        }
        else {
            rightPanel = (RightPanelFullPageEx)findViewById(R.id.rightPanel);
        }
    }

    private void setupPortraitLayout() {
        int summaryTop = 0;

        // Adds up the heights of the views stacked above the bet area; these come from
        // getHeight(), so they are only meaningful after a layout pass.
        summaryTop += findViewById(R.id.time_field).getHeight();
        summaryTop += summary.getHeight();
        summaryTop += trendsPanel.getHeight();

        //set width and height
        this.screen_width = this.getWidth();
        this.screen_height = this.getHeight();

        // Long screens reserve a placeholder strip: the bet area moves down by its height and
        // screen_height shrinks by the same amount.
        if (Configuration.isLongHeightScreen(getContext())) {
            summaryTop += getContext().getResources().getDimensionPixelOffset(R.dimen.good_road_placeholder_height);
            this.screen_height -= getContext().getResources().getDimensionPixelOffset(R.dimen.good_road_placeholder_height);
        }

        // Uses the full view height, while summaryTop already includes any placeholder; a 1800 px
        // view with summaryTop 600 leaves 1200 px.
        final int summaryHeight = this.getHeight() - summaryTop;

        //video
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams)videoPlayer.getLayoutParams();
        // The video is 70% of the view width, at a height of 0.56 times that width. For a 1080 px
        // view this gives 756 x 423, shifted right by (1080 - 756) / 2 = 162 to centre it.
        this.video_width = (int)(this.getWidth() * 0.7);
        this.video_height = (int)(this.video_width * 0.56);
        videoParams.width = this.video_width;
        videoParams.height = this.video_height;
        videoPlayer.setLayoutParams(videoParams);
        // Adds touch handling and a pinch detector (ScaleListener) to the portrait video.
        videoPlayer.setOnTouchListener(new MyTouchListener());
        videoPlayer.setTranslationX((this.screen_width - this.video_width)/2);
        videoPlayer.setTranslationY(Configuration.toPixels(getResources().getInteger(R.integer.roulette_video_y_port)));

        //create an instance of ScaleDetector
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

        //desk
        RelativeLayout.LayoutParams deskParams = (RelativeLayout.LayoutParams)desk.getLayoutParams();
        // The desk gets the same size and position as the video, so the two overlay and are
        // swapped by visibility.
        deskParams.width = this.video_width;
        deskParams.height = this.video_height;
        desk.setLayoutParams(deskParams);
        desk.setTranslationX((this.screen_width - this.video_width)/2);
        desk.setTranslationY(Configuration.toPixels(getResources().getInteger(R.integer.roulette_video_y_port)));

        //betarea
        betarea_width = screen_width - Configuration.toPixels(getResources().getInteger(R.integer.roulette_betarea_padding_width_port));
        betarea_height = summaryHeight - Configuration.toPixels(getResources().getInteger(R.integer.roulette_betarea_padding_height_port));

        resizeBetArea();

        RelativeLayout tableBackground = findViewById(R.id.table_background);
        if (tableBackground != null) {
            // The portrait table background is chosen per studio through getStudioAsset.
            int resourceId = Configuration.getStudioAsset("drawable", "table_background_roulette_port");
            tableBackground.setBackgroundDrawable(getResources().getDrawable(resourceId));
        }
    }

    private void resizeBetArea() {
        //resize betarea
        RelativeLayout.LayoutParams betAreaParams = (RelativeLayout.LayoutParams)betArea.getLayoutParams();
        betAreaParams.width = betarea_width;
        betAreaParams.height = betarea_height;
        betArea.setLayoutParams(betAreaParams);

        // Passes the new size on so the bet area lays out its cells for that width and height.
        ba.initLayout(betAreaParams.width, betAreaParams.height, false);
    }

    @OnClick(R.id.layout_french_sector)
    public void onLayoutFrenchSectorClick() {
        // Tapping the sector's surrounding layout closes it, and in landscape brings back the
        // hidden bottom cells.
        layoutFrenchSector.setVisibility(View.GONE);

        if (Configuration.landscapeOrientation()) {
            showBottomBetArea(true);
        }
    }

    /**
     * The cover and the save button share this toggle, so tapping the dimmed cover closes the open
     * save panel.
     */
    @OnClick({R.id.layout_cover, R.id.btn_save_bet})
    public void onBtnSaveBetClick() {
        if (rouletteSaveBet == null) {
            return;
        }

        if (rouletteSaveBet.getVisibility() == View.GONE) {
            rouletteSaveBet.setVisibility(View.VISIBLE);
            layoutCover.setVisibility(View.VISIBLE);

            if (!Configuration.landscapeOrientation()) {
                // In portrait, opening the save panel also closes the French sector; in landscape
                // the sector stays as it is.
                layoutFrenchSector.setVisibility(View.GONE);
            }
        } else {
            rouletteSaveBet.setVisibility(View.GONE);
            layoutCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void startBet() {
        super.startBet();
        // The sector reports picks only while betting is open; stopBet removes the listener again.
        frenchSector.setListener(this);
        btnFrenchSector.setClickable(true);

        //hide the desk only in protrait mode
        if (!Configuration.landscapeOrientation()) {
            desk.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stopBet() {
        super.stopBet();

        // Puts the number holder into its waiting state until commitSucceed shows a result.
        holder.waiting();

        frenchSector.setListener(null);
        btnFrenchSector.setClickable(false);

        // An open sector is closed when betting stops, and in landscape the bottom cells are
        // restored.
        if (layoutFrenchSector.getVisibility() == View.VISIBLE) {
            layoutFrenchSector.setVisibility(View.GONE);

            if (Configuration.landscapeOrientation()) {
                showBottomBetArea(true);
            }
        }

        //show the desk only in protrait mode AND not using video
        if (!Configuration.landscapeOrientation() && !mPlayer.showVideo) {
            desk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected GameInfo createGameInfo(int table) {
        return new GameInfo(new RouletteTypes(), table, 4);
    }

    @Override
    public void setGameInfo(GameInfo gameInfo) {
        super.setGameInfo(gameInfo);

        if (resultsPanel != null) {
            resultsPanel.setGameInfo(gameInfo);
        }
    }

    @Override
    public void resetCounter(){
        this.ba.hide_marker();
        this.holder.clear();
    }

    @Override
    public void showTrends(final RoundResults<GameResult> trends) {
        // Builds two lists from the trends. recent holds the first min(15, size) entries in the
        // given order. results holds the entries from the current shoe, added with head. With 40
        // entries, 12 of them from this shoe, recent gets 15 and results gets 12.
        RoundResults<GameResult> results = new RoundResults<>();
        results.table = trends.table;
        results.value = new ArrayList<>();

        RoundResults<GameResult> recent = new RoundResults<>();
        recent.table = trends.table;
        recent.value = new ArrayList<>();

        int rescount = 15;
        if (trends.value.size() <= 15) {
            rescount = trends.value.size();
        }

        for (int i = 0; i < rescount; i++) {
            recent.add(trends.value.get(i));
        }

        for(int i = 0; i < trends.value.size(); i++){

            // Every entry is cast to RouletteResult, so a trends list with other result types
            // throws here.
            if(((RouletteResult)trends.value.get(i)).shoe == this.gameInfo.shoeIndex){
                results.head(trends.value.get(i));
            }
        }

        // Landscape shows only the current shoe; portrait and the results panel show the recent
        // entries.
        if(Configuration.landscapeOrientation()) {
            trendsPanel.show(results);
        } else {
            trendsPanel.show(recent);
        }

        if (resultsPanel != null) {
            resultsPanel.show(recent);
        }
    }

    @Override
    public GameResult createResult(ObjectNode node) {

        // The result field is read twice: as text for the constructor and as an int for ball.
        // Jackson's get returns null for an absent field, so each field here must be present.
        RouletteResult result = new RouletteResult(node.get("result").asText());
        result.table = gameInfo.tableId;
        result.roundId = node.get("roundid").asInt();
        result.shoe = node.get("shoe").asInt();
        result.round = node.get("round").asInt();
        result.cards = node.get("cards").asText();
        result.ball = node.get("result").asInt();

        return result;
    }

    @Override
    public void currentBets(CurrentBets value) {
        //if portrait layout is not ready yet, then we handle result in setBetAreaLayout()
        if (!Configuration.landscapeOrientation()) {
            // In portrait, bets are placed only once the bet area is sized; otherwise the latest
            // value is kept and replaces any earlier one.
            if (isPortraitSetup) {
                showCurrentBets(value);
            }
            else {
                currentBet = value;
                return;
            }
        }
        else {
            showCurrentBets(value);
        }
    }

    private void showCurrentBets(CurrentBets value) {
        // Each bet goes onto its bet type through the actions manager, and its amount is added to
        // the summary total.
        for (final Bet bet : value.value) {
            mActionsManager.placeOn(bet.type, bet.betAmount);
            summary.addBet(bet.betAmount);
        }
    }

    @Override
    public void onRequestBetFollowSaved(Hashtable<String, BigDecimal> savedBet) {
        // A saved bet is placed only during START_BET with a chip selected; a null multi-action is
        // skipped.
        ActionsManager.MultiAction action = mActionsManager.createMultiAction(savedBet);
        if (gameInfo.status == GameInfo.START_BET && leftPanel.selectedChip != null) {
            if (action !=null) {
                rebetOn(action);
                SoundManager.play(R.raw.sfx_chip_placed);
            }
        }
    }

    @Override
    public void onRequestSaveCurrentBet(final int index) {
        if (mActionsManager != null && rouletteSaveBet != null) {
            // Saves every current bet into the given slot; it does nothing if the actions manager
            // or the save panel is gone.
            rouletteSaveBet.saveCurrentBets(index, mActionsManager.getAllCurrentBets());
        }
    }

    @Override
    public void onRouletteFrenchChose(List<String> bets, boolean double_bet) {
        // Every sector bet is priced at the selected chip's value, so nothing happens without a
        // chip.
        if (leftPanel.selectedChip == null) {
            return;
        }
        BigDecimal betValue = leftPanel.selectedChip.value;
        Hashtable<String, BigDecimal> betSet = new Hashtable<>();
        for (String bet : bets) {
            // With double_bet set, only "H2" and "J17" get twice the chip value; a chip of 5 puts
            // 10 on each of them and 5 on every other bet. Repeated names collapse into one entry.
            if (double_bet && (TextUtils.equals(bet, "H2") || TextUtils.equals(bet, "J17"))) {
                betSet.put(bet, betValue.multiply(new BigDecimal(2)));
            }
            else {
                betSet.put(bet, betValue);
            }
        }

        ActionsManager.MultiAction action = mActionsManager.createMultiAction(betSet);
        if (gameInfo.status == GameInfo.START_BET && leftPanel.selectedChip != null) {
            if (action != null) {
                rebetOn(action);
                SoundManager.play(R.raw.sfx_chip_placed);
            }
        }
    }

    private void setUpFrenchSectorLandscapeLayout() {
        //height of the french sector, derived from the betArea height
        int height = (int)((betArea.getHeight() / 2.5f) - Configuration.toPixels(5) * 2);

        //width of the french sector, derived from the betArea width
        int width = (int)((betArea.getWidth() * 12.5f) / 14.0f);
        int frenchSectorWidth = 5 * height;

        // The sector is capped at five times its height and centred in the spare width. A bet area
        // of 1400 x 500, with toPixels(5) giving 10, gives height 180, raw width 1250, cap 900,
        // and left margin 175.
        int marginLeft = 0;
        if (width > frenchSectorWidth) {
            marginLeft = (width - frenchSectorWidth)/2;
            width = frenchSectorWidth;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The sector sits at the bottom of the parent, to the right of its toggle button.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.btn_french_sector);

        layoutParams.bottomMargin = Configuration.toPixels(5);
        layoutParams.leftMargin = marginLeft;

        layoutFrenchSector.setLayoutParams(layoutParams);
    }

    private void showBottomBetArea(boolean visible) {
        if (ba == null) return;
        int visibility = visible? View.VISIBLE: View.INVISIBLE;

        // These nine outside-bet areas are the ones hidden while the landscape French sector is
        // open.
        showView(Arrays.asList(RouletteTypes.DOZEN_1,
                RouletteTypes.DOZEN_2,
                RouletteTypes.DOZEN_3,
                RouletteTypes.SMALL,
                RouletteTypes.BIG,
                RouletteTypes.EVEN,
                RouletteTypes.ODD,
                RouletteTypes.BLACK,
                RouletteTypes.RED),
                visibility);
    }

    private void showView(List<String> tags, int visibility) {
        for (String tag : tags) {
            // Toggles each area and its placed chip, found by the "CHIP_" tag prefix; tags with no
            // matching view are skipped.
            if (ba.findViewWithTag(tag) != null) ba.findViewWithTag(tag).setVisibility(visibility);
            if (ba.findViewWithTag("CHIP_" + tag) != null) ba.findViewWithTag("CHIP_" + tag).setVisibility(visibility);
        }
    }

    @Override
    public void showStatsPopup(View v) {
        super.showStatsPopup(v);
        if (layoutFrenchSector == null) {
            return;
        }

        // Opening the stats popup closes the French sector, the save panel and the cover.
        layoutFrenchSector.setVisibility(View.GONE);
        rouletteSaveBet.setVisibility(View.GONE);
        layoutCover.setVisibility(View.GONE);
    }
}
