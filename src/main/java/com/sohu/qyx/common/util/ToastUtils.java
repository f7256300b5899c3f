/*
 * Shows app-wide toasts from any thread with one reused custom toast. Every public overload
 * reduces to the private showMessage with a duration, a background color (0 means the resource
 * color), a gravity (-1 means bottom centre raised 64dp), a full-width style flag and an optional
 * lock time. That work is posted through ThreadHelper to the main thread. A single AppToast is
 * kept behind a weak reference and is updated in place when the gravity matches, otherwise
 * replaced.
 */
package com.sohu.qyx.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.noober.background.drawable.DrawableCreator;
import com.sohu.qyx.common.R;

import java.lang.ref.WeakReference;

import com.sohu.passport.utils.thread.ThreadHelper;

/**
 * 提示语工具
 */
public class ToastUtils {
    /**
     * Sentinel for the bottom placement, which AppToast.setGravity turns into BOTTOM | CENTER
     * lifted by 64dp.
     */
    private static final int GRAVITY_DEFAULT = -1;
    /**
     * Sentinel meaning common_toast_bg, so a caller passing 0, which is fully transparent, gets
     * the default color instead.
     */
    private static final int COLOR_DEFAULT = 0;

    /**
     * Held weakly, so the last toast can be collected; each show checks for a cleared reference
     * and then builds a new AppToast.
     */
    private static WeakReference<AppToast> mToastWeak;

    /**
     * Written on the main thread and read from caller threads, hence volatile; holds the time in
     * ms until which messages are dropped, and 0 means no lock.
     */
    private static volatile long mLockTime;

