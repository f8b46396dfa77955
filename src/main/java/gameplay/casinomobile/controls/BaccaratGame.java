/*
 * Gives baccarat table screens their backgrounds when they are entered. The table background and
 * the video's loading background are both looked up among the assets of the studio the table
 * belongs to. On portrait screens, the portrait table background then replaces the colour one.
 * Subclasses can override the three setup hooks.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.widget.RelativeLayout;

import gameplay.casinomobile.R;
import gameplay.casinomobile.utils.Configuration;

/**
 * A baccarat table screen: on entering, the table and video backgrounds of the table's studio.
 */
public abstract class BaccaratGame extends Game {
    public BaccaratGame(Context context, int tableId) {
        super(context, tableId);
    }

    @Override
    public void enter() {
        super.enter();
        setupTableBg();
        // In portrait, the portrait asset overwrites the colour background that setupTableBg set
        // just before.
        if (!Configuration.landscapeOrientation()) {
            updatePortraitBackground();
        }
        setupVideoBackground();
    }

    protected void setupTableBg() {
        setTableBackground("table_background_baccarat_color");
    }

    protected void updatePortraitBackground() {
        setTableBackground("table_background_baccarat_port");
    }

    private void setTableBackground(String name) {
        RelativeLayout background = findViewById(R.id.table_background);
        // Layouts without a table_background view are skipped without error.
        if (background != null) {
            background.setBackgroundResource(Configuration.getStudioAsset("drawable", name, Configuration.tableStudio(gameInfo.tableId)));
        }
    }

    protected void setupVideoBackground() {
        // The video's loading background always uses the colour asset, in portrait as well.
        videoPlayer.updateLoadingBackground(getResources().getDrawable(Configuration.getStudioAsset("drawable", "table_background_baccarat_color", Configuration.tableStudio(gameInfo.tableId))));
    }
}
