package com.sohu.qyx.common.util

import android.content.Context
import com.opensource.svgaplayer.SVGAParser

/**
 * The app's SVGA loader: init gives it the application context, with which it makes its parser.
 */
class SvgaLoader private constructor() {

    lateinit var parser: SVGAParser
        private set

    fun init(context: Context) {
        parser = SVGAParser(context.applicationContext)
    }

    companion object {
        val instance: SvgaLoader by lazy { SvgaLoader() }
    }
}
