package com.talrobex.idiom.business.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.idiom.app.R;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.talrobex.idiom.business.mm.data.MakeMoneyData;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import ads.VideoAds;
import app.adconfig.AdConfigManager;
import app.adconfig.AdConfigManagerTest;
import app.user.TestUsers;
import app.user.UserManager;
import kotlin.Unit;
import prefs.SpUtils;
import standin.ads.AdScreenActivity;
import standin.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class CoinVideoActivityTest {

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Opens the page the caller started for a result. It needs no window (a drawn window waits
     * for frames).
     */
    private static CoinVideoActivity open(IntentForResult started) {
        return Robolectric.buildActivity(CoinVideoActivity.class, started.intent)
                .create().start().postCreate(null).resume().get();
    }

    /**
     * Hands the finished page's result back to the caller.
     */
    private static void answer(Activity caller, IntentForResult started, CoinVideoActivity page) {
        assertTrue(page.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private static AdView adViewOf(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                return (AdView) content.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Watches the video of the page the caller started to its end, closes it and the post ad that
     * follows, if any; the caller gets the page's result. Returns the page.
     */
    public static CoinVideoActivity watch(Activity caller) {
        IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        CoinVideoActivity page = open(started);
        // The video loads, and is shown once the page has resumed.
        idleFor(300);
        Activity screen = Robolectric.buildActivity(AdScreenActivity.class, shadowOf(page).getNextStartedActivity())
                .setup().get();
        idleFor(AdScreenActivity.PLAY_MILLIS);
        adViewOf(screen).close();
        idleFor(300);
        AdView postAd = adViewOf(page);
        if (postAd != null) {
            postAd.close();
        }
        answer(caller, started, page);
        return page;
    }

    private static List<VideoAds.Result> show(Activity caller, String position) {
        List<VideoAds.Result> results = new ArrayList<>();
        VideoAds.show(caller, position, result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        return results;
    }

    @Test
    public void aVideoWatchedToTheRewardReturnsItsCpmAndGrantsTheReward() throws Exception {
        TestUsers.become("video1", false);
        AdConfigManagerTest.fetchConfigs();
        // Two videos rewarded before: the third raises the level on the server.
        MakeMoneyCenter.INSTANCE.grantReward();
        MakeMoneyCenter.INSTANCE.grantReward();
        MakeMoneyData before = MakeMoneyCenter.INSTANCE.getData();
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<VideoAds.Result> results = show(caller, "check_in_v");

        CoinVideoActivity page = watch(caller);
        assertTrue(page.cpm > 0);
        assertEquals(Collections.singletonList(new VideoAds.Result.Success(page.cpm)), results);
        // The balance is refreshed 2 s later.
        assertSame(before, MakeMoneyCenter.INSTANCE.getData());
        idleFor(2000);
        for (int i = 0; i < 500 && (MakeMoneyCenter.INSTANCE.getData() == before || UserManager.INSTANCE.getLevel() < 2); i++) {
            Thread.sleep(10);
            TestUsers.idle();
        }
        assertNotSame(before, MakeMoneyCenter.INSTANCE.getData());
        assertEquals(2, UserManager.INSTANCE.getLevel());
    }

    @Test
    public void aVideoTappedAndLeftBeforeItsEndIsCancelledOnEachChannel() throws Exception {
        AdConfigManagerTest.fetchConfigs();
        // Past the gold list: the new user's reward videos, by the band of the last cpm.
        for (int i = 0; i < 3; i++) {
            AdConfigManager.getInstance().recordAdShown("reward_video");
        }
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No last cpm: Baidu's video (its plain ad screen); 600: GDT's.
        for (int lastCpm : new int[]{-1, 600}) {
            SpUtils.putInt("sharepref_key_last_cpm", lastCpm, "ad_configs_file");
            List<VideoAds.Result> results = show(caller, "check_in_v");
            IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
            CoinVideoActivity page = open(started);
            idleFor(300);
            Intent shown = shadowOf(page).getNextStartedActivity();
            assertEquals(lastCpm < 0 ? AdScreenActivity.class.getName() : RewardvideoPortraitADActivity.class.getName(),
                    shown.getComponent().getClassName());
            AdView ad = adViewOf(Robolectric.buildActivity(AdScreenActivity.class, shown).setup().get());
            ad.getChildAt(0).performClick();
            idleFor(AdScreenActivity.PLAY_MILLIS / 2);
            ad.close();
            idleFor(300);
            answer(caller, started, page);
            assertEquals(Collections.singletonList(VideoAds.Result.Cancelled.INSTANCE), results);
        }
    }

    @Test
    public void pagesLeftOrFailedReturnCancelledOrFailed() throws Exception {
        AdConfigManagerTest.fetchConfigs();
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The pages' coins turn: their frames must not move the clock on.
        ShadowChoreographer.setPaused(true);
        // Back leaves the page at once, cancelled.
        List<VideoAds.Result> left = show(caller, "check_in_v");
        IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        CoinVideoActivity page = open(started);
        page.onBackPressed();
        answer(caller, started, page);
        assertEquals(Collections.singletonList(VideoAds.Result.Cancelled.INSTANCE), left);

        // Without a network a failed load closes the page as failed, no earlier than the minimum
        // watch time after the load began.
        ConnectivityManager network = (ConnectivityManager) caller.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        List<VideoAds.Result> failed = show(caller, "unknown_v");
        started = shadowOf(caller).getNextStartedActivityForResult();
        page = open(started);
        TestUsers.idle();
        assertEquals(caller.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        idleFor(page.getMinWatchTime());
        answer(caller, started, page);
        assertEquals(Collections.singletonList(VideoAds.Result.Failed.INSTANCE), failed);
    }
}
