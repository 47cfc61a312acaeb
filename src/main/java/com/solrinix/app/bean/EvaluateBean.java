/*
 * Holds one page of the user's own reviews, with a total page count for paging and one
 * EvaluateDetail per review. Unlike some sibling responses, state here is an int rather than a
 * string. Images come as ImagePojo lists from the client bean package.
 */
package com.solrinix.app.bean;

import com.solrinix.app.client.bean.ImagePojo;

import java.util.List;

/**
 * 我的评价：分页的评价，每条有商品、星级、内容、日期和图片
 */
public class EvaluateBean {
    private int state;
    private String message;
    private int totalPage;
    private List<EvaluateDetail> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<EvaluateDetail> getResult() {
        return result;
    }

    public static class EvaluateDetail {
        private String comId;
        private String goodsId;
        private String goodsName;
        private String evaluationDates;
        private String grade;
        private String evaluation;
        /**
         * This field has no initializer, so it stays null unless it is assigned; test for null
         * before iterating.
         */
        private List<ImagePojo> imgArray;

        public String getComId() {
            return comId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getEvaluationDates() {
            return evaluationDates;
        }

        public String getGrade() {
            return grade;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public List<ImagePojo> getImgArray() {
            return imgArray;
        }
    }
}
