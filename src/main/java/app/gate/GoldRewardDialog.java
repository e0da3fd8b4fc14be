/*
 * Shows a full-screen reward offer whose image, action text, analytics events and banner
 * statistics tag depend on rewardType (1, 2 or 3). onCreate sets the lazily inflated layout, wires
 * the buttons, fills the content and starts a banner load, and onStart then stretches the window
 * to the whole screen. The close and exit buttons both go through closeDialog, which logs a
 * sign-out event and dismisses. The confirm button logs a click and passes the dialog and
 * rewardType to onConfirmListener, if one was set.
 */
package app.gate;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.library.R;
import com.talrobex.idiom.library.databinding.DialogGateGoldRewardBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import stats.StatsManager;

import kotlin.jvm.functions.Function2;

import ui.ViewUtils;

/**
 * 关卡退出二次确认奖励弹窗
 */
public final class GoldRewardDialog extends BaseDialog {

    public static final Companion companion = new Companion();

    public final Activity activity;
    /**
     * Selects the variant: 1, 2 and 3 each have their own image, texts and event names. Any other
     * value keeps the layout defaults, sends no events and loads the banner with a null statistics
     * tag.
     */
    public final int rewardType;
    /**
     * Formatted into the reward text for every variant, including unknown ones.
     */
    public final int goldAmount;
    /**
     * Called from the confirm button with this dialog and rewardType. When it is null the tap only
     * logs the event, and the button never dismisses the dialog by itself.
     */
    public Function2<? super DialogInterface, ? super Integer, Unit> onConfirmListener;

    /**
     * Inflated on the first getBinding call, so every view access shares this one layout instance.
     */
    public final Lazy<DialogGateGoldRewardBinding> binding =
            LazyKt.lazy(() -> DialogGateGoldRewardBinding.inflate(getLayoutInflater()));

    public GoldRewardDialog(Activity activity, int rewardType, int goldAmount) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        this.rewardType = rewardType;
        this.goldAmount = goldAmount;
    }

    public final void setOnConfirmListener(Function2<? super DialogInterface, ? super Integer,
            Unit> onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be this binding's root before the steps below run, because
        // loadBannerAd puts the ad into adContainer of this same layout.
        setContentView(getBinding().getRoot());
        bindClickListeners();
        bindContent();
        loadBannerAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start: it sets the dim background and sizes the window to MATCH_PARENT in
        // both directions. With no window there is nothing to size.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.color_bg_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    public final void bindClickListeners() {
        getBinding().closeButton.setOnClickListener(v -> closeDialog());
        getBinding().exitButton.setOnClickListener(v -> closeDialog());
        // Logs button_click under the current variant's event name, so rewardType 2 sends
        // hidden_reward_2, and then notifies the listener.
        getBinding().confirmButton.setOnClickListener(v -> {
            switch (rewardType) {
                case 1:
                    StatsManager.getInstance().onEvent("hidden_reward_1", "button_click");
                    break;
                case 2:
                    StatsManager.getInstance().onEvent("hidden_reward_2", "button_click");
                    break;
                case 3:
                    StatsManager.getInstance().onEvent("hidden_reward_3", "button_click");
                    break;
                default:
                    break;
            }
            if (onConfirmListener != null) {
                onConfirmListener.invoke(this, rewardType);
            }
        });
    }

    public final void bindContent() {
        // The reward text is set for all variants; the switch below only adds the per-variant
        // image, action text and page_show event.
        getBinding().rewardText.setText(activity.getString(R.string.gate_reward_reward, goldAmount));
        switch (rewardType) {
            case 1:
                getBinding().rewardImage.setImageResource(R.drawable.icon_gate_gold_reward300);
                // The literal 15 (7 for variant 2) is only the format argument of the action
                // string.
                getBinding().actionText.setText(activity.getString(R.string.gate_reward_want_reward, 15));
                getBinding().exitButton.setText(R.string.gate_reward_insist_exit);
                StatsManager.getInstance().onEvent("hidden_reward_1", "page_show");
                break;
            case 2:
                getBinding().rewardImage.setImageResource(R.drawable.icon_gate_gold_reward500);
                getBinding().actionText.setText(activity.getString(R.string.gate_reward_want_reward, 7));
                getBinding().exitButton.setText(R.string.gate_reward_insist_exit);
                StatsManager.getInstance().onEvent("hidden_reward_2", "page_show");
                break;
            case 3:
                getBinding().rewardImage.setImageResource(R.drawable.icon_gate_gold_reward4500);
                getBinding().actionText.setText(R.string.gate_reward_reward_accept);
                // Variant 3 hides the highest and video views and the exit button, so close and
                // confirm are its only buttons.
                ViewUtils.setVisible(getBinding().highest, false);
                ViewUtils.setVisible(getBinding().video, false);
                ViewUtils.setVisible(getBinding().exitButton, false);
                StatsManager.getInstance().onEvent("hidden_reward_3", "page_show");
                break;
            default:
                break;
        }
    }

    public final void loadBannerAd() {
        // Stays null for an unknown rewardType; the banner still loads, just without a statistics
        // tag.
        String tag = null;
        switch (rewardType) {
            case 1:
                tag = "hidden_reward_1_ad";
                break;
            case 2:
                tag = "hidden_reward_2_ad";
                break;
            case 3:
                tag = "hidden_reward_3_ad";
                break;
            default:
                break;
        }
        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.setAdPosition("idiom_gate_gold_banner");
        builder.setAutoShow(true);
        // With the cache off and autoShow on, each onCreate requests a fresh banner and shows it
        // in adContainer once it loads.
        builder.setUseCache(false);
        builder.setActivity(activity);
        builder.setContext(getContext());
        builder.setContainer(getBinding().adContainer);
        builder.setBackgroundColor(R.color.white);
        builder.setStatisticsTag(tag);
        builder.build().load();
    }

    /**
     * Shared by the close and exit buttons. It logs sign_out for the variant first, then
     * dismisses.
     */
    public final void closeDialog() {
        switch (rewardType) {
            case 1:
                StatsManager.getInstance().onEvent("hidden_reward_1", "sign_out");
                break;
            case 2:
                StatsManager.getInstance().onEvent("hidden_reward_2", "sign_out");
                break;
            case 3:
                StatsManager.getInstance().onEvent("hidden_reward_3", "sign_out");
                break;
            default:
                break;
        }
        dismiss();
    }

    public final DialogGateGoldRewardBinding getBinding() {
        return binding.getValue();
    }

    public static final class Companion {
    }
}
