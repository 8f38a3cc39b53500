/*
 * Holds the list of friends not yet loved, together with a count. Both this class and its user
 * entries are Serializable, so the whole list can be passed on at once. User entries keep every
 * value as a String, even numeric ones. Entries match by uid only, so a selection or counter
 * change does not alter how an entry is found in a set or list.
 */
package com.alnolor.yueyue.data.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文 件 名: UnrequitedLoveFriendBean
 * 描    述: 未爱上的好友
 */
public class UnrequitedLoveFriendBean implements Serializable {
    public ArrayList<UserEntity> user;
    /**
     * Set independently of user, so it need not equal user.size().
     */
    public int nums;

    @Override
    public String toString() {
        return "UnrequitedLoveFriendBean{" +
                "nums=" + nums +
                ", user=" + user +
                '}';
    }

    public static class UserEntity implements Serializable {
        public String uid = "";
        public String sex = "";
        public String nick = "";
        public String marriage = "";//1未婚，2已婚等
        public String gid = "";//分组id，未分组默认为1
        public String birthday = "";
        public String star = "";
        public String loc = "";
        public String subloc = "";
        public String avatar = "";
        public String love = "";//爱的喜好程度，介于0-2.0之间
        /**
         * UI state kept on the entry itself; equals and hashCode ignore it, so toggling it keeps
         * the entry findable in sets.
         */
        public boolean selectState;
        /**
         * Not printed by toString, and equals ignores it.
         */
        public int newcount;

        @Override
        public int hashCode() {
            // A null uid hashes to 0; otherwise String.hashCode of the uid, which matches the
            // uid-only equals.
            return uid == null ? 0 : uid.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof UserEntity) {
                UserEntity u = (UserEntity) o;
                // Only the uid is compared; nick, love, selectState and the other fields play no
                // part.
                if (u.uid != null) {
                    return u.uid.equals(uid);
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return "UserEntity{" +
                    "uid='" + uid + '\'' +
                    ", sex='" + sex + '\'' +
                    ", nick='" + nick + '\'' +
                    ", marriage='" + marriage + '\'' +
                    ", gid='" + gid + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", star='" + star + '\'' +
                    ", loc='" + loc + '\'' +
                    ", subloc='" + subloc + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", selectState=" + selectState +
                    ", love='" + love + '\'' +
                    '}';
        }
    }
}
