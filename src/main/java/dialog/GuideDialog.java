package dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.library.R;

import kotlin.jvm.functions.Function0;
import util.ScreenUtils;

/**
 * Full-screen guide over a dimmed screen: a line with an arrow head points from one screen point
 * (ringed) to another. When cancelable, a tap anywhere or the back key closes it; the callback
 * runs whenever the guide is dismissed.
 */
public final class GuideDialog extends BaseDialog {

    private final boolean cancelable;
    private final PointF from;
    private final PointF to;

    public GuideDialog(Context context, boolean cancelable, PointF from, PointF to,
            Function0<?> onDismiss) {
        super(context, R.style.common_dialog);
        this.cancelable = cancelable;
        this.from = from;
        this.to = to;
        setOnDismissListener(dialog -> onDismiss.invoke());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
        GuideView view = new GuideView(getContext());
        view.setOnClickListener(v -> {
            if (cancelable) {
                dismiss();
            }
        });
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_bg_dialog);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** Draws the ring at the start point and the arrow to the end point. */
    private final class GuideView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float unit;

        GuideView(Context context) {
            super(context);
            unit = ScreenUtils.dpToPx(context, 4f);
            paint.setColor(context.getColor(R.color.white));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawCircle(from.x, from.y, unit * 6, paint);
            canvas.drawLine(from.x, from.y, to.x, to.y, paint);
            // Arrow head: two strokes back from the end point, 30 degrees either side of the line.
            double angle = Math.atan2(to.y - from.y, to.x - from.x);
            for (double side : new double[] {Math.PI / 6, -Math.PI / 6}) {
                canvas.drawLine(to.x, to.y,
                        (float) (to.x - unit * 5 * Math.cos(angle + side)),
                        (float) (to.y - unit * 5 * Math.sin(angle + side)), paint);
            }
        }
    }
}
