/*
 * Renders the frames of its WorldAdapter and keeps the adapter's layout in step with the view's
 * size. setAdapter and onSizeChanged both make the adapter lay out at the view's size, and onDraw
 * paints each frame's rect with the text it shows.
 */
package world;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the idiom lines of its WorldAdapter: a frame per character, blanks empty until a word is
 * placed in them.
 */
public final class WorldView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WorldAdapter adapter;

    public WorldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WorldAdapter adapter) {
        this.adapter = adapter;
        // attach lays out at the current size; before the first layout pass that is 0 by 0, so
        // layout returns early and onSizeChanged does the real layout later.
        adapter.attach(this);
        invalidate();
    }

    public WorldAdapter getAdapter() {
        return adapter;
    }

    /**
     * The blank the next word goes to, or null.
     */
    public WorldAdapter.WorldFrame currentFrame() {
        return adapter == null ? null : adapter.currentFrame();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (adapter != null) {
            adapter.layout(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        for (WorldAdapter.WorldFrame frame : adapter.frames()) {
            // Each white square is inset by a sixteenth of its side, 4 px on a 64 px frame,
            // leaving a gap between neighbours.
            float gap = frame.rect.width() / 16;
            canvas.drawRect(frame.rect.left + gap, frame.rect.top + gap, frame.rect.right - gap,
                    frame.rect.bottom - gap, framePaint);
            textPaint.setTextSize(frame.rect.height() / 2);
            // The text is half the frame's height; ascent is negative, so subtracting the mean of
            // ascent and descent centres the glyphs vertically.
            canvas.drawText(frame.shown(), frame.rect.centerX(),
                    frame.rect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
