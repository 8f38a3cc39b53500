/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no registry here serves: the callback of a
 * platform action (authorize, share, friend list).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
