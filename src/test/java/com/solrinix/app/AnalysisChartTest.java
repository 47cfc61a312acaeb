/*
 * Robolectric tests that drive the statistics tab against the server from AppDriver.startServer,
 * which is started before each test and stopped after it. Each test signs in, opens the tab and
 * waits for the asynchronous loads to fill the figures and charts. It then follows the details
 * link, clears the company filter, or chooses another company in the picker activity and passes
 * the picker's result back by hand.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.StandInServer;

/** The statistics tab (from home's bottom tab) and its chart details. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisChartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /**
     * Reads a TextView's text by id. AttendanceTest uses this helper too.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsTheCompanysFiguresAndDetails() {
        Activity home = AppDriver.signIn("zhangsan", "123456");
        NewAnalysisChartActivity tab = (NewAnalysisChartActivity) AppDriver.openTab(home, R.id.rb_four);
        // today's sales of 南宁总公司: 3200 + 5600, collected 3000 + 2000, in 2 orders
        assertTrue(AppDriver.waitFor(() -> text(tab, R.id.item_tvSalesAmount).equals("8800.00")));
        assertEquals("5000.00", text(tab, R.id.item_tvAmountCollected));
        assertEquals("2", text(tab, R.id.item_tvAmount));
        assertTrue(AppDriver.waitFor(() -> tab.item_pcPieChart_400736.getData() != null
                && tab.item_pcBarChart_400738.getData() != null && tab.mRecyclerView_400782.getAdapter().getItemCount() == 2));

        tab.item_llDetails_400738.performClick();
        Activity details = AppDriver.follow(tab);
        assertTrue(details instanceof ChartDetailsListActivity);
        String screen = AppDriver.screen(details);
        assertTrue(screen, screen.contains("业务员详情") && screen.contains("张三") && screen.contains("李四"));

        // all companies: the other company's sale of today counts too
        tab.iv_clear_company.performClick();
        // 13300.00 is the 8800.00 above plus the 4500.00 that the second test sees for the other
        // company alone.
        assertTrue(AppDriver.waitFor(() -> text(tab, R.id.item_tvSalesAmount).equals("13300.00")));
    }

    @Test
    public void companyPickedInThePickerFiltersAndEmptyDetailsStayClosed() {
        Activity home = AppDriver.signIn("zhangsan", "123456");
        NewAnalysisChartActivity tab = (NewAnalysisChartActivity) AppDriver.openTab(home, R.id.rb_four);
        // the user's own company has returns: its chart has loaded before the company is changed
        assertTrue(AppDriver.waitFor(() -> tab.item_pcPieChart_400737.getData() != null));
        tab.tvCompany.performClick();
        // The request intent is peeked before follow so it can later be passed to receiveResult,
        // which pairs the result with that request.
        Intent pick = shadowOf(tab).peekNextStartedActivity();
        Activity picker = AppDriver.follow(tab);
        ListView list = picker.findViewById(R.id.lv_query);
        // The picker is expected to list three companies.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 3));
        View row = AppDriver.findText(list, "柳州分公司");
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the tab explicitly, so the tab's
        // result handling runs here.
        shadowOf(tab).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("柳州分公司", text(tab, R.id.tv_company));
        assertTrue(AppDriver.waitFor(() -> text(tab, R.id.item_tvSalesAmount).equals("4500.00")));
        assertTrue(AppDriver.waitFor(() -> text(tab, R.id.tv_client_rate).equals("100%")));
        // no returns at this company: details say so and open nothing
        assertTrue(AppDriver.waitFor(() -> tab.item_pcPieChart_400736.getData() != null
                && tab.item_pcPieChart_400737.getData() == null));
        // A click on the empty chart's details must show the no-data toast, and a null next
        // activity shows that the click started nothing.
        tab.item_llDetails_400737.performClick();
        assertTrue(AppDriver.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(tab).getNextStartedActivity());
    }
}
