/*
 * Turns room_dialog_audience, whose root is itself a MultiStateView, into a holder for the single
 * RecyclerView inside it. With only one required child, bind throws directly instead of using a
 * labelled block.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.MultiStateView;
import com.sohu.qyx.room.R;

public final class RoomDialogAudienceBinding implements ViewBinding {
  @NonNull
  public final MultiStateView rootView;

  @NonNull
  public final RecyclerView rvAudienceList;

  public RoomDialogAudienceBinding(@NonNull MultiStateView rootView,
      @NonNull RecyclerView rvAudienceList) {
    this.rootView = rootView;
    this.rvAudienceList = rvAudienceList;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the MultiStateView root that bind casts. The optional addView
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.room_dialog_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogAudienceBinding bind(@NonNull View rootView) {
    // rv_audience_list is the only required child. If it is missing, the exception message carries
    // its resource name from getResourceName.
    int id = R.id.rv_audience_list;
    RecyclerView rvAudienceList = ViewBindings.findChildViewById(rootView, id);
    if (rvAudienceList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast fails with ClassCastException unless the view passed in is a MultiStateView.
    return new RoomDialogAudienceBinding((MultiStateView) rootView, rvAudienceList);
  }
}
