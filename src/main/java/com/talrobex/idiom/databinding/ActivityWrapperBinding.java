/*
 * Binds the activity_wrapper layout, whose root is itself the container frame. inflate builds the
 * tree with no parent, and bind only casts that root.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.idiom.app.R;

public final class ActivityWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Private, so instances come only from bind, which passes the same frame as both the root and
   * the container.
   */
  private ActivityWrapperBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until someone adds the
    // frame.
    return bind(inflater.inflate(R.layout.activity_wrapper, null, false));
  }

  @NonNull
  public static ActivityWrapperBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;
    return new ActivityWrapperBinding(container, container);
  }
}
