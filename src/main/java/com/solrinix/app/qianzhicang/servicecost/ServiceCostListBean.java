/*
 * Carries one page of service-cost lines plus three aggregate strings: sumIn, sumOut and sumAll.
 * Unlike the sibling list beans, the lines sit in a field named result rather than data, and each
 * ResultBean is rendered unchanged by ServiceCostListAdapter.
 */
package com.solrinix.app.qianzhicang.servicecost;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓服务费用 列表与入库、出库、合计金额
 */
public class ServiceCostListBean extends StringBaseBean {

    private String sumIn;
    private String sumOut;
    /**
     * Kept as a separate string; nothing here checks that sumAll equals sumIn plus sumOut.
     */
    private String sumAll;
    /**
     * An int, so it reads 0 when not set.
     */
    private int totalPage;
    /**
     * Null unless filled in.
     */
    private List<ResultBean> result;

    public String getSumIn() {
        return sumIn;
    }

    public String getSumOut() {
        return sumOut;
    }

    public String getSumAll() {
        return sumAll;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String comName;
        private String source;
        private String numbers;
        private String dates;
        private String goodsName;
        private String num;
        private String price;
        private String money;

        public String getComName() {
            return comName;
        }

        public String getSource() {
            return source;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getDates() {
            return dates;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getMoney() {
            return money;
        }
    }
}
