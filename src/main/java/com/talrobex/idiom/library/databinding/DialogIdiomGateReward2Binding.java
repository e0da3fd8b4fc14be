/*
 * Holds direct references to the three required children of the dialog_idiom_gate_reward2 layout
 * and to its ConstraintLayout root. The inflate methods build the view tree and pass its root to
 * bind, and bind can also be called on a tree inflated elsewhere. Either way, bind looks the
 * children up by id and builds the object only when all of them are present, otherwise it throws,
 * so a returned binding never has a null field.
 */
package com.talrobex.idiom.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrobex.idiom.library.R;

public final class DialogIdiomGateReward2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLay;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout rewardLay;

  public DialogIdiomGateReward2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLay, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout rewardLay) {
    this.rootView = rootView;
    this.adLay = adLay;
    this.closeButton = closeButton;
    this.rewardLay = rewardLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdiomGateReward2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdiomGateReward2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root, not the parent;
    // a non-null parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_idiom_gate_reward2, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdiomGateReward2Binding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to a single error naming the id that was not found.
    int id;
    missingId: {
      id = R.id.ad_lay;
      FrameLayout adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }

      id = R.id.idiom_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reward_lay;
      ConstraintLayout rewardLay = ViewBindings.findChildViewById(rootView, id);
      if (rewardLay == null) {
        break missingId;
      }

      return new DialogIdiomGateReward2Binding((ConstraintLayout) rootView, adLay, closeButton,
          rewardLay);
    }
    // id still holds the value set just before the failing check, so the message names the first
    // missing view in lookup order, e.g. idiom_close when ad_lay was found but idiom_close was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
