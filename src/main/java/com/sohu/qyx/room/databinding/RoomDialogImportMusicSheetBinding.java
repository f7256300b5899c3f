/*
 * Maps the room_dialog_import_music_sheet layout onto typed final fields so callers can reach its
 * views without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves nine child ids in a fixed order and builds the holder only when every one is
 * found; otherwise it throws, naming the first id that is absent. The constructor only stores what
 * it is given, so anyone calling it directly must supply every view.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.sohu.qyx.room.R;

public final class RoomDialogImportMusicSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView exampleIv;

  @NonNull
  public final TextView firstLineTv;

  @NonNull
  public final Button importBtn;

  /**
   * bind assigns the lookup result to this type, so the layout element with id input_cl must be a
   * BLConstraintLayout or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final BLConstraintLayout inputCl;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView secondLineTv;

  @NonNull
  public final TextView thirdLineTv;

  @NonNull
  public final TextView titleTv;

  public RoomDialogImportMusicSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView exampleIv, @NonNull TextView firstLineTv,
      @NonNull Button importBtn, @NonNull BLConstraintLayout inputCl, @NonNull EditText inputEt,
      @NonNull TextView secondLineTv, @NonNull TextView thirdLineTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.exampleIv = exampleIv;
    this.firstLineTv = firstLineTv;
    this.importBtn = importBtn;
    this.inputCl = inputCl;
    this.inputEt = inputEt;
    this.secondLineTv = secondLineTv;
    this.thirdLineTv = thirdLineTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static RoomDialogImportMusicSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogImportMusicSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built from it, but attachToRoot stays
    // false and attaching is done by addView below; attachToParent true with a null parent makes
    // that addView throw NullPointerException.
    View root = inflater.inflate(R.layout.room_dialog_import_music_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogImportMusicSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, leaving id set to
    // the lookup that failed.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.exmple_iv;
      ImageView exampleIv = ViewBindings.findChildViewById(rootView, id);
      if (exampleIv == null) {
        break missingId;
      }

      id = R.id.first_line_tv;
      TextView firstLineTv = ViewBindings.findChildViewById(rootView, id);
      if (firstLineTv == null) {
        break missingId;
      }

      id = R.id.import_btn;
      Button importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.input_cl;
      BLConstraintLayout inputCl = ViewBindings.findChildViewById(rootView, id);
      if (inputCl == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.second_line_tv;
      TextView secondLineTv = ViewBindings.findChildViewById(rootView, id);
      if (secondLineTv == null) {
        break missingId;
      }

      id = R.id.third_line_tv;
      TextView thirdLineTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RoomDialogImportMusicSheetBinding((ConstraintLayout) rootView, closeIv, exampleIv,
          firstLineTv, importBtn, inputCl, inputEt, secondLineTv, thirdLineTv, titleTv);
    }
    // getResourceName gives a name of the form package:id/close_iv; if both close_iv and title_tv
    // are missing, only close_iv is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
