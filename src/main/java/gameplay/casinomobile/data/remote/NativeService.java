package gameplay.casinomobile.data.remote;

import android.app.Application;

/**
 * The native side's service; the app makes no call to it yet.
 */
public interface NativeService {
    class MakeNativeService {
        public static NativeService create(Application application) {
            return new NativeService() {
            };
        }
    }
}
