/*
 * Maps the templateId field of a reward web-task close model to and from JSON for the d_2
 * interface; the two public methods cast the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.b.kwai;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.t_2;

import org.json.JSONObject;

public final class hb_2 implements d_2 {
    private static void a(AdMatrixInfo.RewardWebTaskCloseInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.templateId = json.optString("templateId");
        if (info.templateId == JSONObject.NULL) {
            info.templateId = "";
        }
    }

    private static JSONObject b(AdMatrixInfo.RewardWebTaskCloseInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String templateId = info.templateId;
        // templateId is written only when it is non-null and non-empty, so an empty id leaves the
        // key absent. A null json gets a new object, and that object is returned.
        if (templateId != null && !templateId.equals("")) {
            t_2.putValue(json, "templateId", info.templateId);
        }
        return json;
    }

    @Override
    public final void a(b_2 model, JSONObject json) {
        a((AdMatrixInfo.RewardWebTaskCloseInfo) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((AdMatrixInfo.RewardWebTaskCloseInfo) model, json);
    }
}
