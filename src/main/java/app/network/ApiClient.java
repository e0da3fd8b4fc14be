package app.network;

import org.json.JSONObject;

import log.Logger;
import server.TalkKt;
import server.TalkResult;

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
        TalkResult<T> result = TalkKt.talkNow(key, params, type);
        Logger.info(logTag, key + ": " + result);
        return result instanceof TalkResult.Success ? ((TalkResult.Success<T>) result).getData() : null;
    }
}
