/*
 * Plays the exit energy dialog's video path for a new player and checks that the energy stored
 * under sp_idiom_energy becomes the server's total after the video, and that no dialog is left
 * showing. Confirming dismisses the dialog, CoinVideoActivityTest.watch plays the reward video,
 * and the test then polls for the stored energy.
 */
package com.talrobex.idiom.business.main.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;

import com.idiom.app.R;
import com.talrobex.idiom.business.mm.CoinVideoActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.adconfig.AdConfigManagerTest;
import app.user.TestUsers;
import prefs.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ExitEnergyDialogTest {

    @Test
    public void theVideoPathPostsTheEnergyTheServerReports() throws Exception {
        TestUsers.become("energy1", false);
        AdConfigManagerTest.fetchConfigs();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExitEnergyDialog dialog = new ExitEnergyDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());

        CoinVideoActivityTest.watch(activity);
        // A new player starts with 30 energy; the server adds 5 for the video.
        for (int i = 0; i < 500 && SpUtils.getInt("sp_idiom_energy", 0) != 35; i++) {
            Thread.sleep(10);
            TestUsers.idle();
        }
        assertEquals(35, SpUtils.getInt("sp_idiom_energy", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
