/*
 * Stand-in for the game's server (the real one can't be had): a plain HTTP server on loopback
 * (JDK com.sun.net.httpserver) that answers the keyed requests the app sends,
 * {"key": {params}, ...} -> {"key": {"errno": 0, "msg": "", "data": {...}}, ...}, keeping
 * per-user state so that the app computes its results from real answers. The actions of each
 * part of the game are registered by the classes beside this one.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer {

    /** Answers one keyed request of one player. */
    public interface Action {
        JSONObject handle(Player player, JSONObject params) throws Refusal, JSONException;
    }

    /** A request the game refuses, answered with its errno and msg. */
    public static final class Refusal extends Exception {
        final int errno;

        public Refusal(int errno, String msg) {
            super(msg);
            this.errno = errno;
        }
    }

    /** One player's state, by name. */
    public static final class Player {
        public final String id;
        public final JSONObject state = new JSONObject();

        Player(String id) {
            this.id = id;
        }

        public int getInt(String name, int def) {
            return state.optInt(name, def);
        }

        public int add(String name, int amount) throws JSONException {
            int value = state.optInt(name) + amount;
            state.put(name, value);
            return value;
        }
    }

    private static GameServer running;

    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final HttpServer http;

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::respond);
        CenterActions.register(this);
        MoneyActions.register(this);
        AdConfigActions.register(this);
        ServantActions.register(this);
        ListActions.register(this);
        http.start();
    }

    /** Starts the server once per process and returns its URL. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new GameServer();
        }
        return "http://127.0.0.1:" + running.http.getAddress().getPort() + "/";
    }

    /** Forgets every player, so that the next test starts with a new game. */
    public static void reset() {
        GameServer server;
        synchronized (GameServer.class) {
            server = running;
        }
        if (server != null) {
            synchronized (server) {
                server.players.clear();
            }
        }
    }

    public void register(String key, Action action) {
        actions.put(key, action);
    }

    /** The player with this id, made on first use. */
    public Player player(String id) {
        return players.computeIfAbsent(id, Player::new);
    }

    private synchronized JSONObject answer(JSONObject request) throws JSONException {
        JSONObject answer = new JSONObject();
        Iterator<String> keys = request.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject params = request.optJSONObject(key);
            if (params == null) {
                params = new JSONObject();
            }
            JSONObject part = new JSONObject().put("errno", 0).put("msg", "");
            Action action = actions.get(key);
            try {
                if (action == null) {
                    throw new Refusal(404, "unknown action " + key);
                }
                String userId = params.optString("user_id");
                Player player = player(userId);
                part.put("data", action.handle(player, params));
            } catch (Refusal refusal) {
                part.put("errno", refusal.errno).put("msg", refusal.getMessage());
            }
            answer.put(key, part);
        }
        return answer;
    }

    private void respond(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = answer(new JSONObject(text)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            status = 400;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
