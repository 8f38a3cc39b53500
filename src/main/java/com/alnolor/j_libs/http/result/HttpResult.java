package com.alnolor.j_libs.http.result;

/**
 * 接口返回结果：{"retcode":1,"retmean":"...","data":...}
 */
public class HttpResult {

    /**
     * 返回码 retcode，1 为成功
     */
    public int code;

    /**
     * 返回说明 retmean
     */
    public String message;

    /**
     * data 的原始文本
     */
    public String data;

    /**
     * 请求解析出的对象
     */
    public Object result;
}
