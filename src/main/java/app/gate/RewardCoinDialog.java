/*
 * Builds a single TextView in code that shows the coin amount beside an icon. Once created, it
 * asks MakeMoneyCenter to refresh the balances and posts its own dismiss through TaskRunner for
 * two seconds later. onStop cancels that same Runnable, so a dialog closed earlier leaves no
 * pending dismiss.
 */
package app.gate;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.library.R;

import task.TaskRunner;
import util.ScreenUtils;

/**
 * Shows for a moment the coins a reward brought, and takes the balances from the server, which
 * has added them.
 */
public final class RewardCoinDialog extends BaseDialog {

    private static final long SHOW_MILLIS = 2000L;

    private final int coins;
    /**
     * Kept in a field so that onStop cancels the very Runnable that onCreate posted.
     */
    private final Runnable close = this::dismiss;

    public RewardCoinDialog(Context context, int coins) {
        super(context, R.style.common_dialog);
        this.coins = coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getContext());
        int padding = (int) ScreenUtils.dpToPx(getContext(), 16);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER_VERTICAL);
        // The icon gap is half the padding: 16 dp of padding gives 8 dp between icon and text.
        text.setCompoundDrawablePadding(padding / 2);
        text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_gate_reward_yuanbao, 0, 0, 0);
        text.setBackgroundResource(R.color.white);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        text.setText(getContext().getString(R.string.gate_reward_reward, coins));
        setContentView(text);
        MakeMoneyCenter.INSTANCE.refreshBalance(false);
        TaskRunner.postDelayed(close, SHOW_MILLIS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TaskRunner.cancel(close);
    }
}
