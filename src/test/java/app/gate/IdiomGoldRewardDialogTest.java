/*
 * Plays the gate gold reward through its video and success dialogs against the server: the doubled
 * reward is claimed after a watched video and paid when the success dialog is accepted, and the
 * success dialog's own double is paid through a further dialog. Balances are read from
 * MakeMoneyCenter before and after, so each test first becomes its own fresh user; server answers
 * arrive on other threads, so the await helper alternates real sleeps with main looper time until
 * a condition holds.
 */
package app.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talrobex.idiom.business.mm.CoinVideoActivity;
import com.talrobex.idiom.business.mm.CoinVideoActivityTest;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.adconfig.AdConfigManagerTest;
import app.user.TestUsers;

@RunWith(RobolectricTestRunner.class)
public class IdiomGoldRewardDialogTest {

    /**
     * Runs the main looper until done holds (answers of the server come on other threads).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep and 100 ms of looper time, about 5 s of wall time
        // and 50 s of looper time; the final assertion fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Events are checked as substrings of the whole text of the stats log list, so an event
     * matches wherever it appears in it.
     */
    private static void assertLogged(String... events) {
        String logged = ShadowLog.getLogsForTag("stats").toString();
        for (String event : events) {
            assertTrue(event, logged.contains(event));
        }
    }

    @Test
    public void theDoubledRewardIsClaimedAfterTheVideoAndTakenThroughTheSuccessDialog() throws Exception {
        TestUsers.become("gold2", false);
        AdConfigManagerTest.fetchConfigs();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int coins = MakeMoneyCenter.INSTANCE.getCoins();
        int redEnvelopes = MakeMoneyCenter.INSTANCE.getRedEnvelopes();
        // Gate 1, doubled, with the video's ad position and gate_gold as the extra stats key,
        // matching the gate_gold events checked below.
        IdiomGoldRewardDialog dialog = new IdiomGoldRewardDialog(activity, 1, true, "idiom_reward_gold_double_v",
                "gate_gold", false);
        dialog.show();
        dialog.findViewById(R.id.go_btn).performClick();
        // Plays the rewarded video to its end and returns the video page, whose cpm sets the
        // server's reward.
        CoinVideoActivity page = CoinVideoActivityTest.watch(activity);
        await(() -> ShadowDialog.getLatestDialog() instanceof IdiomGateRewardSuc2Dialog);
        assertFalse(dialog.isShowing());
        // The server's gate reward for the video's cpm: coins and red envelopes.
        IdiomGateRewardSuc2Dialog success = (IdiomGateRewardSuc2Dialog) ShadowDialog.getLatestDialog();
        // For example a cpm of 300 gives 50 + 30 = 80 yuanbao and 1 + 3 = 4 red envelopes, with
        // total gold equal to the cpm.
        int yuanbao = 50 + page.cpm / 10;
        assertEquals(yuanbao, success.getYuanbaoCount());
        assertEquals(1 + page.cpm / 100, success.getRedEnvelopeCount());
        assertEquals(page.cpm, success.getTotalGold());
        TextView accept = success.findViewById(R.id.bt_accept);
        assertEquals(activity.getString(R.string.gate_reward_reward_accept), accept.getText().toString());

        // Accepted, the reward flies to the balances and is added to them.
        accept.performClick();
        // Three seconds of looper time cover the flight before the dialog and the balances are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(success.isShowing());
        assertEquals(coins + yuanbao, MakeMoneyCenter.INSTANCE.getCoins());
        assertEquals(redEnvelopes + 1 + page.cpm / 100, MakeMoneyCenter.INSTANCE.getRedEnvelopes());
        assertLogged("idiom_clearance_reward newyuanbao_reward_show", "yuanbao_reward tanchuang_show",
                "gate_gold tanchuang_show", "gate_gold receive_click", "yuanbao_reward butt_click2");

        // The gate's reward is claimed once: the server's refusal is shown and the dialog stays.
        IdiomGoldRewardDialog again = new IdiomGoldRewardDialog(activity, 1, true, "idiom_reward_gold_double_v",
                null, false);
        again.show();
        again.findViewById(R.id.go_btn).performClick();
        CoinVideoActivityTest.watch(activity);
        await(() -> "gate 1 reward already claimed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        // Closed, it is counted.
        again.findViewById(R.id.idiom_close).performClick();
        assertFalse(again.isShowing());
        assertLogged("yuanbao_reward close2");
    }

    @Test
    public void theDoubleOfTheSuccessDialogPaysTheServersGoldThroughItsDialog() throws Exception {
        TestUsers.become("gold3", false);
        AdConfigManagerTest.fetchConfigs();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int coins = MakeMoneyCenter.INSTANCE.getCoins();
        int redEnvelopes = MakeMoneyCenter.INSTANCE.getRedEnvelopes();
        // The balance checks below show 60 and 2 are the coins and red envelopes it pays, and 300
        // is the cpm the server's double is computed from.
        IdiomGateRewardSuc2Dialog dialog = new IdiomGateRewardSuc2Dialog(activity, 60, 2, true, true, true, 300, true);
        dialog.show();
        TextView accept = dialog.findViewById(R.id.bt_accept);
        assertEquals(activity.getString(R.string.gold_double), accept.getText().toString());

        // The shown coins are taken at once; the video then claims the double.
        accept.performClick();
        // The coins are added on the click itself, before any video runs, so no await is needed
        // here.
        assertEquals(coins + 60, MakeMoneyCenter.INSTANCE.getCoins());
        CoinVideoActivityTest.watch(activity);
        await(() -> ShadowDialog.getLatestDialog() instanceof DoubleRewardDialog);
        assertFalse(dialog.isShowing());
        // The red envelopes are in the balance by the time the double dialog appears, after the
        // video.
        assertEquals(redEnvelopes + 2, MakeMoneyCenter.INSTANCE.getRedEnvelopes());
        // The server's gold for the first video's cpm, 300: 20 + 300 / 10.
        Dialog doubled = ShadowDialog.getLatestDialog();
        TextView bonus = doubled.findViewById(R.id.tv_bonus);
        assertEquals(activity.getString(R.string.gate_reward_reward, 50), bonus.getText().toString());
        doubled.findViewById(R.id.bt_accept).performClick();
        // The bonus reaches the balance asynchronously, so the check waits for the exact total of
        // 60 + 50 instead of reading once.
        await(() -> MakeMoneyCenter.INSTANCE.getCoins() == coins + 60 + 50);
        assertFalse(doubled.isShowing());
        // The leading space keeps the match from succeeding inside a longer event name that merely
        // ends with this text.
        assertLogged(" yuanbao_reward_double2");

        // Tried twice with the video left each time, then closed twice: the shown reward is paid once.
        IdiomGateRewardSuc2Dialog left = new IdiomGateRewardSuc2Dialog(activity, 60, 2, true, true, true, 300, true);
        left.show();
        // Each round clicks accept, answers the started video with RESULT_CANCELED as if it were
        // left before its reward, and idles the looper so the result is handled.
        for (int i = 0; i < 2; i++) {
            left.findViewById(R.id.bt_accept).performClick();
            IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Closed twice on purpose: the second close must not pay the shown reward again.
        left.findViewById(R.id.close).performClick();
        left.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(left.isShowing());
        // Over both tries and both closes the coins grow by 60 and the red envelopes by 2 exactly
        // once.
        assertEquals(coins + 60 + 50 + 60, MakeMoneyCenter.INSTANCE.getCoins());
        assertEquals(redEnvelopes + 2 + 2, MakeMoneyCenter.INSTANCE.getRedEnvelopes());
    }
}
