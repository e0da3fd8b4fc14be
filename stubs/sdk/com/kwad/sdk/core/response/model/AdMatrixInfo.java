// Stand-in for the kwad ad SDK (not served by any registry): the ad's matrix (template) models.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.b_2;

public class AdMatrixInfo {

    /** The template shown when a reward web task closes. */
    public static class RewardWebTaskCloseInfo implements b_2 {
        public String templateId = "";
    }
}
