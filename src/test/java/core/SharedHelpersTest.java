package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.stats.StatsEvent;
import prefs.SpUtils;
import stats.StatsManager;
import task.TaskRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void namedPreferenceFilesAreSeparate() {
        SpUtils.putInt("load_time_x", 3, "ad_configs_file");
        SpUtils.putInt("load_time_x", 7);
        assertEquals(3, SpUtils.getInt("load_time_x", 0, "ad_configs_file"));
        assertEquals(7, SpUtils.getInt("load_time_x", 0));
        SpUtils.remove("load_time_x", "ad_configs_file");
        assertEquals(0, SpUtils.getInt("load_time_x", 0, "ad_configs_file"));
        assertEquals(7, SpUtils.getInt("load_time_x", 0));
    }

    @Test
    public void cancelStopsADelayedPost() {
        AtomicBoolean ran = new AtomicBoolean();
        Runnable task = () -> ran.set(true);
        TaskRunner.postDelayed(task, 1000);
        TaskRunner.cancel(task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ran.get());
        TaskRunner.postDelayed(task, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ran.get());
    }

    @Test
    public void eventsReachTheAnalyticsService() {
        StatsManager.getInstance().onEvent("quit_new4", "close_click");
        StatsManager.getInstance().send(new StatsEvent("ad_data_csj", "idiom_cylqd", true));
        String logged = ShadowLog.getLogsForTag("stats").toString();
        assertTrue(logged, logged.contains("quit_new4 close_click"));
        assertTrue(logged, logged.contains("ad_data_csj idiom_cylqd {immediate=true}"));
    }
}
