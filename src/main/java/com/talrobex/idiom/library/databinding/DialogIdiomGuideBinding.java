/*
 * Binds dialog_idiom_guide, including the custom WorldView from the world package. The inflate
 * overloads produce the view tree and always end in bind. bind checks eight ids one after another
 * and returns a complete binding, or throws a NullPointerException naming the first absent id.
 * Three of the fields are typed plain View, so their ids accept any view class.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrobex.idiom.library.R;

import world.WorldView;

/**
 * Holds the views of dialog_idiom_guide: the demo idiom, the guide word with its highlight,
 * finger and tip, and the skip button.
 */
public final class DialogIdiomGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView skipButton;

  /**
   * Read from R.id.guide_world. Because the field is a Button, a view of another class at that id
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Button guideWorld;

  /**
   * Typed View, so the layout may use any view class for guide_world_bg; the same holds for
   * guideWorldSelect and guideWorldTipTrig.
   */
  @NonNull
  public final View guideWorldBg;

  @NonNull
  public final ImageView guideWorldFinger;

  @NonNull
  public final View guideWorldSelect;

  @NonNull
  public final TextView guideWorldTip;

  @NonNull
  public final View guideWorldTipTrig;

  /**
   * Read from R.id.idiom_world. A view that is not a WorldView at that id fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final WorldView worldView;

  public DialogIdiomGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView skipButton,
      @NonNull Button guideWorld, @NonNull View guideWorldBg, @NonNull ImageView guideWorldFinger,
      @NonNull View guideWorldSelect, @NonNull TextView guideWorldTip,
      @NonNull View guideWorldTipTrig, @NonNull WorldView worldView) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.guideWorld = guideWorld;
    this.guideWorldBg = guideWorldBg;
    this.guideWorldFinger = guideWorldFinger;
    this.guideWorldSelect = guideWorldSelect;
    this.guideWorldTip = guideWorldTip;
    this.guideWorldTipTrig = guideWorldTipTrig;
    this.worldView = worldView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdiomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdiomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams from the root's layout_ attributes.
    // Attaching is left to the step below so the root itself can be bound. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_idiom_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogIdiomGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the throw after the block names the one that failed.
    // For example, if guide_skip and guide_world resolve but guide_world_bg does not, the message
    // names guide_world_bg and the five later ids are never searched.
    missingId: {
      id = R.id.guide_skip;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.guide_world;
      Button guideWorld = ViewBindings.findChildViewById(rootView, id);
      if (guideWorld == null) {
        break missingId;
      }

      id = R.id.guide_world_bg;
      View guideWorldBg = ViewBindings.findChildViewById(rootView, id);
      if (guideWorldBg == null) {
        break missingId;
      }

      id = R.id.guide_world_finger;
      ImageView guideWorldFinger = ViewBindings.findChildViewById(rootView, id);
      if (guideWorldFinger == null) {
        break missingId;
      }

      id = R.id.guide_world_select;
      View guideWorldSelect = ViewBindings.findChildViewById(rootView, id);
      if (guideWorldSelect == null) {
        break missingId;
      }

      id = R.id.guide_world_tip;
      TextView guideWorldTip = ViewBindings.findChildViewById(rootView, id);
      if (guideWorldTip == null) {
        break missingId;
      }

      id = R.id.guide_world_tip_trig;
      View guideWorldTipTrig = ViewBindings.findChildViewById(rootView, id);
      if (guideWorldTipTrig == null) {
        break missingId;
      }

      id = R.id.idiom_world;
      WorldView worldView = ViewBindings.findChildViewById(rootView, id);
      if (worldView == null) {
        break missingId;
      }

      // Reached only when all eight were found. The root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new DialogIdiomGuideBinding((FrameLayout) rootView, skipButton, guideWorld,
          guideWorldBg, guideWorldFinger, guideWorldSelect, guideWorldTip, guideWorldTipTrig,
          worldView);
    }
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
