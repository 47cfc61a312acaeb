/*
 * Holds one page of construction orders as parsed from a server response, with paging totals and a
 * list of order rows. Both levels are Serializable with getters only, so the values are fixed once
 * the object is built. ConstructionListAdapter reads each row's number, date, plate, client,
 * driver and the finish and check flags.
 */
package com.solrinix.app.motorcade.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 施工单列表
 */
public class ConstructionListBean implements Serializable {

    /**
     * Result flag of the response; message carries the accompanying text.
     */
    private String state;
    private String message;
    /**
     * Total record count is kept as text, while totalPage is numeric and defaults to 0 when
     * absent.
     */
    private String totalCount;
    private int totalPage;
    /**
     * Null if the response has no data array.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One construction order row. ConstructionListAdapter treats finishSign "1" as finished and
     * checkSign "1" as checked; any other value, including null, counts as not.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String number;
        private String dates;
        private String registrationMark;
        private String clientName;
        private String driverName;
        private String finishSign;
        private String checkSign;
        private String affirmSign;
        private String driverAffirmSign;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getDates() {
            return dates;
        }

        public String getRegistrationMark() {
            return registrationMark;
        }

        public String getClientName() {
            return clientName;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getFinishSign() {
            return finishSign;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getAffirmSign() {
            return affirmSign;
        }

        public String getDriverAffirmSign() {
            return driverAffirmSign;
        }

    }

}
