/*
 * Renders one lobby tile for a table, showing its title, studio background, dealer photo, feature
 * icons, countdown and trend panels. Construction picks a layout from the game name of the
 * starting TableInfo and binds its views, so that first table decides the layout. setInfo then
 * fills those views and can be called again with new info. countdown, showHistory and
 * showTrendCounter update parts of the tile and touch only views the chosen layout has.
 */
package gameplay.casinomobile.controls.lobby;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.basic.LobbyCountdown;
import gameplay.casinomobile.controls.trends.LobbyRowResultsPanel;
import gameplay.casinomobile.controls.trends.LobbyTrendCount;
import gameplay.casinomobile.controls.trends.LobbyTrendsPanel;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RoundResults;
import gameplay.casinomobile.domains.messages.TableInfo;
import gameplay.casinomobile.utils.Configuration;

public class LobbyTable extends RelativeLayout {

    @BindView(R.id.container) RelativeLayout container;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.photograph) ImageView photograph;
    @BindView(R.id.turbo) ImageView turbo_icon;
    @BindView(R.id.isqueeze) ImageView isqueeze_icon;
    @BindView(R.id.luckybaccarat) ImageView luckybaccarat_icon;
    @BindView(R.id.icon_new) ImageView icon_new;
    @BindView(R.id.countdown) public LobbyCountdown countdown;
    @BindView(R.id.trend_count) LobbyTrendCount trendCount;
    @BindView(R.id.game_icon) ImageView gameIcon;

    /**
     * Replaced by each setInfo call, but the layout is not chosen again when it changes.
     */
    public TableInfo tableInfo;

    /**
     * trendsPanel and resultsPanel are looked up with findViewById rather than bound, so each
     * stays null when the chosen layout lacks it.
     */
    private LobbyTrendsPanel trendsPanel;

    private LobbyRowResultsPanel resultsPanel;

    public LobbyTable(Context context, TableInfo info) {
        super(context);

        tableInfo = info;
        initialize(context);
    }

    public LobbyTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated from XML, the tile has no table until setInfo gives it one.
        tableInfo = new TableInfo();
        initialize(context);
    }

    /**
     * Both constructors call this after setting tableInfo, because the layout choice reads
     * tableInfo.id.
     */
    private void initialize(Context context) {
        String gameName = Configuration.gameName(tableInfo.id);

        // Games in this list use view_lobby_table, and every other game uses
        // view_lobby_table_panel.
        if (gameName.equals("baccarat")
                || gameName.equals("sevenup")
                || gameName.equals("dragontiger")
                || gameName.equals("fabulous4")
                || gameName.equals("super_threepicture")
                || gameName.equals("super_hilo")
                || gameName.equals("lucky_baccarat")
                || gameName.equals("bull_fight") ) {
            RelativeLayout.inflate(context, R.layout.view_lobby_table, this);
        } else {
            RelativeLayout.inflate(context, R.layout.view_lobby_table_panel, this);
        }

        // Binding must follow inflation so the views exist. The countdown then stays hidden until
        // countdown() gets a value that is not negative.
        ButterKnife.bind(this);

        countdown.setVisibility(INVISIBLE);

        trendsPanel = this.findViewById(R.id.trends_panel);

        resultsPanel = this.findViewById(R.id.result_panel);
    }

    /**
     * Zero and positive values show the countdown and tick it, while any negative value hides it;
     * for example, -1 hides it but 0 still shows it.
     */
    public void countdown(int seconds) {
        if (seconds >= 0) {
            countdown.setVisibility(VISIBLE);
            countdown.tick(seconds);
        } else {
            countdown.setVisibility(INVISIBLE);
        }
    }

    public void setInfo(TableInfo info) {
        tableInfo = info;
        // The box background drawable is picked by the table's studio.
        int background = Configuration.getStudioAsset("drawable", "lobby_table_box", Configuration.tableStudio(info.id));
        container.setBackgroundDrawable(getResources().getDrawable(background));
        if (Configuration.gameName(info.id).equals("baccarat")) {
            int tableID = info.id;
            // These four baccarat ids get the bonus label, which is checked before the virtual
            // types.
            if (tableID == 53 || tableID == 13 || tableID == 303 || tableID == 353) {
                title.setText(String.format("%s %s", Configuration.gameDisplayID(info.id), getResources().getString(R.string.baccarat_bonus)));
            } else if (Configuration.gameType(tableID).equals("virtual")) {
                title.setText(String.format("%s %s", Configuration.gameDisplayID(info.id), getResources().getString(R.string.virtual_baccarat)));
            }  else if (Configuration.gameType(tableID).equals("virtual_squeeze")) {
                title.setText(String.format("%s %s", Configuration.gameDisplayID(info.id), getResources().getString(R.string.virtual_squeeze_baccarat)));
            } else {
                // Every title is the display id and a name joined by a space, and the plain cases
                // use the game name from the info.
                title.setText(String.format("%s %s", Configuration.gameDisplayID(info.id), info.gameName));
            }
        } else if (Configuration.gameName(info.id).equals("lucky_baccarat")) {
            if (Configuration.gameType(info.id).equals("virtual")) {
                title.setText(String.format("%s %s", Configuration.gameDisplayID(info.id), getResources().getString(R.string.virtual_lucky_baccarat)));
            } else {
                title.setText(String.format("%s %s", Configuration.gameDisplayID(info.id), info.gameName));
            }
        } else {
            title.setText(String.format("%s %s", Configuration.gameDisplayID(info.id), info.gameName));
        }
        // Icons use INVISIBLE rather than GONE, so a hidden icon keeps its space and the tile's
        // layout does not shift.
        turbo_icon.setVisibility(Configuration.turboTable(info.id) ? VISIBLE : INVISIBLE);
        isqueeze_icon.setVisibility(Configuration.squeezeTable(info.id) ? VISIBLE : INVISIBLE);
        luckybaccarat_icon.setVisibility(Configuration.luckybaccaratTable(info.id) ? VISIBLE : INVISIBLE);
        icon_new.setVisibility(Configuration.isNewGameTable(info.id) ? VISIBLE : INVISIBLE);
        gameIcon.setImageDrawable(getResources().getDrawable(Configuration.gameIcon(info.id)));
        // The countdown maximum is one less than info.ticks, so 20 ticks gives a maximum of 19.
        countdown.setmMaximum(info.ticks - 1);

        // The photo loads only when dealerPhoto is non-empty, and Glide loads it into the view
        // asynchronously.
        if (!TextUtils.isEmpty(info.dealerPhoto)) {
            Glide.with(getContext()).load(info.dealerPhoto).into(photograph);
        }
        // Blue is the default background, and studios 2 and 3 replace it with green and light
        // blue.
        photograph.setBackgroundColor(getResources().getColor(R.color.photo_background_blue));
        if (Configuration.tableStudio(info.id) == 2) {
            photograph.setBackgroundColor(getResources().getColor(R.color.photo_background_green));
        } else if (Configuration.tableStudio(info.id) == 3) {
            photograph.setBackgroundColor(getResources().getColor(R.color.photo_background_light_blue));
        }
    }

    /**
     * Each panel is updated only if the layout has it.
     */
    public void showHistory(RoundResults results) {
        if (trendsPanel != null) {
            trendsPanel.show(results);
        }

        if (resultsPanel != null) {
            resultsPanel.show(results);
        }
    }

    public void showTrendCounter(RoundResults<GameResult> results) {
        if (trendCount != null) {
            trendCount.show(results);
        }
    }
}
