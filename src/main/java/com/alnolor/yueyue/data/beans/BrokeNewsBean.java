/*
 * Serializable model of one posted item and the data hung on it: content, labels, photos, sender
 * info, likers and comments. Most scalar fields are private behind getters and setters.
 * broke_loc_id and broke_type are public. The nested entity classes carry the sub-objects, and all
 * of them are Serializable, so the whole graph can go through Java serialization. The getters for
 * the fans, contacts and comments counts rewrite an empty value to "0" on read. Collections and
 * entities start non-empty-null: empty lists and fresh entity instances. The exceptions are the
 * fields of ReplyEntity and CommentEntity, and the reply reference, which start null.
 */
package com.alnolor.yueyue.data.beans;

import com.alnolor.yueyue.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论的Bean--
 **/
public class BrokeNewsBean implements Serializable {

	/**
	 * Starts at -1 rather than 0, so a bean whose id was never set can be told apart from one set
	 * to id 0.
	 */
	private long _id = -1;
	private String content = "";
	private String bro_id = "";

	/**
	 * Both lists start empty. The setters replace the reference outright and the getters return
	 * the live list, so edits made through a getter change this bean.
	 */
	private List<PhotoEntity> photo = new ArrayList<PhotoEntity>();
	private List<String> labels = new ArrayList<String>();

	private String pictureid = "";
	private String rtime = "";
	private String pictureid_sil = "";
	public int broke_loc_id;
	/**
	 * A single PhotoEntity, kept separate from the photo list above. Setting one does not touch
	 * the other.
	 */
	private PhotoEntity photos = new PhotoEntity();

	private SendInfoEntity send_info = new SendInfoEntity();
	public int broke_type;
	/**
	 * The three counts are strings that default to "0". Their getters also restore "0" when the
	 * stored value has been emptied.
	 */
	private String fans = "0";

	private String contacts = "0";
	private String comments = "0";
	private int status;
	/**
	 * Starts as a fresh FansListEntity with count 0 and an empty name list, so callers can read it
	 * without a null check until setLike_name_info passes null.
	 */
	private FansListEntity like_name_info = new FansListEntity();

	private CommInfoEntity comm_info = new CommInfoEntity();
	private int claim_status; // 举报状态0是未举，1是已举报

	private int like_status; // 是否点赞状态 0是未赞，1是已赞

	private String ruid = "";// 对方的uid
	private String comment_id = "";
	private String sticky_status = ""; // 吐槽状态1是取消置顶，2是置顶



	/**
	 * 赠送的照片的实体类--
	 **/
	public static class PhotoEntity implements Serializable {
		private String pic0 = "";
		private String pic100 = "";
		private String pic200 = "";
		private String pic600 = "";
		private String pid = "";
		private String picPath = "";// 评论本地图片地址

		public String getPicPath() {
			return picPath;
		}

		public void setPicPath(String picPath) {
			this.picPath = picPath;
		}

		public void setPic0(String pic0) {
			this.pic0 = pic0;
		}

		public void setPic100(String pic100) {
			this.pic100 = pic100;
		}

		public void setPic200(String pic200) {
			this.pic200 = pic200;
		}

		public void setPic600(String pic600) {
			this.pic600 = pic600;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public String getPic0() {
			return pic0;
		}

		public String getPic100() {
			return pic100;
		}

		public String getPic200() {
			return pic200;
		}

		public String getPic600() {
			return pic600;
		}

		public String getPid() {
			return pid;
		}

		@Override
		public String toString() {
			return "PhotoEntity{" +
					"pic0='" + pic0 + '\'' +
					", pic100='" + pic100 + '\'' +
					", pic200='" + pic200 + '\'' +
					", pic600='" + pic600 + '\'' +
					", pid=" + pid +
					", picPath='" + picPath + '\'' +
					'}';
		}
	}

	/**
	 * 赠送者的实体类---
	 **/

	public static class FansListEntity implements Serializable {

		private int count;
		private List<FuidNamesEntity> fuid_names = new ArrayList<FuidNamesEntity>();

		public void setCount(int count) {
			this.count = count;
		}

		public void setFuid_names(List<FuidNamesEntity> fuid_names) {
			this.fuid_names = fuid_names;
		}

