/*
 * Wraps one Android Dialog built from a shared layout, in one of several shapes: message only,
 * message with two buttons, message with one button, or a caller's view with one or two buttons.
 * Each constructor stores its inputs in fields and then calls exactly one init method. That method
 * creates the dialog through setDialogStyle, fills the message from the first set value of
 * spannable, string id or string, and wires the buttons to this object's onClick. onClick sends
 * left and right clicks to CustomDialogClickListener, and the single button to
 * CustomDialogSingleClickListener or else to dismissal. Every constructor builds the dialog, and
 * each init method does nothing once mDialog exists, so the dialog is built exactly once.
 */
package com.sohu.qyx.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.sohu.qyx.common.R;

public class CustomDialog implements View.OnClickListener {

    public final Context mContext;
    /**
     * setDialogStyle reads this flag when the dialog is created. Because constructors build the
     * dialog first, later changes must go through setCancelable, which also updates the live
     * dialog.
     */
    public boolean isCancelable = true;

    public Dialog mDialog;// 传什么 创建出来什么样的dialog

    public Button tvDialogLeft;// 左边按钮
    public Button tvDialogRight;// 右边按钮
    public TextView tvDialogHints;// 中间描述
    public TextView tvDialogTitle;

    /**
     * The value -1 means no string id was given; the init methods check it before falling back to
     * mHintsString.
     */
    private int mHintsStringId = -1;//提示语的id
    private String mHintsString = null;
    private SpannableStringBuilder mHintsStringSpannable;
    private String mTitleString;

    /**
     * These ids are passed to setText as string resources. Constructors that never show two
     * buttons leave them at 0 and never read them.
     */
    private int mLeftStringId;//左边按钮文字的id
    private int mRightStringId;//右边按钮文字的id
    private int mSingleBntStringId;

    /**
     * Set only by the custom-view init methods; null for message dialogs.
     */
    public View mCustomContentView;

    private CustomDialogSingleClickListener mCustomDialogSingleClickListener;
    private CustomDialogClickListener mCustomDialogClickListener;

    /**
     * Message only: the two-button row is hidden, and no button text or listener is set.
     */
    public CustomDialog(Context context, int hintsStringId) {
        mContext = context;
        this.mHintsStringId = hintsStringId;
        initViewOnlyContent();
    }

    public CustomDialog(Context context, String hintsString) {
        mContext = context;
        this.mHintsString = hintsString;
        initViewOnlyContent();
    }

    public CustomDialog(Context context, int hintsStringId, int leftStringId, int rightStringId) {
        mContext = context;
        this.mHintsStringId = hintsStringId;
        this.mLeftStringId = leftStringId;
        this.mRightStringId = rightStringId;
        initView();
    }

    public CustomDialog(Context context, SpannableStringBuilder hintsStringSpannable, int leftStringId, int rightStringId) {
        mContext = context;
        this.mHintsStringSpannable = hintsStringSpannable;
        this.mLeftStringId = leftStringId;
        this.mRightStringId = rightStringId;
        initView();
    }

    public CustomDialog(Context context, String hintsString, int leftStringId, int rightStringId) {
        mContext = context;
        this.mHintsString = hintsString;
        this.mLeftStringId = leftStringId;
        this.mRightStringId = rightStringId;
        initView();
    }

    public CustomDialog(Context context, String titleString, SpannableStringBuilder hintsStringSpannable, int leftStringId, int rightStringId) {
        mContext = context;
        this.mTitleString = titleString;
        this.mHintsStringSpannable = hintsStringSpannable;
        this.mLeftStringId = leftStringId;
        this.mRightStringId = rightStringId;
        initView();
    }

    public CustomDialog(Context context, View customView, int leftStringId, int rightStringId) {
        mContext = context;
        this.mLeftStringId = leftStringId;
        this.mRightStringId = rightStringId;
        initView(customView);
    }


    public CustomDialog(Context context, int hintsStringId, int singleStringId) {
        mContext = context;
        this.mHintsStringId = hintsStringId;
        this.mSingleBntStringId = singleStringId;
        initSingleView();
    }

    public CustomDialog(Context context, String hintsString, int singleStringId) {
        mContext = context;
        this.mHintsString = hintsString;
        this.mSingleBntStringId = singleStringId;
        initSingleView();
    }

    /**
     * This variant also left-aligns the message, which sits under a title here.
     */
    public CustomDialog(Context context, String titleString, SpannableStringBuilder hintsStringSpannable, int singleStringId) {
        mContext = context;
        this.mTitleString = titleString;
        this.mHintsStringSpannable = hintsStringSpannable;
        this.mSingleBntStringId = singleStringId;
        initSingleView();
        if (tvDialogHints != null) {
            tvDialogHints.setGravity(Gravity.START);
        }
    }

