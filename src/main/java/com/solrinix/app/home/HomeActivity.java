/*
 * Home tab screen built on MenuActivity with menu parent id 0 and the home tab selected. It also
 * overrides the adapter hook so the given menu list is rendered with HomeActivityAdapter2.
 */
package com.solrinix.app.home;

import android.widget.ListAdapter;
import android.widget.RadioButton;

import com.solrinix.app.MenuActivity;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.client.adapter.HomeActivityAdapter2;

import java.util.List;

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

    @Override
    protected ListAdapter adapter(List<SpMenu> menu) {
        return new HomeActivityAdapter2(this, menu);
    }
}
