/*
 * Holds a parsed expense-document response: paging and approval fields around a list of documents.
 * Each document carries its header, car and trip values, auxiliary-accounting client and product,
 * and its detail lines. The class has only getters, so its values come from ParseUtils.parseJson
 * as the two cost activities call it. The activities take the inherited state "1" as success and
 * show the inherited message otherwise.
 */
package com.solrinix.app.cost;

import com.solrinix.app.bean.BaseBeanString;

import java.util.List;

/**
 * 费用单列表（分页），每张单带其明细；取一张单时 data 只有一行
 */
public class CostBean extends BaseBeanString {
    private int totalPage;
    /**
     * A "1"/other flag; CostDetailActivity shows its check action only when the canCheckSign it is
     * given is "1".
     */
    private String canCheckSign;
    /**
     * For a single-document request the activities read only the first entry.
     */
    private List<DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public String getCanCheckSign() {
        return canCheckSign;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String number;
        private String dates;
        private String comId;
        private String comName;
        /**
         * Shown as the document's money on the detail screen, while the edit form uses the first
         * detail's money.
         */
        private String sumDetailMoney;
        /**
         * Same flag that save sends: "0" saved only, "1" submitted.
         */
        private String finishSign;
        /**
         * "1" is shown as checked; any other value as unchecked.
         */
        private String checkSign;
        private String remark;
        /**
         * These car and trip fields are copied into the edit form's Bundle in CAR_KEYS order.
         */
        private String comCarId_inx;
        private String comCarName;
        private String motormanId_inx, motormanName, carRunWayId_inx, carRunWayName;
        private String beginKilometer_inx, endKilometer_inx, kilometre_inx, startDate, stopDate, evectionDays;
        private String clientId;
        private String clientName;
        private String productId;
        private String productName;
        /**
         * The edit form reads only the first line; the detail screen lists all of them.
         */
        private List<DetailsBean> details;

        public String getId() { return id; }
        public String getNumber() { return number; }
        public String getDates() { return dates; }
        public String getComId() { return comId; }
        public String getComName() { return comName; }
        public String getSumDetailMoney() { return sumDetailMoney; }
        public String getFinishSign() { return finishSign; }
        public String getCheckSign() { return checkSign; }
        public String getRemark() { return remark; }
        public String getComCarId_inx() { return comCarId_inx; }
        public String getComCarName() { return comCarName; }
        public String getMotormanId_inx() { return motormanId_inx; }
        public String getMotormanName() { return motormanName; }
        public String getCarRunWayId_inx() { return carRunWayId_inx; }
        public String getCarRunWayName() { return carRunWayName; }
        public String getBeginKilometer_inx() { return beginKilometer_inx; }
        public String getEndKilometer_inx() { return endKilometer_inx; }
        public String getKilometre_inx() { return kilometre_inx; }
        public String getStartDate() { return startDate; }
        public String getStopDate() { return stopDate; }
        public String getEvectionDays() { return evectionDays; }
        public String getClientId() { return clientId; }
        public String getClientName() { return clientName; }
        public String getProductId() { return productId; }
        public String getProductName() { return productName; }
        public List<DetailsBean> getDetails() { return details; }

        /**
         * One expense line: charge item, money as text, department and personnel, each with an id
         * and a display name.
         */
        public static class DetailsBean {
            private String comChargeItemId;
            private String comChargeItemName;
            private String money;
            private String comDepartmentId;
            private String comDepartmentName;
            private String comPersonnelId;
            private String comPersonnelName;

            public String getComChargeItemId() { return comChargeItemId; }
            public String getComChargeItemName() { return comChargeItemName; }
            public String getMoney() { return money; }
            public String getComDepartmentId() { return comDepartmentId; }
            public String getComDepartmentName() { return comDepartmentName; }
            public String getComPersonnelId() { return comPersonnelId; }
            public String getComPersonnelName() { return comPersonnelName; }
        }
    }
}
