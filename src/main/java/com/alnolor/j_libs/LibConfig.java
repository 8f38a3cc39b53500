package com.alnolor.j_libs;

/**
 * 库的配置：服务器模式与地址。地址是设置项，默认指向本机，由应用启动时从设置中读入
 */
public class LibConfig {

    private static final LibConfig instance = new LibConfig();

    public static LibConfig getInstance() {
        return instance;
    }

    /**
     * 服务器模式：1 正式，其他 测试
     */
    public int serverMode = 1;

    /**
     * 接口服务器地址
     */
    public String serverUrl = "http://127.0.0.1:8080";

    /**
     * 聊天服务器地址与端口
     */
    public String socketHost = "127.0.0.1";

    public int socketPort = 8081;
}
