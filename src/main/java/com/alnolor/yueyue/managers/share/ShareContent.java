/*
 * ShareSDK share parameters with extra public fields; type defaults to -1 and the strings to
 * empty.
 */
package com.alnolor.yueyue.managers.share;

import cn.sharesdk.framework.Platform;

public class ShareContent extends Platform.ShareParams {

    public int type = -1;
    public String title = "";
    public String text = "";
    public String imageUrl = "";
    public String url = "";
    public int count;
    public long time;

}