    public CustomDialog(Context context, SpannableStringBuilder hintsStringSpannable, int singleStringId) {
        mContext = context;
        this.mHintsStringSpannable = hintsStringSpannable;
        this.mSingleBntStringId = singleStringId;
        initSingleView();
    }

    public CustomDialog(Context context, View customView, int singleBtnStringId) {
        mContext = context;
        this.mSingleBntStringId = singleBtnStringId;
        initSingleCustomView(customView);
    }

    /**
     * The layout id comes first and the context last, which keeps this apart from the (Context,
     * int, int) constructor that takes a message id and a button id.
     */
    public CustomDialog(@LayoutRes int customViewResId, int singleBtnStringId, Context context) {
        mContext = context;
        this.mSingleBntStringId = singleBtnStringId;
        initSingleCustomView(customViewResId);
    }

    public View getCustomContentView() {
        return mCustomContentView;
    }

    /**
     * Inflating with the frame as parent but attachToRoot false applies the frame's layout params;
     * the view is then added explicitly.
     */
    private void initSingleCustomView(@LayoutRes int customView) {
        if (null == mDialog) {
            mDialog = setDialogStyle();
            FrameLayout flDialogContent = (FrameLayout) mDialog.findViewById(R.id.fl_dialog_content);
            // Clears whatever the shared layout puts in the frame, so the caller's view replaces
            // it.
            flDialogContent.removeAllViews();
            View view = LayoutInflater.from(mContext).inflate(customView, flDialogContent, false);
            mCustomContentView = view;
            flDialogContent.addView(view);
            initSingleButtonForCustomView();
        }
    }

    private void initSingleCustomView(View customView) {
        if (null == mDialog) {
            mDialog = setDialogStyle();
            FrameLayout flDialogContent = (FrameLayout) mDialog.findViewById(R.id.fl_dialog_content);
            flDialogContent.removeAllViews();
            mCustomContentView = customView;
            flDialogContent.addView(customView);
            initSingleButtonForCustomView();
        }
    }

    /**
     * Hides the two-button row and shows the single button, whose id onClick routes to the
     * single-click listener.
     */
    private void initSingleButtonForCustomView() {
        if (null != mDialog) {
            mDialog.findViewById(R.id.dialog_two_bnt).setVisibility(View.GONE);
            TextView oneBnt = (TextView) mDialog.findViewById(R.id.dialog_one_bnt);
            oneBnt.setVisibility(View.VISIBLE);
            oneBnt.setText(mSingleBntStringId);
            oneBnt.setOnClickListener(this);
        }
    }

    private void initSingleView() {
        if (null == mDialog) {
            mDialog = setDialogStyle();
            setTitleContentLayout();
            // Precedence is spannable, then string id, then string. If none is set, for example a
            // null string, the hints view keeps the layout's own text.
            if (mHintsStringSpannable != null) {
                tvDialogHints.setText(mHintsStringSpannable);
            } else if (mHintsStringId != -1) {
                tvDialogHints.setText(mHintsStringId);
            } else if (mHintsString != null) {
                tvDialogHints.setText(mHintsString);
            }
            mDialog.findViewById(R.id.dialog_two_bnt).setVisibility(View.GONE);
            TextView oneBnt = (TextView) mDialog.findViewById(R.id.dialog_one_bnt);
            oneBnt.setVisibility(View.VISIBLE);
            oneBnt.setText(mSingleBntStringId);
            oneBnt.setOnClickListener(this);
        }
    }

    /**
     * Decides which TextView becomes tvDialogHints, so it must run after the dialog exists and
     * before any message text is set. With a null or empty title, the plain hints view is used and
     * the title block is hidden. With a title and a title block in the layout, the block's own
     * hints view is used and the plain one is hidden. If the layout has no title block, the plain
     * view is used and the title is not shown.
     */
    private void setTitleContentLayout() {
        View titleLayout = mDialog.findViewById(R.id.ll_title_content);
        TextView hintsTv = (TextView) mDialog.findViewById(R.id.tv_dialog_hints);
        if (TextUtils.isEmpty(mTitleString)) {
            tvDialogHints = hintsTv;
            if (titleLayout != null) {
                titleLayout.setVisibility(View.GONE);
            }
        } else {
            if (titleLayout != null) {
                titleLayout.setVisibility(View.VISIBLE);
                TextView titleHintsTv = (TextView) titleLayout.findViewById(R.id.tv_dialog_content_hints);
                tvDialogHints = titleHintsTv;
                TextView titleTv = (TextView) titleLayout.findViewById(R.id.tv_dialog_content_title);
                tvDialogTitle = titleTv;
                tvDialogTitle.setText(mTitleString);
                hintsTv.setVisibility(View.GONE);
            } else {
                tvDialogHints = hintsTv;
            }
        }
    }

