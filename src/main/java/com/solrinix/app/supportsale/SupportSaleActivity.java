/*
 * Menu screen that gives MenuActivity parent menu id 1 and returns the supportSale button from
 * getTab.
 */
package com.solrinix.app.supportsale;

import android.widget.RadioButton;

import com.solrinix.app.MenuActivity;

/**
 * 服务协同
 */
public class SupportSaleActivity extends MenuActivity {

    @Override
    protected int getMenuParentId() {
        return 1;
    }

    @Override
    protected RadioButton getTab() {
        return supportSale;
    }
}
