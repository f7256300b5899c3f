/*
 * Holds typed references to every view of the music float window layout,
 * room_layout_music_float_window. The layout has two container groups, bound as bigLayout and as
 * the smallLayout/smallInfoLayout pair, plus the image and text views inside them. Both inflate
 * overloads build the tree and call bind. bind looks up the thirteen children one by one and
 * constructs the binding only if every lookup succeeds. Because all fields are final and non-null,
 * a binding always reflects the complete tree it was built from. A single missing id aborts the
 * bind with an exception naming that id, so no half-filled binding is ever returned.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomLayoutMusicFloatWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bigLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final CircleImageView coverImage;

  @NonNull
  public final ImageView playlistImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView playingImage;

  @NonNull
  public final ImageView orderImage;

  @NonNull
  public final LinearLayout smallLayout;

  @NonNull
  public final LinearLayout smallInfoLayout;

  @NonNull
  public final ImageView shrinkImage;

  @NonNull
  public final ImageView voiceImage;

  @NonNull
  public final TextView wordText;

  public RoomLayoutMusicFloatWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bigLayout, @NonNull ImageView closeImage,
      @NonNull CircleImageView coverImage, @NonNull ImageView playlistImage,
      @NonNull TextView nameText, @NonNull ImageView nextImage,
      @NonNull ImageView playingImage, @NonNull ImageView orderImage,
      @NonNull LinearLayout smallLayout, @NonNull LinearLayout smallInfoLayout,
      @NonNull ImageView shrinkImage, @NonNull ImageView voiceImage, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.bigLayout = bigLayout;
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.playlistImage = playlistImage;
    this.nameText = nameText;
    this.nextImage = nextImage;
    this.playingImage = playingImage;
    this.orderImage = orderImage;
    this.smallLayout = smallLayout;
    this.smallInfoLayout = smallInfoLayout;
    this.shrinkImage = shrinkImage;
    this.voiceImage = voiceImage;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutMusicFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutMusicFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the add below is the only attachment path. It is taken only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.room_layout_music_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutMusicFloatWindowBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in a fixed order, and id always holds the id being looked up. Any
    // null result breaks out with id naming that view. Example: if the first eight resolve but
    // music_small_cl is absent, id is R.id.music_small_cl when control reaches the throw. None of
    // the later ids are searched after that.
    missingId: {
      id = R.id.music_big_cl;
      ConstraintLayout bigLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigLayout == null) {
        break missingId;
      }

      id = R.id.music_close_iv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.music_cover_iv;
      CircleImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.music_liebiao_iv;
      ImageView playlistImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistImage == null) {
        break missingId;
      }

      id = R.id.music_name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.music_next_iv;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.music_playing_iv;
      ImageView playingImage = ViewBindings.findChildViewById(rootView, id);
      if (playingImage == null) {
        break missingId;
      }

      id = R.id.music_shunxu_iv;
      ImageView orderImage = ViewBindings.findChildViewById(rootView, id);
      if (orderImage == null) {
        break missingId;
      }

      id = R.id.music_small_cl;
      LinearLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallLayout == null) {
        break missingId;
      }

      id = R.id.music_small_ll;
      LinearLayout smallInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallInfoLayout == null) {
        break missingId;
      }

      id = R.id.music_suoxiao_iv;
      ImageView shrinkImage = ViewBindings.findChildViewById(rootView, id);
      if (shrinkImage == null) {
        break missingId;
      }

      id = R.id.music_voice_iv;
      ImageView voiceImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceImage == null) {
        break missingId;
      }

      id = R.id.music_word_tv;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new RoomLayoutMusicFloatWindowBinding((ConstraintLayout) rootView, bigLayout,
          closeImage, coverImage, playlistImage, nameText, nextImage, playingImage, orderImage,
          smallLayout, smallInfoLayout, shrinkImage, voiceImage, wordText);
    }
    // The message uses the resource name of the first missing child rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
