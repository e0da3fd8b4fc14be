/*
 * Walks the first-launch idiom guide both ways with a shared GuideHelper: skipping it, and tapping
 * the offered word so it fills the demo idiom's blank. Both paths must clear the helper's showing
 * and first-launch flags, and the events list checks the order in which the close and fill
 * callbacks run.
 */
package app.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talrobex.idiom.library.idiom.bean.GateIdiomBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class IdiomGuideDialogTest {

    @Test
    public void skippingOrFillingTheDemoIdiomMarksTheGuideShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The blank list [1] hides the character at index 1 of the idiom, so the word the guide
        // offers is 心.
        GateIdiomBean demo = new GateIdiomBean(0, 1, "一心一意", List.of(1));
        List<String> events = new ArrayList<>();
        // The helper is static, so its flags carry over from the skipped dialog to the guided one.
        IdiomGuideDialog.GuideHelper helper = IdiomGuideDialog.helper;
        assertTrue(helper.isFirstLaunch());

        IdiomGuideDialog skipped = new IdiomGuideDialog(activity, demo, () -> {
            events.add("closed");
            return Unit.INSTANCE;
        }, word -> Unit.INSTANCE);
        skipped.show();
        assertTrue(helper.isShowing());
        skipped.getBinding().skipButton.performClick();
        // Idling the main looper lets the dismissal finish before the flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.isShowing());
        assertFalse(helper.isFirstLaunch());

        IdiomGuideDialog guided = new IdiomGuideDialog(activity, demo, () -> {
            events.add("closed");
            return Unit.INSTANCE;
        }, word -> {
            events.add("filled " + word);
            return Unit.INSTANCE;
        });
        guided.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The guide offers the blank's word; tapped, it slides into the blank and fills it.
        assertEquals("心", guided.getBinding().guideWorld.getText().toString());
        guided.getBinding().guideWorld.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A null current frame means the slide animation has ended before the dialog is checked
        // closed.
        assertNull(guided.getBinding().worldView.currentFrame());
        assertFalse(guided.isShowing());
        // The guided dialog fills before it closes, so its two events follow the skipped dialog's
        // single close.
        assertEquals(List.of("closed", "filled 心", "closed"), events);
        String logged = ShadowLog.getLogsForTag("stats").toString();
        assertTrue(logged, logged.contains("guidance_new guidance_skip") && logged.contains("guidance_new answer_click"));
    }
}
