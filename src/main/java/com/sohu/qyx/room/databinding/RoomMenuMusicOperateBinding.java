/*
 * Binds the views of the room_menu_music_operate layout: a ConstraintLayout root with a delete
 * label, a divider view and a rename label. Both inflate overloads end in bind. bind fetches the
 * three children by id in the order delete, line, rename. It either returns a binding holding all
 * three or throws, naming the first one not found.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomMenuMusicOperateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteTv;

  /**
   * Held as a plain View, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView renameTv;

  /**
   * Stores the given views as they are; bind is the path that checks they are present.
   */
  public RoomMenuMusicOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteTv, @NonNull View lineView, @NonNull TextView renameTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.lineView = lineView;
    this.renameTv = renameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMenuMusicOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMenuMusicOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time keeps the returned view the new root rather than the parent;
    // attaching is done afterwards when asked.
    View root = inflater.inflate(R.layout.room_menu_music_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMenuMusicOperateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A labelled block replaces nested ifs: any null lookup breaks to the throw below, with id
    // still set to the view that was missing.
    missingId: {
      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.rename_tv;
      TextView renameTv = ViewBindings.findChildViewById(rootView, id);
      if (renameTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RoomMenuMusicOperateBinding((ConstraintLayout) rootView, deleteTv, lineView,
          renameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
