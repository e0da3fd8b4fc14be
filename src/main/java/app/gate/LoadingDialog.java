package app.gate;

import android.content.Context;
import android.os.Bundle;

import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.library.R;

/**
 * 加载中弹窗
 */
public final class LoadingDialog extends BaseDialog {

    public final boolean blocking;

    public LoadingDialog(Context context, boolean blocking) {
        super(context, R.style.common_dialog);
        this.blocking = blocking;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_alert);
        // A blocking dialog is not closed by the back key or outside taps; otherwise BaseDialog's
        // defaults apply.
        if (blocking) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }
}
