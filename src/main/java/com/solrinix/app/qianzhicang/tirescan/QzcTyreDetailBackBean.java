/*
 * Lists the tyre numbers scanned against one detail line, each ResultBean pairing the shown
 * tyreNum with its tyreNumId; QzcSaleOutDetailAdapter binds these rows.
 */
package com.solrinix.app.qianzhicang.tirescan;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓扫描出库（发货单） 一条明细已扫的胎号
 */
public class QzcTyreDetailBackBean extends StringBaseBean {

    /**
     * Stays null when the parsed input has no result entry.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String tyreNum;
        private String tyreNumId;

        public String getTyreNum() {
            return tyreNum;
        }

        public String getTyreNumId() {
            return tyreNumId;
        }
    }
}
