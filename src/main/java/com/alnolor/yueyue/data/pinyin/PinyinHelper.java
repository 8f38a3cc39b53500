/*
 * Converts text to uppercase, toneless pinyin with pinyin4j, character by character, through one
 * shared instance returned by getInstance.
 */
package com.alnolor.yueyue.data.pinyin;

/**
 * Pinyin helper class.<br />
 *单例类
 * 无法转换的汉字以#代替
 *
 */
public class PinyinHelper {
	private static PinyinHelper instance=new PinyinHelper();
	
	public static PinyinHelper getInstance(){
		return instance;
	}
	
	/**
	 * For example, '张a' becomes 'ZHANGa'. Characters above 128 take the first reading the library
	 * returns, while the rest are copied unchanged, so lowercase ASCII stays lowercase. A null
	 * word throws NullPointerException; an empty word returns an empty string.
	 */
	public String toPinyin(String word) {
		char[] charArr = word.toCharArray();
		net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
		// 设置拼写模式
		format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

		String pinyin = "";
		for (char chr : charArr) {
			// 不为ASCII码时
			if (chr > 128) {
				try {
					String[] strArr = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(chr, format);
					// For a character it cannot convert, the library returns null. Indexing that
					// null throws the NullPointerException caught below, which appends '#'. On a
					// format error nothing is appended and the character is dropped.
					pinyin += strArr[0];
				} catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					pinyin+="#";
				}

			} else {
				pinyin += chr;
			}
		}

		return pinyin;
	}
	
	
}
