package com.alnolor.yueyue.ui.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.alnolor.yueyue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情转换：把文字中的表情文字（如“[微笑]”）显示成表情图片
 */
public class FaceConversionUtil {

	private static FaceConversionUtil instance;

	/** 全部表情 */
	public final List<ChatEmoji> emojis = new ArrayList<>();

	private FaceConversionUtil() {
		String[] names = {"[微笑]", "[大笑]", "[害羞]", "[流泪]", "[生气]", "[惊讶]", "[爱心]", "[再见]"};
		for (String name : names) {
			emojis.add(new ChatEmoji(R.drawable.icon_face_item, name));
		}
	}

	public static synchronized FaceConversionUtil getInstace() {
		if (instance == null) {
			instance = new FaceConversionUtil();
		}
		return instance;
	}

	/**
	 * 把文字中所有的表情文字换成表情图片
	 */
	public SpannableString getExpressionStringAll(Context context, String text) {
		if (text == null) {
			text = "";
		}
		SpannableString spannable = new SpannableString(text);
		for (ChatEmoji emoji : emojis) {
			int start = text.indexOf(emoji.getCharacter());
			while (start >= 0) {
				int end = start + emoji.getCharacter().length();
				spannable.setSpan(new ImageSpan(context, emoji.getId()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = text.indexOf(emoji.getCharacter(), end);
			}
		}
		return spannable;
	}
}
