package com.alnolor.yueyue.data.beans;

/**
 * 找间接好友的过滤条件项（标签、星座、地区、身高）
 */
public class FilterIndirectBeans {

    private int tagId;
    private String text = "";
    private boolean selected;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