		public int getCount() {
			return count;
		}

		public List<FuidNamesEntity> getFuid_names() {
			return fuid_names;
		}

		/**
		 * Identity is fuid alone. Two entries with the same fuid but different nicks are equal and
		 * hash the same, so a HashSet keeps only one of them. fuid has no default and must be set
		 * before equals or hashCode is called, because both dereference it.
		 */
		public static class FuidNamesEntity implements Serializable {

			private String nick;
			private String fuid;

			public void setNick(String nick) {
				this.nick = nick;
			}

			public void setFuid(String fuid) {
				this.fuid = fuid;
			}

			public String getNick() {
				return nick;
			}

			public String getFuid() {
				return fuid;
			}

			@Override
			public int hashCode() {
				return fuid.hashCode();
			}

			@Override
			public boolean equals(Object obj) {
				if (obj instanceof FuidNamesEntity) {
					// Compares only fuid, via String.equals. nick is ignored, and a
					// non-FuidNamesEntity argument, including null, fails the instanceof test and
					// yields false.
					if (fuid.equals(((FuidNamesEntity) obj).getFuid())) {
						return true;
					}
				}
				return false;
			}

			@Override
			public String toString() {
				return "FuidNamesEntity{" +
						"nick='" + nick + '\'' +
						", fuid='" + fuid + '\'' +
						'}';
			}
		}

		@Override
		public String toString() {
			return "FansListEntity{" +
					"count=" + count +
					", fuid_names=" + fuid_names +
					'}';
		}
	}

	/**
	 * 评论者的实体类--
	 **/

	public static class SendInfoEntity implements Serializable {

		private String nick = "";
		private String ruid = "";
		private String rtime = "";
		private String sex = "";
		private String rtime_stamp = "";
		private int ruid_friend;

		public String getRtime_stamp() {
			return rtime_stamp;
		}

		public void setRtime_stamp(String rtime_stamp) {
			this.rtime_stamp = rtime_stamp;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}

		public void setRuid(String ruid) {
			this.ruid = ruid;
		}

		public void setRtime(String rtime) {
			this.rtime = rtime;
		}

		public String getNick() {
			return nick;
		}

		public String getRuid() {
			return ruid;
		}

		public String getRtime() {
			return rtime;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setRuid_friend(int ruid_friend) {
			this.ruid_friend = ruid_friend;
		}

		public String getSex() {
			return sex;
		}

		public int getRuid_friend() {
			return ruid_friend;
		}
	}

	/** 被回复者的实体类 **/
	public static class ReplyEntity implements Serializable {
		public long uid;
		public String avatar;
		public String id;
		public String nick;
		public int time;
		public String sex;

	}

	/** 吐槽评论内容的实体类-- **/
	public static class CommInfoEntity implements Serializable {

		private String comments;
		private List<CommentEntity> com_info = new ArrayList<CommentEntity>();

		public void setComments(String comments) {
			this.comments = comments;
		}

		public void setCom_info(List<CommentEntity> com_info) {
			this.com_info = com_info;
		}

		public String getComments() {
			return comments;
		}

		public List<CommentEntity> getCom_info() {
			return com_info;
		}

	}

