/*
 * Holds one page of a pick list reply that serves many kinds of records. ResultEntity combines the
 * fields each kind may carry, so an entry fills only some of them. The rest stay null, or 0 for
 * the two ints. Paging uses pageNo and totalPage.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 选择列表（公司、部门、职员、客户、商品、仓库……）的分页结果
 */
public class ClientListBean {

    private String state;
    private String message;
    /**
     * Both paging numbers are ints, and a reply that leaves them out gives 0, so pageNo 0 with
     * totalPage 0 means there is nothing to page.
     */
    private int pageNo;
    private int totalPage;
    private List<ResultEntity> result;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Most fields are strings, including flags such as isMustPhoto and developeSign and numbers
     * such as goodsNum. Compare flags with equals and parse numbers before use.
     */
    public static class ResultEntity {
        private String id;
        private String name;
        private String goodsName;
        private String registrationMark;
        private String managementComName;
        private String carTypeName;
        private String clientPersonnelName;
        /**
         * Distance is text, so sort by parsed value. Text order puts "12" before "9".
         */
        private String distance;
        private String isMustPhoto;
        private String developeSign;
        private String typeId;
        private String typeName;
        private String depId;
        private String depName;
        private String buildSortProperty;
        private String property;
        private String payTyreWaySign;
        private String goodsNum;
        private String storeState;
        /**
         * localNum and outNum are ints, unlike goodsNum, so they read 0 rather than null when
         * absent.
         */
        private int localNum;
        private int outNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getRegistrationMark() {
            return registrationMark;
        }

        public String getManagementComName() {
            return managementComName;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public String getClientPersonnelName() {
            return clientPersonnelName;
        }

        public String getDistance() {
            return distance;
        }

        public String getIsMustPhoto() {
            return isMustPhoto;
        }

        public String getDevelopeSign() {
            return developeSign;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getDepId() {
            return depId;
        }

        public String getDepName() {
            return depName;
        }

        public String getBuildSortProperty() {
            return buildSortProperty;
        }

        public String getProperty() {
            return property;
        }

        public String getPayTyreWaySign() {
            return payTyreWaySign;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getStoreState() {
            return storeState;
        }

        public int getLocalNum() {
            return localNum;
        }

        public int getOutNum() {
            return outNum;
        }
    }
}
