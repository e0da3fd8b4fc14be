/*
 * Binds the dialog_privacy_req layout, holding its ConstraintLayout root and five required
 * children as final fields. Unlike the other bindings here, only the three-argument inflate is
 * offered, so callers always state the parent and whether to attach. inflate passes the fresh tree
 * to bind, which looks up each child by id in a fixed order and either returns a fully populated
 * instance or throws, naming the first missing id.
 */
package com.talrobex.idiom.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrobex.idiom.library.R;

public final class DialogPrivacyReqBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView launcher;

  @NonNull
  public final TextView launcherDescription;

  @NonNull
  public final LinearLayout privacyLinear;

  @NonNull
  public final Button privacyNoButton;

  @NonNull
  public final Button privacyYesButton;

  public DialogPrivacyReqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView launcher,
      @NonNull TextView launcherDescription, @NonNull LinearLayout privacyLinear,
      @NonNull Button privacyNoButton, @NonNull Button privacyYesButton) {
    this.rootView = rootView;
    this.launcher = launcher;
    this.launcherDescription = launcherDescription;
    this.privacyLinear = privacyLinear;
    this.privacyNoButton = privacyNoButton;
    this.privacyYesButton = privacyYesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; parent, if not null, only supplies layout
    // params for it.
    View root = inflater.inflate(R.layout.dialog_privacy_req, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyReqBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to a single error naming the id that was not found.
    int id;
    missingId: {
      id = R.id.launcher;
      // findChildViewById skips rootView itself and searches only its descendants.
      ImageView launcher = ViewBindings.findChildViewById(rootView, id);
      if (launcher == null) {
        break missingId;
      }

      id = R.id.launcher_des;
      TextView launcherDescription = ViewBindings.findChildViewById(rootView, id);
      if (launcherDescription == null) {
        break missingId;
      }

      id = R.id.privacy_linear;
      LinearLayout privacyLinear = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinear == null) {
        break missingId;
      }

      id = R.id.privacy_no;
      Button privacyNoButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoButton == null) {
        break missingId;
      }

      id = R.id.privacy_yes;
      Button privacyYesButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyYesButton == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root of the bound tree is not a
      // ConstraintLayout.
      return new DialogPrivacyReqBinding((ConstraintLayout) rootView, launcher, launcherDescription,
          privacyLinear, privacyNoButton, privacyYesButton);
    }
    // The message uses the full resource name of the last id tried, which is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
