package app.network;

import org.json.JSONObject;

import api.ApiConfig;
import gson.GsonUtils;
import log.Logger;
import request.BaseRequest;
import request.RequestExecutor;

/**
 * Blocking keyed talks with the game server that read the answer's data as a bean.
 */
public final class ApiClient {

    private ApiClient() {
    }

    /**
     * Sends params under key on the calling thread. Returns the answer's data as a bean of type,
     * or null when the talk fails or the answer's errno is not 0.
     */
    public static <T> T request(String key, JSONObject params, Class<T> type, String logTag) {
        try {
            JSONObject answer = RequestExecutor.execute(key, ApiConfig.SERVER_URL, new BaseRequest() {
                @Override
                public JSONObject getParams() {
                    return params;
                }
            }).optJSONObject(key);
            Logger.log(logTag, key + ": " + answer);
            if (answer != null && answer.optInt("errno", -1) == 0) {
                JSONObject data = answer.optJSONObject("data");
                return GsonUtils.fromJson((data == null ? new JSONObject() : data).toString(), type);
            }
        } catch (Exception e) {
            Logger.log(logTag, key + " failed: " + e);
        }
        return null;
    }
}
