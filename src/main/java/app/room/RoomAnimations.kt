/*
 * Provides shared view animations for the room: gift in and out animations loaded from XML
 * resources, an endless spin, and image loading. The image loader decodes .svga addresses into a
 * playing animation and hands any other address to a plain image load with a placeholder.
 */
package app.room

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.sohu.qyx.common.util.AppContext
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.room.R
import java.net.URL

object RoomAnimations {

    /**
     * The parser is created on first use with the application context and then reused for every
     * SVGA decode.
     */
    val svgaLoader by lazy { SVGAParser(AppContext.getContext()) }

    /**
     * The cast throws ClassCastException if this animation resource stops loading as that type.
     */
    fun loadGiftOutAnimation(context: Context?) = AnimationUtils.loadAnimation(context, R.anim.room_gift_out) as AnimationSet

    fun loadGiftInAnimation(context: Context?): Animation = AnimationUtils.loadAnimation(context, R.anim.room_gift_in)

    fun startRotation(view: View) {
        val rotateAnimation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                .5f,
                Animation.RELATIVE_TO_SELF,
                .5f)

        // One full turn every 10 seconds around the view's center (0.5 of its width and height),
        // restarting at 0 degrees forever at a constant speed.
        rotateAnimation.apply {
            interpolator = LinearInterpolator()
            duration = 10000L
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }

        view.startAnimation(rotateAnimation)
    }

    fun loadImage(url: String, imageView: SVGAImageView, placeholderRes: Int = R.mipmap.room_first_rechaged_icon) {
        when {
            // Any URL containing ".svga" anywhere, including in a query string, goes to the SVGA
            // decoder, and SvgaLoadListener applies the decoded result to the view.
            url.contains(".svga") -> svgaLoader.decodeFromURL(URL(url), SvgaLoadListener(imageView))
            else -> imageView.load(url, placeholderRes)
        }
    }

    private class SvgaLoadListener(val imageView: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            imageView.setImageDrawable(SVGADrawable(videoItem))
            imageView.startAnimation()
        }

        override fun onError() {

        }
    }
}
