/*
 * Stores a server entry as name, IP and port strings, each with a setter. The class is
 * Serializable with a fixed serialVersionUID, so saved copies stay readable as long as the field
 * layout stays compatible.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

/**
 * 服务器地址：名称、IP、端口
 */
public class IPOrPortBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String comName;
    private String ip;
    private String port;

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
