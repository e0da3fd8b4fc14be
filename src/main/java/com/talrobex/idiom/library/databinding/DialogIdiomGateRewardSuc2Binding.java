/*
 * Binds the dialog_idiom_gate_reward_suc2 layout, a ConstraintLayout root with ten required
 * children of several widget types, each exposed as a final field. inflate builds the tree and
 * forwards its root to bind, which resolves the children one by one in a fixed order and calls the
 * constructor only after the last lookup succeeds. A missing child aborts the whole bind with an
 * exception, so callers get either a complete binding or none. All fields are assigned once in the
 * constructor, so the object stays tied to the tree it was bound to.
 */
package com.talrobex.idiom.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrobex.idiom.library.R;

public final class DialogIdiomGateRewardSuc2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bonusContainer;

  @NonNull
  public final FrameLayout bonusAnimLayout;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final ImageView redEnvelopeImage;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final TextView congratulationsText;

  @NonNull
  public final TextView redEnvelopeText;

  public DialogIdiomGateRewardSuc2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout bonusContainer,
      @NonNull FrameLayout bonusAnimLayout, @NonNull ImageView bonusImage,
      @NonNull ImageView redEnvelopeImage, @NonNull TextView bonusText,
      @NonNull TextView congratulationsText, @NonNull TextView redEnvelopeText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.bonusContainer = bonusContainer;
    this.bonusAnimLayout = bonusAnimLayout;
    this.bonusImage = bonusImage;
    this.redEnvelopeImage = redEnvelopeImage;
    this.bonusText = bonusText;
    this.congratulationsText = congratulationsText;
    this.redEnvelopeText = redEnvelopeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdiomGateRewardSuc2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is attached
    // nowhere; the caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdiomGateRewardSuc2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects;
    // passing true would hand bind the parent instead.
    View root = inflater.inflate(R.layout.dialog_idiom_gate_reward_suc2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdiomGateRewardSuc2Binding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to a single error naming the id that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so a layout missing both bt_accept
      // and close reports only bt_accept.
      id = R.id.bt_accept;
      // findChildViewById searches the descendants of rootView and skips rootView itself, so the
      // root's own id cannot satisfy any of these lookups.
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ctl_bonus_container;
      ConstraintLayout bonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusContainer == null) {
        break missingId;
      }

      id = R.id.fl_bonus_anim;
      FrameLayout bonusAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusAnimLayout == null) {
        break missingId;
      }

      id = R.id.iv_bonus;
      ImageView bonusImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusImage == null) {
        break missingId;
      }

      id = R.id.iv_red_env;
      ImageView redEnvelopeImage = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeImage == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.tv_congratulations;
      TextView congratulationsText = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsText == null) {
        break missingId;
      }

      id = R.id.tv_red_env;
      TextView redEnvelopeText = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeText == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other root type throws
      // ClassCastException here even after all ten children were found.
      return new DialogIdiomGateRewardSuc2Binding((ConstraintLayout) rootView, acceptButton,
          closeButton, contentLayout, bonusContainer, bonusAnimLayout, bonusImage, redEnvelopeImage,
          bonusText, congratulationsText, redEnvelopeText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
