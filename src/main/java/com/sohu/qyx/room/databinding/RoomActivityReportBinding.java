package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

/**
 * Holds the id'd views of room_activity_report that ReportActivity uses.
 */
public final class RoomActivityReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final Button commitBtn2;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final RadioGroup reportTypeRg;

  @NonNull
  public final RelativeLayout titleView;

  public RoomActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull Button commitBtn, @NonNull Button commitBtn2, @NonNull EditText contentEt,
      @NonNull RadioGroup reportTypeRg, @NonNull RelativeLayout titleView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.commitBtn = commitBtn;
    this.commitBtn2 = commitBtn2;
    this.contentEt = contentEt;
    this.reportTypeRg = reportTypeRg;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.commit_btn2;
      Button commitBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn2 == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.report_type_rg;
      RadioGroup reportTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeRg == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new RoomActivityReportBinding((ConstraintLayout) rootView, closeIv, commitBtn,
          commitBtn2, contentEt, reportTypeRg, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
