/*
 * Ensures every view the dialog uses is present before handing any of them out. Both inflate
 * overloads build the tree, attach it only on request and end in bind. bind looks up nine children
 * in a fixed order and either returns a full binding or throws, naming the first id it could not
 * find. The fields are public and final, so callers read them directly once inflate or bind
 * returns.
 */
package com.talrobex.idiom.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrobex.idiom.library.R;

/**
 * Holds the views of dialog_gate_gold_reward: the reward, the video button with its text, video
 * icon and "highest" mark, the exit and close buttons and the banner's container.
 */
public final class DialogGateGoldRewardBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both give the FrameLayout that bind cast from its
   * argument.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView rewardImage;

  /**
   * Filled from R.id.reward_money; closeButton comes from R.id.close and rewardImage from
   * R.id.reward_img.
   */
  @NonNull
  public final TextView rewardText;

  /**
   * Found under R.id.button and typed LinearLayout rather than Button, so a click listener goes on
   * this layout.
   */
  @NonNull
  public final LinearLayout confirmButton;

  @NonNull
  public final ImageView video;

  /**
   * Filled from R.id.button_text.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView highest;

  @NonNull
  public final TextView exitButton;

  /**
   * Filled from R.id.fl_ad_container.
   */
  @NonNull
  public final FrameLayout adContainer;

  public DialogGateGoldRewardBinding(@NonNull FrameLayout rootView, @NonNull TextView closeButton,
      @NonNull ImageView rewardImage, @NonNull TextView rewardText,
      @NonNull LinearLayout confirmButton, @NonNull ImageView video, @NonNull TextView actionText,
      @NonNull TextView highest, @NonNull TextView exitButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rewardImage = rewardImage;
    this.rewardText = rewardText;
    this.confirmButton = confirmButton;
    this.video = video;
    this.actionText = actionText;
    this.highest = highest;
    this.exitButton = exitButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGateGoldRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root's layout_ attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGateGoldRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout_
    // attributes. Attaching is always false here and is done by hand below. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_gate_gold_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogGateGoldRewardBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to a single error naming the id that was not found.
    int id;
    // Breaking out of this block is the only way to reach the throw, and the return inside it is
    // the only way to succeed.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if close and reward_img resolve but reward_money does not, the message names
      // reward_money and the six later ids are never searched.
      id = R.id.close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reward_img;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.reward_money;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.button;
      LinearLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.highest;
      TextView highest = ViewBindings.findChildViewById(rootView, id);
      if (highest == null) {
        break missingId;
      }

      id = R.id.exit_button;
      TextView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new DialogGateGoldRewardBinding((FrameLayout) rootView, closeButton, rewardImage,
          rewardText, confirmButton, video, actionText, highest, exitButton, adContainer);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
