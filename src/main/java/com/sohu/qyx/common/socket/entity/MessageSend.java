/*
 * Holds an outgoing chat message in Send and offers static helpers that run SmileyParser over a
 * text. One helper tests the text for smiley tokens; the other turns it into a builder carrying
 * image spans. Both pass type 4097, which is not 4098, so the parser loads its table through
 * SmileyResources.createQFSmileyRes.
 */
package com.sohu.qyx.common.socket.entity;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.sohu.qyx.common.socket.smily.SmileyParser;

public class MessageSend
{

	public static class Send
	{
		/**
		 * Starts at -1, and clear() leaves it as it is.
		 */
		public int type = -1;
		public String msg;
		public String tUserName;
		public String tuid;

		public void clear()
		{
			this.msg = null;
			this.tUserName = null;
			this.tuid = null;
		}

		/**
		 * Copies all four fields into a new Send directly instead of calling super.clone().
		 */
		@Override
		public Object clone()
		{
			Send send = new Send();
			send.type = this.type;
			send.msg = this.msg;
			send.tuid = this.tuid;
			send.tUserName = this.tUserName;
			return send;
		}

	}

	public static boolean containsSmiley(Context context, String msg)
	{
		SmileyParser smileyParser = new SmileyParser(context, msg, 4097);
		return smileyParser.containsSmiley();
	}

	/**
	 * Each call builds and parses a fresh SmileyParser; flagBig picks the larger icon dimension
	 * for the spans.
	 */
	public static SpannableStringBuilder getEmojiSmileyBuilder(Context context, String msg, boolean flagBig)
	{
		SmileyParser smileyParser = new SmileyParser(context, msg, 4097);
		CharSequence spannableString = smileyParser.getSpannableString(flagBig);
		SpannableStringBuilder ssb = new SpannableStringBuilder(spannableString);
		return ssb;
	}
}
