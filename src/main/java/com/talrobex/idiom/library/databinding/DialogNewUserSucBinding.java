/*
 * Binds dialog_new_user_suc. inflate builds the tree, attaches it to a parent only on request and
 * passes it to bind. bind resolves seven children in a fixed order and either returns the binding
 * or throws, naming the first id not found. The four RecyclerViews are separate fields, so callers
 * reach each one by the index in its name.
 */
package com.talrobex.idiom.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrobex.idiom.library.R;

/**
 * Holds the views of dialog_new_user_suc: the red envelope, the four number reels, the receive
 * button and the banner's container.
 */
public final class DialogNewUserSucBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Read from R.id.reward_img.
   */
  @NonNull
  public final ImageView rewardIcon;

  /**
   * recycler0 to recycler3 come from ids of the same names, and bind searches them in that order.
   */
  @NonNull
  public final RecyclerView recycler0;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final RecyclerView recycler3;

  /**
   * Read from R.id.bt_accept.
   */
  @NonNull
  public final Button receiveButton;

  /**
   * Read from R.id.fl_ad_container.
   */
  @NonNull
  public final FrameLayout adContainer;

  public DialogNewUserSucBinding(@NonNull FrameLayout rootView, @NonNull ImageView rewardIcon,
      @NonNull RecyclerView recycler0, @NonNull RecyclerView recycler1,
      @NonNull RecyclerView recycler2, @NonNull RecyclerView recycler3,
      @NonNull Button receiveButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rewardIcon = rewardIcon;
    this.recycler0 = recycler0;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.recycler3 = recycler3;
    this.receiveButton = receiveButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserSucBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. attachToRoot is false so the root itself can
    // be bound, and the manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_user_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogNewUserSucBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to a single error naming the id that was not found.
    int id;
    missingId: {
      // id always holds the id of the latest lookup, so a break leaves it on the one that returned
      // null. For example, a layout lacking recycler2 yields a message naming recycler2, and
      // bt_accept and fl_ad_container are never looked up.
      id = R.id.reward_img;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.recycler0;
      RecyclerView recycler0 = ViewBindings.findChildViewById(rootView, id);
      if (recycler0 == null) {
        break missingId;
      }

      id = R.id.recycler1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.recycler3;
      RecyclerView recycler3 = ViewBindings.findChildViewById(rootView, id);
      if (recycler3 == null) {
        break missingId;
      }

      id = R.id.bt_accept;
      Button receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is another type.
      return new DialogNewUserSucBinding((FrameLayout) rootView, rewardIcon, recycler0, recycler1,
          recycler2, recycler3, receiveButton, adContainer);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
