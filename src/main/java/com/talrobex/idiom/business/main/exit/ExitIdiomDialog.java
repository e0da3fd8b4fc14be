/*
 * Exit prompt that tells the player money is waiting and offers to continue playing. Close and
 * leave only log an event and dismiss. Continue opens the idiom page, or the login screen first
 * when the repository says login is required. Every action logs under the same stats group as the
 * show event.
 */
package com.talrobex.idiom.business.main.exit;

import android.content.Context;
import android.os.Bundle;

import idiom.center.IdiomCenterRepository;

import com.idiom.app.R;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.business.main.WrapperActivity;
import com.talrobex.idiom.business.mine.WechatLoginActivity;
import com.talrobex.idiom.databinding.DialogExitCommonStyleBinding;

import stats.StatsManager;

/**
 * 退出游戏弹框。
 */
public final class ExitIdiomDialog extends BaseDialog {

    public ExitIdiomDialog(final Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final DialogExitCommonStyleBinding binding =
                DialogExitCommonStyleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        // Cancel is disabled, so the three buttons are the only way out.
        setCanceledOnTouchOutside(false);

        binding.icon.setImageResource(R.drawable.icon_exit_red);
        binding.content.setText(R.string.exit_has_money);
        binding.leave.setText(R.string.give_up_red);
        binding.confirm.setText(R.string.continue_red);

        // 关闭
        binding.close.setOnClickListener(view -> onCloseClick());
        // 离开
        binding.leave.setOnClickListener(view -> onLeaveClick());
        // 继续
        binding.confirm.setOnClickListener(view -> onContinueClick());

        StatsManager.getInstance().onEvent("quit_new2", "tanchuang_show");
    }

    private void onCloseClick() {
        StatsManager.getInstance().onEvent("quit_new2", "close_click");
        dismiss();
    }

    private void onLeaveClick() {
        StatsManager.getInstance().onEvent("quit_new2", "button_leave");
        dismiss();
    }

    private void onContinueClick() {
        StatsManager.getInstance().onEvent("quit_new2", "button_click");
        // Page 1 is the page that WrapperActivity fills with IdiomFragment.
        if (!IdiomCenterRepository.INSTANCE.mustLoginNow()) {
            WrapperActivity.Companion.start(getContext(), 1);
        } else {
            getContext().startActivity(
                    WechatLoginActivity.Companion.createIntent(getContext(), 0)
            );
        }
        // Both branches request the launch and then dismiss.
        dismiss();
    }
}
