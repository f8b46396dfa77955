/*
 * Extends the application's graph with GraphTestModule and injects a Holder whose fields cover
 * each binding. Single instances are checked by identity: the context is the application, both
 * User fields hold one object, the bus is EventBusProvider's, and Client is the WebSocketClient.
 */
package gameplay.casinomobile.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.squareup.otto.Bus;

import gameplay.casinomobile.analytics.AnalyticsAdapter;
import gameplay.casinomobile.data.remote.NativeService;
import gameplay.casinomobile.domains.User;
import gameplay.casinomobile.navigation.Router;
import gameplay.casinomobile.net.Client;
import gameplay.casinomobile.net.WebSocketClient;
import gameplay.casinomobile.net.memberSystem.MemberSystemService;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every binding of AndroidModule's adapter resolves through Dagger's runtime, on the graph the
 * application builds.
 */
@RunWith(RobolectricTestRunner.class)
public class DaggerGraphTest {
    public static class Holder {
        @Inject @ForApplication Context context;
        /**
         * Two User fields let the test compare what two injections of the same key return.
         */
        @Inject User user;
        @Inject User sameUser;
        @Inject Bus bus;
        @Inject Client client;
        @Inject WebSocketClient webSocketClient;
        @Inject AnalyticsAdapter analytics;
        @Inject OkHttpClient httpClient;
        @Inject Router router;
        @Inject MemberSystemService memberSystem;
        @Inject NativeService nativeService;
    }

    @Test
    public void allBindingsResolveAndUserAndClientAreSingle() {
        Holder holder = new Holder();
        // plus() makes a child graph. GraphTestModule adds no bindings and only declares Holder
        // injectable, so every field resolves from the application graph.
        CasinoApplication.getInstance().getGraph().plus(new GraphTestModule()).inject(holder);
        assertSame(CasinoApplication.getInstance(), holder.context);
        assertSame(holder.user, holder.sameUser);
        assertSame(EventBusProvider.getInstance(), holder.bus);
        assertSame(holder.webSocketClient, holder.client);
        assertNotNull(holder.analytics);
        assertNotNull(holder.httpClient);
        assertNotNull(holder.router);
        assertNotNull(holder.memberSystem);
        assertNotNull(holder.nativeService);
    }
}
