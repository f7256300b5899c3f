/*
 * Binds the layout main_dialog_teenagers_remind to an object holding its ConstraintLayout root, a
 * Button and a TextView. Both inflate methods build the view tree and hand it to bind. bind finds
 * the two children by ID and throws a NullPointerException naming the first ID it cannot resolve.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.main.R;

public final class MainDialogTeenagersRemindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button knowBtn;

  @NonNull
  public final TextView settingTv;

  public MainDialogTeenagersRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button knowBtn, @NonNull TextView settingTv) {
    this.rootView = rootView;
    this.knowBtn = knowBtn;
    this.settingTv = settingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogTeenagersRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogTeenagersRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here. Attaching, if requested, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_teenagers_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogTeenagersRemindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order know_btn, then setting_tv. A break leaves id at the ID whose lookup
    // returned null, and the code after the block turns that ID into a resource name.
    missingId: {
      id = R.id.know_btn;
      Button knowBtn = ViewBindings.findChildViewById(rootView, id);
      if (knowBtn == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      TextView settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new MainDialogTeenagersRemindBinding((ConstraintLayout) rootView, knowBtn, settingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
