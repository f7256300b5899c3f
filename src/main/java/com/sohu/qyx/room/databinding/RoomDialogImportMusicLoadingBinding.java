/*
 * Wraps the loading dialog layout, a ConstraintLayout root with one required ImageView, in an
 * object with a typed field. inflate creates the layout, and bind resolves the image, throwing if
 * it is absent.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogImportMusicLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingIv;

  public RoomDialogImportMusicLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingIv) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogImportMusicLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogImportMusicLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_dialog_import_music_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogImportMusicLoadingBinding bind(@NonNull View rootView) {
    // With a single view to find there is no labeled block: the one id is checked directly and, if
    // it is missing, its resource name goes into the NullPointerException message.
    int id = R.id.loading_iv;
    ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
    if (loadingIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a ConstraintLayout; any other type fails here with
    // a ClassCastException.
    return new RoomDialogImportMusicLoadingBinding((ConstraintLayout) rootView, loadingIv);
  }
}
