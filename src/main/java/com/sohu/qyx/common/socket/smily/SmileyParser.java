/*
 * Parses a message through AbstractMessageParser and turns its smiley tokens into image spans. The
 * constructors fix the SmileyResources and parse at once. Later queries read only the first part's
 * tokens. getSpannableString rebuilds the text token by token, spans the smiley tokens with sized
 * images, then lets GifTextUtil add gifs from the raw text. addSmileyToEditText instead inserts a
 * single named smiley at the cursor.
 */
package com.sohu.qyx.common.socket.smily;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.EditText;

import com.sohu.qyx.common.R;
import com.sohu.qyx.common.socket.utils.GifTextUtil;
import com.sohu.qyx.chat.utils.Token;
import com.sohu.qyx.common.ui.view.VerticalImageSpan;

import java.util.ArrayList;

public class SmileyParser extends AbstractMessageParser
{

	private final SmileyResources mRes;
	private Context mContext;
	private GifTextUtil mGifTextUtil;

	public SmileyParser(Context context, String message, int type)
	{
		super(message, true, false, false, false, false,false);
		mContext = context;
		mGifTextUtil = new GifTextUtil(mContext);

		// Type 4098 leaves mRes null, which makes addSmileyToEditText return false; any other type
		// loads createQFSmileyRes.
		if (type == 4098)
		{
			mRes = null;
		}
		else
		{
			mRes = SmileyResources.createQFSmileyRes(context);
		}
		try
		{
			// A parse exception is printed and not rethrown; containsSmiley and getSpannableString
			// check getPartCount for 0 before reading tokens.
			parse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Works like the constructor above, but with a caller-supplied table instead of one chosen by
	 * type.
	 */
	public SmileyParser(Context context, String message, SmileyResources res)
	{
		super(message, true, false, false, false, false,false);

		mContext = context;
		mGifTextUtil = new GifTextUtil(mContext);
		mRes = res;
		try
		{
			parse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns mRes as the parser's Resources, which is null for type 4098.
	 */
	@Override
	public Resources getResources()
	{
		return mRes;
	}

	/**
	 * Sizes the span to the drawable's intrinsic width and height, unlike the flagBig overload
	 * below.
	 */
	public static VerticalImageSpan getImageSpan(Context context, int resourceId)
	{
		VerticalImageSpan vertiSpan = null;

		Drawable bitmap = context.getResources().getDrawable(resourceId);
		if (bitmap != null)
		{
			bitmap.setBounds(0, 0, bitmap.getIntrinsicWidth(), bitmap.getIntrinsicHeight());
			vertiSpan = new VerticalImageSpan(bitmap);
		}
		return vertiSpan;
	}

	public boolean addSmileyToEditText(Context context, EditText edit, String smilName)
	{
		if (context == null || edit == null || smilName == null || mRes == null)
			return false;

		// A name with no resource id (0 or less) is rejected.
		int resId = mRes.getSmileyRes(smilName);
		if (resId <= 0)
			return false;

		VerticalImageSpan imageSpan = getImageSpan(context, resId);
		if (imageSpan != null)
		{
			Editable edit_text = edit.getEditableText();
			// The span covers the smiley name's own characters, so the editable holds the name as
			// text while showing the image at the selection start.
			SpannableStringBuilder builder = new SpannableStringBuilder(smilName);
			builder.setSpan(imageSpan, 0, smilName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			edit_text.insert(edit.getSelectionStart(), builder);
			return true;
		}
		return false;
	}
	
	/**
	 * 是否包含表情
	 */
	public boolean containsSmiley()
	{
		if (getPartCount() == 0)
			return false;
		// Only tokens of the first part are checked.
		ArrayList<Token> tokens = getPart(0).getTokens();
		int size = tokens.size();
		for (int i = 0; i < size; i++)
		{
			Token token = tokens.get(i);
			if (token.getType() == Token.Type.SMILEY)
				return true;
		}
		return false;
	}


	public CharSequence getSpannableString(final boolean flagBig)
	{
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		if (getPartCount() == 0)
		{
			// Returns an empty string rather than the builder when parsing produced no parts.
			return "";
		}

		ArrayList<Token> tokens = getPart(0).getTokens();
		int size = tokens.size();
		for (int i = 0; i < size; i++)
		{
			Token token = tokens.get(i);
			int start = ssb.length();
			ssb.append(token.getText());
			// Every token's text is appended. A SMILEY token whose id is not -1 gets a span over
			// exactly that text, e.g. a 3-char token appended at length 10 spans 10–13.
			if (token.getType() == Token.Type.SMILEY)
			{
				int resId = mRes.getSmileyRes(token.getText());
				if (resId != -1)
				{
					VerticalImageSpan imageSpan = getImageSpan(mContext, resId, flagBig);
					ssb.setSpan(imageSpan, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		// Gif spans go last, found from the raw message text and applied to the same builder.
		mGifTextUtil.insertGif(this.getRawText(), ssb, flagBig);
		return ssb;
	}

	public static VerticalImageSpan getImageSpan(Context context, int resourceId, boolean flagBig)
	{
		VerticalImageSpan vertiSpan = null;

		Drawable bitmap = context.getResources().getDrawable(resourceId);
		if (bitmap != null)
		{
			int width, height;
			// Width and height come from the same dimension, so the icon is square whatever the
			// drawable's aspect ratio.
			if (flagBig)
			{
				width = context.getResources().getDimensionPixelSize(R.dimen.common_emoji_icon_size);
				height = context.getResources().getDimensionPixelSize(R.dimen.common_emoji_icon_size);
			}
			else
			{
				width = context.getResources().getDimensionPixelSize(R.dimen.common_level_icon_heigh);
				height = context.getResources().getDimensionPixelSize(R.dimen.common_level_icon_heigh);
			}
			bitmap.setBounds(0, 0, width, height);
			vertiSpan = new VerticalImageSpan(bitmap);
		}
		return vertiSpan;
	}
}
