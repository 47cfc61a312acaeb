/*
 * Holds one page of fleet vehicle search results with paging counts and the vehicle rows. Both
 * levels are Serializable and expose getters only. SearchCarAdapter displays each row's car
 * number, plate, type, managing company and client.
 */
package com.solrinix.app.motorcade.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车队车辆查询结果
 */
public class SearchCarBean implements Serializable {

    /**
     * Result flag and message of the response.
     */
    private String state;
    private String message;
    /**
     * Total count arrives as text; totalPage is an int and defaults to 0 when missing.
     */
    private String totalCount;
    private int totalPage;
    /**
     * Null if the response has no result array.
     */
    private List<ResultBean> result;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One vehicle. The id is not shown in the list row but is the value that identifies the
     * vehicle.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String carNum;
        private String registrationMark;
        private String carTypeName;
        private String managementComName;
        private String clientName;

        public String getId() {
            return id;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getRegistrationMark() {
            return registrationMark;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public String getManagementComName() {
            return managementComName;
        }

        public String getClientName() {
            return clientName;
        }

    }

}
