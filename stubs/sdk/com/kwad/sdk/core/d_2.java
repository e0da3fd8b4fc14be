// Stand-in for the kwad ad SDK (not served by any registry): the JSON mapper of one model type.
package com.kwad.sdk.core;

import org.json.JSONObject;

public interface d_2 {

    /** Fills the model from the JSON. */
    void a(b_2 model, JSONObject json);

    /** Writes the model into the JSON (a new object when null) and returns it. */
    JSONObject b(b_2 model, JSONObject json);
}
