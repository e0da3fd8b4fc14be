/*
 * Shows a full-screen withdrawal prompt with an amount, an optional count and a description, and
 * logs show, leave and click events under statistType. The leave button dismisses, first calling
 * IdiomChaPingHolder.show when showGateNum is set. The main button starts the activity from the
 * configured withdrawal intent and then dismisses. A rotating finger starts after layout and is
 * cancelled on detach. The nested factory forwards dialog creation to the IdiomConfigManager
 * config.
 */
package app.gate;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.library.R;
import com.talrobex.idiom.library.databinding.DialogIdiomGateRewardGuideBinding;
import com.talrobex.idiom.library.idiom.IdiomChaPingHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

import stats.StatsManager;

import app.idiom.IdiomConfigManager;

import ui.ViewUtils;

import anim.AnimatorUtils;

/**
 * 关卡奖励提现引导弹窗
 */
public final class WithdrawRewardDialog extends BaseDialog {

    /**
     * Static factory whose methods only forward to the current IdiomConfigManager config.
     */
    public static final RewardDialogFactory factory = new RewardDialogFactory();

    public final Context context;
    public final int amount;
    public final int gateCount;
    public final String desc;
    /**
     * The displayed value is amount divided by this.
     */
    public final int divisor;
    public final boolean showGateNum;
    public final int gateNum;
    public final String statistType;

    public final Lazy<DialogIdiomGateRewardGuideBinding> binding =
            LazyKt.lazy(() -> DialogIdiomGateRewardGuideBinding.inflate(getLayoutInflater()));

    public ObjectAnimator fingerAnimator;

    public WithdrawRewardDialog(Context context,
                                int amount,
                                int gateCount,
                                String desc,
                                int divisor,
                                boolean showGateNum,
                                int gateNum,
                                String statistType) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.amount = amount;
        this.gateCount = gateCount;
        this.desc = desc;
        this.divisor = divisor;
        this.showGateNum = showGateNum;
        this.gateNum = gateNum;
        this.statistType = statistType;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        StatsManager.getInstance().onEvent(statistType, "tanchuang_show");
        getBinding().leaveButton.setOnClickListener(v -> {
            StatsManager.getInstance().onEvent(statistType, "tanchuang_leave");
            if (showGateNum) {
                IdiomChaPingHolder.show("idiom_gold_reward_chaping");
            }
            dismiss();
        });
        // Uses float division, so amount 150 with divisor 100 shows 1.5. A divisor of 0 gives
        // Infinity, or NaN when amount is also 0, rather than an exception.
        getBinding().amountText.setText(getContext().getString(R.string.withdraw_count,
                (float) amount / divisor));
        // The count text shows only when gateCount is positive and gateNum is not. gateCount 5
        // with gateNum 0 shows "5/5", while gateNum 3 or gateCount 0 hides it.
        if (gateCount > 0 && gateNum > 0) {
            ViewUtils.hide(getBinding().rewardGateNum2Num);
        } else if (gateCount > 0) {
            getBinding().rewardGateNum2Num.setText(gateCount + "/" + gateCount);
        } else {
            ViewUtils.hide(getBinding().rewardGateNum2Num);
        }
        getBinding().descText.setText(desc);
        getBinding().clickButton.setOnClickListener(v -> {
            StatsManager.getInstance().onEvent(statistType, "tanchuang_click");
            // Starts the withdrawal screen with the Context passed to the constructor rather than
            // getContext(), and closes the dialog right after.
            context.startActivity(IdiomConfigManager.INSTANCE.getConfig().createWithdrawIntent(context, 0));
            dismiss();
        });

        // Posted so the image has its size before startRotationAnimation sets the pivot from it.
        getBinding().rotateImage.post(this::startRotationAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorUtils.cancel(fingerAnimator);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The dim background and MATCH_PARENT size make the dialog fill the screen on every start.
        window.setBackgroundDrawableResource(R.color.color_bg_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * 手指旋转的动画
     */
    public final void startRotationAnimation() {
        // The pivot sits at 60% of each side. The image then rotates 0 → −30 → 0 degrees every 800
        // ms and repeats until onDetachedFromWindow cancels it.
        getBinding().rotateImage.setPivotX(getBinding().rotateImage.getWidth() * 0.6f);
        getBinding().rotateImage.setPivotY(getBinding().rotateImage.getHeight() * 0.6f);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(getBinding().rotateImage, "rotation",
                0f, -30f, 0f);
        rotate.setDuration(800);
        rotate.setRepeatMode(ObjectAnimator.RESTART);
        rotate.setRepeatCount(ObjectAnimator.INFINITE);
        fingerAnimator = rotate;
        rotate.start();
    }

    public final DialogIdiomGateRewardGuideBinding getBinding() {
        return binding.getValue();
    }

    /**
     * 红包弹窗工厂
     */
    public static final class RewardDialogFactory {

        /**
         * Both methods return whatever dialog the config builds for styleType, with no logic of
         * their own.
         */
        public final Dialog createDialog(Context context, int styleType) {
            return IdiomConfigManager.INSTANCE.getConfig().createRewardDialog(context, styleType);
        }

        public final Dialog createSpecialDialog(Context context, int styleType) {
            return IdiomConfigManager.INSTANCE.getConfig().createTipDialog(context, styleType);
        }
    }
}
