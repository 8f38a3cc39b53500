/*
 * Public-field holder for one goods listing: ids, price, image, page URL, name, address and
 * distance text.
 */
package com.alnolor.yueyue.data.beans;

/** 顺手赚列表方法Bean -- **/
public class DateGoodsBean {

    public String goodsid;
    public String shopid;
    public String price;
    public String image;
    public String wapGoodsURL;

    public String name;// 商品名称
    public String addr;// 商品地址
    public String distance;// 距离商品多少，不精确显示
}
