/*
 * Binds the dialog_exit_common_style layout. inflate builds the tree detached from any parent and
 * hands it to bind. bind casts the root to LinearLayout and looks up the close text, icon, content
 * text and the leave and confirm buttons by id. Callers read the public fields after either
 * factory returns.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.idiom.app.R;

public final class DialogExitCommonStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button leave;

  @NonNull
  public final Button confirm;

  /**
   * Private, so instances come only from bind, which takes every child from one root.
   */
  private DialogExitCommonStyleBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull ImageView icon, @NonNull TextView content, @NonNull Button leave,
      @NonNull Button confirm) {
    this.rootView = rootView;
    this.close = close;
    this.icon = icon;
    this.content = content;
    this.leave = leave;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitCommonStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes are not turned into LayoutParams;
    // whoever adds the root later supplies them.
    return bind(inflater.inflate(R.layout.dialog_exit_common_style, null, false));
  }

  @NonNull
  public static DialogExitCommonStyleBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException unless the layout's root is a LinearLayout. Each
    // child is looked up by its id under that root.
    return new DialogExitCommonStyleBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.close),
        ViewBindings.findChildViewById(rootView, R.id.icon),
        ViewBindings.findChildViewById(rootView, R.id.content),
        ViewBindings.findChildViewById(rootView, R.id.leave),
        ViewBindings.findChildViewById(rootView, R.id.confirm));
  }
}
