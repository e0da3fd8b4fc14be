package configfetch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One keyed part of a request to the game server.
 */
public interface ConfigItem {

    String getKey();

    JSONObject buildParams() throws JSONException;

    /**
     * Handles the part of the answer under this item's key.
     */
    boolean onResponse(boolean success, JSONObject result);
}
