/*
 * Pairs a title with its DetailsBean lines. Both fields are read-only, and the class is
 * Serializable like those lines.
 */
package com.solrinix.app.orderaccept;

import java.io.Serializable;
import java.util.List;

/**
 * 受理单的一组明细（按仓库分组）
 */
public class OrderAcceptDetailTitleBean implements Serializable {
    private String title;
    private List<OrderAcceptDetailBean.DetailsBean> details;

    public String getTitle() {
        return title;
    }

    public List<OrderAcceptDetailBean.DetailsBean> getDetails() {
        return details;
    }
}
