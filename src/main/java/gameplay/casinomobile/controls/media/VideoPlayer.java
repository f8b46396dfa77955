package gameplay.casinomobile.controls.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * Plays a table's live video; its loading background shows until the stream has started, and
 * while there is no video.
 */
public class VideoPlayer extends RelativeLayout {
    private final VideoView video;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        video.setVisibility(INVISIBLE);
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                video.setVisibility(VISIBLE);
            }
        });
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void play(Uri uri) {
        video.setVideoURI(uri);
        video.start();
    }

    public void stop() {
        video.stopPlayback();
        video.setVisibility(INVISIBLE);
    }

    public void novideo() {
        stop();
    }

    /**
     * Where the picture goes inside the player, in pixels.
     */
    public void setViewport(int x, int y, int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        video.setLayoutParams(params);
    }

    public void updateLoadingBackground(Drawable background) {
        setBackground(background);
    }
}
