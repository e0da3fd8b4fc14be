/*
 * Drives AdBridgeLoader against the configs fetched by AdConfigManagerTest and checks which
 * channel wins each placement, where a won ad is shown and how it is counted. Each load passes its
 * result to a callback that gathers ads and failure codes in one list. The main looper is idled
 * before the list is read, since results arrive on it. The reward video is then played through
 * AdScreenActivity to check the listener events in order, and two loaders are called directly to
 * check that a format a channel lacks fails with a code.
 */
package com.talrobex.ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.loader.BaiduAdLoader;
import ad.loader.GdtAdLoader;
import app.adconfig.AdConfigManager;
import app.adconfig.AdConfigManagerTest;
import app.adconfig.BannerAd;
import app.adconfig.BaseAd;
import app.adconfig.NativeExpressAd;
import app.adconfig.RewardVideoAd2;
import callback.AdCallback;
import com.talrobex.ad.config.AdLoadParam;
import listener.RewardVideoAdListener;
import prefs.SpUtils;
import standin.ads.AdScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeLoaderTest {

    /**
     * Builds a callback that appends either the ad or, on failure, the Integer code to the same
     * list, so a failed load shows up as a ClassCastException when a test casts the first entry to
     * an ad type.
     */
    private static <T> AdCallback<T> into(List<Object> results) {
        return new AdCallback<T>() {
            @Override
            public void onSuccess(T ad) {
                results.add(ad);
            }

            @Override
            public void onFailed(int code, String message) {
                results.add(code);
            }
        };
    }

    @Test
    public void aRewardVideoAndABannerLoadForTheirPlacements() throws Exception {
        AdConfigManagerTest.fetchConfigs();
        // Past the gold list and the new-user hours: the old user's lists.
        for (int i = 0; i < 3; i++) {
            AdConfigManager.getInstance().recordAdShown("reward_video");
        }
        SpUtils.putLong("first_launch_time", 0L, "ad_configs_file");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<Object> rewards = new ArrayList<>();
        List<Object> banners = new ArrayList<>();
        // Cache and preload are off so each result comes from a fresh load made by this call.
        new AdBridgeLoader.Builder().setAdPosition("check_in_v").setActivity(activity).setContext(activity)
                .setUseCache(false).setPreload(false).setLoadCallback(into(rewards)).build().load();
        // Auto show with a container makes the loader add the winning banner's view to it, which
        // is checked below by identity.
        new AdBridgeLoader.Builder().setAdPosition("idiom_gate_gold_banner").setActivity(activity).setContext(activity)
                .setContainer(container).setAutoShow(true).setUseCache(false).setPreload(false)
                .setLoadCallback(into(banners)).build().load();
        shadowOf(Looper.getMainLooper()).idle();

        // Baidu bids 1250 cents (12), more than GDT's price 8.
        RewardVideoAd2 reward = (RewardVideoAd2) rewards.get(0);
        assertEquals(3, reward.getChannel());
        assertEquals(12, reward.getCpm());
        // GDT bids 15, more than Baidu's 9; the rendered banner is put into the container.
        BannerAd banner = (BannerAd) banners.get(0);
        assertEquals(2, banner.getChannel());
        assertEquals(15, banner.getCpm());
        assertSame(banner.getExpressView(), container.getChildAt(0));

        // Watched to its end, the reward video tells the page's listener of its end (onAdClick)
        // and its reward (onSkippedVideo, onRewardVerify), as RewardVideoAd2 maps them.
        List<String> events = new ArrayList<>();
        // A dynamic proxy records every listener method name in call order, so the assert checks
        // both which callbacks fire and their sequence.
        reward.setInteractionListener((RewardVideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RewardVideoAdListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                }));
        reward.show(activity);
        // Robolectric only records the start; building AdScreenActivity from that intent runs the
        // playback, and idling for PLAY_MILLIS advances the clock to its end.
        Robolectric.buildActivity(AdScreenActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdScreenActivity.PLAY_MILLIS));
        assertEquals(Arrays.asList("onAdShow", "onAdClick", "onSkippedVideo", "onRewardVerify"), events);
    }

    @Test
    public void aFeedGivenAContainerIsShownThereAndCountedUnderThePlacementsType() throws Exception {
        AdConfigManagerTest.fetchConfigs();
        // showCountMap is private on the singleton and keeps counts from earlier tests, so it is
        // cleared by reflection for the count below to start at zero.
        Field shows = AdConfigManager.class.getDeclaredField("showCountMap");
        shows.setAccessible(true);
        Map<?, ?> counts = (Map<?, ?>) shows.get(AdConfigManager.getInstance());
        counts.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<Object> feeds = new ArrayList<>();
        // As the gold reward dialog loads it: stream ads into a container, no auto show.
        new AdBridgeLoader.Builder().setAdPosition("idiom_gold_reward_feed").setNative(true).setActivity(activity)
                .setContext(activity).setContainer(container).setUseCache(false).setLoadCallback(into(feeds)).build().load();
        shadowOf(Looper.getMainLooper()).idle();

        // GDT's stream ad (of its own type "stream") wins, is shown and counts as a "feed".
        NativeExpressAd feed = (NativeExpressAd) feeds.get(0);
        assertEquals("stream", feed.getType());
        assertSame(feed.getExpressView(), container.getChildAt(0));
        assertEquals(1, counts.get("feed"));
    }

    @Test
    public void formatsAChannelDoesNotServeFailWithItsCode() {
        // One param with source 2 and the full-screen video type is used for a format each loader
        // does not serve.
        AdLoadParam param = new AdLoadParam.Builder(Robolectric.buildActivity(Activity.class).get())
                .setAdType("full_screen_video_ad").setCodeId("7851352").setSource(2).build();
        List<Object> results = new ArrayList<>();
        new GdtAdLoader().loadFullScreenVideo(param, into(results));
        new BaiduAdLoader().loadStream(param, into(results));
        // No looper idling happens here, so both loaders must call onFailed before returning;
        // GdtAdLoader reports 0 and BaiduAdLoader reports -1.
        assertEquals(Arrays.asList(0, -1), results);
    }
}
