/*
 * Robolectric tests that open the daily attendance screen from the home menu, against the server
 * from AppDriver.startServer. They check the counts for today (this) and yesterday (last), then
 * open the staff list for one state. The first test uses the signed-in user's own company and its
 * late staff. The second picks another company in the picker and opens a state with nobody in it,
 * expecting the empty view.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.attendance.AttendanceDailyActivity;
import com.solrinix.app.attendance.AttendanceDailyDetailActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;
import server.StandInServer;

/** 考勤日报 from home: today's and yesterday's counts of a company, and the staff in one state. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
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
    public void countsOfTheCompanyAndItsLateStaff() {
        Activity daily = AppDriver.openMenu(AppDriver.signIn("zhangsan", "123456"), "考勤日报");
        assertTrue(daily instanceof AttendanceDailyActivity);
        // Waiting for the total first ensures the reply has arrived before the other counts are
        // read without waiting.
        assertTrue(AppDriver.waitFor(() -> AnalysisChartTest.text(daily, R.id.tv_num_all).equals("2")));
        assertEquals("1", AnalysisChartTest.text(daily, R.id.tv_late_this));
        assertEquals("1", AnalysisChartTest.text(daily, R.id.tv_overtime_this));
        assertEquals("1", AnalysisChartTest.text(daily, R.id.tv_rest_last));
        assertEquals("0", AnalysisChartTest.text(daily, R.id.tv_rest_this));
        assertEquals("1", AnalysisChartTest.text(daily, R.id.tv_normal_last));

        daily.findViewById(R.id.ll_late).performClick();
        Activity late = AppDriver.follow(daily);
        assertTrue(late instanceof AttendanceDailyDetailActivity);
        RecyclerView list = late.findViewById(R.id.mRecyclerView);
        // One late employee, matching the late count of 1 on the daily screen.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1));
        String screen = AppDriver.screen(late);
        // The expected texts fix the row format: the name and department separated by two spaces,
        // and the sign-in time followed by its label.
        assertTrue(screen, screen.contains("迟到人员") && screen.contains("张三  销售部") && screen.contains("09:12 签到"));
    }

    @Test
    public void anotherCompanyPickedAndAStateWithNobody() {
        Activity daily = AppDriver.openMenu(AppDriver.signIn("zhangsan", "123456"), "考勤日报");
        // Waiting for the first company's late count ensures its load has finished, so the counts
        // checked after the switch cannot come from that load.
        assertTrue(AppDriver.waitFor(() -> AnalysisChartTest.text(daily, R.id.tv_late_this).equals("1")));
        daily.findViewById(R.id.tv_select_company).performClick();
        SearchOperatorTest.pick(daily, "柳州分公司");
        assertEquals("柳州分公司", AnalysisChartTest.text(daily, R.id.tv_select_company));
        assertTrue(AppDriver.waitFor(() -> AnalysisChartTest.text(daily, R.id.tv_early_this).equals("1")));
        assertEquals("1", AnalysisChartTest.text(daily, R.id.tv_missing_this));
        // The late count is 0 here against 1 for the first company, which shows the counts were
        // reloaded for the new company.
        assertEquals("0", AnalysisChartTest.text(daily, R.id.tv_late_this));

        daily.findViewById(R.id.ll_rest).performClick();
        Activity rest = AppDriver.follow(daily);
        // The empty view is awaited rather than a row count, because a state with nobody has no
        // rows to wait for.
        assertTrue(AppDriver.waitFor(() -> rest.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE));
        assertTrue(AppDriver.screen(rest).contains("暂无人员"));
    }
}
