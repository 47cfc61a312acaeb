/*
 * Fills the check screen it extends with the transfer-check path, the id extra and its title. It
 * adds no request fields of its own.
 */
package com.solrinix.app.supportsale;

import com.lidroid.xutils.http.RequestParams;

/**
 * 调拨审核：一张调拨单（id）的调出/调入仓与商品，审核后返回结果码 3
 */
public class AllocationCheckDetailsActivity extends OutStorageCheckActivity {

    @Override
    protected String action() {
        return "/PhoneMoveCheckAction.do";
    }

    @Override
    protected String documentId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    protected String title() {
        return "调拨审核";
    }

    @Override
    protected void addParams(RequestParams params) {
    }
}
