// Stand-in for the kwad ad SDK (not served by any registry): JSON helpers.
package com.kwad.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class t_2 {

    private t_2() {
    }

    /** Puts the value; a rejected key or value leaves the object unchanged. */
    public static void putValue(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // JSONObject rejects only a null key.
        }
    }
}
