/*
 * Holds one text post as delivered by the server: a picture id, sender details, the content text,
 * a set of photo addresses, labels, an entity with no fields, a second int picture field and an
 * id. All data sits in private fields reached through plain setters and getters with no checks or
 * conversions. The nested SendInfoEntity and PhotosEntity group related strings. Reads return the
 * same references that were set, so changes made through a returned list or entity reach this
 * object too.
 */
package com.alnolor.yueyue.data.beans;

import java.util.List;

public class TextInfoBean {

    private String pictureid;
    private SendInfoEntity send_info;
    private String content;
    private PhotosEntity photos;
    /**
     * Declared with a wildcard element type, so callers can read elements only as Object and must
     * cast them to use them.
     */
    private List<?> labels;
    private CuidInfoEntity cuid_info;
    /**
     * Stored apart from pictureid, and held as an int rather than a String; nothing here keeps the
     * two in agreement.
     */
    private int pictureid_sil;
    private String bro_id;

    public void setPictureid(String pictureid) {
        this.pictureid = pictureid;
    }

    public void setSend_info(SendInfoEntity send_info) {
        this.send_info = send_info;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotos(PhotosEntity photos) {
        this.photos = photos;
    }

    public void setLabels(List<?> labels) {
        this.labels = labels;
    }

    public void setCuid_info(CuidInfoEntity cuid_info) {
        this.cuid_info = cuid_info;
    }

    public void setPictureid_sil(int pictureid_sil) {
        this.pictureid_sil = pictureid_sil;
    }

    public void setBro_id(String bro_id) {
        this.bro_id = bro_id;
    }

    public String getPictureid() {
        return pictureid;
    }

    public SendInfoEntity getSend_info() {
        return send_info;
    }

    public String getContent() {
        return content;
    }

    public PhotosEntity getPhotos() {
        return photos;
    }

    public List<?> getLabels() {
        return labels;
    }

    public CuidInfoEntity getCuid_info() {
        return cuid_info;
    }

    public int getPictureid_sil() {
        return pictureid_sil;
    }

    public String getBro_id() {
        return bro_id;
    }

    /**
     * Groups the sender's nick with two more strings; every value is kept as a String, and none is
     * parsed here.
     */
    public static class SendInfoEntity {

        private String nick;
        private String ruid;
        private String rtime;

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
    }

    /**
     * Four image address strings that are set and read one by one; nothing here picks one of them
     * or falls back from one to another.
     */
    public static class PhotosEntity {

        private String pic0;
        private String pic600;
        private String pic200;
        private String pic100;

        public void setPic0(String pic0) {
            this.pic0 = pic0;
        }

        public void setPic600(String pic600) {
            this.pic600 = pic600;
        }

        public void setPic200(String pic200) {
            this.pic200 = pic200;
        }

        public void setPic100(String pic100) {
            this.pic100 = pic100;
        }

        public String getPic0() {
            return pic0;
        }

        public String getPic600() {
            return pic600;
        }

        public String getPic200() {
            return pic200;
        }

        public String getPic100() {
            return pic100;
        }
    }

    /**
     * Declares no fields, so an instance carries no data of its own.
     */
    public static class CuidInfoEntity {
    }
}
