package gameserver;

import java.util.*;

/**
 * Game rules of the stand-in game server: how a round is played (cards from a shoe or random
 * results), which bet codes a game takes, what they pay and which bet-type limit each falls under.
 */
final class Games {
    static final String RANKS = "a23456789tjqk";
    private static final List<String> BACCARAT = Arrays.asList(
            "baccarat", "lucky_baccarat", "sevenup", "fabulous4", "super_threepicture");
    private static final List<Integer> RED = Arrays.asList(
            1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);
    private static final Map<String, String> NAMES = new HashMap<>();
    /** Limit codes of the games that take bets, in order, with their nominal payout n (n:1). */
    private static final Map<String, Map<String, Integer>> ODDS = new HashMap<>();

    static {
        for (String pair : ("baccarat=Baccarat,lucky_baccarat=Lucky Baccarat,sevenup=Seven Up,"
                + "fabulous4=Fabulous 4,super_threepicture=Super Three Picture,dragontiger=Dragon Tiger,"
                + "bull_fight=Bull Fight,super_hilo=Super HiLo,roulette=Roulette,super_roulette=Super Roulette,"
                + "sicbo=Sic Bo,colordice=Color Dice,fish_prawn_crab=Fish Prawn Crab,xoc_dia=Xoc Dia,"
                + "super_fantan=Super Fantan,blackjack=Blackjack").split(",")) {
            NAMES.put(pair.split("=")[0], pair.split("=")[1]);
        }
        define("A:1 B:1 C:8", "baccarat", "sevenup", "fabulous4", "super_threepicture");
        define("A:1 B:1 C:8 L:5 M:5 N:5 O:5 P:5 Q:5 X:25 Y:25 Z:25 R:12 T:11 S:11 F:2 E:2 H:2 G:2",
                "lucky_baccarat");
        define("A:35 B:17 H:11 J:8 K:11 L:5 M:2 N:2 P:1", "roulette", "super_roulette");
        define("E:1 O:1 B:2 S:2 R4:12 W4:12 R3:3 W3:3", "xoc_dia");
    }

    private Games() {
    }

    private static void define(String spec, String... games) {
        Map<String, Integer> odds = new LinkedHashMap<>();
        for (String pair : spec.split(" ")) {
            odds.put(pair.split(":")[0], Integer.valueOf(pair.split(":")[1]));
        }
        for (String game : games) {
            ODDS.put(game, odds);
        }
    }

    /** The name shown in the lobby, null for a game this server does not know. */
    static String displayName(String game) {
        return NAMES.get(game);
    }

    static boolean takesBets(String game) {
        return ODDS.containsKey(game);
    }

    /** The bet-type limit codes of a game, none if it takes no bets. */
    static Collection<String> limitCodes(String game) {
        return takesBets(game) ? ODDS.get(game).keySet() : Collections.<String>emptySet();
    }

    /** The nominal payout n (n:1) of a limit code. */
    static int odds(String game, String limitCode) {
        return ODDS.get(game).get(limitCode);
    }

    /** The limit code a bet code falls under, or null if the game takes no such bet. */
    static String limitCode(String game, String code) {
        if (!takesBets(game)) {
            return null;
        } else if (game.endsWith("roulette")) {
            return rouletteSet(code) == null ? null : code.matches("[OQ].*") ? "P" : code.substring(0, 1);
        }
        return ODDS.get(game).containsKey(code) ? code : null;
    }

    /** An 8-deck shoe of two-character cards: rank (a,2-9,t,j,q,k) then suit (s,h,d,c). */
    static final class Shoe {
        private final List<String> cards = new ArrayList<>();
        private final Random rnd;

        Shoe(Random rnd) {
            this.rnd = rnd;
            shuffle();
        }

        void shuffle() {
            cards.clear();
            for (int i = 0; i < 8 * 52; i++) {
                cards.add("" + RANKS.charAt(i % 13) + "shdc".charAt(i / 13 % 4));
            }
            Collections.shuffle(cards, rnd);
        }

