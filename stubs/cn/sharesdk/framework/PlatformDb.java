/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no registry here serves: the account data a
 * platform keeps after authorization.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    String userId = "";

    public String getUserId() {
        return userId;
    }
}
