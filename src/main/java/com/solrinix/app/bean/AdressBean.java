/*
 * Holds the delivery address list reply: an int state, a message, a text flag for choosing a
 * freight company, and the addresses. The reply and each address both implement Serializable, so
 * both can go through Java serialization, for example when passed between screens.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

/** 收货地址列表：state 1 成功 */
public class AdressBean implements Serializable {
    /**
     * The fixed version id keeps serialized copies readable as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    /** 是否可选物流公司 */
    private String isChooseFreightCom;
    /**
     * Null if the reply has no result entry, so check it before listing addresses.
     */
    private List<AdressEntity> result;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getIsChooseFreightCom() {
        return isChooseFreightCom;
    }
    public List<AdressEntity> getResult() {
        return result;
    }

    /** 一个收货地址 */
    public static class AdressEntity implements Serializable {
        private static final long serialVersionUID = 1L;
        /** 1 默认地址 */
        private int isFirstClientPersonnel;
        private String id;
        private String name;
        private String mobileTel;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String address;

        /**
         * Despite the "is" prefix this returns the int flag, not a boolean, so compare it with 1
         * to find the default address.
         */
        public int isFirstClientPersonnel() {
            return isFirstClientPersonnel;
        }
        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
        public String getMobileTel() {
            return mobileTel;
        }
        public String getProvinceName() {
            return provinceName;
        }
        public String getCityName() {
            return cityName;
        }
        public String getCountyName() {
            return countyName;
        }
        public String getAddress() {
            return address;
        }
    }
}
