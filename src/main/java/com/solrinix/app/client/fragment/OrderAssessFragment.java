/*
 * The to-be-reviewed orders tab, which sends outStoreState "3" to OrderStateFragment's order
 * query.
 */
package com.solrinix.app.client.fragment;

/**
 * 我的订单：待评价
 */
public class OrderAssessFragment extends OrderStateFragment {
    @Override
    protected String outStoreState() {
        return "3";
    }
}
