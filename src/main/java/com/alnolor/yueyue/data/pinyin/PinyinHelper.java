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
	
	public String toPinyin(String word) {
		char[] charArr = word.toCharArray();
		b.a.a.a.b_2 format = new b.a.a.a.b_2();
		// 设置拼写模式
		format.a(b.a.a.a.a_2.a);
		format.a(b.a.a.a.c_2.b);

		String pinyin = "";
		for (char chr : charArr) {
			// 不为ASCII码时
			if (chr > 128) {
				try {
					String[] strArr = b.a.a.c_2.a(chr, format);
					pinyin += strArr[0];
				} catch (b.a.a.a.a.a_2 e) {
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
