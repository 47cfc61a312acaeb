/*
 * Holds a reply that lists the staff in one attendance state. It has a text state and message plus
 * rows, and each row gives the day, staff name, department and remark. There are no setters, so
 * values come in only by reflective filling.
 */
package com.solrinix.app.attendance;

import java.util.List;

/**
 * 某考勤状态下的职员（今日、昨日）
 */
public class AttendanceDetailBean {

    private String state;
    private String message;
    /**
     * Stays null when the reply has no data entry, so check it before iterating.
     */
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String day;
        private String personnelName;
        private String depName;
        private String remark;

        public String getDay() {
            return day;
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public String getDepName() {
            return depName;
        }

        public String getRemark() {
            return remark;
        }
    }
}
