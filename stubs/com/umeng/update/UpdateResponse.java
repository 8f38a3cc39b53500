/*
 * Stand-in for Umeng's update SDK (com.umeng.update), which no registry here serves.
 * The newest version the update check found.
 */
package com.umeng.update;

public class UpdateResponse {

    public int version_code;

    public String version;

    public String updateLog;

    public String path;
}
