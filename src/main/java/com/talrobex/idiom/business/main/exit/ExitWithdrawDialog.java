/*
 * Exit prompt that shows the current balance and offers to withdraw it before leaving. Creating it
 * writes true into preferences under the key from todayKey, which marks it as shown for the
 * current day. The withdraw button opens one of two cash-out screens, chosen by a config flag.
 * Each action logs under one stats group.
 */
package com.talrobex.idiom.business.main.exit;

import android.content.Context;
import android.os.Bundle;

import com.idiom.app.R;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.business.mine.money.CashWithdrawActivity;
import com.talrobex.idiom.business.mine.money.CashWithdrawModel2Activity;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.databinding.DialogExitMoneyStyleBinding;

import java.util.Locale;

import kotlin.text.StringsKt;

import stats.StatsManager;

import app.idiom.IdiomConfigManager;

import prefs.SpUtils;

/**
 * 提现退出弹框。
 */
public final class ExitWithdrawDialog extends BaseDialog {

    public static final Companion Companion = new Companion();

    /**
     * 当天日期 Key 的前缀。
     */
    private static final String SHOW_DATE_KEY = "show_date_";

    public ExitWithdrawDialog(final Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final DialogExitMoneyStyleBinding binding = DialogExitMoneyStyleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 格式化金钱为字符串
        final String moneyStr = StringsKt.trimEnd(
                StringsKt.trimEnd(String.format(Locale.US, "%.2f", MakeMoneyCenter.INSTANCE.getMoney()), '0'),
                '.');
        // The amount is formatted with two decimals under Locale.US, then trailing zeros and a
        // bare point are trimmed, so 5.10 shows as "5.1" and 8.00 as "8".
        binding.money.setText(moneyStr);
        // 关闭
        binding.close.setOnClickListener(view -> onCloseClick());
        // 离开 - 取消
        binding.leave.setOnClickListener(view -> onLeaveClick());
        // 提现 - 现在提现
        binding.withdraw.setOnClickListener(view -> onWithdrawClick());
        // 设置已经显示过退出弹框
        SpUtils.putBoolean(Companion.todayKey(), true);

        StatsManager.getInstance().onEvent("quit_new1", "tanchuang_show");
    }

    private void onCloseClick() {
        StatsManager.getInstance().onEvent("quit_new1", "close_click");
        dismiss();
    }

    private void onLeaveClick() {
        StatsManager.getInstance().onEvent("quit_new1", "button_leave");
        dismiss();
    }

    private void onWithdrawClick() {
        StatsManager.getInstance().onEvent("quit_new1", "button_click");

        // The config flag alone picks the screen, and both paths dismiss afterwards.
        if (!IdiomConfigManager.INSTANCE.getConfig().isWithdrawModel2()) {
            getContext().startActivity(CashWithdrawActivity.Companion.createIntent(getContext()));
        } else {
            getContext().startActivity(CashWithdrawModel2Activity.Companion.createIntent(getContext()));
        }
        dismiss();
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * 当天的 Key，由前缀和自纪元起的天数组成。
         *
         * @return 当天的字符串。
         */
        public final String todayKey() {
            // Whole days since the epoch in UTC, by integer division, so the key changes at UTC
            // midnight rather than local midnight. For example, 172,800,000 ms gives
            // "show_date_2". The divisor 86,400,000 fits in an int, and the division itself runs
            // on long.
            return SHOW_DATE_KEY + System.currentTimeMillis() / (1000 * 60 * 60 * 24);
        }
    }
}
