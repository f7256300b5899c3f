/*
 * Binds message_layout_headview_partying_list, a LinearLayout whose single bound child is a
 * RecyclerView. inflate creates the tree, and bind resolves the list or throws a
 * NullPointerException naming the id when it is absent.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.message.R;

public final class MessageLayoutHeadviewPartyingListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Exposed as recyclerView, but bind looks it up under the id mRecyclerView, so any layout change
   * must keep that id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public MessageLayoutHeadviewPartyingListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutHeadviewPartyingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutHeadviewPartyingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means bind always receives the layout's own root.
    // The cast in bind then requires that root to be a LinearLayout.
    View root = inflater.inflate(R.layout.message_layout_headview_partying_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutHeadviewPartyingListBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it.
    int id;
    missingId: {
      // A break from this block can come only from this lookup, so the reported name always ends
      // in id/mRecyclerView.
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MessageLayoutHeadviewPartyingListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
