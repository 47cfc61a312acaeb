package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.StandInServer;

/**
 * Robolectric tests of the 销售任务 screens, run against a local server. They open a task list and
 * then one task's completion rows. The tests regroup those rows by department and by staff and
 * brand, switch them from quantity to sales money, and narrow them with a condition popup.
 * AfterSaleFlow.rows turns each row into its visible texts joined by newlines, so each expected
 * string lists one row's cells in view order. The helper tick opens one popup condition, waits for
 * its choices and taps a row.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesTaskTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    @Test
    public void taskCompletionByStaffDepartmentAndBrand() {
        Activity tasks = AfterSaleFlow.openMenu("销售任务");
        ListView list = tasks.findViewById(R.id.lv_plain);
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(list).contains("2026年第四季度任务")));
        assertFalse(AfterSaleFlow.rows(list).contains("柳州12月任务"));

        list.performItemClick(null, 0, 0);
        Activity a = AppDriver.follow(tasks);
        ListView rows = a.findViewById(R.id.lv_simple);
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).contains("赵六")));
        String screen = AppDriver.screen(a);
        assertTrue(screen, screen.contains("2026年12月销售任务") && screen.contains("南宁总公司") && screen.contains("190")
                && screen.contains("73.68%") && screen.contains("86000") && screen.contains("77.91%"));
        // 张三's row shows 130 of 150, and 130 / 150 = 86.67% to two places.
        assertTrue(AfterSaleFlow.rows(rows), AfterSaleFlow.rows(rows).contains("张三\n150\n130\n86.67%"));

        a.findViewById(R.id.tv_saleTag).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_bumen).performClick();
        // The department button regroups the same task; 财务部 shows 10 of 40, which is 25.00%.
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).contains("财务部\n40\n10\n25.00%")));

        a.findViewById(R.id.tv_saleTag).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_zhiyaun_leixing).performClick();
        // By staff and brand, 张三's 玲珑 100/80 and 朝阳 50/50 add up to the 150 and 130 of his row
        // above, and 80 / 100 = 80.00%.
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).contains("职员\n张三\n玲珑\n100\n80\n80.00%\n朝阳\n50\n50\n100.00%")));

        // by sales money the same rows show the money target and what is finished of it
        a.findViewById(R.id.txt_number).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_salemoney).performClick();
        // For the same 张三 and 玲珑 row, 42000 / 50000 = 84.00%.
        assertTrue(AfterSaleFlow.rows(rows), AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).contains("职员\n张三\n玲珑\n50000\n42000\n84.00%")));
    }

    @Test
    public void theFilterNarrowsBySizeMouthAndClass() {
        Activity tasks = AfterSaleFlow.openMenu("销售任务");
        ListView list = tasks.findViewById(R.id.lv_plain);
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(list).contains("2026年12月销售任务")));
        list.performItemClick(null, 0, 0);
        Activity a = AppDriver.follow(tasks);
        ListView rows = a.findViewById(R.id.lv_simple);
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).contains("赵六")));

        a.findViewById(R.id.tv_query).performClick();
        View window = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each tick call passes the condition's position in the left list and the data row in its
        // right list; the right list's header is not counted.
        tick(window, 3, 1, "215/60R16");
        tick(window, 5, 0, "轮胎类");
        window.findViewById(R.id.window_tvConfirm).performClick();
        // This uses equals, not contains, so exactly one row, 赵六, may be left. The trailing
        // newline comes from rows ending every text with one.
        assertTrue(AfterSaleFlow.rows(rows), AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).equals("赵六\n40\n10\n25.00%\n")));
        String screen = AppDriver.screen(a);
        // The totals follow the filter: 16000 must show, and the unfiltered 86000 must be gone.
        assertTrue(screen, screen.contains("16000") && !screen.contains("86000"));

        // The window view found earlier is used again, so reopening tv_query must show that same
        // popup content.
        a.findViewById(R.id.tv_query).performClick();
        tick(window, 4, 1, "22.5寸");
        window.findViewById(R.id.window_tvConfirm).performClick();
        assertTrue(AppDriver.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", ((android.widget.TextView) a.findViewById(R.id.tv_sumMoney)).getText().toString());

        // 销售金额 still finds nothing; without 22.5寸 its rows come back under the one-column header
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.txt_number).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_salemoney).performClick();
        // The test compares toast counts because a text check could pass on the earlier 暂无数据
        // toast.
        assertTrue(AppDriver.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        a.findViewById(R.id.tv_query).performClick();
        // Tapping the ticked 22.5寸 row again must untick it, or 赵六 could not come back.
        tick(window, 4, 1, "22.5寸");
        window.findViewById(R.id.window_tvConfirm).performClick();
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).contains("赵六")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_txt_4).getVisibility());
    }

    /** Opens the window's condition, waits for its list to show the name and ticks the row. */
    private static void tick(View window, int condition, int row, String name) {
        ((ListView) window.findViewById(R.id.window_lvLeftCondition)).performItemClick(null, condition, condition);
        ListView right = ((com.handmark.pulltorefresh.library.PullToRefreshListView) window.findViewById(R.id.window_lvRightCondition)).getRefreshableView();
        // Waiting for the name ensures the condition's choices have loaded before a row index is
        // used.
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(right).contains(name)));
        // Unwrapping the HeaderViewListAdapter makes row count data rows only; a list without that
        // wrapper fails this cast.
        android.widget.ListAdapter adapter = ((android.widget.HeaderViewListAdapter) right.getAdapter()).getWrappedAdapter();
        // The row view is built fresh and never attached, so the tap reaches the app only through
        // a click listener set inside getView.
        adapter.getView(row, null, right).performClick();
    }
}
