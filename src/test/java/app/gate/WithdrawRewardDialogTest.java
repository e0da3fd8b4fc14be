/*
 * Shows the gate withdraw reward guide and checks its amount, progress and description, that its
 * button opens the withdraw screen and closes the dialog, and that leaving closes it; each step is
 * logged under the stats key passed last.
 */
package app.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talrobex.idiom.library.databinding.DialogIdiomGateRewardGuideBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.idiom.IdiomConfigManager;

@RunWith(RobolectricTestRunner.class)
public class WithdrawRewardDialogTest {

    @Test
    public void theGuideShowsTheCashAndOpensTheWithdrawScreen() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WithdrawRewardDialog dialog = new WithdrawRewardDialog(activity, 150, 5, "5 gates cleared", 100, false, 0, "gate_cash");
        dialog.show();
        DialogIdiomGateRewardGuideBinding binding = dialog.getBinding();
        // The amount is given in hundredths, so 150 shows as 1.5 with the currency sign; the 30
        // below would read 0.3.
        assertEquals("1.5元", binding.amountText.getText().toString());
        assertEquals("5/5", binding.rewardGateNum2Num.getText().toString());
        assertEquals("5 gates cleared", binding.descText.getText().toString());

        binding.clickButton.performClick();
        // The withdraw screen of the player's group.
        assertEquals(IdiomConfigManager.INSTANCE.getConfig().createWithdrawIntent(activity, 0).getComponent(),
                shadowOf(activity).getNextStartedActivity().getComponent());
        assertFalse(dialog.isShowing());

        // With the gate number given the progress is hidden.
        WithdrawRewardDialog leave = new WithdrawRewardDialog(activity, 30, 5, "", 100, false, 3, "gate_cash");
        leave.show();
        assertEquals(View.INVISIBLE, leave.getBinding().rewardGateNum2Num.getVisibility());
        leave.getBinding().leaveButton.performClick();
        assertFalse(leave.isShowing());
        String logged = ShadowLog.getLogsForTag("stats").toString();
        for (String event : new String[]{"gate_cash tanchuang_show", "gate_cash tanchuang_click", "gate_cash tanchuang_leave"}) {
            assertTrue(event, logged.contains(event));
        }
    }
}
