/*
 * Holds a string state, a version string and a download URL, all read-only; version is text, so
 * comparing versions needs parsing first.
 */
package com.solrinix.app.bean;

/**
 * 服务器上的最新版本
 */
public class UpdateInfo {

    private String state;
    private String version;
    private String appDownloadUrl;

    public String getState() {
        return state;
    }

    public String getVersion() {
        return version;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }
}
