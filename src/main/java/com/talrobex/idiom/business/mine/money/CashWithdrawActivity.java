/*
 * Shows the cash balance MakeMoneyCenter keeps on the device, to two decimals. Subclasses change
 * only the layout, by overriding getLayoutId. Creation sets that layout first and then finds the
 * money view in it.
 */
package com.talrobex.idiom.business.mine.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talrobex.idiom.R;
import com.talrobex.idiom.business.main.IdiomBaseActivity;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;

/**
 * The withdraw screen: the cash the player holds. CashWithdrawModel2Activity is the same screen in
 * the other layout of the withdraw A/B groups.
 */
public class CashWithdrawActivity extends IdiomBaseActivity {

    public static final Companion Companion = new Companion();

    protected int getLayoutId() {
        return R.layout.activity_cash_withdraw;
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // Going through getLayoutId means a subclass's layout is the one inflated, so every such
        // layout needs a view with id money.
        setContentView(getLayoutId());
        TextView money = findViewById(com.idiom.app.R.id.money);
        // getMoney() parses the stored cash string and gives 0.0 when it is missing or unparsable,
        // so a stored "1.5" shows as 1.50.
        money.setText(getString(com.idiom.app.R.string.cash_withdraw_money,
                String.format("%.2f", MakeMoneyCenter.INSTANCE.getMoney())));
    }

    public static final class Companion {

        public final Intent createIntent(Context context) {
            return new Intent(context, CashWithdrawActivity.class);
        }
    }
}
