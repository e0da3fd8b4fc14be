/*
 * Checks two duties of AdEventListener. One is whether ads may show for the channel and ad switch
 * read from system properties. The other is what a reward video's revenue stores in the ad configs
 * preference file.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adimpl.RewardVideoAdImpl;
import app.adconfig.AdConfigManagerTest;
import app.adconfig.BaseAd;
import prefs.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class AdEventListenerTest {

    @Test
    public void theChannelDecidesWhetherAdsShow() {
        AdEventListener listener = new AdEventListener();
        try {
            System.setProperty("ad_enabled", "false");
            assertFalse(listener.isAdAllowed());
            // The team's channels show ads whatever the app's switch says; vivo never does.
            System.setProperty("channel", "tester");
            assertTrue(listener.isAdAllowed());
            System.setProperty("channel", "vivo");
            System.setProperty("ad_enabled", "true");
            // With the switch on, isAdAvailable is true even though isAdAllowed still refuses this
            // channel.
            assertTrue(listener.isAdAvailable());
            assertFalse(listener.isAdAllowed());
        } finally {
            // Clearing both properties in finally stops a failed assert from leaking them into
            // other tests.
            System.clearProperty("ad_enabled");
            System.clearProperty("channel");
        }
    }

    @Test
    public void aShownRewardVideoKeepsItsCpmAsTheLastAndForItsChannel() throws Exception {
        AdConfigManagerTest.fetchConfigs();
        BaseAd ad = new RewardVideoAdImpl(3);
        ad.setEcpm(12);
        new AdEventListener().onAdRevenue(ad);
        assertEquals(12, SpUtils.getInt("sharepref_key_last_cpm", -1, "ad_configs_file"));
        // The channel's cpm is kept as JSON keyed by channel id, here channel 3 with 12, next to
        // the same 12 stored as the last cpm.
        assertEquals("{\"3\":12}", SpUtils.getString("sharepref_key_no_match_user_cpm", "", "ad_configs_file"));
    }
}
