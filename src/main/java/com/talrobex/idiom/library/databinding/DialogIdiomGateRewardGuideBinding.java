/*
 * Binds dialog_idiom_gate_reward_guide. inflate builds the tree, optionally attaches it to a
 * parent and passes it to bind. bind resolves six children in order and throws a
 * NullPointerException naming the first missing id. Once built, the binding's public final fields
 * never change.
 */
package com.talrobex.idiom.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrobex.idiom.library.R;

/**
 * Holds the views of dialog_idiom_gate_reward_guide, all non-null once bind returns.
 */
public final class DialogIdiomGateRewardGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read from R.id.exit_button.
   */
  @NonNull
  public final TextView leaveButton;

  /**
   * Read from R.id.reward_finger.
   */
  @NonNull
  public final ImageView rotateImage;

  @NonNull
  public final TextView rewardGateNum2Num;

  /**
   * Read from R.id.reward_money; descText below comes from R.id.reward_tip.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView descText;

  /**
   * Read from R.id.reward_withdraw, the only Button among the children.
   */
  @NonNull
  public final Button clickButton;

  public DialogIdiomGateRewardGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leaveButton, @NonNull ImageView rotateImage,
      @NonNull TextView rewardGateNum2Num, @NonNull TextView amountText,
      @NonNull TextView descText, @NonNull Button clickButton) {
    this.rootView = rootView;
    this.leaveButton = leaveButton;
    this.rotateImage = rotateImage;
    this.rewardGateNum2Num = rewardGateNum2Num;
    this.amountText = amountText;
    this.descText = descText;
    this.clickButton = clickButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdiomGateRewardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes until someone adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdiomGateRewardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned and can be bound. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_idiom_gate_reward_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdiomGateRewardGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its search, so after a break id names the lookup that
    // failed. The order is exit_button, reward_finger, reward_gate_num_2_num, reward_money,
    // reward_tip, reward_withdraw, and only the first missing one is reported.
    missingId: {
      id = R.id.exit_button;
      TextView leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.reward_finger;
      ImageView rotateImage = ViewBindings.findChildViewById(rootView, id);
      if (rotateImage == null) {
        break missingId;
      }

      id = R.id.reward_gate_num_2_num;
      TextView rewardGateNum2Num = ViewBindings.findChildViewById(rootView, id);
      if (rewardGateNum2Num == null) {
        break missingId;
      }

      id = R.id.reward_money;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.reward_tip;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.reward_withdraw;
      Button clickButton = ViewBindings.findChildViewById(rootView, id);
      if (clickButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's root has another type.
      return new DialogIdiomGateRewardGuideBinding((ConstraintLayout) rootView, leaveButton,
          rotateImage, rewardGateNum2Num, amountText, descText, clickButton);
    }
    // Resolved to package:type/entry so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
