/*
 * Drives the gate gold reward dialog through its three types with a reward of 300 and checks the
 * text, the banner ad, which buttons show, and what confirm and exit report. Ad configs are
 * fetched first so the banner has something to load; the dialog's binding gives the views, and the
 * confirm listener records the reward type and closes the dialog itself.
 */
package app.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talrobex.idiom.library.R;
import com.talrobex.idiom.library.databinding.DialogGateGoldRewardBinding;
import com.talrobex.idiom.library.databinding.DialogIdiomGateRewardSuc3Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.adconfig.AdConfigManagerTest;
import app.user.TestUsers;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class GoldRewardDialogTest {

    @Test
    public void eachTypeShowsItsRewardAndOffersTheVideoOrTheExit() throws Exception {
        AdConfigManagerTest.fetchConfigs();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Expected action labels by type: types 1 and 2 offer the reward with 15 and 7 as the
        // format argument, type 3 only accepts; the array is indexed by type minus one.
        String[] actions = {activity.getString(R.string.gate_reward_want_reward, 15),
                activity.getString(R.string.gate_reward_want_reward, 7), activity.getString(R.string.gate_reward_reward_accept)};
        List<Integer> confirmed = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            GoldRewardDialog dialog = new GoldRewardDialog(activity, type, 300);
            // Records each confirmed type and closes the shown dialog, so the closed check after
            // the click holds once the listener has run.
            dialog.setOnConfirmListener((shown, rewardType) -> {
                confirmed.add(rewardType);
                shown.dismiss();
                return Unit.INSTANCE;
            });
            dialog.show();
            // Runs pending work so the banner load has finished before its container's children
            // are counted.
            TestUsers.idle();
            DialogGateGoldRewardBinding binding = dialog.getBinding();
            assertEquals(activity.getString(R.string.gate_reward_reward, 300), binding.rewardText.getText().toString());
            assertEquals(actions[type - 1], binding.actionText.getText().toString());
            // The banner is shown as soon as it loads.
            assertEquals(1, binding.adContainer.getChildCount());
            // Only the highest reward (type 3) is taken without a video, and cannot be refused.
            assertEquals(type == 3 ? View.GONE : View.VISIBLE, binding.exitButton.getVisibility());
            assertEquals(type == 3 ? View.GONE : View.VISIBLE, binding.video.getVisibility());
            binding.confirmButton.performClick();
            assertFalse(dialog.isShowing());
        }
        // No confirm listener is set here: leaving through exit must add nothing to confirmed,
        // which is why that list ends as 1, 2, 3.
        GoldRewardDialog exit = new GoldRewardDialog(activity, 2, 500);
        exit.show();
        exit.getBinding().exitButton.performClick();
        assertFalse(exit.isShowing());
        assertEquals(List.of(1, 2, 3), confirmed);
        String logged = ShadowLog.getLogsForTag("stats").toString();
        // Each event is matched as a substring of the whole text of the stats log list.
        for (String event : new String[]{"hidden_reward_1 page_show", "hidden_reward_1 button_click",
                "hidden_reward_3 button_click", "hidden_reward_2 sign_out"}) {
            assertTrue(event, logged.contains(event));
        }
        // The gate reward success layout of the third style holds the views its binding needs.
        DialogIdiomGateRewardSuc3Binding.inflate(activity.getLayoutInflater());
    }
}
