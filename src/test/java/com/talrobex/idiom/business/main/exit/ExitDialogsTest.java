/*
 * Checks the exit dialogs shown when leaving pages: where each button goes, that each click
 * dismisses its dialog, and which stats events are logged. Tests switch players through TestUsers
 * and wait for MakeMoneyCenter to load fresh money data. They then show a dialog, click a button
 * and read the next started activity from the application's shadow. The withdraw test keeps
 * creating players until both withdraw-model groups have been seen. The continuing test compares
 * the dialogs' targets before and after login, then drives the make-money page's own exit dialog.
 */
package com.talrobex.idiom.business.main.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.idiom.app.R;
import com.talrobex.idiom.business.main.WrapperActivity;
import com.talrobex.idiom.business.mine.WechatLoginActivity;
import com.talrobex.idiom.business.mine.money.CashWithdrawActivity;
import com.talrobex.idiom.business.mine.money.CashWithdrawModel2Activity;
import com.talrobex.idiom.business.mm.data.MakeMoneyData;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

import app.idiom.IdiomConfig;
import app.idiom.IdiomConfigManager;
import app.user.TestUsers;
import idiom.center.IdiomCenterRepository;
import prefs.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestUsers.clearDroppedPost(IdiomCenterRepository.mutableCenter);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Becomes a new player and loads its make-money data (balances, A/B groups). */
    private static void becomeWithMoneyData(String id, boolean login) throws Exception {
        TestUsers.become(id, login);
        MakeMoneyData old = MakeMoneyCenter.INSTANCE.getData();
        MakeMoneyCenter.INSTANCE.refreshBalance(false);
        // Polls up to 500 times at 10 ms, about 5 s, until refreshBalance swaps in a new data
        // object; if none arrives the loop ends without failing and the test goes on with the old
        // data.
        for (int i = 0; i < 500 && MakeMoneyCenter.INSTANCE.getData() == old; i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Shows the dialog, clicks the given button and requires that click to have dismissed it.
     */
    private static void click(Dialog dialog, int button) {
        dialog.show();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Each call takes the next recorded start off the queue, and null means nothing more was
     * started.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Matches each event as a substring of all stats-tagged log lines joined together, and names
     * the missing event on failure.
     */
    private static void assertLogged(String... events) {
        String logged = ShadowLog.getLogsForTag("stats").toString();
        for (String event : events) {
            assertTrue(event, logged.contains(event));
        }
    }

    @Test
    public void withdrawOpensTheWithdrawScreenOfThePlayersGroup() throws Exception {
        IdiomConfig config = IdiomConfigManager.INSTANCE.getConfig();
        Set<Boolean> groups = new HashSet<>();
        // Loops over fresh player ids until both values of isWithdrawModel2 have been seen; the
        // loop has no other bound.
        for (int i = 0; groups.size() < 2; i++) {
            becomeWithMoneyData("wd" + i, false);
            // A balance of 3.10 shows in the dialog as 3.1 but on the withdraw screen as 3.10.
            MakeMoneyCenter.INSTANCE.updateBalances(null, null, "3.10");
            ExitWithdrawDialog dialog = new ExitWithdrawDialog(activity);
            dialog.show();
            assertEquals("3.1", ((TextView) dialog.findViewById(R.id.money)).getText().toString());
            // Showing the dialog stores today's key, which is read back here as true.
            assertTrue(SpUtils.getBoolean(ExitWithdrawDialog.Companion.todayKey(), false));
            click(dialog, R.id.withdraw);

            Intent intent = started();
            boolean model2 = config.isWithdrawModel2();
            groups.add(model2);
            Class<?> screen = model2 ? CashWithdrawModel2Activity.class : CashWithdrawActivity.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            // The dialog's intent must target the same screen as the config's
            // createWithdrawIntent.
            assertEquals(intent.getComponent(), config.createWithdrawIntent(activity, 0).getComponent());
            Activity shown = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            assertEquals(activity.getString(model2 ? R.string.cash_withdraw_model2_title : R.string.cash_withdraw_title),
                    text(shown, R.id.title));
            assertEquals("可提现 3.10 元", text(shown, R.id.money));
        }
        // Leave and close both dismiss without starting anything, which the null from started
        // confirms.
        click(new ExitWithdrawDialog(activity), R.id.leave);
        click(new ExitWithdrawDialog(activity), R.id.close);
        assertEquals(null, started());
        assertLogged("quit_new1 tanchuang_show", "quit_new1 button_click", "quit_new1 button_leave", "quit_new1 close_click");
    }

    @Test
    public void continuingOpensThePageOrTheLoginFirst() throws Exception {
        becomeWithMoneyData("ex1", false);
        // Without a center the player is at gate 1, past its must-login gate.
        IdiomCenterRepository.mutableCenter.setValue(null);
        assertTrue(IdiomCenterRepository.INSTANCE.mustLoginNow());
        // Both confirm buttons send a player who must log in to WechatLoginActivity instead of to
        // their pages.
        click(new ExitIdiomDialog(activity), R.id.confirm);
        assertEquals(WechatLoginActivity.class.getName(), started().getComponent().getClassName());
        click(new ExitSignDialog(activity), R.id.confirm);
        assertEquals(WechatLoginActivity.class.getName(), started().getComponent().getClassName());

        // Logging the same id in clears the login requirement, so the idiom dialog's confirm now
        // starts a page with extra_page 1.
        TestUsers.become("ex1", true);
        assertFalse(IdiomCenterRepository.INSTANCE.mustLoginNow());
        click(new ExitIdiomDialog(activity), R.id.confirm);
        assertEquals(1, started().getIntExtra("extra_page", 0));
        click(new ExitSignDialog(activity), R.id.leave);
        assertEquals(null, started());

        // The make-money page's first back shows its exit dialog: what can still be earned today.
        WrapperActivity page = Robolectric.buildActivity(WrapperActivity.class,
                WrapperActivity.Companion.createIntent(activity, 2)).setup().get();
        page.onBackPressed();
        Dialog task = ShadowDialog.getLatestDialog();
        assertTrue(task instanceof ExitTaskDialog);
        assertEquals("今天还能领 5000 金币，约 0.5 元",
                ((TextView) task.findViewById(R.id.content)).getText().toString());
        // Confirming reopens WrapperActivity on page 2, and the stats log must hold the show and
        // click events of every dialog in this test.
        task.findViewById(R.id.confirm).performClick();
        assertFalse(task.isShowing());
        Intent intent = started();
        assertEquals(WrapperActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("extra_page", 0));
        assertLogged("quit_new2 button_click", "quit_new3 button_click", "quit_new3 button_leave",
                "quit_new4 tanchuang_show", "quit_new4 button_click");
    }
}
