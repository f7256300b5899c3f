// Stand-in for SVGAPlayer-Android's SVGADynamicEntity (com.opensource.svgaplayer, not served):
// the images, texts and drawers that would replace layers of a movie; nothing is drawn here, so
// they are not kept.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.text.TextPaint;

import kotlin.jvm.functions.Function4;

public class SVGADynamicEntity {

    public void setDynamicImage(String url, String forKey) {
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
    }

    public void setDynamicDrawerSized(Function4<Canvas, Integer, Integer, Integer, Boolean> drawer, String forKey) {
    }
}
