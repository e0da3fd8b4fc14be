/*
 * Binds dialog_exit_money_style, the exit dialog variant with a money text and leave and withdraw
 * buttons. inflate builds the tree with no parent. bind casts the LinearLayout root and finds the
 * close text, the money text and both buttons by id.
 */
package com.talrobex.idiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.idiom.app.R;

public final class DialogExitMoneyStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView money;

  @NonNull
  public final Button leave;

  @NonNull
  public final Button withdraw;

  /**
   * Private, so bind is the only way to build one.
   */
  private DialogExitMoneyStyleBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView money, @NonNull Button leave, @NonNull Button withdraw) {
    this.rootView = rootView;
    this.close = close;
    this.money = money;
    this.leave = leave;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitMoneyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes take effect only through whoever
    // adds it later.
    return bind(inflater.inflate(R.layout.dialog_exit_money_style, null, false));
  }

  @NonNull
  public static DialogExitMoneyStyleBinding bind(@NonNull View rootView) {
    // The LinearLayout cast fails with ClassCastException for any other root type. The children
    // come from lookups by id under the root, in field order.
    return new DialogExitMoneyStyleBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.close),
        ViewBindings.findChildViewById(rootView, R.id.money),
        ViewBindings.findChildViewById(rootView, R.id.leave),
        ViewBindings.findChildViewById(rootView, R.id.withdraw));
  }
}
