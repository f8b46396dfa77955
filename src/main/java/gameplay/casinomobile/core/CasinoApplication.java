/*
 * Keeps a static reference to itself and, in onCreate, loads the configuration before building the
 * object graph that getGraph returns.
 */
package gameplay.casinomobile.core;

import android.app.Application;

import dagger.ObjectGraph;

import gameplay.casinomobile.utils.Configuration;

/**
 * Loads the table registry and builds the Dagger graph that BaseActivity.inject serves.
 */
public class CasinoApplication extends Application {
    private static CasinoApplication instance;

    private ObjectGraph graph;

    public static CasinoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getGraph return null until onCreate has run.
        instance = this;
        Configuration.load(this);
        graph = ObjectGraph.create(new AndroidModule(this), new AppModule());
    }

    public ObjectGraph getGraph() {
        return graph;
    }
}