    /**
     * Public, but a call after construction does nothing, because every constructor has already
     * built mDialog.
     */
    public void initView(View contentView) {
        if (null == mDialog) {
            mDialog = setDialogStyle();
            FrameLayout flDialogContent = (FrameLayout) mDialog.findViewById(R.id.fl_dialog_content);
            flDialogContent.removeAllViews();
            mCustomContentView = contentView;
            flDialogContent.addView(contentView);
            tvDialogLeft = (Button) mDialog.findViewById(R.id.btn_dialog_left);
            tvDialogRight = (Button) mDialog.findViewById(R.id.btn_dialog_right);
            tvDialogLeft.setText(mLeftStringId);
            tvDialogRight.setText(mRightStringId);
            tvDialogLeft.setOnClickListener(this);
            tvDialogRight.setOnClickListener(this);
        }
    }

    public void initViewOnlyContent() {
        if (null == mDialog) {
            mDialog = setDialogStyle();
            setTitleContentLayout();
            if (mHintsStringSpannable != null) {
                tvDialogHints.setText(mHintsStringSpannable);
            } else if (mHintsStringId != -1) {
                tvDialogHints.setText(mHintsStringId);
            } else if (mHintsString != null) {
                tvDialogHints.setText(mHintsString);
            }
            mDialog.findViewById(R.id.dialog_two_bnt).setVisibility(View.GONE);
        }
    }

    /**
     * Unlike initViewOnlyContent, this keeps the two-button row and binds both buttons to onClick.
     */
    public void initView() {
        if (null == mDialog) {
            mDialog = setDialogStyle();
            setTitleContentLayout();
            tvDialogLeft = (Button) mDialog.findViewById(R.id.btn_dialog_left);
            tvDialogRight = (Button) mDialog.findViewById(R.id.btn_dialog_right);
            if (mHintsStringSpannable != null) {
                tvDialogHints.setText(mHintsStringSpannable);
            } else if (mHintsStringId != -1) {
                tvDialogHints.setText(mHintsStringId);
            } else if (mHintsString != null) {
                tvDialogHints.setText(mHintsString);
            }
            tvDialogLeft.setText(mLeftStringId);
            tvDialogRight.setText(mRightStringId);
            tvDialogLeft.setOnClickListener(this);
            tvDialogRight.setOnClickListener(this);
        }
    }

    /**
     * Needs tvDialogHints, which is set only for dialogs built with a message; custom-view dialogs
     * leave it null.
     */
    public void setHintMessage(CharSequence charSequence) {
        tvDialogHints.setText(charSequence);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    @Override
    public void onClick(View v) {
        // With no two-button listener, left and right clicks do nothing and the dialog stays open.
        // With a single-click listener set, closing the dialog is left to that listener.
        int id = v.getId();
        if (id == R.id.btn_dialog_left) {//左边按钮
            if (null != mCustomDialogClickListener) mCustomDialogClickListener.onLeftClickListener();
        } else if (id == R.id.btn_dialog_right) {//右边按钮
            if (null != mCustomDialogClickListener) mCustomDialogClickListener.onRightClickListener();
        } else if (id == R.id.dialog_one_bnt) {
            if (null != mCustomDialogSingleClickListener)
                mCustomDialogSingleClickListener.onSingleClickListener();
            else {
                disMiss();
            }
        }
    }

    public void setCustomSingleDialogClickListener(CustomDialogSingleClickListener listener) {
        mCustomDialogSingleClickListener = listener;
    }

    public void setCustomDialogClickListener(CustomDialogClickListener listener) {
        mCustomDialogClickListener = listener;
    }

    /**
     * Relies on mDialog, which every constructor creates.
     */
    public void show() {
        mDialog.show();
    }

    /**
     * 判断dialog是否在显示
     */
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Does nothing if the dialog is missing or not showing.
     */
    public void disMiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    /**
     * Sets both back-key and outside-touch cancelling on a built dialog. setDialogStyle applies
     * only the back-key flag at creation.
     */
    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * Each call returns a new Dialog with the shared theme and layout. A direct call does not
     * replace mDialog.
     */
    public Dialog setDialogStyle() {
        Dialog dialog = new Dialog(mContext, R.style.common_dialog_theme);
        dialog.setCancelable(isCancelable);
        dialog.setContentView(R.layout.common_dialog_layout);
        return dialog;
    }

    /**
     * Unlike setHintMessage, this does nothing when there is no hints view. The text is resolved
     * through resources before being set.
     */
    public void setHintsId(int resId) {
        if (null != tvDialogHints)
            tvDialogHints.setText(mContext.getResources().getString(resId));
    }

    /**
     * Called from onClick for the two buttons; the dialog is not dismissed automatically.
     */
    public interface CustomDialogClickListener {
        void onLeftClickListener();

        void onRightClickListener();
    }

    /**
     * When set, this callback replaces the default dismissal on the single button.
     */
    public interface CustomDialogSingleClickListener {
        void onSingleClickListener();
    }

}
