package request;

import org.json.JSONException;
import org.json.JSONObject;

import configfetch.ConfigItem;

/**
 * One keyed request to the game server: its key, its params and what it does with its answer.
 */
public abstract class BaseRequest implements ConfigItem {

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public JSONObject buildParams() throws JSONException {
        return new JSONObject();
    }

    /**
     * @return whether the answer was taken; the default takes none.
     */
    @Override
    public boolean onResponse(boolean success, JSONObject result) {
        return false;
    }
}
