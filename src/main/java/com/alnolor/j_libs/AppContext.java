package com.alnolor.j_libs;

import android.content.Context;

/**
 * 库的全局上下文，由应用启动时设置
 */
public class AppContext {

    private static Context context;

    private static final Constants constants = new Constants();

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 渠道等常量
     */
    public static Constants getInstance() {
        return constants;
    }
}
