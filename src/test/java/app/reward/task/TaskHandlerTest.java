/*
 * Runs the make-money TaskHandler against the server: daily list tasks, web and invite tasks,
 * video tasks, list task steps with and without ads, and sign-in with its doubling. Each test
 * becomes a new player and opens page 2 of WrapperActivity to get the fragment's handler; answers
 * of handleTask, sign and signDouble come through callbacks into lists that await polls. Data from
 * the server can lag, so refresh reloads it until a condition holds, and videos are either watched
 * through CoinVideoActivityTest or left by answering the started activity as cancelled.
 */
package app.reward.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.webkit.WebView;
import android.widget.TextView;

import com.idiom.app.R;
import com.talrobex.idiom.business.main.WrapperActivity;
import com.talrobex.idiom.business.mm.CoinVideoActivity;
import com.talrobex.idiom.business.mm.CoinVideoActivityTest;
import com.talrobex.idiom.business.mm.InviteFriendActivity;
import com.talrobex.idiom.business.mm.MakeMoneyFragment;
import com.talrobex.idiom.business.mm.data.BaseTask;
import com.talrobex.idiom.business.mm.data.ListTask;
import com.talrobex.idiom.business.mm.data.MakeMoneyData;
import com.talrobex.idiom.business.mm.data.NormalTask;
import com.talrobex.idiom.business.mm.data.SubTask;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.business.web.BrowserActivity;
import com.talrobex.idiom.library.idiom.bean.RewardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import app.adconfig.AdConfigManager;
import app.adconfig.AdConfigManagerTest;
import app.user.TestUsers;
import prefs.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class TaskHandlerTest {

    /**
     * Set by open at the start of each test; the helpers start videos and read started pages from
     * this activity.
     */
    private WrapperActivity activity;
    private TaskHandler handler;

    /** Becomes a new player and opens page 2, whose handler takes the tasks; it loads their data. */
    private void open(String player) throws Exception {
        TestUsers.become(player, false);
        AdConfigManagerTest.fetchConfigs();
        // The old data object is kept so awaitData can tell when the new player's data has
        // replaced it.
        MakeMoneyData old = MakeMoneyCenter.INSTANCE.getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapperActivity.class).putExtra("extra_page", 2);
        activity = Robolectric.buildActivity(WrapperActivity.class, intent).setup().get();
        // The handler belongs to the MakeMoneyFragment hosted in the container of page 2.
        handler = ((MakeMoneyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getTaskHandler();
        awaitData(old);
    }

    private static MakeMoneyData awaitData(MakeMoneyData old) throws InterruptedException {
        // Waits by identity: it stops once getData returns a different object, or after about 5 s,
        // and then returns whatever is there, possibly still the old object.
        for (int i = 0; i < 500 && MakeMoneyCenter.INSTANCE.getData() == old; i++) {
            Thread.sleep(10);
        }
        return MakeMoneyCenter.INSTANCE.getData();
    }

    /** Reloads the make-money data, again while it lacks what until asks for (the server counts late). */
    private static MakeMoneyData refresh(Predicate<MakeMoneyData> until) throws InterruptedException {
        MakeMoneyData data = MakeMoneyCenter.INSTANCE.getData();
        // Up to 50 reloads, each waiting for new data; if the condition never holds, the last data
        // is returned anyway.
        for (int i = 0; i < 50; i++) {
            MakeMoneyCenter.INSTANCE.refreshBalance(false);
            data = awaitData(data);
            if (until.test(data)) {
                break;
            }
        }
        return data;
    }

    /** The task of the task list with this action, as the server has it now. */
    private static NormalTask task(String action) throws InterruptedException {
        // A predicate that always holds means exactly one reload; get throws if no task has the
        // action.
        return refresh(data -> true).getTaskList().stream().filter(task -> task.getAction().equals(action)).findFirst().get();
    }

    /** Makes a call with a callback; its answers come into the list. */
    private static <T> List<T> start(Consumer<Function1<T, Unit>> call) {
        List<T> answers = new ArrayList<>();
        // Every answer is kept, so await can also tell when a call answers more than once.
        call.accept(answer -> {
            answers.add(answer);
            return Unit.INSTANCE;
        });
        // Idles pending work right after the call so answers that come at once are already in the
        // list.
        TestUsers.idle();
        return answers;
    }

    private List<Object> handle(BaseTask task, SubTask subTask) {
        return start(callback -> handler.handleTask(task, subTask, callback));
    }

    /** The one answer of a call. */
    private static <T> T await(List<T> answers) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep and an idle in between, then insists on exactly
        // one answer.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            TestUsers.idle();
        }
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    /** The video the handler asked for is left before its reward. */
    private IntentForResult leaveVideo() {
        // Takes the activity started for result, which is the video, and answers it with
        // RESULT_CANCELED so the handler sees the video left.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        return started;
    }

    private static int coins(Object reward) {
        // Reward answers are RewardBean objects; their coin change is what the tests compare.
        return ((RewardBean) reward).getJinbi_change_amount();
    }

    @Test
    public void tasksOfTheListAreClaimedOnceADayOrOpenTheirPages() throws Exception {
        open("task1");
        String dayMax = activity.getString(R.string.day_max);
        // The free claim pays 50 coins once; a second claim the same day answers with the day-max
        // text instead of a reward.
        assertEquals(50, coins(await(handle(task("mianfeilingqian"), null))));
        assertEquals(dayMax, await(handle(task("mianfeilingqian"), null)));

        // A web task's reward, then its page.
        assertEquals(50, coins(await(handle(task("xianshihongbaoyu"), null))));
        // After its reward the web task answers null and opens the browser page for its action.
        assertNull(await(handle(task("xianshihongbaoyu"), null)));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView webView = browser.findViewById(R.id.web_view);
        assertEquals("https://example.com/xianshihongbaoyu", shadowOf(webView).getLastLoadedUrl());

        // The invitation waits for a friend: its screen shows the invite code; a claim is refused.
        assertNull(await(handle(task("yaoqinghaoyou"), null)));
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.invite_code, MakeMoneyCenter.INSTANCE.getData().getInviteCode()),
                ((TextView) invite.findViewById(R.id.invite_code)).getText().toString());
        // Built here rather than taken from the list; the refusal text comes back as the answer in
        // place of a reward.
        assertEquals("task not finished", await(handle(new NormalTask("", "yaoqinghaoyou", null, 1), null)));

        // A video task: left before the reward claims nothing; watched, its cpm adds to the reward.
        List<Object> left = handle(task("dailinghongbao"), null);
        // The video is started with the home task reward ad position.
        assertEquals("home_task_reward_video", leaveVideo().intent.getStringExtra("extra_ad_pos"));
        assertNull(await(left));
        List<Object> watched = handle(task("dailinghongbao"), null);
        CoinVideoActivity page = CoinVideoActivityTest.watch(activity);
        // For example a cpm of 300 gives 50 + 30 = 80 coins.
        assertEquals(50 + page.cpm / 10, coins(await(watched)));
        assertEquals(dayMax, await(handle(task("dailinghongbao"), null)));
    }

    @Test
    public void aListTaskStepIsClaimedWithAVideoOrWithoutAdsUnlessTodaysRewardsAreDone() throws Exception {
        open("task2");
        for (int i = 0; i < 3; i++) {
            // Three granted rewards make the first step of the video list task receivable; refresh
            // waits until the server shows it so.
            MakeMoneyCenter.INSTANCE.grantReward();
        }
        ListTask videoTask = refresh(data -> data.getListTask().getVideoTask().getList().get(0).receivable())
                .getListTask().getVideoTask();
        SubTask step = videoTask.getList().get(0);

        // Once the day's cpm filters gromore, today's rewards are done: no video is shown.
        SparseArray<Integer> cpm = new SparseArray<>();
        // Accumulates a cpm of 5000 under key 100 into the day's total for the check below.
        cpm.put(100, 5000);
        AdConfigManager.getInstance().accumulateCpm(cpm);
        assertNull(await(handle(videoTask, step)));
        assertEquals(activity.getString(R.string.today_reward_done), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Setting the no-match date to an old day undoes the state above, so the following claims
        // start videos again.
        SpUtils.putString("sharepref_key_no_match_user_cpm_date", "2000-01-01", "ad_configs_file");

        // Its video left before the reward: nothing is claimed.
        List<Object> left = handle(videoTask, step);
        leaveVideo();
        assertNull(await(left));
        List<Object> watched = handle(videoTask, step);
        CoinVideoActivityTest.watch(activity);
        // A watched step pays 20 coins per unit of its num, so a num of 3 gives 60.
        assertEquals(step.getNum() * 20, coins(await(watched)));
        // Status 2 marks the claimed step, and claiming it again answers null.
        videoTask = refresh(data -> data.getListTask().getVideoTask().getList().get(0).getStatus() == 2).getListTask().getVideoTask();
        assertNull(await(handle(videoTask, videoTask.getList().get(0))));

        // Without ads the next step is claimed at once.
        for (int i = 0; i < 3; i++) {
            MakeMoneyCenter.INSTANCE.grantReward();
        }
        step = refresh(data -> data.getListTask().getVideoTask().getList().get(1).receivable())
                .getListTask().getVideoTask().getList().get(1);
        // With ads disabled through this system property the step pays at once without a video;
        // the finally clears it so later tests see ads again.
        System.setProperty("ad_enabled", "false");
        try {
            assertEquals(step.getNum() * 20, coins(await(handle(videoTask, step))));
        } finally {
            System.clearProperty("ad_enabled");
        }
    }

    @Test
    public void signInAndItsDoubling() throws Exception {
        open("sign1");
        // Doubling needs the video watched to its reward.
        List<Boolean> left = start(callback -> handler.signDouble(callback));
        leaveVideo();
        assertFalse(await(left));

        // The check-in, given -1 and -1, pays 20 coins.
        assertTrue(await(start(callback -> handler.sign(-1, -1, callback))));
        assertEquals(20, MakeMoneyCenter.INSTANCE.getCoins(false));
        // Signed in already: the check-in fails and no video is shown.
        assertFalse(await(start(callback -> handler.signThenDouble(callback))));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        List<Boolean> doubled = start(callback -> handler.signDouble(callback));
        CoinVideoActivityTest.watch(activity);
        assertTrue(await(doubled));
        // The watched double adds another 20, the same amount as the check-in.
        assertEquals(40, MakeMoneyCenter.INSTANCE.getCoins(false));
    }
}
