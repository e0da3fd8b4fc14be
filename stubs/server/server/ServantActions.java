/*
 * Part of the stand-in game server (see GameServer): the servants. A player keeps servants in a
 * row of slots; buying one costs gold, two of one level merge into one of the next level, and a
 * servant given back (recovered) brings energy, the same energy the idiom center spends on gates.
 * The servants earn energy by the hour, paid when the player reopens their home (the offline
 * profit, which can be doubled once). Servants of the top level share in the day's dividends.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ServantActions {

    private static final int SLOTS = 12;
    private static final int TOP_LEVEL = 10;
    private static final int START_GOLD = 1000;
    /** A level 1 servant's price; each level costs as much as the two servants it merges from. */
    private static final int BASE_PRICE = 100;
    /** A servant earns its level in energy an hour, for at most this many hours away. */
    private static final int OFFLINE_HOURS_MAX = 8;
    private static final long HOUR_MILLIS = 3_600_000L;
    /** A speed-up pays this many hours of earnings at once. */
    private static final int SPEED_UP_HOURS = 2;
    private static final int FREE_ENERGY = 5;
    private static final int TIMES_A_DAY = 3;
    private static final int DIVIDEND_FEN = 50;

    private ServantActions() {
    }

    static void register(GameServer server) {
        server.register("servantsHome", ServantActions::home);
        server.register("servantsStoreList", (player, params) -> store(player));
        server.register("buyServant", ServantActions::buy);
        server.register("compositeServant", ServantActions::composite);
        server.register("recoveredServant", ServantActions::recover);
        server.register("offlineProfitDouble", (player, params) -> offlineProfitDouble(player));
        server.register("freeObtainEnergy", (player, params) -> freeEnergy(player));
        server.register("energySpeedUp", (player, params) -> speedUp(player));
        server.register("dividendsPage", (player, params) -> dividends(player));
        server.register("upgradeGetMoreGold", ServantActions::upgradeGold);
    }

    /** The player's slots (a level, or 0 when empty), made with the starting gold on first use. */
    private static JSONArray slots(GameServer.Player player) throws JSONException {
        if (player.state.optJSONArray("servants") == null) {
            JSONArray slots = new JSONArray();
            for (int i = 0; i < SLOTS; i++) {
                slots.put(0);
            }
            player.state.put("servants", slots).put("servant_gold", START_GOLD).put("servant_max_level", 1)
                    .put("servant_time", System.currentTimeMillis());
        }
        return player.state.getJSONArray("servants");
    }

    private static int price(int level) {
        return BASE_PRICE << (level - 1);
    }

    /** The highest level on sale: two below the highest level reached. */
    private static int buyLevel(GameServer.Player player) {
        return Math.max(1, player.getInt("servant_max_level", 1) - 2);
    }

    private static int energyPerHour(JSONArray slots) {
        int sum = 0;
        for (int i = 0; i < slots.length(); i++) {
            sum += slots.optInt(i);
        }
        return sum;
    }

    private static int slot(JSONArray slots, JSONObject params, String name) throws GameServer.Refusal {
        int index = params.optInt(name, -1);
        if (index < 0 || index >= slots.length()) {
            throw new GameServer.Refusal(1, "no slot " + index);
        }
        return index;
    }

    private static JSONObject energy(GameServer.Player player, int change) throws JSONException {
        int energy = player.getInt("energy", CenterActions.START_ENERGY) + change;
        player.state.put("energy", energy);
        return new JSONObject().put("energy_change", change).put("energy", energy);
    }

    /** Counts one more use today; refused past the day's uses. Answers the uses left. */
    private static int takeToday(GameServer.Player player, String name) throws GameServer.Refusal, JSONException {
        if (!MoneyActions.today().equals(player.state.optString(name + "_day"))) {
            player.state.put(name + "_day", MoneyActions.today()).put(name, 0);
        }
        if (player.getInt(name, 0) >= TIMES_A_DAY) {
            throw new GameServer.Refusal(2, name + ": no more today");
        }
        return TIMES_A_DAY - player.add(name, 1);
    }

    /** The slots and balances; reopening pays the whole hours earned since the last payment. */
    private static JSONObject home(GameServer.Player player, JSONObject params) throws JSONException {
        JSONArray slots = slots(player);
        int offline = 0;
        if (params.optBoolean("reopen")) {
            long since = player.state.getLong("servant_time");
            long hours = (System.currentTimeMillis() - since) / HOUR_MILLIS;
            if (hours > 0) {
                offline = energyPerHour(slots) * (int) Math.min(hours, OFFLINE_HOURS_MAX);
                energy(player, offline);
                player.state.put("servant_time", since + hours * HOUR_MILLIS).put("offline_energy", offline);
            }
        }
        return new JSONObject()
                .put("servants", slots)
                .put("gold", player.getInt("servant_gold", 0))
                .put("energy", player.getInt("energy", CenterActions.START_ENERGY))
                .put("max_level", player.getInt("servant_max_level", 1))
                .put("energy_per_hour", energyPerHour(slots))
                .put("offline_energy", offline);
    }

    private static JSONObject store(GameServer.Player player) throws JSONException {
        slots(player);
        JSONArray prices = new JSONArray();
        for (int level = 1; level <= TOP_LEVEL; level++) {
            prices.put(price(level));
        }
        return new JSONObject().put("gold", player.getInt("servant_gold", 0))
                .put("buy_level", buyLevel(player))
                .put("prices", prices);
    }

    /** Puts a bought servant into the first empty slot. */
    private static JSONObject buy(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        JSONArray slots = slots(player);
        int level = params.optInt("servant_level");
        if (level < 1 || level > buyLevel(player)) {
            throw new GameServer.Refusal(1, "level " + level + " not on sale");
        }
        if (player.getInt("servant_gold", 0) < price(level)) {
            throw new GameServer.Refusal(2, "not enough gold");
        }
        for (int i = 0; i < slots.length(); i++) {
            if (slots.optInt(i) == 0) {
                slots.put(i, level);
                player.add("servants_bought", 1);
                return new JSONObject().put("index", i).put("level", level)
                        .put("gold", player.add("servant_gold", -price(level)));
            }
        }
        throw new GameServer.Refusal(3, "no empty slot");
    }

    /**
     * Merges the servant at from_index into the one at to_index, both of servant_level, into one of
     * the next level. A new highest level pays gold and may then be raised with a video.
     */
    private static JSONObject composite(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        JSONArray slots = slots(player);
        int level = params.optInt("servant_level");
        int from = slot(slots, params, "from_index");
        int to = slot(slots, params, "to_index");
        if (from == to || slots.optInt(from) != level || slots.optInt(to) != level || level == 0) {
            throw new GameServer.Refusal(2, "only two servants of one level merge");
        }
        if (level >= TOP_LEVEL) {
            throw new GameServer.Refusal(3, "top level servants don't merge");
        }
        slots.put(from, 0).put(to, level + 1);
        boolean newLevel = level + 1 > player.getInt("servant_max_level", 1);
        int gold = 0;
        if (newLevel) {
            player.state.put("servant_max_level", level + 1).put("upgrade_gold", false);
            gold = price(level + 1);
        }
        return new JSONObject().put("index", to).put("level", level + 1).put("new_level", newLevel)
                .put("gold_change", gold).put("gold", player.add("servant_gold", gold));
    }

    /** Gives back the servant of servant_level at index for its level in energy. */
    private static JSONObject recover(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        JSONArray slots = slots(player);
        int index = slot(slots, params, "index");
        int level = slots.optInt(index);
        if (level == 0 || level != params.optInt("servant_level")) {
            throw new GameServer.Refusal(2, "no servant of level " + params.optInt("servant_level") + " there");
        }
        slots.put(index, 0);
        return energy(player, level);
    }

    /** Pays the last offline profit once more. */
    private static JSONObject offlineProfitDouble(GameServer.Player player) throws GameServer.Refusal, JSONException {
        int offline = player.getInt("offline_energy", 0);
        if (offline == 0) {
            throw new GameServer.Refusal(1, "no offline profit to double");
        }
        player.state.put("offline_energy", 0);
        return energy(player, offline);
    }

    private static JSONObject freeEnergy(GameServer.Player player) throws GameServer.Refusal, JSONException {
        int left = takeToday(player, "free_energy");
        return energy(player, FREE_ENERGY).put("times_left", left);
    }

    /** Pays some hours of the servants' earnings at once. */
    private static JSONObject speedUp(GameServer.Player player) throws GameServer.Refusal, JSONException {
        int perHour = energyPerHour(slots(player));
        if (perHour == 0) {
            throw new GameServer.Refusal(1, "no servants to speed up");
        }
        int left = takeToday(player, "speed_up");
        return energy(player, perHour * SPEED_UP_HOURS).put("times_left", left);
    }

    private static JSONObject dividends(GameServer.Player player) throws JSONException {
        JSONArray slots = slots(player);
        int top = 0;
        for (int i = 0; i < slots.length(); i++) {
            top += slots.optInt(i) == TOP_LEVEL ? 1 : 0;
        }
        return new JSONObject().put("dividend_servants", top).put("day_dividend", MoneyActions.yuan(top * DIVIDEND_FEN));
    }

    /** Once per new highest level, a video raises its gold by its cpm. */
    private static JSONObject upgradeGold(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        slots(player);
        if (player.state.optBoolean("upgrade_gold", true)) {
            throw new GameServer.Refusal(1, "no new level to raise");
        }
        int gold = price(player.getInt("servant_max_level", 1)) + Math.max(0, params.optInt("cpm")) / 10;
        player.state.put("upgrade_gold", true);
        return new JSONObject().put("gold_change", gold).put("gold", player.add("servant_gold", gold));
    }
}
