/*
 * Draws a drawable resource as a square icon inside text, sized from one of two dimension
 * resources chosen by flagBig. Both sizes are cached in static fields shared by all instances, and
 * the drawable itself is loaded lazily on the first getDrawable call.
 */
package com.sohu.qyx.common.socket.smily;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.sohu.qyx.common.R;

import logging.Logger;

class EmojiSmileySpan extends DynamicDrawableSpan
{

	private final int mResourceId;
	private Drawable mDrawable;
	private final Context mContext;
	private final int mSize;
	private static int mSmallSize;
	private static int mBigSize;

	public EmojiSmileySpan(Context context, int resourceId, boolean flagBig)
	{
		mContext = context;
		mResourceId = resourceId;
		if (flagBig)
		{
			// The pixel size is cached statically after the first lookup; only a value of 0 or
			// less triggers another lookup.
			if (mBigSize <= 0)
			{
				mBigSize = context.getResources().getDimensionPixelSize(R.dimen.common_emoji_icon_size);
			}
			mSize = mBigSize;
		}
		else
		{
			if (mSmallSize <= 0)
			{
				mSmallSize = context.getResources().getDimensionPixelSize(R.dimen.common_level_icon_heigh);
			}
			mSize = mSmallSize;
		}
	}

	@Override
	public Drawable getDrawable()
	{
		// If loading throws, the error is logged and null is returned, so the next call tries
		// again.
		if (mDrawable == null)
		{
			try
			{
				mDrawable = mContext.getResources().getDrawable(mResourceId);
				mDrawable.setBounds(0, 0, mSize, mSize);
			}
			catch (Exception e)
			{
				Logger.error("EmojiSmileySpan", "getDrawable ------ Exception: " + e.toString());
			}
		}
		return mDrawable;
	}
}
