/*
 * Part of the stand-in game server (see GameServer): the idiom center (gate, energy, props, doll),
 * its rewards and reports, the saved idioms, the user (this device's session: a visitor, or the
 * user of a WeChat login; the level that reward videos raise) and the new-user cash.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CenterActions {

    /** From this gate on a player who is not logged in must log in; every this many gates, cash. */
    static final int MUST_LOGIN_GATE = 3;
    static final int CASH_GATE = 5;
    static final int START_ENERGY = 30;
    private static final int ENERGY_PER_VIDEO = 5;
    private static final int VIDEOS_PER_LEVEL = 3;
    private static final int NEW_USER_CASH_FEN = 30;
    private static final String[] PROPS = {"tips", "answer"};
    private static final int[] START_PROPS = {3, 1};
    private static final String DOLL_ICON = "android.resource://com.idiom.app/drawable/icon_doll";

    private CenterActions() {
    }

    static void register(GameServer server) {
        server.register("idiomCenter", CenterActions::center);
        server.register("idiomCpm", CenterActions::reportCpm);
        server.register("idiomGateReward", CenterActions::gateReward);
        server.register("idiomGold", (player, params) -> MoneyActions.reward(player, 20 + cpm(params) / 10, 0, 0));
        server.register("saveIdiom", CenterActions::saveIdiom);
        server.register("useIdiomDaoju", CenterActions::useProp);
        server.register("idiomUpgradeDoll", CenterActions::upgradeDoll);
        server.register("idiomDollReward", CenterActions::dollReward);
        server.register("watchVideoIncrease", CenterActions::watchVideo);
        server.register("getVisitorInfo", (device, params) -> visitor(server, device));
        server.register("wechatLogin", (device, params) -> login(server, device, params));
        server.register("newUserStatus", (player, params) -> newUser(player, false));
        server.register("newUserHongbao", (player, params) -> newUser(player, true));
    }

    private static int cpm(JSONObject params) throws GameServer.Refusal {
        int cpm = params.optInt("cpm");
        if (cpm < 0) {
            throw new GameServer.Refusal(1, "bad cpm " + cpm);
        }
        return cpm;
    }

    private static JSONObject claimedGates(GameServer.Player player) throws JSONException {
        if (player.state.optJSONObject("claimed_gates") == null) {
            player.state.put("claimed_gates", new JSONObject());
        }
        return player.state.getJSONObject("claimed_gates");
    }

    /**
     * The center; open_next_gate opens the next gate once the current one's reward is claimed.
     * welcome_back marks the first load of a later day.
     */
    private static JSONObject center(GameServer.Player player, JSONObject params) throws JSONException {
        int gate = player.getInt("gate", 1);
        if (params.optInt("open_next_gate") == 1 && claimedGates(player).has(Integer.toString(gate))) {
            gate++;
            player.state.put("gate", gate);
        }
        String lastDay = player.state.optString("center_day");
        player.state.put("center_day", MoneyActions.today());
        JSONArray props = new JSONArray();
        for (int i = 0; i < PROPS.length; i++) {
            props.put(new JSONObject().put("action", PROPS[i]).put("count", props(player).optInt(PROPS[i], START_PROPS[i])));
        }
        return new JSONObject()
                .put("gate", new JSONObject().put("pos", gate))
                .put("energy", player.getInt("energy", START_ENERGY))
                .put("daoju", props)
                .put("doll", doll(player))
                .put("must_login_gate", MUST_LOGIN_GATE)
                .put("welcome_back", !lastDay.isEmpty() && !lastDay.equals(MoneyActions.today()))
                .put("got_gate_step_reward", 0)
                .put("user_level", player.getInt("level", 1))
                .put("idiom_cash_gate", CASH_GATE)
                .put("jinbi_balance", player.getInt("jinbi", 0));
    }

    /** A video watched for energy adds energy and answers the new energy; other reports answer nothing. */
    private static JSONObject reportCpm(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        cpm(params);
        if (params.optString("action").equals("energy_video")) {
            player.state.put("energy", player.getInt("energy", START_ENERGY) + ENERGY_PER_VIDEO);
            return new JSONObject().put("energy", player.getInt("energy", 0));
        }
        return new JSONObject();
    }

    /**
     * A gate's reward, once, for a gate reached: type 1 coins or type 2 cash by the gate, or with a
     * video's cpm coins and red envelopes.
     */
    private static JSONObject gateReward(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        int gate = params.optInt("gate");
        if (gate < 1 || gate > player.getInt("gate", 1)) {
            throw new GameServer.Refusal(1, "gate " + gate + " not reached");
        }
        if (claimedGates(player).has(Integer.toString(gate))) {
            throw new GameServer.Refusal(2, "gate " + gate + " reward already claimed");
        }
        int type = params.optInt("type");
        int cpm = params.has("cpm") ? cpm(params) : 0;
        claimedGates(player).put(Integer.toString(gate), System.currentTimeMillis());
        if (type == 2) {
            return MoneyActions.reward(player, 0, 0, 10 + gate);
        }
        return type == 1 ? MoneyActions.reward(player, 50 + 10 * gate, 0, 0)
                : MoneyActions.reward(player, 50 + cpm / 10, 1 + cpm / 100, 0);
    }

    /** Saves an idiom (answers the record id), or with a record id removes that record. */
    private static JSONObject saveIdiom(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        if (player.state.optJSONObject("saved") == null) {
            player.state.put("saved", new JSONObject());
        }
        JSONObject saved = player.state.getJSONObject("saved");
        if (params.has("id")) {
            if (saved.remove(params.optString("id")) == null) {
                throw new GameServer.Refusal(1, "idiom not saved");
            }
            return new JSONObject();
        }
        int id = player.add("saved_ids", 1);
        saved.put(Integer.toString(id), params.optInt("idiom_id"));
        return new JSONObject().put("id", id);
    }

    private static JSONObject props(GameServer.Player player) throws JSONException {
        if (player.state.optJSONObject("props") == null) {
            JSONObject props = new JSONObject();
            for (int i = 0; i < PROPS.length; i++) {
                props.put(PROPS[i], START_PROPS[i]);
            }
            player.state.put("props", props);
        }
        return player.state.getJSONObject("props");
    }

    private static JSONObject useProp(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        String action = params.optString("action");
        int count = props(player).optInt(action);
        if (count <= 0) {
            throw new GameServer.Refusal(1, "no " + action + " left");
        }
        props(player).put(action, count - 1);
        return new JSONObject().put("action", action).put("count", count - 1);
    }

    /** The doll's picture is the app's placeholder, which the app loads without a network. */
    private static JSONObject doll(GameServer.Player player) throws JSONException {
        int level = player.getInt("doll_level", 1);
        return new JSONObject().put("level", level).put("icon", DOLL_ICON);
    }

    /** A level costs 100 coins per level reached. */
    private static JSONObject upgradeDoll(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        int cost = 100 * player.getInt("doll_level", 1);
        if (player.getInt("jinbi", 0) < cost) {
            throw new GameServer.Refusal(1, "not enough coins");
        }
        player.add("jinbi", -cost);
        player.state.put("doll_level", player.getInt("doll_level", 1) + 1);
        return doll(player);
    }

    /** The doll pays once per level. */
    private static JSONObject dollReward(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        int level = player.getInt("doll_level", 1);
        if (player.getInt("doll_rewarded", 0) >= level) {
            throw new GameServer.Refusal(2, "doll reward already claimed");
        }
        player.state.put("doll_rewarded", level);
        return MoneyActions.reward(player, 30 + (params.has("cpm") ? cpm(params) / 10 : 0), 0, 0);
    }

    /** Every few reward videos watched to the end raise the level. */
    private static JSONObject watchVideo(GameServer.Player player, JSONObject params) throws JSONException {
        int videos = player.add("videos", 1);
        player.state.put("level", 1 + videos / VIDEOS_PER_LEVEL);
        return new JSONObject().put("level", player.getInt("level", 1));
    }

    /** This device's user: the session's, else a new visitor that becomes the session. */
    private static JSONObject visitor(GameServer server, GameServer.Player device) throws JSONException {
        String id = device.state.optString("session");
        if (id.isEmpty()) {
            id = newSession(server, device, "v");
        }
        return user(server.player(id));
    }

    /**
     * A WeChat login; the code stands for the WeChat account. An account seen before logs in its
     * user; a new one is bound to this device's user, who keeps the progress (a new user when there
     * is none or it has an account already). The user becomes the device's session.
     */
    private static JSONObject login(GameServer server, GameServer.Player device, JSONObject params) throws GameServer.Refusal, JSONException {
        String code = params.optString("code");
        if (code.isEmpty()) {
            throw new GameServer.Refusal(1, "no WeChat code");
        }
        GameServer.Player account = server.player("wechat:" + code);
        String id = account.state.optString("user");
        if (id.isEmpty()) {
            id = device.state.optString("session");
            if (id.isEmpty() || server.player(id).state.has("wechat")) {
                id = newSession(server, device, "wx");
            }
            account.state.put("user", id);
            server.player(id).state.put("wechat", code);
        }
        device.state.put("session", id);
        return user(server.player(id));
    }

    /** A new user (its id: prefix and a count) that becomes this device's session. */
    private static String newSession(GameServer server, GameServer.Player device, String prefix) throws JSONException {
        String id = prefix + device.add(prefix + "_users", 1);
        device.state.put("session", id);
        server.player(id).state.put("create_time", System.currentTimeMillis());
        return id;
    }

    private static JSONObject user(GameServer.Player user) throws JSONException {
        return new JSONObject().put("id", user.id)
                .put("create_time", user.state.optLong("create_time"))
                .put("level", user.getInt("level", 1));
    }

    /** A new user (no new-user cash yet) may take it once. */
    private static JSONObject newUser(GameServer.Player player, boolean take) throws GameServer.Refusal, JSONException {
        if (player.state.optBoolean("new_user_got")) {
            throw new GameServer.Refusal(1, "not a new user");
        }
        if (!take) {
            return new JSONObject();
        }
        player.state.put("new_user_got", true);
        return MoneyActions.reward(player, 0, 0, NEW_USER_CASH_FEN);
    }
}
