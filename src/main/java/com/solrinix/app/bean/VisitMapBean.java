/*
 * Holds a list of map points, each with latitude, longitude and a display label as strings; the
 * list is null if the reply has none.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 工作日志的轨迹：各个位置点（纬度、经度、说明，如“拜访开始位置 09:10”）
 */
public class VisitMapBean {

    private String state;
    private String message;
    private List<ArrBean> arr;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<ArrBean> getArr() {
        return arr;
    }

    public static class ArrBean {
        /**
         * Stored as strings, so a value such as "31.2" must be parsed to a double before a point
         * is placed.
         */
        private String latitude;
        private String longitude;
        private String label;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLabel() {
            return label;
        }
    }
}
