/*
 * Robolectric tests of GuideDialog. The first checks that setting up the Debug activity shows a
 * guide that one tap on its content closes. The second builds a guide with false as its second
 * argument and checks that a tap and Back both leave it showing and its callback unrun, and that
 * dismiss runs the callback exactly once after the main looper idles.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PointF;
import android.os.Looper;
import android.view.ViewGroup;

import com.talrobex.idiom.Debug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class GuideDialogTest {

    /**
     * Clicks the first child of the dialog's content view, the root of the guide's own layout.
     */
    private static void tap(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void debugScreenShowsAGuideThatATapCloses() {
        Robolectric.buildActivity(Debug.class).setup();
        // The guide is the latest dialog shown, so this test needs no reference from the Debug
        // activity.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog);
        assertTrue(guide.isShowing());
        tap(guide);
        assertFalse(guide.isShowing());
    }

    @Test
    public void fixedGuideStaysUntilDismissedThenRunsTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger runs = new AtomicInteger();
        GuideDialog guide = new GuideDialog(activity, false, new PointF(10f, 10f), new PointF(200f, 300f), () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });
        guide.show();
        tap(guide);
        guide.onBackPressed();
        assertTrue(guide.isShowing());
        assertEquals(0, runs.get());
        guide.dismiss();
        // The callback is counted only after the main looper has run its pending work, so the idle
        // must come before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
    }
}
