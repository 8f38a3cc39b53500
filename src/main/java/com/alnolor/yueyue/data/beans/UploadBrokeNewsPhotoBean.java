/*
 * Wraps the server reply to a photo upload: a return code, its message, an extra data string, and
 * the uploaded photo as a BrokeNewsBean.PhotoEntity. Values are plain fields behind setters and
 * getters with no checks, and toString prints all four.
 */
package com.alnolor.yueyue.data.beans;

public class UploadBrokeNewsPhotoBean {

    private int retcode;
    private String retmean;
    private String extData;
    private BrokeNewsBean.PhotoEntity data;

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public void setRetmean(String retmean) {
        this.retmean = retmean;
    }

    public void setData(BrokeNewsBean.PhotoEntity data) {
        this.data = data;
    }

    public int getRetcode() {
        return retcode;
    }

    public String getRetmean() {
        return retmean;
    }

    public BrokeNewsBean.PhotoEntity getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UploadBrokeNewsPhotoBean{" +
                "retcode=" + retcode +
                ", retmean='" + retmean + '\'' +
                ", extData='" + extData + '\'' +
                ", data=" + data +
                '}';
    }
}
