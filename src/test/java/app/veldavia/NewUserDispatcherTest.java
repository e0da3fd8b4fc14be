/*
 * Runs the new-user guide end to end. A fresh visitor's dispatch shows the cash dialog with four
 * number reels. Accepting it takes the cash into the balance and plays the reward animation, and
 * only then does the next guide run. A second dispatch for the same user shows no dialog and hands
 * over at once.
 */
package app.veldavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.library.R;
import com.talrobex.idiom.library.idiom.NewUserDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import anim.RewardAnimDialog;
import app.idiom.IdiomConfigManager;
import app.user.TestUsers;

@RunWith(RobolectricTestRunner.class)
public class NewUserDispatcherTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Moving the looper's clock 100 ms a round also runs posts delayed into the future,
            // which plain idling would leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aNewUserTakesTheCashThenTheNextGuideFollows() throws Exception {
        TestUsers.become("nu1", false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger followed = new AtomicInteger();
        NewUserDispatcher dispatcher = new NewUserDispatcher(activity, LifecycleOwnerKt.getLifecycleScope(activity));
        dispatcher.then(new GuideDispatcher() {
            @Override
            public void dispatch() {
                followed.incrementAndGet();
            }
        });
        dispatcher.dispatch();
        await(() -> ShadowDialog.getLatestDialog() instanceof NewUserDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Three seconds of looper time let the reels finish scrolling before their positions are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The reels stop on 3, 0, 0, 0 without a count of users (3, 8, 0, 0 for a VIP).
        int[] reels = {R.id.recycler0, R.id.recycler1, R.id.recycler2, R.id.recycler3};
        int[] stops = {3, IdiomConfigManager.config.isVip() ? 8 : 0, 0, 0};
        for (int i = 0; i < reels.length; i++) {
            RecyclerView reel = dialog.findViewById(reels[i]);
            int last = reel.getAdapter().getItemCount() - 1;
            // A reel's final digit is its last position modulo 10; a reel of 24 items, say, ends
            // on position 23 and shows 3. That last item must also be the last one visible.
            assertEquals(stops[i], last % 10);
            assertEquals(last, ((LinearLayoutManager) reel.getLayoutManager()).findLastVisibleItemPosition());
        }
        // The next guide must not run before the dialog is accepted.
        assertEquals(0, followed.get());

        dialog.findViewById(R.id.bt_accept).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof RewardAnimDialog);
        // The server's new-user cash is taken into the balance, then the reward flies.
        assertEquals(0.3, MakeMoneyCenter.INSTANCE.getMoney(), 1e-9);
        await(() -> followed.get() == 1);
        // Both the cash dialog and the reward animation are closed by the time the next guide
        // runs.
        assertTrue(!dialog.isShowing() && !ShadowDialog.getLatestDialog().isShowing());
        String logged = ShadowLog.getLogsForTag("stats").toString();
        assertTrue(logged, logged.contains("newcash_reward newcash_reward_show")
                && logged.contains("newcash_reward newcash_reward_succ"));

        // The server is asked once per user: the next time the guide hands over at once.
        Dialog last = ShadowDialog.getLatestDialog();
        dispatcher.dispatch();
        await(() -> followed.get() == 2);
        // The second dispatch showed no new dialog.
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
