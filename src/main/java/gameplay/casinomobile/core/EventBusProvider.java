package gameplay.casinomobile.core;

import com.squareup.otto.Bus;

/**
 * The app's one event bus, used on the main thread.
 */
public class EventBusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
