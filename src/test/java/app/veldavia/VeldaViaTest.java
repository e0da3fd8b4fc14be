/*
 * Walks the doll's upgrade through the player's coins. A level-up without enough coins is refused,
 * and the server's toast is shown. After 800 coins are granted, the second attempt shows the
 * upgrade dialog with both doll pictures. Its button leads through the coin video to a reward
 * dialog and to a balance equal to the reward. The center LiveData in IdiomCenterRepository
 * carries the doll between the server and the test.
 */
package app.veldavia;

import static app.gate.IdiomGoldRewardDialogTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talrobex.idiom.business.mm.CoinVideoActivity;
import com.talrobex.idiom.business.mm.CoinVideoActivityTest;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.library.R;
import com.talrobex.idiom.library.idiom.bean.DollBean;
import com.talrobex.idiom.library.idiom.bean.IdiomCenterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import app.adconfig.AdConfigManagerTest;
import app.gate.RewardCoinDialog;
import app.user.TestUsers;
import idiom.center.IdiomCenterRepository;
import kotlin.Unit;

/** Native graphics: the doll's pictures must decode as the device decodes them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class VeldaViaTest {

    private static IdiomCenterBean center() {
        return IdiomCenterRepository.INSTANCE.getCenter().getValue();
    }

    @Test
    public void theDollGrowsForItsCoinsAndPaysItsRewardAfterTheVideo() throws Exception {
        // Cleared before anything else, so a value an earlier test left pending does not keep the
        // center from taking this test's posts.
        TestUsers.clearDroppedPost(IdiomCenterRepository.mutableCenter);
        TestUsers.become("doll1", false);
        AdConfigManagerTest.fetchConfigs();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "doll").commitNow();
        IdiomCenterRepository.INSTANCE.loadCenter((success, msg, bean) -> Unit.INSTANCE);
        // The center must be loaded for this user, as sourceTag shows, so that a center left from
        // an earlier user is not mistaken for it.
        await(() -> center() != null && "doll1".equals(IdiomCenterRepository.sourceTag));
        DollBean before = center().getDoll();

        // Without the coins of a level the server refuses, and its message is shown.
        VeldaVia.INSTANCE.talkVeldaVia(fragment, before);
        await(() -> "not enough coins".equals(ShadowToast.getTextOfLatestToast()));
        AtomicBoolean paid = new AtomicBoolean();
        // The grant must succeed before the next try, which needs the coins the first one lacked.
        IdiomCenterRepository.INSTANCE.rewardGold(false, 800, (success, coins) -> {
            paid.set(success);
            return Unit.INSTANCE;
        });
        await(paid::get);

        VeldaVia.INSTANCE.talkVeldaVia(fragment, before);
        await(() -> ShadowDialog.getLatestDialog() instanceof VeldaVia.VeldaViaDialog);
        // The grown doll is kept in the center.
        await(() -> center().getDoll().getLevel() == before.getLevel() + 1);
        Dialog upgraded = ShadowDialog.getLatestDialog();
        // Both pictures are loaded.
        ImageView beforeImage = upgraded.findViewById(R.id.doll_before);
        ImageView afterImage = upgraded.findViewById(R.id.doll_after);
        // The pictures arrive asynchronously, and both must be decoded before the button is
        // pressed.
        await(() -> beforeImage.getDrawable() != null && afterImage.getDrawable() != null);
        upgraded.findViewById(R.id.doll_btn).performClick();
        // The video page returned by watch carries the cpm that the reward below is based on.
        CoinVideoActivity page = CoinVideoActivityTest.watch(activity);
        await(() -> ShadowDialog.getLatestDialog() instanceof RewardCoinDialog);
        assertFalse(upgraded.isShowing());
        // The doll's reward for the video's cpm is shown, and the balance taken from the server.
        int reward = 30 + page.cpm / 10;
        // The reward dialog's text is the first child of its content view.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        TextView shown = (TextView) content.getChildAt(0);
        assertEquals(activity.getString(R.string.gate_reward_reward, reward), shown.getText().toString());
        await(() -> MakeMoneyCenter.INSTANCE.getCoins() == reward);
        String logged = ShadowLog.getLogsForTag("stats").toString();
        assertTrue(logged.contains("cultivate_part tanchuang_show") && logged.contains("cultivate_part yuanbao_reward_succ"));
    }
}
