package app.gate;

import android.content.Context;
import android.os.Bundle;

import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.library.R;

/**
 * 加载中弹窗
 */
public final class LoadingDialog extends BaseDialog {

    public final boolean cancelable;

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.common_dialog);
        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_alert);
        // When the flag is true, the back key and outside taps do not close the dialog. When it is
        // false, BaseDialog's defaults apply.
        if (cancelable) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }
}
