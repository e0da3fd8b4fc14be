package app.gate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.idiom.library.R;

/**
 * The reward part of the gold reward dialog (the reward_lay of dialog_idiom_gate_reward2): the
 * reward's picture, which the dialog animates, and the button that doubles the reward.
 */
public final class RewardViewHolder {

    /**
     * The reward's picture; null where the reward part shows none.
     */
    @Nullable
    public final View animatedView;

    @NonNull
    public final View doubleButton;

    public RewardViewHolder(@NonNull ViewGroup rewardLayout) {
        animatedView = rewardLayout.findViewById(R.id.reward_img);
        doubleButton = rewardLayout.findViewById(R.id.go_btn);
    }
}
