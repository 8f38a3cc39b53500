package com.alnolor.yueyue.data.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator for ChatListItem whose framework methods delegate to the typed read and
 * createArray.
 */
final class ChatListItemCreator implements Parcelable.Creator {

    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * Parcelable.writeToParcel().
     *
     * @param source
     *            The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return read(source);
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size
     *            Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     *         initialized to null.
     */
    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Mirrors ChatListItem.writeToParcel. All twelve fields are written there, so the rebuilt item
     * matches the source field for field.
     */
    public ChatListItem read(Parcel source) {
        ChatListItem chatListItem = new ChatListItem();
        chatListItem.uid = (source.readString());
        chatListItem.nickName = (source.readString());
        chatListItem.userIconUrl = (source.readString());
        chatListItem.lastMsg = (source.readString());
        chatListItem.count = (source.readInt());
        chatListItem.ctime = (source.readString());
        chatListItem.sex = (source.readInt());
        chatListItem.msgStatus = (source.readInt());
        chatListItem.chatType = (source.readInt());
        chatListItem.groupId = (source.readString());
        chatListItem.hint = (source.readInt());
        chatListItem.mode = (source.readInt());

        return chatListItem;
    }

    public ChatListItem[] createArray(int size) {
        // Every entry starts as null.
        return new ChatListItem[size];
    }
}
