/*
 * Adds a row of user-badge icons to a text builder. buildUserSpanString chooses mipmap names from
 * the admin flag and the fortune and charm levels. getDrawable loads each drawable through a cache
 * shared by every call and sizes it, and buildImgSpan appends it as a centred image span.
 */
package com.sohu.qyx.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.LruCache
import java.lang.ref.SoftReference

object IconCacheManager {

    /**
     * Keys are mipmap names. Values are soft references, so the garbage collector can clear a
     * cached drawable, and a cleared entry then reads as null.
     */
    private val cache = LruCache<String, SoftReference<Drawable>>(10 * 1024 * 1024)

    private fun buildImgSpan(builder: SpannableStringBuilder, drawable: Drawable) {
        val start = builder.length
        // Each icon uses two characters. The span covers only the first, so the trailing space
        // separates one icon from the next.
        builder.append("* ")
        builder.setSpan(
            CenterImageSpan(drawable),
            start, start + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * A 60x40 drawable at height 20 gets bounds of 30x20. The integer division drops any fraction.
     */
    private fun getDrawable(name: String, height: Int): Drawable {
        val appContext = AppContext.getAppContext()
        val drawableCache = cache.get(name)?.get()
        val drawable = if (drawableCache != null) drawableCache
        else {
            appContext.resources.getDrawable(appContext.getIdentifier(name))
        }
        // Scale the width to keep the aspect ratio at the requested height
        drawable.setBounds(
            0, 0,
            drawable.intrinsicWidth * height / drawable.intrinsicHeight,
            height
        )
        return drawable
    }

    fun buildUserSpanString(
        builder: SpannableStringBuilder,
        isAdmin: Int,
        fortuneLevel: Int,
        charmLevel: Int,
        height: Int = DensityUtils.dpToPx(20f)
    ) {
        // Icons are appended in a fixed order (admin, fortune, charm); a level of 0 or below, or
        // one with no mipmap resource, adds no icon.
        if (isAdmin == 1) {
            val drawable = getDrawable("ic_admin", height)
            buildImgSpan(builder, drawable)
        }
        // Levels with no matching mipmap are skipped here, because getDrawable does no such check
        // itself.
        if (fortuneLevel > 0 && AppContext.getAppContext().getIdentifier("fortune_level_$fortuneLevel") != 0) {
            val drawable = getDrawable("fortune_level_$fortuneLevel", height)
            buildImgSpan(builder, drawable)
        }
        if (charmLevel > 0 && AppContext.getAppContext().getIdentifier("charm_level_$charmLevel") != 0) {
            val drawable = getDrawable("charm_level_$charmLevel", height)
            buildImgSpan(builder, drawable)
        }
    }

    fun Context.getIdentifier(name: String): Int {
        return resources.getIdentifier(name, "mipmap", this.packageName)
    }
}
