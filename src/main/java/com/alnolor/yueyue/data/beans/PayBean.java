/*
 * Carries a payment order from the server: order id, amount, subject, body and a payinfo string,
 * plus an optional nested entity with the signed fields of a WeChat payment request. All fields
 * are public with no checks. toString prints the nested entity through its own toString, and
 * "null" when that entity is absent.
 */
package com.alnolor.yueyue.data.beans;

public class PayBean {
    public String oid;
    public double total;
    public String subject;
    public String body;
    public String payinfo;
    public WxpayinfoEntity wxpayinfo;

    @Override
    public String toString() {
        return "PayBean{" +
                "oid='" + oid + '\'' +
                ", total=" + total +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                ", payinfo='" + payinfo + '\'' +
                ", wxpayinfo=" + wxpayinfo +
                '}';
    }

    public static class WxpayinfoEntity {
        public String sign;
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * Held as an int, so it cannot hold a value above Integer.MAX_VALUE.
         */
        public int timestamp;
        public String noncestr;

        @Override
        public String toString() {
            return "WxpayinfoEntity{" +
                    "sign='" + sign + '\'' +
                    ", appid='" + appid + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", timestamp=" + timestamp +
                    ", noncestr='" + noncestr + '\'' +
                    '}';
        }
    }
}
