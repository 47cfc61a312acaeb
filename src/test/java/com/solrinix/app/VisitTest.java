/*
 * Checks the 职员拜访 statistics screen reached from home. It covers the per-staff rows, the totals
 * above them, and a date-range search. It then opens one staff member's visit list for that range.
 * A second test searches a month with no visits. list is shared with BigMapTest, which walks the
 * same two screens.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.visit.VisitComPersonnelActivity;
import com.solrinix.app.visit.VisitComPersonnelDetailActivity;
import com.solrinix.app.visit.VisitCompersonnelAdapter;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.StandInServer;

/** 职员拜访 from home: per-staff visit statistics with totals, and one staff member's visits. */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    static RecyclerView list(Activity a) {
        // Both the staff screen and the detail screen use the mRecyclerView id, so one helper
        // serves both.
        return a.findViewById(R.id.mRecyclerView);
    }

    @Test
    public void staffTotalsAndOneStaffMembersVisits() {
        Activity visits = AppDriver.openMenu(AppDriver.signIn("zhangsan", "123456"), "职员拜访");
        assertTrue(visits instanceof VisitComPersonnelActivity);
        // header + 张三 + 赵六 of 南宁总公司
        assertTrue(AppDriver.waitFor(() -> list(visits).getAdapter().getItemCount() == 3));
        assertTrue(AppDriver.screen(visits).contains("职员拜访"));
        VisitCompersonnelAdapter rows = (VisitCompersonnelAdapter) list(visits).getAdapter();
        // getData holds no header: data index 0 is 张三, shown at adapter position 1.
        assertEquals("张三", rows.getData().get(0).getComPersonnelName());
        assertEquals("赵六", rows.getData().get(1).getComPersonnelName());
        // The summary fields hold the totals for the opening period, before any search.
        assertEquals("4", AnalysisChartTest.text(visits, R.id.tv_sumBfCountAll));
        assertEquals("1", AnalysisChartTest.text(visits, R.id.tv_sumClientCountWkf));
        assertEquals("22", AnalysisChartTest.text(visits, R.id.tv_sumSellNum));
        assertEquals("17000.00", AnalysisChartTest.text(visits, R.id.tv_sumSellNum2));

        ((TextView) visits.findViewById(R.id.tv_date1)).setText("2026-12-02");
        ((TextView) visits.findViewById(R.id.tv_date2)).setText("2026-12-31");
        // The dates are typed straight into the TextViews and the search reads them from there.
        // The range starting 12-02 drops one of the four visits, leaving 3.
        visits.findViewById(R.id.btn_search).performClick();
        assertTrue(AppDriver.waitFor(() -> AnalysisChartTest.text(visits, R.id.tv_sumBfCountAll).equals("3")));
        list(visits).scrollToPosition(1);
        assertTrue(AppDriver.waitFor(() -> list(visits).findViewHolderForAdapterPosition(1) != null));
        // Tapping 张三 at position 1 opens his visits for the same range.
        list(visits).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = AppDriver.follow(visits);
        assertTrue(detail instanceof VisitComPersonnelDetailActivity);
        assertTrue(AppDriver.waitFor(() -> list(detail).getAdapter().getItemCount() == 2));
        String screen = AppDriver.screen(detail);
        // The range carries into the detail title, and the customer 邕宁快修 is marked 未开发. 回访轿车胎使用情况
        // is absent, leaving two rows, where BigMapTest sees three for all dates.
        assertTrue(screen, screen.contains("张三的拜访") && screen.contains("2026-12-02 至 2026-12-31")
                && screen.contains("邕宁快修（未开发）") && !screen.contains("回访轿车胎使用情况"));
    }

    @Test
    public void aPeriodWithoutVisitsSaysSo() {
        Activity visits = AppDriver.openMenu(AppDriver.signIn("zhangsan", "123456"), "职员拜访");
        assertTrue(AppDriver.waitFor(() -> list(visits).getAdapter().getItemCount() == 3));
        ((TextView) visits.findViewById(R.id.tv_date1)).setText("2026-11-01");
        ((TextView) visits.findViewById(R.id.tv_date2)).setText("2026-11-30");
        // November has no visits: the search shows a 没有数据 toast, leaves only the header in the
        // list and sets the total to zero.
        visits.findViewById(R.id.btn_search).performClick();
        assertTrue(AppDriver.waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, list(visits).getAdapter().getItemCount());
        assertEquals("0", AnalysisChartTest.text(visits, R.id.tv_sumBfCountAll));
    }
}
