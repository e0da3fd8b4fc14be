/*
 * Robolectric tests of interstitial ads shown over the activity on top. The first test preloads
 * the "home_pop_chaping" placement and checks that only show attaches an AdView to the activity's
 * content, after which the placement is no longer allowed. The second puts an interstitial in the
 * shared AdCache and checks that ChaPingManager.load withholds it while the user's daily click
 * count is at its limit and returns it again once that count is removed.
 */
package com.talrobex.idiom.library.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.talrobex.ad.cache.AdCache;
import com.talrobex.ad.cheating.CheatChecker;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adconfig.AdConfigManagerTest;
import app.adplace.AdPlaceChecker;
import app.gate.ChaPingManager;
import app.user.TestUsers;
import prefs.SpUtils;
import standin.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class IdiomChaPingHolderTest {

    @Test
    public void aPreloadedInterstitialShowsOverTheActivityOnTopWithinItsLimits() throws Exception {
        AdConfigManagerTest.fetchConfigs();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Preloading and letting the load finish adds nothing to the content view, so the child
        // found after show must come from show.
        IdiomChaPingHolder.preload("home_pop_chaping");
        TestUsers.idle();
        assertEquals(0, content.getChildCount());

        // No activity is passed: the ad appears over the activity built above, the one on top.
        IdiomChaPingHolder.show("home_pop_chaping");
        assertTrue(content.getChildAt(0) instanceof AdView);
        // Shows of the placement are 30 s apart.
        assertFalse(AdPlaceChecker.isAllowed("home_pop_chaping"));
    }

    @Test
    public void theCachedInterstitialIsShownOnlyWhereAdsAreAllowed() throws Exception {
        AdConfigManagerTest.fetchConfigs();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The cache outlives the tests: a load an earlier test left unanswered is forgotten here.
        Field loading = AdCache.class.getDeclaredField("loading");
        // The loading set is reached by reflection, whatever its access, and cleared on the
        // cache's single instance.
        loading.setAccessible(true);
        ((Set<?>) loading.get(AdCache.getInstance())).clear();
        // TestUsers.idle below lets this load finish, so the cache holds an interstitial before
        // load is asked for it.
        AdCache.getInstance().preload("test", null, "interstitial", activity);
        TestUsers.idle();
        // Not to a user blocked for the day's clicks.
        for (int i = 0; i < CheatChecker.MAX_CLICKS; i++) {
            CheatChecker.getInstance().countClick("interstitial");
        }
        assertNull(ChaPingManager.load(activity));
        // The counted clicks live under "ad_clicks" in "ad_configs_file", so removing that key is
        // enough to make the same cached ad loadable again.
        SpUtils.remove("ad_clicks", "ad_configs_file");
        assertNotNull(ChaPingManager.load(activity));
    }
}
