package com.alnolor.yueyue.ui.views;

/**
 * 一个表情：图片资源与对应的文字（如“[微笑]”）
 */
public class ChatEmoji {

	/** 表情图片资源 */
	private int id;

	/** 表情文字 */
	private String character;

	public ChatEmoji(int id, String character) {
		this.id = id;
		this.character = character;
	}

	public int getId() {
		return id;
	}

	public String getCharacter() {
		return character;
	}
}
