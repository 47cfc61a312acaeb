/*
 * The to-be-received orders tab, which sends outStoreState "2" to OrderStateFragment's order
 * query.
 */
package com.solrinix.app.client.fragment;

/**
 * 我的订单：待收货
 */
public class OrderUnReceiveFragment extends OrderStateFragment {
    @Override
    protected String outStoreState() {
        return "2";
    }
}
