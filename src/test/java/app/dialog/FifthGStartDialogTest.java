/*
 * Shows the 5G start dialog on a bare activity and checks its tip text, its width of 80% of the
 * screen, that confirm runs the listener and closes it, and that cancel closes it without the
 * listener; show, confirm and close are each logged under the stats tag.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.talrobex.function.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FifthGStartDialogTest {

    @Test
    public void confirmStartsTheTestAndCancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger confirmed = new AtomicInteger();
        FifthGStartDialog dialog = new FifthGStartDialog(activity, v -> confirmed.incrementAndGet() > 0);
        dialog.show();
        assertEquals(activity.getString(R.string.fifth_g_start_m),
                ((TextView) dialog.findViewById(R.id.content_tip)).getText().toString());
        // The expected width is the screen width times 0.8, truncated to an int, so a 1080 pixel
        // screen gives 864.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f),
                dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.content_confirm).performClick();
        assertEquals(1, confirmed.get());
        assertFalse(dialog.isShowing());

        // Shares the counter with the first dialog, so a count still at 1 after cancel shows the
        // second listener never ran.
        FifthGStartDialog cancelled = new FifthGStartDialog(activity, v -> confirmed.incrementAndGet() > 0);
        cancelled.show();
        cancelled.findViewById(R.id.content_cancel).performClick();
        assertEquals(1, confirmed.get());
        assertFalse(cancelled.isShowing());
        String logged = ShadowLog.getLogsForTag("stats").toString();
        assertTrue(logged, logged.contains("speedtest tankuang_show"));
        assertTrue(logged, logged.contains("speedtest tankuang_click"));
        assertTrue(logged, logged.contains("speedtest tankuang_close"));
    }
}
