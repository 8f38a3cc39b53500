/*
 * Holds a count string and a list of user entries whose equality and hash depend only on to_uid,
 * so list lookups such as contains or remove match entries by that id.
 */
package com.alnolor.yueyue.data.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class LoveMeBean {

	public String             nums;
	public ArrayList<UserEntity> user = new ArrayList<LoveMeBean.UserEntity>();

	public static class UserEntity implements Serializable {
		public String to_uid;
		public String avatar;
		public String nick;
		public int    newcount;

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof UserEntity)) {
				return false;
			}
			String otherUid = ((UserEntity) o).to_uid;
			// Two null ids count as equal, matching hashCode's 0 for null.
			return to_uid != null ? to_uid.equals(otherUid) : otherUid == null;
		}

		@Override
		public int hashCode() {
			return to_uid != null ? to_uid.hashCode() : 0;
		}
	}
}
