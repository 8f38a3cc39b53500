/*
 * Carries one chat message, one-to-one or group, with its content, file names and paths, voice
 * length, thumbnail size, flags such as isPlaying and percent, and extra sincere-word fields. It
 * implements Parcelable so it can be passed between Android components. writeToParcel writes
 * fields in a fixed order that ChatItemCreator.read must read back in exactly the same order.
 * percent, pid, sincereWordAnswer and questionId are not written, so an item rebuilt from a parcel
 * holds their defaults. Equality matches messages by conversation and time stamp rather than by
 * row id.
 */
package com.alnolor.yueyue.data.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatItem implements Parcelable{
	int rowId;
	String contactId;
	String content;
	/**
	 * Starts as an empty string rather than null, so writeToParcel writes "" until a caller sets
	 * it.
	 */
	String mimeType = "";
	int boxType;
	int status;
	String timeStamp;
	String msgId;
	int isAck;
	
	int voiceLength;
	String fileName;
	String fileNameThumb;
	
	int thumbImgWidth;
	int thumbImgHeight;
	
	int isPlaying;
	/**
	 * Starts at -1. Because writeToParcel skips it, an item read from a parcel always comes back
	 * with -1, whatever value was sent.
	 */
	private int percent = -1;
	
	// group chat
	int chatType = 0;
	String groupId;
	String groupUserUid = "";
	String groupUserNick = "";
	String groupUserAvatar = "";
	int groupUserSex = 0;
	
	// recommend
	private String pid = "";
	
	// sincere word
	String sincereWord = "";
	/**
	 * Defaults to -1 and, unlike percent, is parcelled, so its value survives a round trip.
	 */
	int sincereWordSelected = -1;
	int sincereWordQuestionId = 0;
	/**
	 * Neither sincereWordAnswer nor questionId is parcelled, so after unparcelling both are empty
	 * strings again.
	 */
	private String sincereWordAnswer = "";
	private String questionId = "";
	
	String sendOptionUid = "";
	int mode = 0;
	
	String filePath;
	String fileLocalPath;
	String thumbLocalPath;
	
	public String getThumbLocalPath(){return thumbLocalPath;};
	public void setThumbLocalPath(String thumbLocalPath){this.thumbLocalPath = thumbLocalPath;};
	
	public String getFileLocalPath(){return fileLocalPath;};
	public void setFileLocalPath(String fileLocalPath){this.fileLocalPath = fileLocalPath;};
	
	public String getFilePath(){return filePath;};
	public void setFilePath(String filePath){this.filePath = filePath;};

	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public String getSendOptionUid() {
		return sendOptionUid;
	}
	public void setSendOptionUid(String sendOptionUid) {
		this.sendOptionUid = sendOptionUid;
	}
	
	public String getSincereWordAnswer() {
		return sincereWordAnswer;
	}
	
	public void setSincereWordAnswer(String sincereWordAnswer) {
		this.sincereWordAnswer = sincereWordAnswer;
	}
	
	public String getQuestionId() {
		return questionId;
	}
	
	public void setQuestionId(String questionIid) {
		this.questionId = questionIid;
	}
	
	public int getSincereWordQuestionId() {
		return sincereWordQuestionId;
	}
	public void setSincereWordQuestionId(int sincereWordQuestionId) {
		this.sincereWordQuestionId = sincereWordQuestionId;
	}
	public String getSincereWord() {
		return sincereWord;
	}
	public void setSincereWord(String sincereWord) {
		this.sincereWord = sincereWord;
	}
	public int getSincereWordSelected() {
		return sincereWordSelected;
	}
	public void setSincereWordSelected(int sincereWordSelected) {
		this.sincereWordSelected = sincereWordSelected;
	}
	public int getRowId() {
		return rowId;
	}
	public void setRowId(int rowid) {
		this.rowId = rowid;
	}
	public int getBoxType() {
		return boxType;
	}
	public void setBoxType(int boxType) {
		this.boxType = boxType;
	}
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public int getIsAck() {
		return isAck;
	}
	public void setIsAck(int isAck) {
		this.isAck = isAck;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getMimeType() {
		return mimeType;
	}
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	
	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * @return the timeStamp
	 */
	public String getTimeStamp() {
		return timeStamp;
	}
	
	/**
	 * @param timeStamp the timeStamp to set
	 */
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	
	/**
	 * @return the contactId
	 */
	public String getContactId() {
		return contactId;
	}
	
	/**
	 * @param contactId the contactId to set
	 */
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	/**
	 * @param voiceLength the voiceLength to set
	 */
	public void setVoiceLength(int voiceLength) {
		this.voiceLength = voiceLength;
	}
	
	/**
	 * @return the voiceLength
	 */
	public int getVoiceLength() {
		return voiceLength;
	}
	
	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}
	
	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public String getFileNameThumb() {
		return fileNameThumb;
	}
	public void setFileNameThumb(String fileNameThumb) {
		this.fileNameThumb = fileNameThumb;
	}
	
	public int getThumbImgWidth() {
		return thumbImgWidth;
	}
	public void setThumbImgWidth(int thumbImgWidth) {
		this.thumbImgWidth = thumbImgWidth;
	}
	public int getThumbImgHeight() {
		return thumbImgHeight;
	}
	public void setThumbImgHeight(int thumbImgHeight) {
		this.thumbImgHeight = thumbImgHeight;
	}
	
	/**
	 * @return the isPlaying
	 */
	public int getIsPlaying() {
		return isPlaying;
	}
	
	/**
	 * @param isPlaying the isPlaying to set
	 */
	public void setIsPlaying(int isPlaying) {
		this.isPlaying = isPlaying;
	}
	
	/**
	 * @return the percent
	 */
	public int getPercent() {
		return percent;
	}
	
	/**
	 * @param percent the percent to set
	 */
	public void setPercent(int percent) {
		this.percent = percent;
	}
	
	public int getChatType() {
		return chatType;
	}
	
	public void setChatType(int chatType) {
		this.chatType = chatType;
	}
	
	public String getGroupId() {
		return groupId;
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	public String getGroupUserUid() {
		return groupUserUid;
	}
	
	public void setGroupUserUid(String groupUserUid) {
		this.groupUserUid = groupUserUid;
	}
	
	public String getGroupUserNick() {
		return groupUserNick;
	}
	
	public void setGroupUserNick(String groupUserNick) {
		this.groupUserNick = groupUserNick;
	}
	
	public String getGroupUserAvatar() {
		return groupUserAvatar;
	}
	
	public void setGroupUserAvatar(String groupUserAvatar) {
		this.groupUserAvatar = groupUserAvatar;
	}
	
	public int getGroupUserSex() {
		return groupUserSex;
	}
	
	public void setGroupUserSex(int groupUserSex) {
		this.groupUserSex = groupUserSex;
	}

	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	
	/**
	 * Returns a bit mask describing the kinds of special objects
	 * contained in this Parcelable's marshalled representation
	 * @return a bit mask indicating the set of special object types
	 * marshalled by this Parcelable object instance.
	 */
	@Override
	public int describeContents() {
		// Returns 0 because writeToParcel writes only ints and strings, never a file descriptor.
		return 0;
	}
	
	/**
	 * Flatten this object in to a Parcel.
	 *
	 * @param dest  The Parcel in which the object should be written.
	 * @param flags Additional flags about how the object should be written.
	 *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format. ChatItemCreator.read consumes the same ints and strings
		// in the same sequence, and a Parcel carries no field names. Adding, removing or
		// reordering a field here without the same change there shifts every later value into the
		// wrong field. For example, the group fields go avatar, nick, uid here and are read back
		// as avatar, nick, uid.
		dest.writeInt(rowId);
		dest.writeString(contactId);
		dest.writeString(content);
		dest.writeString(mimeType);
		dest.writeInt(boxType);
		dest.writeInt(status);
		dest.writeString(timeStamp);
		dest.writeString(msgId);
		dest.writeInt(isAck);
		dest.writeInt(voiceLength);
		dest.writeString(fileName);
		dest.writeString(fileNameThumb);
		dest.writeInt(thumbImgWidth);
		dest.writeInt(thumbImgHeight);
		dest.writeInt(isPlaying);
		dest.writeInt(chatType);
		dest.writeString(groupId);
		dest.writeString(groupUserAvatar);
		dest.writeString(groupUserNick);
		dest.writeString(groupUserUid);
		dest.writeInt(groupUserSex);
		dest.writeString(sincereWord);
		dest.writeInt(sincereWordSelected);
		dest.writeInt(sincereWordQuestionId);
		dest.writeString(sendOptionUid);
		dest.writeInt(mode);
		dest.writeString(filePath);
		dest.writeString(fileLocalPath);
		dest.writeString(thumbLocalPath);
	}
	
	/**
	 * Android looks this static field up by name when unparcelling a ChatItem, so it must stay
	 * public, static and named CREATOR.
	 */
	public static final Parcelable.Creator<ChatItem> CREATOR = new ChatItemCreator();

    /**
     * Same object, or same contact (or same group) with the same time stamp.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        // Object.equals is identity, so the same instance counts as equal at once. Otherwise
        // another ChatItem matches when it has a non-null contactId equal to this one's, or a
        // non-null groupId equal to this one's, and in either case an equal timeStamp. For
        // example, two items with contactId "a" and timeStamp "100" are equal even if their rowId
        // and content differ.
        if (!super.equals(obj)) {
            result = false;
            if (obj instanceof ChatItem) {
                ChatItem other = (ChatItem) obj;
                // The other item's timeStamp is dereferenced once its contactId or groupId
                // matches, so it must be non-null there or the call throws NullPointerException.
                // This item's timeStamp may be null, in which case it simply fails to match.
                result = (other.contactId != null && other.contactId.equals(this.contactId) && other.timeStamp.equals
                        (this.timeStamp)) || (other.groupId != null && other.groupId.equals(this.groupId) && other.timeStamp
                        .equals(this.timeStamp));
            }
        }

        return result;
    }

	@Override
    public String toString() {
        // Lists percent, pid, sincereWordAnswer and questionId, which the parcel drops. It leaves
        // out filePath, fileLocalPath and thumbLocalPath, which the parcel keeps.
        return "ChatItem{" +
                "id=" + rowId +
                ", contactId='" + contactId + '\'' +
                ", content='" + content + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", boxType=" + boxType +
                ", status=" + status +
                ", timeStamp='" + timeStamp + '\'' +
                ", msgId='" + msgId + '\'' +
                ", isAck=" + isAck +
                ", voiceLength=" + voiceLength +
                ", fileName='" + fileName + '\'' +
                ", fileNameThumb='" + fileNameThumb + '\'' +
                ", thumbImgWidth=" + thumbImgWidth +
                ", thumbImgHeight=" + thumbImgHeight +
                ", isPlaying=" + isPlaying +
                ", percent=" + percent +
                ", chatType=" + chatType +
                ", groupId='" + groupId + '\'' +
                ", groupUserUid='" + groupUserUid + '\'' +
                ", groupUserNick='" + groupUserNick + '\'' +
                ", groupUserAvatar='" + groupUserAvatar + '\'' +
                ", groupUserSex=" + groupUserSex +
                ", pid='" + pid + '\'' +
                ", sincereWord='" + sincereWord + '\'' +
                ", sincereWordSelected=" + sincereWordSelected +
                ", sincereWordQuestionId=" + sincereWordQuestionId +
                ", sincereWordAnswer='" + sincereWordAnswer + '\'' +
                ", questionIid='" + questionId + '\'' +
                ", sendOptionUid='" + sendOptionUid + '\'' +
                ", mode=" + mode +
                '}';
    }
}
