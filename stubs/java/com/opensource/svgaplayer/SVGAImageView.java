// Stand-in for SVGAPlayer-Android's SVGAImageView (com.opensource.svgaplayer, not served): shows
// nothing. A started movie with loops > 0 (setLoops, or the layout's loopCount attribute) reports
// onFinished once its running time (loops x frames / FPS) has passed; loops 0 plays forever, as in
// the library.
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback callback;
    private int loops;
    private boolean clearsAfterDetached = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = () -> {
        if (callback != null) {
            callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only loopCount is read here, while the library also reads attributes such as source and
        // autoPlay and starts playback from them.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SVGAImageView, 0, 0);
        loops = a.getInt(R.styleable.SVGAImageView_loopCount, 0);
        a.recycle();
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem, dynamicItem));
    }

    /**
     * This only schedules onFinished; the library also plays the frames and reports onStep and
     * onRepeat along the way. For example, 2 loops of 60 frames at 30 FPS give 4000 ms.
     */
    public void startAnimation() {
        handler.removeCallbacks(finish);
        if (getDrawable() instanceof SVGADrawable && loops > 0) {
            SVGAVideoEntity item = ((SVGADrawable) getDrawable()).getVideoItem();
            handler.postDelayed(finish, loops * item.frames * 1000L / item.FPS);
        }
    }

    /** Nothing is drawn, so there are no frames to clear. */
    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(finish);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
