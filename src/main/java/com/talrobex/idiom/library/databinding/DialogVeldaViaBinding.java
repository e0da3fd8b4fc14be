/*
 * Binds dialog_doll_upgrade under the class name DialogVeldaViaBinding. inflate builds the tree,
 * attaches it on request and defers to bind. bind looks up four children in order and returns the
 * binding, or throws a NullPointerException naming the first missing id.
 */
package com.talrobex.idiom.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrobex.idiom.library.R;

/**
 * Holds the views of the doll upgrade dialog (dialog_doll_upgrade), all non-null once bind
 * returns.
 */
public final class DialogVeldaViaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read from R.id.iv_close.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Read from R.id.doll_before; ivAfter below comes from R.id.doll_after.
   */
  @NonNull
  public final ImageView ivBefore;

  @NonNull
  public final ImageView ivAfter;

  /**
   * Read from R.id.doll_btn.
   */
  @NonNull
  public final Button btnReceive;

  public DialogVeldaViaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivBefore, @NonNull ImageView ivAfter, @NonNull Button btnReceive) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivBefore = ivBefore;
    this.ivAfter = ivAfter;
    this.btnReceive = btnReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVeldaViaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVeldaViaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned and bound. Attaching happens next
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_doll_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogVeldaViaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failing one survives the break. For example, a missing
      // doll_after is reported by name, and doll_btn is never searched.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.doll_before;
      ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.doll_after;
      ImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.doll_btn;
      Button btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for another root type.
      return new DialogVeldaViaBinding((ConstraintLayout) rootView, ivClose, ivBefore, ivAfter,
          btnReceive);
    }
    // Resolved to package:type/entry so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
