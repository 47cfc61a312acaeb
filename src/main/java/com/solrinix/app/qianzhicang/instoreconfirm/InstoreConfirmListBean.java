/*
 * Carries one page of inbound-confirmation list results: totalPage plus DataBean rows that
 * InstoreConfirmListAdapter shows one per row.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓入库确认 列表
 */
public class InstoreConfirmListBean extends StringBaseBean {

    /**
     * An int, so it reads 0 rather than null when not set.
     */
    private int totalPage;
    private List<DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The only DataBean field that InstoreConfirmListAdapter does not display; it is kept on
         * the row but never rendered.
         */
        private String mainId;
        private String source;
        private String state;
        private String numbers;
        private String dates;
        private String comName;
        private String comWarehouseName;
        private String sumNum;

        public String getMainId() {
            return mainId;
        }

        public String getSource() {
            return source;
        }

        public String getState() {
            return state;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getDates() {
            return dates;
        }

        public String getComName() {
            return comName;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getSumNum() {
            return sumNum;
        }
    }
}
