/*
 * Rejects a fixed list of characters as text is typed or pasted into the field, and reapplies the
 * android:maxLength limit after that filter when the XML declares one. Each constructor passes its
 * attribute set to addListener, which reads the limit and installs the filters.
 */
package com.alnolor.yueyue.ui.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.alnolor.yueyue.utils.LogUtils;

public class MyEditText extends EditText {
	public MyEditText(Context context) {
		super(context);
		addListener(null);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addListener(attrs);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addListener(attrs);
	}

	/**
	 * Holds the android:maxLength value. It stays -1 when there are no attributes or the attribute
	 * is absent, and then no length filter is added.
	 */
	int maxLength = -1;

	private void addListener(AttributeSet attrs) {
		if (attrs != null) {
			maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
		}
		// Drops emoji lead surrogates and a set of symbol chars, skipping the char that follows each of them
		InputFilter inputFilter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuffer buffer = new StringBuffer();
				for (int i = start; i < end; i++) {
					char codePoint = source.charAt(i);
					LogUtils.log("dev-test", "" + (int) codePoint);
					if (
							codePoint == 55356
									|| codePoint == 55357
							||codePoint==10060
							||codePoint==9749
							||codePoint==9917
							||codePoint==10067
							||codePoint==10024
							||codePoint==11088
							||codePoint==9889
							||codePoint==9729
							||codePoint==11093
							||codePoint==9924
							||codePoint==10071
							||codePoint==169
							||codePoint==174
							||codePoint==9992
							||codePoint==9742
							||codePoint==9728
							||codePoint==9994
							||codePoint==9996
							||codePoint==10084
							||codePoint==9918
							||codePoint==9748
							) {
						// Example: if source[start] is a listed char and is followed by "ab", the
						// "a" is dropped with it and only "b" is kept.
						i++;
						continue;
					}
					buffer.append(codePoint);
				}

				// Spans are copied by position from the source range that begins at start, over as
				// many chars as were kept.
				if (source instanceof Spanned) {
					SpannableString sp = new SpannableString(buffer);
					TextUtils.copySpansFrom((Spanned) source, start, start + buffer.length(), null, sp, 0);
					return sp;
				} else {
					return buffer;
				}
			}
		};
		// setFilters replaces every filter set up from XML, including the one for
		// android:maxLength, so the limit is added again here. Because it comes after the char
		// filter, it counts only the kept chars.
		if (maxLength > 0) {
			setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(maxLength)});
		} else {
			setFilters(new InputFilter[]{inputFilter});
		}
	}


}
