package app.adconfig;

import org.json.JSONObject;

/**
 * The cloud's app ids of the ad SDKs, {"gdt": "...", "bd": "..."}.
 */
public class AppIdConfig {

    private final JSONObject json;

    public AppIdConfig(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    @Override
    public String toString() {
        return "AppIdConfig" + json;
    }
}
