/*
 * Binds a contact list item layout under a ConstraintLayout root: a circular head image, a name
 * text, a gender icon and gender text inside their own layout, charm and fortune level icons, and
 * three text buttons. An instance is created through inflate, which optionally attaches the root
 * to a parent, or directly through bind. bind resolves the eleven children one by one in
 * alphabetical id order. It throws a NullPointerException naming the first missing id, so a
 * constructed instance never holds a null view reference.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.message.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageItemContactCollectionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Distinct from focusedButton further below; both ids must be present for bind to succeed.
   */
  @NonNull
  public final TextView addFocusedButton;

  @NonNull
  public final TextView blockButton;

  @NonNull
  public final ImageView charmLevelIcon;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView focusedButton;

  @NonNull
  public final ImageView fortuneLevelIcon;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final TextView nameText;

  /**
   * Takes views that are already resolved and performs no checks of its own, so callers that
   * bypass bind must supply every view themselves.
   */
  public MessageItemContactCollectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFocusedButton, @NonNull TextView blockButton,
      @NonNull ImageView charmLevelIcon, @NonNull RelativeLayout containerLayout,
      @NonNull TextView focusedButton, @NonNull ImageView fortuneLevelIcon,
      @NonNull ImageView genderIcon, @NonNull LinearLayout genderLayout,
      @NonNull TextView genderText, @NonNull CircleImageView headImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.addFocusedButton = addFocusedButton;
    this.blockButton = blockButton;
    this.charmLevelIcon = charmLevelIcon;
    this.containerLayout = containerLayout;
    this.focusedButton = focusedButton;
    this.fortuneLevelIcon = fortuneLevelIcon;
    this.genderIcon = genderIcon;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.headImage = headImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemContactCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemContactCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater produce layout parameters for it, while attachment is
    // left to the explicit addView below. With attachToParent true, a null parent fails at that
    // addView.
    View root = inflater.inflate(R.layout.message_item_contact_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemContactCollectionListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so when a check breaks out, the code after the block can report
    // exactly which view was missing. With the eleven checks run in sequence, a layout lacking
    // both gender_ll and name_tv reports gender_ll only.
    missingId: {
      id = R.id.add_focused_btn;
      TextView addFocusedButton = ViewBindings.findChildViewById(rootView, id);
      if (addFocusedButton == null) {
        break missingId;
      }

      id = R.id.block_btn;
      TextView blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.charm_level_iv;
      ImageView charmLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelIcon == null) {
        break missingId;
      }

      id = R.id.container_rl;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.focused_btn;
      TextView focusedButton = ViewBindings.findChildViewById(rootView, id);
      if (focusedButton == null) {
        break missingId;
      }

      id = R.id.fortune_level_iv;
      ImageView fortuneLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (fortuneLevelIcon == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.gender_ll;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.head_iv;
      // The found view is assigned without an explicit cast, so a view of another type under
      // head_iv fails here with a ClassCastException rather than being reported as missing.
      CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type raises a ClassCastException
      // here, after all child lookups have succeeded.
      return new MessageItemContactCollectionListBinding((ConstraintLayout) rootView,
          addFocusedButton, blockButton, charmLevelIcon, containerLayout, focusedButton,
          fortuneLevelIcon, genderIcon, genderLayout, genderText, headImage, nameText);
    }
    // getResourceName turns the failing numeric id back into its resource name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
