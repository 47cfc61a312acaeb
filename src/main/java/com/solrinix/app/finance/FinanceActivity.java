/*
 * Finance tab screen: it reuses MenuActivity with menu parent id 2 and marks the finance tab as
 * selected.
 */
package com.solrinix.app.finance;

import android.widget.RadioButton;

import com.solrinix.app.MenuActivity;

/**
 * 财务应收
 */
public class FinanceActivity extends MenuActivity {

    @Override
    protected int getMenuParentId() {
        return 2;
    }

    @Override
    protected RadioButton getTab() {
        return finance;
    }
}
