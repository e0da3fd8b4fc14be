/*
 * Exit prompt that invites the player to sign in for a reward before leaving. Close and leave log
 * an event and dismiss. The sign button opens page 2 of WrapperActivity, or the login screen when
 * login is required now. All of its events share one stats group, distinct from those of the other
 * exit dialogs.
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
 * 签到退出弹框。
 */
public final class ExitSignDialog extends BaseDialog {

    public ExitSignDialog(final Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final DialogExitCommonStyleBinding binding =
                DialogExitCommonStyleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        // Not cancelable, so only the buttons close it.
        setCanceledOnTouchOutside(false);

        binding.icon.setImageResource(R.drawable.icon_exit_sign);
        binding.content.setText(R.string.sign_and_get);
        binding.leave.setText(R.string.come_again);
        binding.confirm.setText(R.string.sign_i_want);

        // 关闭
        binding.close.setOnClickListener(view -> onCloseClick());
        // 离开
        binding.leave.setOnClickListener(view -> onLeaveClick());
        // 签到
        binding.confirm.setOnClickListener(view -> onSignClick());

        StatsManager.getInstance().onEvent("quit_new3", "tanchuang_show");
    }

    private void onCloseClick() {
        StatsManager.getInstance().onEvent("quit_new3", "close_click");
        dismiss();
    }

    private void onLeaveClick() {
        StatsManager.getInstance().onEvent("quit_new3", "button_leave");
        dismiss();
    }

    private void onSignClick() {
        StatsManager.getInstance().onEvent("quit_new3", "button_click");
        if (!IdiomCenterRepository.INSTANCE.mustLoginNow()) {
            // Page 2 is the page that WrapperActivity fills with MakeMoneyFragment.
            WrapperActivity.Companion.start(getContext(), 2);
        } else {
            // The login intent is built with 0 and started directly, so this dialog does not open
            // the sign page after login.
            getContext().startActivity(
                    WechatLoginActivity.Companion.createIntent(getContext(), 0)
            );
        }

        dismiss();
    }
}
