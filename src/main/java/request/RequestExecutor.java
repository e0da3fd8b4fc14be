package request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiConfig;
import configfetch.ConfigItem;
import configfetch.ConfigRequestCallback;
import log.Logger;
import task.TaskRunner;

/**
 * Talks to the game server: one HTTP POST carries keyed requests {"key": {params}, ...} and the
 * answer holds each key: {"key": {"errno": 0, "msg": "", "data": {...}}}.
 */
public final class RequestExecutor {

    private static final String TAG = "RequestExecutor";
    private static final int TIMEOUT_MILLIS = 10_000;

    private RequestExecutor() {
    }

    /**
     * Sends one request on a background thread. Its onResponse runs there with its part of the
     * answer ({errno, msg, data}), or with (false, null) when the talk fails.
     */
    public static void execute(String url, BaseRequest request) {
        TaskRunner.execute(() -> {
            JSONObject result = null;
            try {
                result = execute(request.getKey(), url, request).optJSONObject(request.getKey());
            } catch (IOException | JSONException e) {
                Logger.info(TAG, request.getKey() + " failed: " + e);
            }
            request.onResponse(result != null, result);
        });
    }

    /**
     * Sends one request under key on the calling thread and returns the whole answer.
     */
    public static JSONObject execute(String key, String url, BaseRequest request) throws IOException, JSONException {
        return talk(url, new JSONObject().put(key, request.buildParams()));
    }

    /**
     * Sends the items in one request to the game server (on a background thread when async). Each
     * item's onResponse gets whether its part was answered with errno 0, and that part's data.
     */
    public static void request(String name, ConfigRequestCallback callback, boolean async, List<? extends ConfigItem> items) {
        Runnable send = () -> {
            JSONObject answer = null;
            try {
                JSONObject body = new JSONObject();
                for (ConfigItem item : items) {
                    body.put(item.getKey(), item.buildParams());
                }
                answer = talk(ApiConfig.SERVER_URL, body);
            } catch (IOException | JSONException e) {
                Logger.info(TAG, name + " failed: " + e);
            }
            boolean allAnswered = answer != null;
            for (ConfigItem item : items) {
                JSONObject part = answer == null ? null : answer.optJSONObject(item.getKey());
                boolean success = part != null && part.optInt("errno", -1) == 0;
                allAnswered &= success;
                item.onResponse(success, success ? part.optJSONObject("data") : null);
            }
            if (callback != null) {
                callback.onResult(allAnswered);
            }
        };
        if (async) {
            TaskRunner.execute(send);
        } else {
            send.run();
        }
    }

    private static JSONObject talk(String url, JSONObject body) throws IOException, JSONException {
        Logger.debug(TAG, "-> " + body);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            JSONObject answer = new JSONObject(text.toString("UTF-8"));
            Logger.debug(TAG, "<- " + answer);
            return answer;
        } finally {
            connection.disconnect();
        }
    }
}
