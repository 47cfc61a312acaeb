/*
 * Plain id and name pair with getters and setters and no other logic.
 */
package com.solrinix.app.arrears;

/**
 * 本地筛选条件的一项
 */
public class NoNetBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
