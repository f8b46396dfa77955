package gameplay.casinomobile.controls;

import android.content.Context;
import android.view.View;

import gameplay.casinomobile.utils.Configuration;

/**
 * A table screen with a desk that shows the round's result in place of the video. Each layout
 * pass places the countdown, the bet area, the desk and the video.
 */
public abstract class GameWithDice extends Game {
    View desk;

    public GameWithDice(Context context, int tableId) {
        super(context, tableId);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setupLayout();
        set_tick_position();
        setBetAreaLayout();
        resizeVirtualDesk(!mPlayer.showVideo);
        resizeVideo(mPlayer.showVideo);
    }

    /**
     * The video fills the screen behind the bet area.
     */
    protected void setupLayout() {
        videoPlayer.layout(0, 0, getWidth(), getHeight());
    }

    /**
     * The countdown sits at the video's top right.
     */
    protected void set_tick_position() {
        int margin = Configuration.toPixels(8);
        countdown.layout(videoPlayer.getRight() - countdown.getWidth() - margin, margin,
                videoPlayer.getRight() - margin, margin + countdown.getHeight());
    }

    /**
     * The bet area spans the bottom of the screen.
     */
    protected void setBetAreaLayout() {
        betArea.layout(0, getHeight() - betArea.getHeight(), getWidth(), getHeight());
    }

    /**
     * Without video the desk shows, centred above the bet area.
     */
    protected void resizeVirtualDesk(Boolean enabled) {
        desk.setVisibility(enabled ? VISIBLE : INVISIBLE);
        int left = (getWidth() - desk.getWidth()) / 2;
        int top = (betArea.getTop() - desk.getHeight()) / 2;
        desk.layout(left, top, left + desk.getWidth(), top + desk.getHeight());
    }

    /**
     * The video's picture fills the player.
     */
    protected void resizeVideo(Boolean enabled) {
        if (enabled) {
            videoPlayer.setViewport(0, 0, videoPlayer.getWidth(), videoPlayer.getHeight());
        }
    }
}