        String draw() {
            if (cards.isEmpty()) {
                shuffle();
            }
            return cards.remove(cards.size() - 1);
        }
    }

    /** Plays one round: returns {result, cards}, cards "" when the game has none. */
    static String[] play(String game, Shoe shoe, Random rnd) {
        if (shoe.cards.size() < 20) {
            shoe.shuffle();
        }
        if (BACCARAT.contains(game)) {
            return baccarat(shoe);
        }
        String result = "";
        String cards = "";
        switch (game) {
            case "dragontiger":
                cards = shoe.draw() + "|" + shoe.draw();
                int cmp = Integer.compare(rank(cards), rank(cards.substring(3)));
                result = cmp > 0 ? "D" : cmp < 0 ? "T" : "E";
                break;
            case "bull_fight":
                result += "RBT".charAt(rnd.nextInt(3));
                break;
            case "super_hilo":
                result += 1 + rnd.nextInt(13);
                break;
            case "roulette":
            case "super_roulette":
                result += rnd.nextInt(37);
                break;
            case "super_fantan":
                result += 1 + rnd.nextInt(4);
                break;
            case "xoc_dia":
                for (int i = 0; i < 4; i++) {
                    result += rnd.nextBoolean() ? "R" : "W";
                }
                break;
            case "blackjack":
                while (blackjackTotal(result) < 17) {
                    result += shoe.draw();
                }
                break;
            default: // sicbo, colordice, fish_prawn_crab
                for (int i = 0; i < 3; i++) {
                    result += 1 + rnd.nextInt(6);
                }
        }
        return new String[] {result, cards};
    }

    /** A punto banco coup with the standard third-card rules. */
    private static String[] baccarat(Shoe shoe) {
        String player = shoe.draw();
        String banker = shoe.draw();
        player += shoe.draw();
        banker += shoe.draw();
        int bp = points(banker);
        if (points(player) < 8 && bp < 8) {
            int third = -1;
            if (points(player) <= 5) {
                player += shoe.draw();
                third = value(player.substring(4));
            }
            if (third < 0 ? bp <= 5 : bp <= 2 || bp == 3 && third != 8 || bp == 4 && third >= 2 && third <= 7
                    || bp == 5 && third >= 4 && third <= 7 || bp == 6 && third >= 6 && third <= 7) {
                banker += shoe.draw();
            }
        }
        int cmp = Integer.compare(points(player), points(banker));
        return new String[] {cmp > 0 ? "P" : cmp < 0 ? "B" : "T", player + "|" + banker};
    }

    /** Rank of a card, a=1 .. k=13. */
    static int rank(String card) {
        return RANKS.indexOf(card.charAt(0)) + 1;
    }

    /** Baccarat value of a card: a=1, 2-9, t/j/q/k=0. */
    static int value(String card) {
        return rank(card) >= 10 ? 0 : rank(card);
    }

    /** Baccarat points of concatenated cards. */
    static int points(String hand) {
        int sum = 0;
        for (int i = 0; i + 1 < hand.length(); i += 2) {
            sum += value(hand.substring(i));
        }
        return sum % 10;
    }

    /** Blackjack total of concatenated cards, an ace counting 11 when that does not bust. */
    static int blackjackTotal(String hand) {
        int sum = 0;
        for (int i = 0; i + 1 < hand.length(); i += 2) {
            sum += Math.min(rank(hand.substring(i)), 10);
        }
        return hand.contains("a") && sum + 10 <= 21 ? sum + 10 : sum;
    }

