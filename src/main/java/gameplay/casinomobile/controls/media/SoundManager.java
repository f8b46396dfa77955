package gameplay.casinomobile.controls.media;

import android.media.SoundPool;
import android.util.SparseIntArray;

import gameplay.casinomobile.utils.Configuration;

/**
 * Plays the app's short sounds; each is loaded once, on its first play.
 */
public class SoundManager {
    private static final SparseIntArray SOUNDS = new SparseIntArray();
    private static SoundPool pool;

    public static void play(int rawId) {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(4).build();
            pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(sampleId, 1, 1, 0, 0, 1);
                }
            });
        }
        int sound = SOUNDS.get(rawId);
        if (sound == 0) {
            SOUNDS.put(rawId, pool.load(Configuration.appContext, rawId, 1));
        } else {
            pool.play(sound, 1, 1, 0, 0, 1);
        }
    }
}
