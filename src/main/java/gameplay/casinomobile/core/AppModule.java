package gameplay.casinomobile.core;

import dagger.Module;

import gameplay.casinomobile.MainActivity;
import gameplay.casinomobile.controls.LimitSelector;
import gameplay.casinomobile.controls.LuckyBaccaratGame;
import gameplay.casinomobile.controls.RouletteGame;
import gameplay.casinomobile.controls.XocDiaGame;
import gameplay.casinomobile.controls.goodRoadReminder.games.GoodRoadGame;
import gameplay.casinomobile.controls.history.HistoriesListPage;
import gameplay.casinomobile.controls.lobby.LobbyCoverflow;
import gameplay.casinomobile.controls.lobby.LobbyLimitSelector;

/**
 * The classes that BaseActivity.inject fills, on top of AndroidModule's bindings.
 */
@Module(
        injects = {
                MainActivity.class,
                LobbyCoverflow.class,
                LobbyLimitSelector.class,
                LimitSelector.class,
                HistoriesListPage.class,
                RouletteGame.class,
                XocDiaGame.class,
                LuckyBaccaratGame.class,
                GoodRoadGame.class
        },
        complete = false
)
public class AppModule {
}
