/*
 * Checks hb_2, which maps the templateId of a reward web task close info between JSON and the
 * object. Its method a reads the value in. Its method b writes it out into a given object, or into
 * a new one when given null.
 */
package com.kwad.sdk.core.b.kwai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class hb_2Test {

    @Test
    public void mapsTheTemplateIdToAndFromJson() throws Exception {
        hb_2 mapper = new hb_2();
        AdMatrixInfo.RewardWebTaskCloseInfo info = new AdMatrixInfo.RewardWebTaskCloseInfo();
        mapper.a(info, new JSONObject("{\"templateId\":\"close-7\"}"));
        assertEquals("close-7", info.templateId);
        assertEquals("{\"templateId\":\"close-7\"}", mapper.b(info, null).toString());
    }

    @Test
    public void leavesAnEmptyTemplateIdOut() throws Exception {
        hb_2 mapper = new hb_2();
        AdMatrixInfo.RewardWebTaskCloseInfo info = new AdMatrixInfo.RewardWebTaskCloseInfo();
        mapper.a(info, new JSONObject("{}"));
        // A missing key reads as an empty string, and b adds nothing for it, keeping the given
        // object's other keys.
        assertEquals("", info.templateId);
        JSONObject target = new JSONObject("{\"other\":1}");
        assertEquals("{\"other\":1}", mapper.b(info, target).toString());
        info.templateId = null;
        // A null templateId is left out too.
        assertFalse(mapper.b(info, null).has("templateId"));
    }
}