    private static void showMessage(final Context context, final CharSequence msg, final int len
            , final int color, final int gravity, final boolean most, final long lockTime) {

        // While a lock is running, every message is dropped. This check runs on the caller's
        // thread and is repeated on the main thread, where a new lock is stored.
        if (System.currentTimeMillis() < mLockTime) {
            return;
        }

        ThreadHelper.getInstance().doInMainThread(new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() < mLockTime) {
                    return;
                }
                AppToast appToast;
                int resolveColor = color == COLOR_DEFAULT
                        ? context.getResources().getColor(R.color.common_toast_bg) : color;
                // A message with lockTime 2000 shown at time T drops everything until T+2000,
                // while any unlocked message that does show clears the lock to 0.
                if (lockTime > 0) {
                    mLockTime = System.currentTimeMillis() + lockTime;
                } else {
                    mLockTime = 0;
                }
                if (mToastWeak == null) {
                    appToast = new AppToast(context, msg, len);
                    mToastWeak = new WeakReference<>(appToast);
                } else {
                    appToast = mToastWeak.get();
                    if (appToast != null) {
                        // With the same gravity the existing toast gets new text and duration; a
                        // different gravity cancels it and builds a new one, as does a cleared
                        // reference.
                        if (appToast.getGravity() == gravity) {
                            appToast.setText(msg);
                            appToast.setDuration(len);
                        } else {
                            appToast.cancel();
                            appToast = new AppToast(AppContext.getContext(), msg, len);
                            mToastWeak = new WeakReference<>(appToast);
                        }
                    } else {
                        appToast = new AppToast(AppContext.getContext(), msg, len);
                        mToastWeak = new WeakReference<>(appToast);
                    }
                }

                // Style must be set before the color, because setBackgroundColor picks a flat or
                // rounded background by inMostStyle.
                appToast.setStyle(most);
                appToast.setBackgroundColor(resolveColor);
                appToast.setGravity(gravity);
                appToast.show();
            }
        });
    }

    public static void cancel() {
        ThreadHelper.getInstance().doInMainThread(new Runnable() {
            @Override
            public void run() {
                // Only a toast that is still referenced is cancelled; a collected one leaves
                // nothing to cancel.
                if (mToastWeak != null && mToastWeak.get() != null) {
                    mToastWeak.get().cancel();
                }
            }
        });
    }

    /**
     * 展示hint气泡
     */
    public static void showLockMessage(CharSequence msg, long lockTime) {
        // Color 0 and GRAVITY_DEFAULT give the default bottom toast, and lockTime then blocks
        // every message, including further lock messages, for that many ms.
        showMessage(AppContext.getContext(), msg, Toast.LENGTH_SHORT, 0
                , GRAVITY_DEFAULT, false, lockTime);
    }

    /**
     * 展示漂浮气泡，默认上方，默认背景色
     */
    public static void showFloatMessage(int resId) {
        showFloatMessage(AppContext.getContext().getText(resId));
    }

    /**
     * 展示默认气泡，默认下方
     */
    public static void showMessage(int resId, int duration) {
        CharSequence text = AppContext.getContext().getText(resId);
        showMessage(AppContext.getContext(), text, duration, 0
                , GRAVITY_DEFAULT, false, 0);
    }

    /**
     * 居中漂浮展示气泡
     */
    public static void showMessageCenter(int resId, int duration) {
        CharSequence text = AppContext.getContext().getText(resId);
        showMessageCenter(text, duration);
    }

    /**
     * 展示漂浮气泡，默认上方，默认背景色
     */
    public static void showFloatMessage(CharSequence text) {
        showFloatMessage(text, COLOR_DEFAULT, Gravity.TOP);
    }

    /**
     * 展示默认气泡，默认下方
     */
    public static void showMessage(CharSequence message, int duration) {
        showMessage(AppContext.getContext(), message, duration, 0
                , GRAVITY_DEFAULT, false, 0);
    }

    /**
     * 居中漂浮展示气泡
     */
    public static void showMessageCenter(CharSequence text, int duration) {
        showMessage(AppContext.getContext(), text, duration, 0
                , Gravity.CENTER, false, 0);
    }

    /**
     * 漂浮展示气泡，自定义背景色
     */
    public static void showFloatMessage(CharSequence text, int color) {
        showFloatMessage(text, color, Gravity.TOP);
    }

    /**
     * 展示默认气泡，默认下方
     */
    public static void showMessage(CharSequence message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    /**
     * 展示漂浮气泡，自定义背景色，自定义方向
     */
    public static void showFloatMessage(CharSequence text, int color, int gravity) {
        // Float messages always use LENGTH_LONG and the full-width flat style.
        showMessage(AppContext.getContext(), text, Toast.LENGTH_LONG, color
                , gravity, true, 0);
    }

    /**
     * 展示默认气泡，默认下方
     */
    public static void showMessageLong(int resId) {
        showMessage(resId, Toast.LENGTH_LONG);
    }

    /**
     * 展示默认气泡，默认下方
     */
    public static void showMessageLong(CharSequence msg) {
        showMessage(msg, Toast.LENGTH_LONG);
    }

    /**
     * 展示默认气泡，默认下方
     */
    public static void showMessage(int resId) {
        showMessage(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Wraps a Toast whose view is inflated from common_toast_layout; inMostStyle starts false,
     * which is the compact style.
     */
    public static class AppToast {
        private final Toast toast;
        private final TextView textView;
        private boolean inMostStyle;

        public void setBackgroundColor(int color) {
            View view = toast.getView();
            // The full-width style gets a flat color, and the compact style gets a rounded
            // drawable with a 200dp corner radius.
            if (inMostStyle) {
                view.setBackgroundColor(color);
            } else {
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dp2px(200))
                        .setSolidColor(color)
                        .build();
                view.setBackground(drawable);
            }
        }

        public void setGravity(int gravity) {
            // Any explicit gravity is applied with no offset.
            if (gravity == GRAVITY_DEFAULT) {
                int offy = DensityUtils.dp2px(64);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, offy);
            } else {
                toast.setGravity(gravity, 0, 0);
            }
        }

        public void setStyle(boolean inMostStyle) {
            // An unchanged style returns early, so a first call with false keeps the text width
            // from the layout file.
            if (inMostStyle != this.inMostStyle) {
                this.inMostStyle = inMostStyle;
            } else {
                return;
            }
            int widght;
            if (inMostStyle) {
                View view = toast.getView();
                Resources resource = view.getResources();
                DisplayMetrics dm = resource.getDisplayMetrics();
                // The full-width style stretches the text view to the display width in pixels.
                widght = dm.widthPixels;
            } else {
                widght = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = widght;
            textView.setLayoutParams(layoutParams);
        }

        public void setText(CharSequence text) {
            View view = toast.getView();
            TextView textView = view.findViewById(R.id.tv_qf_toast);
            textView.setText(text);
        }

        public void cancel() {
            toast.cancel();
        }

        public int getGravity() {
            return toast.getGravity();
        }

        public void setDuration(int duration) {
            toast.setDuration(duration);
        }

        public void show() {
            toast.show();
        }

        public AppToast(Context context, CharSequence text, int duration) {
            // A Toast built with a Context and given a custom view through setView; the text and
            // duration are set here so a new AppToast is ready to show.
            toast = new Toast(context);
            // 获取LayoutInflater对象
            LayoutInflater inflater = LayoutInflater.from(context);

            //由layout文件创建一个View对象
            View layout = inflater.inflate(R.layout.common_toast_layout, null);

            // 获取TextView
            textView = layout.findViewById(R.id.tv_qf_toast);
            textView.setText(text);
            toast.setView(layout);
            toast.setDuration(duration);
        }
    }
}
