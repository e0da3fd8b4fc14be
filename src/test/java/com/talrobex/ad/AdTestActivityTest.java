/*
 * Opens AdTestActivity and presses its reload button twice; each press must end with the success
 * toast and exactly one view in banner1, so a reload replaces the earlier ad rather than adding to
 * it.
 */
package com.talrobex.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.idiom.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTestActivityTest {

    @Test
    public void eachReloadShowsOneStreamAdInTheFirstBanner() {
        AdTestActivity activity = Robolectric.buildActivity(AdTestActivity.class).setup().get();
        assertEquals(0, activity.banner1.getChildCount());
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.reload).performClick();
            // Runs the queued main-thread work so the load finishes before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("加载成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, activity.banner1.getChildCount());
        }
    }
}
