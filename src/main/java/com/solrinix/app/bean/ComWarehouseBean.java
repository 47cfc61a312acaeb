/*
 * Holds a response with a state, a message and a list of per-warehouse stock rows for one product.
 * Only inputNum can change once the object is filled, so a screen can record a typed quantity for
 * each warehouse row.
 */
package com.solrinix.app.bean;

import java.util.List;

/** 商品在各仓库的库存：id 以 "_1" 结尾为本地仓，"_0" 为外地仓 */
public class ComWarehouseBean {
    private String state;
    private String message;
    private List<ResultBean> result;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;
        private String goodsNum;
        private String inputNum;
        private String showNumSign;
        private String storeState;

        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
        public String getGoodsNum() {
            return goodsNum;
        }
        public String getInputNum() {
            return inputNum;
        }
        /**
         * This is the only setter in the file, so inputNum is the one value outside code can write
         * back into a row; it is a string and is not checked.
         */
        public void setInputNum(String inputNum) {
            this.inputNum = inputNum;
        }
        public String getShowNumSign() {
            return showNumSign;
        }
        public String getStoreState() {
            return storeState;
        }
    }
}
