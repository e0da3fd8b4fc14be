/*
 * Part of the stand-in game server (see GameServer): the player's money (coins = jinbi, red
 * envelopes = hongbao, cash = qianbao, kept in fen) and the make-money page: its data, the task
 * rewards, the daily sign-in and cash withdrawals.
 */
package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MoneyActions {

    /** Coins a player can earn from tasks a day, and the coins and red envelopes worth 1 yuan. */
    static final int DAY_MAX = 5000;
    static final int COIN_RATE = 10000;
    static final int RED_ENVELOPE_RATE = 100;

    /** The tasks of the task list, by action; the invitation waits for a friend. */
    private static final String[] TASKS = {"mianfeilingqian", "dailinghongbao", "hongbaoshu",
            "xianshifuli", "xianshihongbaoyu", "niudanyoujiang", "tiantianlingxianjin",
            "bt_xingyunzhuanpan", "yaoqinghaoyou"};
    /** The tasks played on a web page (a stand-in address). */
    private static final List<String> WEB_TASKS = List.of("xianshihongbaoyu", "niudanyoujiang",
            "tiantianlingxianjin", "bt_xingyunzhuanpan");
    /** The list tasks, by action, with the counts of their steps. */
    private static final Map<String, int[]> LIST_TASKS = Map.of(
            "idiom_task", new int[]{5, 10, 20},
            "time_idiom_task", new int[]{3, 6, 10},
            "video_task", new int[]{3, 6, 10},
            "tixian_task", new int[]{1, 2, 3},
            "recruit_task", new int[]{5, 10, 20},
            "upgrade_task", new int[]{1, 3, 5});
    /** The hours of the time-limited idiom task: gates cleared from the start to the end hour. */
    private static final int TIME_TASK_START = 17;
    private static final int TIME_TASK_END = 22;

    private MoneyActions() {
    }

    static void register(GameServer server) {
        server.register("makeMoneyData", (player, params) -> makeMoneyData(player));
        server.register("receiveTaskReward", MoneyActions::receiveTaskReward);
        server.register("signIn", MoneyActions::signIn);
        server.register("tixian", MoneyActions::withdraw);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** Pays the amounts and answers what changed and the balances after (a reward bean). */
    static JSONObject reward(GameServer.Player player, int coins, int redEnvelopes, int cashFen) throws JSONException {
        if (!today().equals(player.state.optString("earned_day"))) {
            player.state.put("earned_day", today()).put("earned", 0);
        }
        player.add("earned", coins);
        JSONObject answer = new JSONObject()
                .put("jinbi_change_amount", coins)
                .put("jinbi_balance", player.add("jinbi", coins))
                .put("hongbao_change_amount", redEnvelopes)
                .put("hongbao_balance", player.add("hongbao", redEnvelopes));
        player.add("cash_fen", cashFen);
        return answer.put("qianbao_change_amount", yuan(cashFen)).put("qianbao_balance", yuan(player.getInt("cash_fen", 0)));
    }

    static String yuan(int fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100d);
    }

    private static int leftToday(GameServer.Player player) {
        boolean earnedToday = today().equals(player.state.optString("earned_day"));
        return Math.max(0, DAY_MAX - (earnedToday ? player.getInt("earned", 0) : 0));
    }

    private static JSONObject makeMoneyData(GameServer.Player player) throws JSONException {
        int group = Math.abs(player.id.hashCode());
        JSONObject luBi = new JSONObject()
                .put("kaiguan", true)
                .put("new_user_hongbao", !player.state.optBoolean("new_user_got"))
                .put("option_values", new JSONArray().put(new JSONObject().put("money", "0.30"))
                        .put(new JSONObject().put("money", "1.00")))
                .put("yuanbao_withdraw", new JSONArray().put(new JSONObject().put("money", "0.30").put("yuanbao", 3000)))
                .put("hongbao_withdraw", new JSONArray().put(new JSONObject().put("money", "0.30").put("hongbao", 30)))
                .put("hongbao_huilv", RED_ENVELOPE_RATE)
                .put("hongbao_balance", player.getInt("hongbao", 0))
                .put("lubiHuilv", COIN_RATE)
                .put("day_max", DAY_MAX)
                .put("lubi_balance", player.getInt("jinbi", 0))
                .put("account", yuan(player.getInt("cash_fen", 0)));
        JSONArray tasks = new JSONArray();
        for (String action : TASKS) {
            int status = action.equals("yaoqinghaoyou") ? 0 : claimedToday(player, action) ? 2 : 1;
            String url = WEB_TASKS.contains(action) ? "https://example.com/" + action : "";
            tasks.put(new JSONObject().put("desc", action).put("action", action).put("url", url).put("status", status));
        }
        JSONObject listTasks = new JSONObject();
        for (Map.Entry<String, int[]> task : LIST_TASKS.entrySet()) {
            listTasks.put(task.getKey(), listTask(player, task.getKey(), task.getValue()));
        }
        listTasks.getJSONObject("time_idiom_task").put("start_hour", TIME_TASK_START).put("end_hour", TIME_TASK_END);
        return new JSONObject()
                .put("left_today_max_jinbi", leftToday(player))
                .put("lubi_config", luBi)
                .put("tixian_config", new JSONArray().put(30).put(100))
                .put("list_renwu_config", listTasks)
                .put("yaoqingma", Integer.toString(group % 1_000_000, 36).toUpperCase(Locale.ROOT))
                .put("renwu_config", tasks)
                .put("visitor_max", 1)
                .put("ab", new JSONObject()
                        .put("second_gate", (group & 1) != 0)
                        .put("login_needed", (group & 2) != 0)
                        .put("withdraw_model2", (group & 4) != 0)
                        .put("vip", (group & 8) != 0));
    }

    private static JSONObject listTask(GameServer.Player player, String action, int[] steps) throws JSONException {
        JSONArray lists = new JSONArray();
        for (int num : steps) {
            int status = claimedToday(player, action + ":" + num) ? 2 : progress(player, action) >= num ? 1 : 0;
            lists.put(new JSONObject().put("num", num).put("jinbi", num * 20).put("status", status));
        }
        return new JSONObject().put("desc", action).put("action", action).put("lists", lists);
    }

    /**
     * How far a list task has come: gates cleared (today in the task's hours, for the time-limited
     * one), reward videos watched to the end, withdrawals, servants bought, servant levels reached.
     */
    private static int progress(GameServer.Player player, String action) {
        JSONObject gates = player.state.optJSONObject("claimed_gates");
        JSONArray withdrawals = player.state.optJSONArray("withdrawals");
        switch (action) {
            case "idiom_task":
                return gates == null ? 0 : gates.length();
            case "time_idiom_task":
                return gatesInTaskHours(gates);
            case "video_task":
                return player.getInt("videos", 0);
            case "tixian_task":
                return withdrawals == null ? 0 : withdrawals.length();
            case "recruit_task":
                return player.getInt("servants_bought", 0);
            case "upgrade_task":
                return player.getInt("servant_max_level", 1) - 1;
            default:
                return 0;
        }
    }

    /** The gates cleared today from TIME_TASK_START to TIME_TASK_END (each kept with its time). */
    private static int gatesInTaskHours(JSONObject gates) {
        int count = 0;
        Iterator<String> keys = gates == null ? Collections.emptyIterator() : gates.keys();
        while (keys.hasNext()) {
            LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(gates.optLong(keys.next())), ZoneId.systemDefault());
            if (time.toLocalDate().equals(LocalDate.now()) && time.getHour() >= TIME_TASK_START && time.getHour() < TIME_TASK_END) {
                count++;
            }
        }
        return count;
    }

    private static boolean claimedToday(GameServer.Player player, String claim) {
        JSONObject claims = player.state.optJSONObject("claims");
        return claims != null && today().equals(claims.optString(claim));
    }

    private static JSONObject receiveTaskReward(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        String action = params.optString("action");
        int num = params.optInt("num");
        boolean listTask = LIST_TASKS.containsKey(action);
        String claim = listTask ? action + ":" + num : action;
        if (listTask ? progress(player, action) < num || num <= 0 : action.equals("yaoqinghaoyou")) {
            throw new GameServer.Refusal(1, "task not finished");
        }
        if (claimedToday(player, claim)) {
            throw new GameServer.Refusal(2, "reward already claimed today");
        }
        int coins = listTask ? num * 20 : 50 + Math.max(0, params.optInt("cpm")) / 10;
        if (leftToday(player) < coins) {
            throw new GameServer.Refusal(3, "today's coins are used up");
        }
        if (player.state.optJSONObject("claims") == null) {
            player.state.put("claims", new JSONObject());
        }
        player.state.getJSONObject("claims").put(claim, today());
        return reward(player, coins, 0, 0);
    }

    /** A sign-in pays 20 coins a day in a row (up to 7 days); doubling pays it once more. */
    private static JSONObject signIn(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        String today = today();
        boolean signedToday = today.equals(player.state.optString("sign_day"));
        if (params.optInt("double") == 1) {
            if (!signedToday) {
                throw new GameServer.Refusal(1, "not signed in today");
            }
            if (today.equals(player.state.optString("sign_doubled"))) {
                throw new GameServer.Refusal(2, "sign-in already doubled");
            }
            player.state.put("sign_doubled", today);
        } else {
            if (signedToday) {
                throw new GameServer.Refusal(2, "already signed in today");
            }
            boolean inARow = LocalDate.now().minusDays(1).toString().equals(player.state.optString("sign_day"));
            player.state.put("sign_days", inARow ? player.getInt("sign_days", 0) + 1 : 1).put("sign_day", today);
        }
        return reward(player, 20 * Math.min(7, player.getInt("sign_days", 1)), 0, 0);
    }

    /** Withdraws money (in yuan) from the cash account; the withdrawal joins the player's history. */
    private static JSONObject withdraw(GameServer.Player player, JSONObject params) throws GameServer.Refusal, JSONException {
        int fen = (int) Math.round(params.optDouble("money") * 100);
        if (fen <= 0) {
            throw new GameServer.Refusal(1, "bad amount");
        }
        if (player.getInt("cash_fen", 0) < fen) {
            throw new GameServer.Refusal(2, "not enough cash");
        }
        if (player.state.optJSONArray("withdrawals") == null) {
            player.state.put("withdrawals", new JSONArray());
        }
        JSONObject withdrawal = new JSONObject().put("money", yuan(fen)).put("time", System.currentTimeMillis());
        player.state.getJSONArray("withdrawals").put(withdrawal);
        return new JSONObject(withdrawal.toString()).put("qianbao_balance", yuan(player.add("cash_fen", -fen)));
    }
}
