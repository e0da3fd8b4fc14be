/*
 * Exit prompt that offers energy for watching a rewarded video. It fills the shared exit layout
 * with energy texts and logs the show and every button press under one stats group. The confirm
 * button starts the video, and a successful result reports its cpm, passing the reply to
 * ExitEnergyRewardCallback, which credits the energy.
 */
package com.talrobex.idiom.business.main.exit;

import android.content.Context;
import android.os.Bundle;

import idiom.center.IdiomCenterRepository;

import com.idiom.app.R;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.databinding.DialogExitCommonStyleBinding;

import ads.VideoAds;

import kotlin.Unit;

import stats.StatsManager;

import app.gate.LoadingDialog;

import kotlin.jvm.functions.Function1;

/**
 * 领取体力退出弹框。
 */
public final class ExitEnergyDialog extends BaseDialog {

    public ExitEnergyDialog(final Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final DialogExitCommonStyleBinding binding =
                DialogExitCommonStyleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With cancel and outside taps disabled, the three buttons are the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.icon.setImageResource(R.drawable.icon_exit_energy);
        binding.content.setText(R.string.get_more_energy);
        binding.leave.setText(R.string.leave);
        binding.confirm.setText(R.string.get_energy);

        // 关闭
        binding.close.setOnClickListener(view -> onCloseClick());
        // 离开
        binding.leave.setOnClickListener(view -> onLeaveClick());
        // 领取体力
        binding.confirm.setOnClickListener(view -> onGetEnergyClick());

        StatsManager.getInstance().onEvent("quit_new5", "tanchuang_show");
    }

    private void onCloseClick() {
        StatsManager.getInstance().onEvent("quit_new5", "close_click");
        dismiss();
    }

    private void onLeaveClick() {
        StatsManager.getInstance().onEvent("quit_new5", "button_leave");
        dismiss();
    }

    private void onGetEnergyClick() {
        StatsManager.getInstance().onEvent("quit_new5", "button_click");
        // This callback runs after the dismiss below has already happened, so it uses only
        // getContext.
        VideoAds.show(getContext(), "idiom_add_energy_v", new Function1<VideoAds.Result, Unit>() {
            @Override
            public Unit invoke(final VideoAds.Result result) {
                // Any result other than Success ends here, with no loading dialog and no report.
                if (!(result instanceof VideoAds.Result.Success)) {
                    return Unit.INSTANCE;
                }
                // The loading dialog stays up until ExitEnergyRewardCallback dismisses it when the
                // report returns.
                final LoadingDialog loadingDialog = new LoadingDialog(getContext(), true);
                loadingDialog.show();
                IdiomCenterRepository.INSTANCE.reportCpm(
                        "energy_video",
                        ((VideoAds.Result.Success) result).getCpm(),
                        new ExitEnergyRewardCallback(loadingDialog)
                );
                return Unit.INSTANCE;
            }
        });
        // The dialog closes at once, without waiting for the video result.
        dismiss();
    }
}
