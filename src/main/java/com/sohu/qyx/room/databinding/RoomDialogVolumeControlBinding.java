/*
 * Binds the room_dialog_volume_control layout: a SeekBar and two image views inside a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind looks up
 * mSeekBar, voice_add_iv and voice_reduce_iv in that order and either builds the binding or throws
 * naming the first id it could not find.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogVolumeControlBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the id mSeekBar, which keeps the same spelling as the field.
   */
  @NonNull
  public final SeekBar mSeekBar;

  @NonNull
  public final ImageView voiceAddIv;

  @NonNull
  public final ImageView voiceReduceIv;

  /**
   * Stores the views without checks. bind is the path that guarantees they belong to one
   * hierarchy.
   */
  public RoomDialogVolumeControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar mSeekBar, @NonNull ImageView voiceAddIv, @NonNull ImageView voiceReduceIv) {
    this.rootView = rootView;
    this.mSeekBar = mSeekBar;
    this.voiceAddIv = voiceAddIv;
    this.voiceReduceIv = voiceReduceIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogVolumeControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogVolumeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the layout's own root is returned. It is added to the
    // parent only if the caller asks for that.
    View root = inflater.inflate(R.layout.room_dialog_volume_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogVolumeControlBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the missing view, which skips
    // the constructor.
    missingId: {
      id = R.id.mSeekBar;
      SeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.voice_add_iv;
      ImageView voiceAddIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceAddIv == null) {
        break missingId;
      }

      id = R.id.voice_reduce_iv;
      ImageView voiceReduceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceReduceIv == null) {
        break missingId;
      }

      return new RoomDialogVolumeControlBinding((ConstraintLayout) rootView, mSeekBar, voiceAddIv,
          voiceReduceIv);
    }
    // Example: if voice_add_iv is absent, the message ends with the full resource name of
    // voice_add_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
