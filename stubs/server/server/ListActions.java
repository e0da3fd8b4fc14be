/*
 * Part of the stand-in game server (see GameServer): the player's paged lists, newest first: the
 * idioms saved through saveIdiom and the withdrawals. A page is asked for by its number from 1.
 */
package server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ListActions {

    private static final int PAGE_SIZE = 10;

    private ListActions() {
    }

    static void register(GameServer server) {
        server.register("myIdiomList", (player, params) -> page(savedIdioms(player), params));
        server.register("tixianLiushui", (player, params) -> page(player.state.optJSONArray("withdrawals"), params));
    }

    /** The saved idioms, oldest first: each record's id and its idiom's id. */
    private static JSONArray savedIdioms(GameServer.Player player) throws JSONException {
        JSONObject saved = player.state.optJSONObject("saved");
        List<Integer> ids = new ArrayList<>();
        for (Iterator<String> keys = saved == null ? null : saved.keys(); keys != null && keys.hasNext(); ) {
            ids.add(Integer.valueOf(keys.next()));
        }
        ids.sort(null);
        JSONArray idioms = new JSONArray();
        for (int id : ids) {
            idioms.put(new JSONObject().put("id", id).put("idiom_id", saved.getInt(Integer.toString(id))));
        }
        return idioms;
    }

    /** The asked page of the items, newest (last) first, and whether more pages follow. */
    private static JSONObject page(JSONArray items, JSONObject params) throws GameServer.Refusal, JSONException {
        int page = params.optInt("page", 1);
        if (page < 1) {
            throw new GameServer.Refusal(1, "no page " + page);
        }
        int count = items == null ? 0 : items.length();
        JSONArray list = new JSONArray();
        for (int i = count - 1 - (page - 1) * PAGE_SIZE; i >= 0 && list.length() < PAGE_SIZE; i--) {
            list.put(items.get(i));
        }
        return new JSONObject().put("list", list).put("has_more", count > page * PAGE_SIZE);
    }
}
