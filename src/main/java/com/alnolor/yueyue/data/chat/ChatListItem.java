package com.alnolor.yueyue.data.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the chat list, parceled through ChatListItemCreator. An instance built without a
 * Parcel starts with count -1 and sex 1.
 */
public class ChatListItem implements Parcelable {
    public String uid;
    public String nickName;
    public int sex = 1;
    public String userIconUrl;
    public String lastMsg;
    public int count = -1;
    public String ctime;
    public int msgStatus = 0;
    public int chatType = 0;
    public String groupId;
    public int hint = 0;
    public int mode = 0;

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshalled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     *         by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest
     *            The Parcel in which the object should be written.
     * @param flags
     *            Additional flags about how the object should be written.
     *            May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, and ChatListItemCreator.read must read the same sequence.
        // sex, for example, is written after ctime here, not after nickName as in the field list.
        dest.writeString(uid);
        dest.writeString(nickName);
        dest.writeString(userIconUrl);
        dest.writeString(lastMsg);
        dest.writeInt(count);
        dest.writeString(ctime);
        dest.writeInt(sex);
        dest.writeInt(msgStatus);
        dest.writeInt(chatType);
        dest.writeString(groupId);
        dest.writeInt(hint);
        dest.writeInt(mode);
    }

    public static final Parcelable.Creator<ChatListItem> CREATOR = new ChatListItemCreator();

    /**
     * Same object, or same uid and nick name.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (this == obj) {
            result = true;
        } else {
            if (obj instanceof ChatListItem) {
                ChatListItem item = ((ChatListItem) obj);
                // Only uid and nickName are compared. chatType, groupId, count and the message
                // fields are ignored.
                result = item.uid.equals(this.uid) && item.nickName.equals(this.nickName);
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the two fields compared in equals, so equal items share a hash. Example: uid "12"
        // with nick "ab" hashes the string "12ab", the same as uid "1" with nick "2ab". That only
        // means both land in the same bucket.
        return (uid + nickName).hashCode();
    }


    @Override
    public String toString() {
        return "ChatListItem{" +
                "uid='" + uid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", userIconUrl='" + userIconUrl + '\'' +
                ", last_msg='" + lastMsg + '\'' +
                ", count=" + count +
                ", ctime='" + ctime + '\'' +
                ", msgStatus=" + msgStatus +
                ", chatType=" + chatType +
                ", groupId='" + groupId + '\'' +
                ", hint=" + hint +
                ", mode=" + mode +
                '}';
    }
}
