/*
 * Measures MoneyProgressBar at 401 by 20 and draws it onto a recording canvas to check when the
 * fill appears and where its right edge lands as progress advances. Below a tenth only the track
 * is drawn; each advance then moves the fill's right edge further, until it reaches 400.
 */
package com.talrobex.idiom.business.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Legacy graphics mode is needed because the canvas shadow is cast to ShadowLegacyCanvas, which
 * records the round rects drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MoneyProgressBarTest {

    /** Draws the bar and returns the canvas record: the track, then the fill if drawn. */
    private static ShadowLegacyCanvas draw(MoneyProgressBar bar) {
        Canvas canvas = new Canvas();
        bar.draw(canvas);
        return (ShadowLegacyCanvas) shadowOf(canvas);
    }

    @Test
    public void fillShowsFromATenthAndStepsUpToFull() {
        MoneyProgressBar bar = new MoneyProgressBar(RuntimeEnvironment.getApplication());
        bar.measure(View.MeasureSpec.makeMeasureSpec(401, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        bar.setProgress(0.09f);
        assertEquals(1, draw(bar).getRoundRectPaintHistoryCount());
        bar.advanceProgress();
        ShadowLegacyCanvas drawn = draw(bar);
        assertEquals(2, drawn.getRoundRectPaintHistoryCount());
        // After one advance from 0.09 the fill ends at 400 * 0.21625 = 86.5.
        assertEquals(400 * 0.21625f, drawn.getDrawnRoundRect(1).right, 0.01f);
        for (int step = 0; step < 8; step++) {
            bar.advanceProgress();
        }
        assertEquals(400f, draw(bar).getDrawnRoundRect(1).right, 0f);
    }
}
