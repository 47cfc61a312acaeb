/*
 * Response with a single text flag, isUsePolicy, added to StringBaseBean and marked Serializable.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

/**
 * 是否过期
 */
public class ShowCxzcBtBean extends StringBaseBean implements Serializable {
    /**是否能使用促销政策*/
    private String isUsePolicy;

    public String getIsUsePolicy() {
        return isUsePolicy;
    }

    public void setIsUsePolicy(String isUsePolicy) {
        this.isUsePolicy = isUsePolicy;
    }

}
