/*
 * Reuses the whole withdraw screen and swaps only the layout it inflates. AppIdiomConfig picks
 * this screen for players in the withdraw model 2 group.
 */
package com.talrobex.idiom.business.mine.money;

import android.content.Context;
import android.content.Intent;

import com.talrobex.idiom.R;

/**
 * The withdraw screen of the players in the withdraw model 2 group.
 */
public final class CashWithdrawModel2Activity extends CashWithdrawActivity {

    /**
     * Hides the parent's Companion, so this createIntent opens this screen.
     */
    public static final Companion Companion = new Companion();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_withdraw_model2;
    }

    public static final class Companion {

        public final Intent createIntent(Context context) {
            return new Intent(context, CashWithdrawModel2Activity.class);
        }
    }
}
