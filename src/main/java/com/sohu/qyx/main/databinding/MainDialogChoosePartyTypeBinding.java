/*
 * Wraps the main_dialog_choose_party_type layout: a ConstraintLayout root with close_iv and
 * typeRecyclerView inside. The inflate overloads differ only in parent and attachment, and both
 * end in bind. bind looks up close_iv and then typeRecyclerView and throws a NullPointerException
 * with the resource name of whichever is missing first.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.main.R;

/**
 * Binding for main_dialog_choose_party_type; every view is required.
 */
public final class MainDialogChoosePartyTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView typeRecyclerView;

  private MainDialogChoosePartyTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv,
      @NonNull RecyclerView typeRecyclerView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.typeRecyclerView = typeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogChoosePartyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogChoosePartyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_choose_party_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogChoosePartyTypeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break reports that one. A root that is not a
    // ViewGroup finds nothing and fails at close_iv.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.typeRecyclerView;
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      // The cast is unchecked; a different root type throws ClassCastException here.
      return new MainDialogChoosePartyTypeBinding((ConstraintLayout) rootView, closeIv, typeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
