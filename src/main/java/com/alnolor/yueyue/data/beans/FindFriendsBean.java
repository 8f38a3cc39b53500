/*
 * Public fields for one list entry; count starts empty, the top divider off and the bottom one on.
 */
package com.alnolor.yueyue.data.beans;

public class FindFriendsBean {
    public String  text;
    public String  imageUrl;
    public String  className;
    public String  count            = "";
    public boolean showDividerTop   = false;
    public boolean showDividerBottom1 = true;
}
