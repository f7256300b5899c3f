/*
 * Finds bracketed tokens in a SpannableStringBuilder and shows each known token as an image. The
 * regex is non-greedy, so "[a][b]" gives two tokens rather than one. Each token that the smiley
 * table maps to a positive resource id gets an image span over exactly its characters.
 * getExpressionString compiles the pattern and scans from offset 0. Any exception is logged and
 * swallowed, and spans already set stay in place.
 */
package com.sohu.qyx.common.socket.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;

import com.sohu.qyx.common.socket.smily.SmileyParser;
import com.sohu.qyx.common.socket.smily.SmileyResources;
import com.sohu.qyx.common.ui.view.VerticalImageSpan;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

/**
 * 把文本转换为gif表情
 */
public class GifExpressionUtil {

    /**
     * 利用正则表达式--- 匹配表情
     */
    private static final String matching = "\\[(.*?)\\]";

    /**
     * @Param Pattern patten 利用给出的正则表达式取出文本的源
     */
    private static void dealExpression(Context context, SpannableStringBuilder sb, Pattern patten, int start, boolean big) throws Exception {
        // The matcher runs over the builder's current text, so only spans are added and the
        // characters never change; match offsets stay valid for the whole loop.
        Matcher matcher = patten.matcher(sb);
        while (matcher.find()) {
            String key = matcher.group();

            // Matches before start are skipped rather than searched past, so a token that begins
            // before start but ends after it is also skipped.
            if (matcher.start() < start) {
                continue;
            }

            SmileyResources smiley = SmileyResources.createQFSmileyRes(context);
            int resId = smiley.getSmileyRes(key);

            // A resource id of 0 or below means the token has no mapping, and it stays as plain
            // text.
            if (resId > 0) {
                VerticalImageSpan imageSpan = SmileyParser.getImageSpan(context, resId, big);

                int sbStart = matcher.start();
                // The span covers the whole token including brackets: "[ok]" found at 3 covers 3
                // to 7. With EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not drawn under
                // the image.
                int sbend = sbStart + key.length();

                sb.setSpan(imageSpan, sbStart, sbend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 把获取到的文本经过正则表达式转换为GIF表情
     */
    public static void getExpressionString(Context context, String filePath, SparseArray<Drawable> cache,
                                           Vector<Drawable> drawables, SpannableStringBuilder sb, boolean big) {
        Pattern patten = Pattern.compile(matching, Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(context, sb, patten, 0, big);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
