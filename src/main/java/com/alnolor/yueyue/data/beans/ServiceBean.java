/*
 * Wraps a service price list response: a return code, its message, and the service entries.
 */
package com.alnolor.yueyue.data.beans;

import java.util.List;

public class ServiceBean {

    public int retcode;
    public String retmean;

    public List<DataEntity> data;

    public static class DataEntity {
        public String sid;
        public String service_name;
        public String price;
    }
}
