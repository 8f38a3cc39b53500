package com.alnolor.yueyue.data.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator whose two framework methods delegate to the typed read and createArray.
 * Package-private, so it is reached through ChatItem.CREATOR.
 */
final class ChatItemCreator implements Parcelable.Creator {
	
	/**
	 * Create a new instance of the Parcelable class, instantiating it
	 * from the given Parcel whose data had previously been written by
	 * Parcelable.writeToParcel().
	 *
	 * @param source The Parcel to read the object's data from.
	 * @return Returns a new instance of the Parcelable class.
	 */
	@Override
	public Object createFromParcel(Parcel source) {
		return read(source);
	}
	
	/**
	 * Create a new array of the Parcelable class.
	 *
	 * @param size Size of the array.
	 * @return Returns an array of the Parcelable class, with every entry
	 * initialized to null.
	 */
	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	/**
	 * Reads in exactly the order ChatItem.writeToParcel writes. percent, pid, sincereWordAnswer
	 * and questionId are outside that sequence, so they keep the defaults of a new ChatItem.
	 */
	public ChatItem read(Parcel source) {
		ChatItem record = new ChatItem();
		record.setRowId(source.readInt());
		record.setContactId(source.readString());
		record.setContent(source.readString());
		record.setMimeType(source.readString());
		record.setBoxType(source.readInt());
		record.setStatus(source.readInt());
		record.setTimeStamp(source.readString());
		record.setMsgId(source.readString());
		record.setIsAck(source.readInt());
		record.setVoiceLength(source.readInt());
		record.setFileName(source.readString());
		record.setFileNameThumb(source.readString());
		record.setThumbImgWidth(source.readInt());
		record.setThumbImgHeight(source.readInt());
		record.setIsPlaying(source.readInt());
		record.setChatType(source.readInt());
		record.setGroupId(source.readString());
		record.setGroupUserAvatar(source.readString());
		record.setGroupUserNick(source.readString());
		record.setGroupUserUid(source.readString());
		record.setGroupUserSex(source.readInt());
		record.setSincereWord(source.readString());
		record.setSincereWordSelected(source.readInt());
		record.setSincereWordQuestionId(source.readInt());
		record.setSendOptionUid(source.readString());
		record.setMode(source.readInt());
		record.setFilePath(source.readString());
		record.setFileLocalPath(source.readString());
		record.setThumbLocalPath(source.readString());
		return record;
	}
	
	public ChatItem[] createArray(int size) {
		// Every entry starts as null; the framework fills the array afterwards.
		return new ChatItem[size];
	}
}
