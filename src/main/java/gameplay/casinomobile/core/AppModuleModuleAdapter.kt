package gameplay.casinomobile.core

import dagger.internal.BindingsGroup
import dagger.internal.ModuleAdapter

// Dagger locates this adapter by the module's class name plus "$$ModuleAdapter".
@Suppress("unused")
class `AppModule$$ModuleAdapter` : ModuleAdapter<AppModule>(
        /*moduleClass=*/ AppModule::class.java,
        /*injects=*/ INJECTS,
        /*staticInjections=*/ STATIC_INJECTIONS,
        /*overrides=*/ false,
        /*includes=*/ INCLUDES,
        /*complete=*/ false,
        /*library=*/ false) {

    /**
     * The module provides nothing; its classes are injected from AndroidModule's bindings.
     */
    override fun getBindings(group: BindingsGroup, module: AppModule) {
    }

    /**
     * Members keys of the classes listed in the module's injects.
     */
    companion object {
      private val INJECTS = arrayOf(
              "members/gameplay.casinomobile.MainActivity",
              "members/gameplay.casinomobile.controls.lobby.LobbyCoverflow",
              "members/gameplay.casinomobile.controls.lobby.LobbyLimitSelector",
              "members/gameplay.casinomobile.controls.LimitSelector",
              "members/gameplay.casinomobile.controls.history.HistoriesListPage",
              "members/gameplay.casinomobile.controls.RouletteGame",
              "members/gameplay.casinomobile.controls.XocDiaGame",
              "members/gameplay.casinomobile.controls.LuckyBaccaratGame",
              "members/gameplay.casinomobile.controls.goodRoadReminder.games.GoodRoadGame")
      private val STATIC_INJECTIONS = arrayOf<Class<*>>()
      private val INCLUDES = arrayOf<Class<*>>()
    }
}