	/**
	 * Identity is the long id alone. Two comments with the same id are equal regardless of content
	 * or author, which lets a HashSet or list.contains find a comment by id.
	 */
	public static class CommentEntity implements Serializable {
		private long uid;
		private String avatar;
		private String nick;
		private int sex;
		private long id; // 评论的id
		private String content;
		private long time;
		/**
		 * Stays null unless setReply is called, so callers must null-check it before reading the
		 * replied-to user.
		 */
		private ReplyEntity reply; // 回复或评论
		public void setUid(long uid) {
			this.uid = uid;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public long getUid() {
			return uid;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getNick() {
			return nick;
		}

		public int getSex() {
			return sex;
		}

		public long getId() {
			return id;
		}

		public String getContent() {
			return content;
		}

		public long getTime() {
			return time;
		}

		@Override
		public int hashCode() {
			// Boxes id and takes Long.hashCode, which is (int)(id ^ (id >>> 32)). For id 5 this
			// gives 5, and equal ids always give equal hashes, matching equals.
			return new Long(id).hashCode();
		}

		@Override
		public boolean equals(Object o) {
			if (o instanceof CommentEntity) {
				if (((CommentEntity) o).getId() == getId()) {
					return true;
				}
			}
			return false;
		}

		@Override
		public String toString() {
			return "CommentEntity{" +
					"uid=" + uid +
					", avatar='" + avatar + '\'' +
					", nick='" + nick + '\'' +
					", sex=" + sex +
					", id=" + id +
					", content='" + content + '\'' +
					", time=" + time +
					'}';
		}

		public ReplyEntity getReply() {
			return reply;
		}

		public void setReply(ReplyEntity reply) {
			this.reply = reply;
		}

	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setBro_id(String bro_id) {
		this.bro_id = bro_id;
	}

	public void setPhoto(List<PhotoEntity> photo) {
		this.photo = photo;
	}

	public void setLabels(List<String> labels) {
		this.labels = labels;
	}

	public String getContent() {
		return content;
	}

	public String getBro_id() {
		return bro_id;
	}

	public List<PhotoEntity> getPhoto() {
		return photo;
	}

	public List<String> getLabels() {
		return labels;
	}

	public void setPictureid(String pictureid) {
		this.pictureid = pictureid;
	}

	public void setRtime(String rtime) {
		this.rtime = rtime;
	}

	public void setPictureid_sil(String pictureid_sil) {
		this.pictureid_sil = pictureid_sil;
	}

	public void setPhotos(PhotoEntity photos) {
		this.photos = photos;
	}

	public String getPictureid() {
		return pictureid;
	}

	public String getRtime() {
		return rtime;
	}

	public String getPictureid_sil() {
		return pictureid_sil;
	}

	public PhotoEntity getPhotos() {
		return photos;
	}

	public void setSend_info(SendInfoEntity send_info) {
		this.send_info = send_info;
	}

	public SendInfoEntity getSend_info() {
		return send_info;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public void setFans(String fans) {
		this.fans = fans;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public long get_id() {
		return _id;
	}

	public String getFans() {
		// Lazy default: when StringUtils2.isEmpty reports the field empty, the field itself is
		// overwritten with "0". After that, both this call and later reads return "0". The same
		// pattern is used in getContacts and getComments.
		if (StringUtils2.isEmpty(fans)) {
			fans = "0";
		}
		return fans;
	}

	public String getContacts() {
		if (StringUtils2.isEmpty(contacts)) {
			contacts = "0";
		}
		return contacts;
	}

	public String getComments() {
		if (StringUtils2.isEmpty(comments)) {
			comments = "0";
		}
		return comments;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public FansListEntity getLike_name_info() {
		return like_name_info;
	}

	public void setLike_name_info(FansListEntity like_name_info) {
		this.like_name_info = like_name_info;
	}

	public void setComm_info(CommInfoEntity comm_info) {
		this.comm_info = comm_info;
	}

	public CommInfoEntity getComm_info() {
		return comm_info;
	}

	public void setClaim_status(int claim_status) {
		this.claim_status = claim_status;
	}

	public void setLike_status(int like_status) {
		this.like_status = like_status;
	}

	public int getClaim_status() {
		return claim_status;
	}

	public int getLike_status() {
		return like_status;
	}

	public void setRuid(String ruid) {
		this.ruid = ruid;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setSticky_status(String sticky_status) {
		this.sticky_status = sticky_status;
	}

	public String getRuid() {
		return ruid;
	}

	public String getComment_id() {

		return comment_id;
	}

	public String getSticky_status() {
		return sticky_status;
	}
	@Override
	public String toString() {
		// Prints only the content, id, photo, label, time and sender fields. _id, the counts, the
		// status fields and the like and comment info are left out, and nested objects print
		// through their own toString.
		return "BrokeNewsBean{" +
				", content='" + content + '\'' +
				", bro_id='" + bro_id + '\'' +
				", photo=" + photo +
				", labels=" + labels +
				", pictureid='" + pictureid + '\'' +
				", rtime='" + rtime + '\'' +
				", pictureid_sil='" + pictureid_sil + '\'' +
				", photos=" + photos +
				", send_info=" + send_info +
				'}';
	}
}
