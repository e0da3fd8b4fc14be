/*
 * Draws a horizontal progress bar: a filled rounded track, with a rounded fill on top whose width
 * follows a progress value kept between 0 and 1. setProgress clamps the value and invalidates, so
 * onDraw rebuilds both rectangles from the measured size. advanceProgress moves the value forward
 * by a fixed step through setProgress.
 */
package com.talrobex.idiom.business.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import util.ScreenUtils;

public final class MoneyProgressBar extends View {

    public final RectF bounds = new RectF();

    /**
     * 轨道的画笔。
     */
    public final Paint trackPaint;

    /**
     * Writing this field directly skips the clamp and the redraw that setProgress performs.
     */
    public float progress;

    /**
     * 进度 Rect。
     */
    public final RectF progressRect;

    /**
     * 进度画笔。
     */
    public final Paint progressPaint;

    public MoneyProgressBar(final Context context) {
        this(context, null);
    }

    public MoneyProgressBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyProgressBar(final Context context,
                            final AttributeSet attrs,
                            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化轨道画笔
        final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(Color.parseColor("#850615"));
        this.trackPaint = trackPaint;
        // 进度 Rect
        this.progressRect = new RectF();
        // 初始化进度画笔
        final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(Color.parseColor("#FFEB00"));
        this.progressPaint = progressPaint;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (null != canvas) {
            // A one-dp inset keeps the fill inside the edge of the track.
            final float miniMargin = ScreenUtils.dpToPx(getContext(), 1f);
            // 轨道矩形
            final float radius = getMeasuredWidth() / 2f;
            bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(bounds, radius, radius, trackPaint);
            // 进度小于一定值时不显示进度条
            if (getProgress() >= .1) {
                // 进度矩形
                progressRect.set(
                        miniMargin,
                        miniMargin,
                        (getMeasuredWidth() - miniMargin) * getProgress(),
                        getMeasuredHeight() - miniMargin);
                canvas.drawRoundRect(progressRect, radius, radius, progressPaint);
            }
        }
    }

    /**
     * 获取当前的进度。
     *
     * @return 进度。
     */
    public final float getProgress() {
        return progress;
    }

    /**
     * 设置进度，0 时无进度，1 时满进度。
     *
     * @param value 进度。
     */
    public final void setProgress(final float value) {
        // Out-of-range values are pinned, so -0.2 becomes 0 and 1.3 becomes 1.
        if (value < 0) {
            progress = 0;
        } else if (value > 1) {
            progress = 1;
        } else {
            progress = value;
        }
        invalidate();
    }

    /**
     * 增加进度。
     */
    public final void advanceProgress() {
        // Each step adds 0.12625. Seven steps from 0 give 0.88375, and the eighth gives 1.01,
        // which setProgress clamps to 1.
        setProgress(progress + 0.12625F);
    }
}
