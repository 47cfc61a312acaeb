/*
 * Holds the lists of allowed e-signature and repayment state labels for IOUs, exposed read-only
 * through two getters.
 */
package com.solrinix.app.ioumanager;

import java.util.List;

/**
 * 欠条的电子签状态与还款状态的可选值
 */
public class IouStatusBean {

    private List<String> qysStateStrArr;
    private List<String> repayStateStrArr;

    public List<String> getQysStateStrArr() {
        return qysStateStrArr;
    }

    public List<String> getRepayStateStrArr() {
        return repayStateStrArr;
    }
}
