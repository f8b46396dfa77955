/*
 * Dagger's adapter for GraphTestModule: it declares the Holder members key injectable, with no
 * static injections, overrides or includes, marks itself incomplete, and adds no bindings.
 */
package gameplay.casinomobile.core;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public class GraphTestModule$$ModuleAdapter extends ModuleAdapter<GraphTestModule> {
    public GraphTestModule$$ModuleAdapter() {
        super(GraphTestModule.class, new String[]{"members/gameplay.casinomobile.core.DaggerGraphTest$Holder"},
                new Class<?>[0], false, new Class<?>[0], false, false);
    }

    @Override
    public void getBindings(BindingsGroup group, GraphTestModule module) {
    }
}
