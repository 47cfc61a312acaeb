/*
 * The to-be-shipped orders tab, which sends outStoreState "1" to OrderStateFragment's order query.
 */
package com.solrinix.app.client.fragment;

/**
 * 我的订单：待发货
 */
public class OrderUnSendFragment extends OrderStateFragment {
    @Override
    protected String outStoreState() {
        return "1";
    }
}
