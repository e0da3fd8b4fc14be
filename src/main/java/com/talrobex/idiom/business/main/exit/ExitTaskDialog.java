/*
 * Exit prompt that shows the player's current coins and money and offers to collect them. The
 * amounts come from MakeMoneyCenter and are formatted into an HTML string resource, which is then
 * rendered. The confirm button opens page 2 of WrapperActivity, or the login screen when login is
 * required. Every action logs under one stats group.
 */
package com.talrobex.idiom.business.main.exit;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import idiom.center.IdiomCenterRepository;

import com.idiom.app.R;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.business.main.WrapperActivity;
import com.talrobex.idiom.business.mine.WechatLoginActivity;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.databinding.DialogExitCommonStyleBinding;

import java.util.Locale;

import kotlin.text.StringsKt;

import stats.StatsManager;

/**
 * 赚钱任务退出弹框。
 */
public final class ExitTaskDialog extends BaseDialog {

    public ExitTaskDialog(final Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final DialogExitCommonStyleBinding binding =
                DialogExitCommonStyleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Values are read once at creation, so the text does not refresh while the dialog is open.
        // Money is formatted with two decimals under Locale.US so the separator is a point, then
        // trailing zeros and a bare point are trimmed: 12.50 gives "12.5", 3.00 gives "3" and 0.00
        // gives "0".
        final int coins = MakeMoneyCenter.INSTANCE.getCoins(true);
        // 格式化金钱为字符串
        final String moneyStr = StringsKt.trimEnd(
                StringsKt.trimEnd(String.format(Locale.US, "%.2f", MakeMoneyCenter.INSTANCE.getMoney(true)), '0'),
                '.');
        binding.icon.setImageResource(R.drawable.icon_exit_money);
        // Html.fromHtml renders the markup in the formatted resource string, with coins as the
        // first argument and the trimmed amount as the second.
        binding.content.setText(Html.fromHtml(
                getContext().getString(R.string.get_more_money, coins, moneyStr)
        ));
        binding.leave.setText(R.string.leave);
        binding.confirm.setText(R.string.now_get);

        // 关闭
        binding.close.setOnClickListener(view -> onCloseClick());
        // 离开
        binding.leave.setOnClickListener(view -> onLeaveClick());
        // 马上领取
        binding.confirm.setOnClickListener(view -> onGetMoneyClick());

        StatsManager.getInstance().onEvent("quit_new4", "tanchuang_show");
    }

    private void onCloseClick() {
        StatsManager.getInstance().onEvent("quit_new4", "close_click");
        dismiss();
    }

    private void onLeaveClick() {
        StatsManager.getInstance().onEvent("quit_new4", "button_leave");
        dismiss();
    }

    private void onGetMoneyClick() {
        StatsManager.getInstance().onEvent("quit_new4", "button_click");
        if (!IdiomCenterRepository.INSTANCE.mustLoginNow()) {
            // Same page 2 target as the sign dialog, with the same login fallback.
            WrapperActivity.Companion.start(getContext(), 2);
        } else {
            getContext().startActivity(
                    WechatLoginActivity.Companion.createIntent(getContext(), 0)
            );
        }
        dismiss();
    }
}
