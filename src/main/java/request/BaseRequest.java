package request;

import org.json.JSONException;
import org.json.JSONObject;

import configfetch.ConfigItem;

/**
 * One keyed request to the game server: its key, its params and what it does with its answer.
 * Subclasses name the key (getKey, getTag, action, getName) and the params (buildParams, params,
 * getBody, getParams) under the name they use; each name falls back to the next.
 */
public abstract class BaseRequest implements ConfigItem {

    @Override
    public String getKey() {
        return getTag();
    }

    public String getTag() {
        return action();
    }

    public String action() {
        return getName();
    }

    public String getName() {
        return "";
    }

    @Override
    public JSONObject buildParams() throws JSONException {
        return params();
    }

    public JSONObject params() {
        return getBody();
    }

    public JSONObject getBody() {
        return getParams();
    }

    public JSONObject getParams() {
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
