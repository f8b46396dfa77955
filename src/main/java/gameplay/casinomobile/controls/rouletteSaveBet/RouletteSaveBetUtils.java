package gameplay.casinomobile.controls.rouletteSaveBet;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Hashtable;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Keeps the saved roulette bets in a JSON file of the app's storage: "playerId-tableId", then
 * "save_1" to "save_3", then amount by bet type.
 */
class RouletteSaveBetUtils {
    private static final String FILE = "roulette_saved_bets.json";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Null when nothing was saved yet or the file cannot be read.
     */
    static Hashtable<String, Hashtable<String, Hashtable<String, BigDecimal>>> loadSavedBet(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        try {
            return file.exists() ? MAPPER.<Hashtable<String, Hashtable<String, Hashtable<String, BigDecimal>>>>readValue(file,
                    new TypeReference<Hashtable<String, Hashtable<String, Hashtable<String, BigDecimal>>>>() {
                    }) : null;
        } catch (IOException e) {
            return null;
        }
    }

    static void saveCurrentBet(Hashtable<String, Hashtable<String, Hashtable<String, BigDecimal>>> savedBets, Context context) {
        try {
            MAPPER.writeValue(new File(context.getFilesDir(), FILE), savedBets);
        } catch (IOException e) {
            throw new IllegalStateException(FILE, e);
        }
    }
}
