/*
 * Binds the dialog_idiom_gate_reward_suc3 layout, exposing its ConstraintLayout root and seven
 * required children as final fields. inflate produces the view tree and passes its root to bind,
 * and bind can also wrap a tree inflated elsewhere. bind resolves each child in a fixed order and
 * constructs the object only after every lookup succeeds, so a returned instance has no null
 * field; a missing child ends in an exception instead. The ids looked up here are a subset of
 * those used by DialogIdiomGateRewardSuc2Binding, but each bind searches only within the root it
 * is given.
 */
package com.talrobex.idiom.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrobex.idiom.library.R;

public final class DialogIdiomGateRewardSuc3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bonusContainer;

  @NonNull
  public final FrameLayout bonusAnimLayout;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final TextView congratulationsText;

  public DialogIdiomGateRewardSuc3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout bonusContainer, @NonNull FrameLayout bonusAnimLayout,
      @NonNull ImageView bonusImage, @NonNull TextView bonusText,
      @NonNull TextView congratulationsText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.contentLayout = contentLayout;
    this.bonusContainer = bonusContainer;
    this.bonusAnimLayout = bonusAnimLayout;
    this.bonusImage = bonusImage;
    this.bonusText = bonusText;
    this.congratulationsText = congratulationsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdiomGateRewardSuc3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdiomGateRewardSuc3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would make it return the parent rather than
    // the layout root that bind needs; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.dialog_idiom_gate_reward_suc3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdiomGateRewardSuc3Binding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to a single error naming the id that was not found.
    int id;
    // Only the final return leaves this block normally; every break falls through to the error
    // path after it.
    missingId: {
      id = R.id.bt_accept;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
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

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new DialogIdiomGateRewardSuc3Binding((ConstraintLayout) rootView, acceptButton,
          contentLayout, bonusContainer, bonusAnimLayout, bonusImage, bonusText,
          congratulationsText);
    }
    // Reports only the first id in lookup order that could not be found, e.g. content when
    // bt_accept was present but content was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
