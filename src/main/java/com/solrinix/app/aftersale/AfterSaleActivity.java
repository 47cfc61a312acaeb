/*
 * Menu page that takes its behaviour from MenuActivity, supplying 3 as its menu parent id and
 * afterSale as its tab.
 */
package com.solrinix.app.aftersale;

import android.widget.RadioButton;

import com.solrinix.app.MenuActivity;

/**
 * 销售售后
 */
public class AfterSaleActivity extends MenuActivity {

    @Override
    protected int getMenuParentId() {
        return 3;
    }

    @Override
    protected RadioButton getTab() {
        return afterSale;
    }
}
