/*
 * The constructor keeps the amount and the two flags, and onCreate binds the layout and wires the
 * accept button. accept then credits the gold, either at once or from the end callback of
 * RewardAnimDialog.
 */
package app.gate;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;

import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.library.R;
import com.talrobex.idiom.library.databinding.DialogIdiomGateRewardSuc3Binding;

import anim.RewardAnimDialog;
import app.idiom.IdiomConfigManager;
import kotlin.Unit;
import ui.ViewUtils;
import util.ScreenUtils;

/**
 * Shows the coins a doubled reward brought (dialog_idiom_gate_reward_suc3). Accepting adds them to
 * the app's balance; with animateOnAccept they first fly from the coin to the top of the screen.
 */
public final class DoubleRewardDialog extends BaseDialog {

    private final int gold;
    private final boolean animateOnAccept;
    private final boolean showCoinBonus;
    private DialogIdiomGateRewardSuc3Binding binding;

    /**
     * @param showCoinBonus whether the coin and its amount are shown
     */
    public DoubleRewardDialog(Context context, int gold, boolean animateOnAccept, boolean showCoinBonus) {
        super(context, R.style.common_dialog);
        this.gold = gold;
        this.animateOnAccept = animateOnAccept;
        this.showCoinBonus = showCoinBonus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogIdiomGateRewardSuc3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back and outside touches cannot close it, so the dialog only closes through accept,
        // which credits the gold.
        setCancelable(false);
        binding.bonusText.setText(getContext().getString(R.string.gate_reward_reward, gold));
        ViewUtils.setVisible(binding.bonusContainer, showCoinBonus);
        binding.acceptButton.setOnClickListener(v -> accept());
    }

    private void accept() {
        int[] coin = new int[2];
        // The coin's window position is read before dismissing, while the view is still shown; the
        // coins fly from this point.
        binding.bonusImage.getLocationInWindow(coin);
        dismiss();
        if (!animateOnAccept) {
            IdiomConfigManager.INSTANCE.getConfig().addGold(gold);
            return;
        }
        // This is the balance point near the top: 80% of the screen width and 80 px down, so (864,
        // 80) on a 1080 px wide screen.
        PointF balance = new PointF(ScreenUtils.getScreenWidth(getContext()) * 0.8f, 80f);
        new RewardAnimDialog(getContext(), true, balance, new PointF(coin[0], coin[1]), () -> {
            // In this branch the gold is added only when the animation's callback runs; the
            // callback returns Unit because it is a Kotlin function type.
            IdiomConfigManager.INSTANCE.getConfig().addGold(gold);
            return Unit.INSTANCE;
        }).show();
    }
}
