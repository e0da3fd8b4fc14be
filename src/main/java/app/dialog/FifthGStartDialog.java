/*
 * Shows a cancelable prompt with a tip text and cancel and confirm buttons, logging speedtest
 * events when it is shown, closed and clicked. Confirm runs the supplied callback and then
 * dismisses, and onStart sizes the window each time the dialog starts.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.function.R;

import util.ScreenUtils;

import app.func.Callback;

import stats.StatsManager;

public class FifthGStartDialog extends BaseDialog {

    /**
     * Called with null when confirm is tapped, so it must not be null if that button can be
     * pressed.
     */
    public Callback<Void, Boolean> onConfirm;

    public FifthGStartDialog(@NonNull Context context, Callback<Void, Boolean> onConfirm) {
        super(context, R.style.common_dialog);
        this.onConfirm = onConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fifth_g_bench_start);
        // Back presses and outside taps also dismiss the dialog, but without the tankuang_close
        // event, which only the cancel button logs.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        TextView tip = findViewById(R.id.content_tip);
        tip.setText(R.string.fifth_g_start_m);
        findViewById(R.id.content_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().onEvent("speedtest", "tankuang_close");
                FifthGStartDialog.this.dismiss();
            }
        });
        findViewById(R.id.content_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().onEvent("speedtest", "tankuang_click");
                // The callback runs before dismiss, and its Boolean result is ignored.
                onConfirm.apply(null);
                FifthGStartDialog.this.dismiss();
            }
        });
        StatsManager.getInstance().onEvent("speedtest", "tankuang_show");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 80% of the display width, truncated to int: a screen 1080 pixels wide
            // gives 864.
            params.width = (int) (ScreenUtils.getDisplayMetrics(getContext()).widthPixels * 0.8f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
