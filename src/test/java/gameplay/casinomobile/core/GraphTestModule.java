package gameplay.casinomobile.core;

import dagger.Module;

/**
 * Lists DaggerGraphTest's holder among the injected classes.
 */
@Module(injects = DaggerGraphTest.Holder.class, complete = false)
public class GraphTestModule {
}
