package app.adconfig;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import admodel.AdItem;
import prefs.SpUtils;
import request.RequestExecutor;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

    private static final String FILE = "ad_configs_file";

    /**
     * Waits for the ad configs the app fetches from the stand-in server as it starts, then fetches
     * them again on this thread, so that no answer comes in while a test reads them.
     */
    public static void fetchConfigs() throws InterruptedException {
        AdConfigManager manager = AdConfigManager.getInstance();
        for (int i = 0; i < 500 && (manager.getBiddingConfig() == null || manager.getPosition("interstitial_post") == null); i++) {
            Thread.sleep(10);
        }
        RequestExecutor.request("AdConfigs", null, false, AdConfigManager.getAllModules());
    }

    private static String firstId(String type, boolean front) {
        return AdConfigManager.getInstance().getAdConfigs(type, front).get(0).get(0).getAdId();
    }

    @Test
    public void listsFollowTheShowsTheUserAndTheLastCpm() throws Exception {
        fetchConfigs();
        AdConfigManager manager = AdConfigManager.getInstance();
        // The manager outlives the tests: the shows of earlier tests' ads are forgotten here.
        Field shows = AdConfigManager.class.getDeclaredField("showCountMap");
        shows.setAccessible(true);
        ((Map<?, ?>) shows.get(manager)).clear();
        // The gold list for the first shows of a type (max_show_count 3), then the new user's
        // (24 hours from the first launch), then the old user's.
        assertEquals("1012659031548890", firstId("interstitial", true));
        for (int i = 0; i < 3; i++) {
            manager.recordAdShown("interstitial");
            manager.recordAdShown("reward_video");
        }
        assertEquals("7851390?ecpm=900", firstId("interstitial", true));
        // A new user's reward videos are of the band of the last cpm: none B2, 500 up B1, below 100 B3.
        assertEquals("7851381?ecpm=1000", firstId("reward_video", true));
        SpUtils.putInt("sharepref_key_last_cpm", 600, FILE);
        assertEquals("9072453160983731?ecpm=1800", firstId("reward_video", true));
        SpUtils.putInt("sharepref_key_last_cpm", 50, FILE);
        assertEquals("9072453160983733", firstId("reward_video", true));
        SpUtils.putLong("first_launch_time", 0L, FILE);
        assertEquals("1012659031548877", firstId("interstitial", true));
        // The front config leaves Baidu out of the old user's splash in front.
        List<AdItem> splash = manager.getAdConfigs("splash", true).get(0);
        assertEquals(1, splash.size());
        assertEquals(2, splash.get(0).getChannel());
        assertEquals(2, manager.getAdConfigs("splash", false).get(0).size());
    }

    @Test
    public void aChannelIsFilteredOnceItsCpmOfTheDayReachesTheCloudsLimit() throws Exception {
        fetchConfigs();
        AdConfigManager manager = AdConfigManager.getInstance();
        SparseArray<Integer> cpm = new SparseArray<>();
        cpm.put(2, 2999);
        manager.accumulateCpm(cpm);
        assertEquals(Collections.emptyList(), manager.getFilteredSdkIds());
        cpm.put(2, 1);
        manager.accumulateCpm(cpm);
        // "gdt": 3 in the cloud's cpm_sdk_config, scaled by 1000
        assertEquals(Collections.singletonList(2), manager.getFilteredSdkIds());
        SpUtils.putString("sharepref_key_no_match_user_cpm_date", "2000-01-01", FILE);
        assertEquals(Collections.emptyList(), manager.getFilteredSdkIds());
    }
}
