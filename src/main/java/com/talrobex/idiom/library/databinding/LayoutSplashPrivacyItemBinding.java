/*
 * Wraps the layout_splash_privacy_item layout, whose ConstraintLayout root holds two TextViews and
 * an ImageView that bind looks up by id. inflate creates the tree and hands its root to bind; bind
 * returns a binding only if all three children exist and throws otherwise.
 */
package com.talrobex.idiom.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrobex.idiom.library.R;

public final class LayoutSplashPrivacyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView storageDescription;

  @NonNull
  public final ImageView storageImage;

  @NonNull
  public final TextView storageTitle;

  public LayoutSplashPrivacyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storageDescription, @NonNull ImageView storageImage,
      @NonNull TextView storageTitle) {
    this.rootView = rootView;
    this.storageDescription = storageDescription;
    this.storageImage = storageImage;
    this.storageTitle = storageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashPrivacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params; the caller attaches the returned root where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashPrivacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.layout_splash_privacy_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashPrivacyItemBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to a single error naming the id that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so the error names whichever absent id comes first here; with
      // all three absent that is privacy_item_storage_des.
      id = R.id.privacy_item_storage_des;
      TextView storageDescription = ViewBindings.findChildViewById(rootView, id);
      if (storageDescription == null) {
        break missingId;
      }

      id = R.id.privacy_item_storage_img;
      ImageView storageImage = ViewBindings.findChildViewById(rootView, id);
      if (storageImage == null) {
        break missingId;
      }

      id = R.id.privacy_item_storage_title;
      TextView storageTitle = ViewBindings.findChildViewById(rootView, id);
      if (storageTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new LayoutSplashPrivacyItemBinding((ConstraintLayout) rootView, storageDescription,
          storageImage, storageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
