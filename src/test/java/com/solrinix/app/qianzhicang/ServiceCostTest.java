/*
 * Checks the 服务费用 screen: this month's costs with their 入库, 出库 and total sums, the source filter
 * popup, a chosen company with the date cleared, and paging by load more. The popup is reached
 * through reflection on the activity's popupFilterWindow field. The paging test adds rows to the
 * server's qzc_service_cost table before the screen opens.
 */
package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ServiceCostTest extends QzcTestBase {

    /** The screen's source filter popup (its own field: nothing else holds it). */
    static PopupWindow popup(Activity a) {
        try {
            // If the popupFilterWindow field is renamed or removed, this throws
            // IllegalStateException rather than returning null.
            java.lang.reflect.Field f = a.getClass().getDeclaredField("popupFilterWindow");
            f.setAccessible(true);
            return (PopupWindow) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void costsOfThisMonthByCompanyAndSourceWithTheirSums() {
        Activity screen = openMenu("服务费用");
        assertTrue(rows(screen, 4));
        assertEquals("26.00", text(screen, R.id.tv_ruku));
        assertEquals("9.00", text(screen, R.id.tv_chuku));
        // The total is the sum of the two kinds: 26.00 + 9.00 = 35.00.
        assertEquals("35.00", text(screen, R.id.tv_all));

        screen.findViewById(R.id.tv_from).performClick();
        View content = popup(screen).getContentView();
        assertTrue(popup(screen).isShowing());
        RadioButton out = (RadioButton) content.findViewById(R.id.rb_2);
        assertEquals("出库", out.getText().toString());
        out.setChecked(true);
        // Confirming with rb_2 checked keeps only the two 出库 rows, so the total falls to the 出库
        // sum of 9.00.
        content.findViewById(R.id.btn_filter_confirm).performClick();
        assertTrue(rows(screen, 2));
        assertEquals("出库", text(screen, R.id.tv_from));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_clear_from).getVisibility());
        assertEquals("9.00", text(screen, R.id.tv_all));

        // the company picked and every date: the older cost of 南宁 shows too
        screen.findViewById(R.id.tv_select_company).performClick();
        pick(screen, "南宁总公司");
        // Clearing the source empties tv_from at once, before any search runs.
        screen.findViewById(R.id.iv_clear_from).performClick();
        assertEquals("", text(screen, R.id.tv_from));
        AppDriver.waitFor(() -> true); // the click debouncer lets one click through per loop
        screen.findViewById(R.id.iv_clear_date1).performClick();
        AppDriver.waitFor(() -> true);
        // With 南宁总公司 chosen and no source or first date set, four rows come back and 入库 rises from
        // 26.00 to 31.00.
        screen.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(screen, 4));
        assertEquals("31.00", text(screen, R.id.tv_ruku));
    }

    @Test
    public void moreThanAPageLoadsTheNextPageOnLoadMore() {
        // Ten copies of row 1 with new numbers give the screen 14 rows to show; the first page
        // holds 10 and load more appends the other 4.
        for (int i = 0; i < 10; i++) {
            com.google.gson.JsonObject row = server.store.table("qzc_service_cost").get(1).deepCopy();
            row.addProperty("numbers", "FH2026010" + i);
            server.store.table("qzc_service_cost").add(row);
        }
        Activity screen = openMenu("服务费用");
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.mRecyclerView);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.sSmartRefreshLayout)).autoLoadMore();
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 14));
    }
}
