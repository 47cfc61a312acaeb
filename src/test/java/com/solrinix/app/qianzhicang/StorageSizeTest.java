/*
 * Checks the 库容 screen for two users: zhangsan's company lists load by 货位 and lisi's company by
 * 仓库, as tv_select_condition_title shows. Each test reads the list, chooses one place in the
 * condition picker and searches again. The picker is followed first so its offer can be checked
 * before pick hands the choice back.
 */
package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class StorageSizeTest extends QzcTestBase {

    @Test
    public void storageLoadByStorageOfTheUsersCompanyAndOnePickedStorage() {
        Activity screen = openMenu("库容");
        assertTrue(rows(screen, 2));
        assertEquals("货位", text(screen, R.id.tv_select_condition_title));
        // For Q-01, 6 + 3 + 12 = 21, 40 − 21 = 19, and 21 / 40 = 52.5% is shown as 52%.
        String shown = AppDriver.screen(screen);
        // Q-01 holds 6 + 3 + 12 of its 40; 桂林's G-01 is another company's
        assertTrue(shown, shown.contains("Q-01") && shown.contains("21") && shown.contains("19") && shown.contains("52%") && !shown.contains("G-01"));

        // the picker offers the places the list reads (not A-02, a 货位 with no load record)
        screen.findViewById(R.id.tv_select_condition).performClick();
        Activity picker = AppDriver.follow(screen);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(picker).contains("Q-01")));
        assertFalse(AppDriver.screen(picker).contains("A-02"));
        pick(screen, picker, R.id.lv_query, "A-01");
        AppDriver.waitFor(() -> true);
        screen.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(screen, 1));
        // Narrowed to A-01, the list keeps one row, which shows 60.
        assertTrue(AppDriver.screen(screen).contains("60"));
    }

    @Test
    public void aCompanyThatKeepsStockByWarehousePicksAWarehouse() {
        // lisi signs in directly here, so the inherited more field is not set.
        Activity home = AppDriver.signIn("lisi", "123456");
        Activity screen = AppDriver.openMenu(AppDriver.openTab(home, R.id.rb_more), "库容");
        assertTrue(rows(screen, 1));
        // The 4% checked below comes from 8 / 200.
        assertEquals("仓库", text(screen, R.id.tv_select_condition_title));
        // 柳州仓 holds 8 of its 200
        assertTrue(AppDriver.screen(screen).contains("4%"));

        screen.findViewById(R.id.tv_select_condition).performClick();
        Activity picker = AppDriver.follow(screen);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(picker).contains("柳州仓")));
        // This picker offers warehouses, so the 货位 A-01 is absent.
        assertFalse(AppDriver.screen(picker).contains("A-01"));
        pick(screen, picker, R.id.lv_query, "柳州仓");
        AppDriver.waitFor(() -> true);
        screen.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(screen, 1));
        assertEquals("柳州仓", text(screen, R.id.tv_select_condition));
    }
}
