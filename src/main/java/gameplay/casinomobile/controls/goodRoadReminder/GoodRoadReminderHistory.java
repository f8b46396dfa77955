package gameplay.casinomobile.controls.goodRoadReminder;

import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.GameResult;
import gameplay.casinomobile.domains.RoundResults;

import java.util.ArrayList;

/**
 * Tells a good road in a banker/player table's latest results, newest first, ties left out: the
 * last four won by the same side, or the last four alternating.
 */
public class GoodRoadReminderHistory {
    private static final int ROAD = 4;

    /**
     * The good road's name as a string resource, -1 for none.
     */
    static int isGoodRoad(RoundResults<GameResult> results) {
        ArrayList<Boolean> banker = new ArrayList<>();
        for (GameResult result : results.value) {
            if (result.red() || result.blue()) {
                banker.add(result.red());
            }
            if (banker.size() == ROAD) {
                break;
            }
        }
        if (banker.size() < ROAD) {
            return -1;
        }
        boolean streak = true;
        boolean pingPong = true;
        for (int i = 1; i < ROAD; i++) {
            streak &= banker.get(i) == banker.get(0);
            pingPong &= banker.get(i) != banker.get(i - 1);
        }
        if (streak) {
            return banker.get(0) ? R.string.good_road_long_banker : R.string.good_road_long_player;
        }
        return pingPong ? R.string.good_road_ping_pong : -1;
    }
}