    /** What one unit staked on a valid code nets: its payout when it wins, 0 if returned, -1 if lost. */
    static double net(String game, boolean commission, String code, String result, String cards) {
        boolean win;
        if (game.endsWith("roulette")) {
            List<Integer> set = rouletteSet(code);
            return set.contains(Integer.valueOf(result)) ? 36 / set.size() - 1 : -1;
        } else if (game.equals("xoc_dia")) {
            int red = result.replace("W", "").length();
            String wins = red == 4 ? "E B R4" : red == 3 ? "O B R3" : red == 2 ? "E" : red == 1 ? "O S W3" : "E S W4";
            win = Arrays.asList(wins.split(" ")).contains(code);
        } else {
            String player = cards.split("\\|")[0];
            String banker = cards.split("\\|")[1];
            int pp = points(player);
            int bp = points(banker);
            char winner = result.charAt(0);
            if (winner == 'T' && code.matches("[AB]")) {
                return 0;
            } else if (winner == 'B' && code.equals("B")) {
                return commission ? 0.95 : bp == 6 ? 0.5 : 1;
            }
            switch (code.charAt(0)) {
                case 'A': win = winner == 'P'; break;
                case 'C': win = winner == 'T'; break;
                case 'L': case 'M': case 'N': win = winner == 'P' && pp == 7 + "LMN".indexOf(code); break;
                case 'O': case 'P': case 'Q': win = winner == 'B' && bp == 7 + "OPQ".indexOf(code); break;
                case 'X': case 'Y': case 'Z': win = winner == 'T' && pp == 7 + "XYZ".indexOf(code); break;
                case 'R': win = winner == 'B' && bp == 6; break;
                case 'T': case 'S': String pair = code.equals("T") ? player : banker;
                    win = pair.charAt(0) == pair.charAt(2); break;
                case 'F': case 'E': case 'H': case 'G': String two = code.matches("[FE]") ? player : banker;
                    win = (two.charAt(1) + "" + two.charAt(3)).matches(code.matches("[FH]") ? "[hd]+" : "[sc]+");
                    break;
                default: win = false; break; // B lost
            }
        }
        return win ? odds(game, limitCode(game, code)) : -1;
    }

    /** The numbers a roulette bet code covers, or null if the code is no valid bet. */
    static List<Integer> rouletteSet(String code) {
        if (code == null || !code.matches("[ABHJKLMNOPQ](0|[1-9][0-9]?)(_[1-9][0-9]?)?")
                || code.contains("_") != code.startsWith("B")) {
            return null;
        }
        char kind = code.charAt(0);
        String[] parts = code.substring(1).split("_");
        int k = Integer.parseInt(parts[0]);
        int m = parts.length > 1 ? Integer.parseInt(parts[1]) : -1;
        int corner = 3 * ((k - 1) / 2) + (k - 1) % 2 + 1;
        int max = kind == 'A' || kind == 'B' ? 36 : new int[] {2, 22, 12, 11, 3, 3, 2, 2, 2}["HJKLMNOPQ".indexOf(kind)];
        boolean split = k == 0 ? m >= 1 && m <= 3 : m == k + 3 || m == k + 1 && k % 3 != 0;
        if (k > max || kind != 'A' && kind != 'B' && k == 0 || kind == 'B' && (m > 36 || !split)) {
            return null;
        }
        List<Integer> set = new ArrayList<>();
        for (int n = 0; n <= 36; n++) {
            int row = (n + 2) / 3;
            boolean in = n > 0;
            switch (kind) {
                case 'A': in = n == k; break;
                case 'B': in = n == k || n == m; break;
                case 'H': in = n <= 3 && n != 5 - 2 * k; break;
                case 'J': in = n == corner || n == corner + 1 || n == corner + 3 || n == corner + 4; break;
                case 'K': in &= row == k; break;
                case 'L': in &= row == k || row == k + 1; break;
                case 'M': in &= n % 3 == k % 3; break;
                case 'N': in &= (n + 11) / 12 == k; break;
                case 'O': in &= (n + 17) / 18 == k; break;
                case 'P': in &= n % 2 == k - 1; break;
                default: in &= RED.contains(n) == (k == 1); break; // Q
            }
            if (in) {
                set.add(n);
            }
        }
        return set;
    }
}
