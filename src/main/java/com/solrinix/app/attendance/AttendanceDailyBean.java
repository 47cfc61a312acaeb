/*
 * Holds a parsed attendance summary reply: state and message, a personnel total, and one block
 * each for yesterday and today. The two nested classes have the same ten fields, each a count for
 * one attendance category held as a String, so callers must parse them before doing arithmetic.
 * The fields have no setters and are filled by reflection, for example by a JSON library matching
 * keys to field names, so renaming a field changes which key it reads.
 */
package com.solrinix.app.attendance;

/**
 * 考勤日报：公司人数，昨日与今日各考勤状态的人数
 */
public class AttendanceDailyBean {

    /**
     * Compared as text; the pages in this app treat "1" as success.
     */
    private String state;
    private String message;
    /**
     * The company headcount as text; it is null when the reply lacks it.
     */
    private String personnelSum;
    /**
     * Null when the reply has no yesterdayInfo object, so callers must check it before reading its
     * counts.
     */
    private YesterdayInfoBean yesterdayInfo;
    /**
     * Null when the reply has no todayInfo object; it has the same fields as the yesterday block.
     */
    private TodayInfoBean todayInfo;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getPersonnelSum() {
        return personnelSum;
    }

    public YesterdayInfoBean getYesterdayInfo() {
        return yesterdayInfo;
    }

    public TodayInfoBean getTodayInfo() {
        return todayInfo;
    }

    /**
     * 昨日
     */
    public static class YesterdayInfoBean {
        /**
         * Every count is text, not a number, and a missing key leaves its field null.
         */
        private String normal;
        private String withinCom;
        private String goOut;
        private String rest;
        private String missing;
        private String late;
        private String early;
        private String overtime;
        private String summary;
        private String noSummary;

        public String getNormal() {
            return normal;
        }

        public String getWithinCom() {
            return withinCom;
        }

        public String getGoOut() {
            return goOut;
        }

        public String getRest() {
            return rest;
        }

        public String getMissing() {
            return missing;
        }

        public String getLate() {
            return late;
        }

        public String getEarly() {
            return early;
        }

        public String getOvertime() {
            return overtime;
        }

        public String getSummary() {
            return summary;
        }

        public String getNoSummary() {
            return noSummary;
        }
    }

    /**
     * 今日
     */
    public static class TodayInfoBean {
        /**
         * Same ten fields as YesterdayInfoBean but a separate type, so one block cannot be passed
         * where the other is expected.
         */
        private String normal;
        private String withinCom;
        private String goOut;
        private String rest;
        private String missing;
        private String late;
        private String early;
        private String overtime;
        private String summary;
        private String noSummary;

        public String getNormal() {
            return normal;
        }

        public String getWithinCom() {
            return withinCom;
        }

        public String getGoOut() {
            return goOut;
        }

        public String getRest() {
            return rest;
        }

        public String getMissing() {
            return missing;
        }

        public String getLate() {
            return late;
        }

        public String getEarly() {
            return early;
        }

        public String getOvertime() {
            return overtime;
        }

        public String getSummary() {
            return summary;
        }

        public String getNoSummary() {
            return noSummary;
        }
    }
}
