package com.talrobex.framework.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs: each is built with its theme (the common dialog style) and sets up
 * its content in onCreate. Back key and outside taps close it unless the dialog says otherwise.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
