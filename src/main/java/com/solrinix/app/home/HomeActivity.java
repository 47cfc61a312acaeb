package com.solrinix.app.home;

import android.widget.RadioButton;

import com.solrinix.app.MenuActivity;

/**
 * 首页：常用菜单
 */
public class HomeActivity extends MenuActivity {

    @Override
    protected int getMenuParentId() {
        return 0;
    }

    @Override
    protected RadioButton getTab() {
        return home;
    }
}
