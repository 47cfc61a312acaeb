/*
 * Walks the IOU list reached through the rb_one tab's 欠条管理 menu. It checks the rows shown on
 * entry, the status filter and its empty result, and what clearing the first date bound brings
 * back. It also checks which rows open a page when tapped. The helpers reach the list's adapter
 * and the filter popups through Robolectric shadows, and each count waits for the asynchronous
 * reload.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.ioumanager.IouManagerActivity;
import com.solrinix.app.ioumanager.IouManagerAdapter;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.AppDriver;
import server.StandInServer;

/** 欠条管理 from the 服务协同 menu: this month's IOUs, state filters, a signed IOU's page. */
@RunWith(RobolectricTestRunner.class)
public class IouManagerTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    static IouManagerAdapter rows(Activity a) {
        return (IouManagerAdapter) ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getAdapter();
    }

    /** Taps a filter and the choice with the given text in its popup. */
    static void choose(Activity a, int filter, String choice) {
        // Pending main-looper work runs before the click, for the same reason the test idles
        // between its own clicks.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(filter).performClick();
        // The popup is taken as the latest one the application showed, so nothing else may open a
        // popup between the click and this lookup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The choices may fill in after the popup shows, hence the wait for the text.
        assertTrue(AppDriver.waitFor(() -> AppDriver.findText(popup, choice) != null));
        AppDriver.findText(popup, choice).performClick();
    }

    static void tapRow(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // The holder exists only once the position has been laid out, so it is awaited before the
        // click.
        assertTrue(AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void iousAreFilteredAndASignedOneOpensItsPage() {
        Activity ious = AppDriver.openMenu(AppDriver.openTab(AppDriver.signIn("zhangsan", "123456"), R.id.rb_one), "欠条管理");
        assertTrue(ious instanceof IouManagerActivity);
        assertTrue(AppDriver.waitFor(() -> rows(ious).getItemCount() == 2));
        assertEquals("欠条管理", AnalysisChartTest.text(ious, R.id.tv_title));

        choose(ious, R.id.tv_iouStatus, "未签署");
        // An empty result shows a 没有数据 toast and leaves the list with zero rows.
        assertTrue(AppDriver.waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, rows(ious).getItemCount());

        // ButterKnife ignores a second click until the main looper has run
        ious.findViewById(R.id.iv_clear_date1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the date only changes the field; the search button must be pressed to reload
        // the list.
        ious.findViewById(R.id.btn_search).performClick();
        assertTrue(AppDriver.waitFor(() -> rows(ious).getItemCount() == 1));
        assertEquals("邕宁快修", rows(ious).getData().get(0).getClientName());
        tapRow(ious, 0);
        // The unsigned row gets a second of looper time; starting no activity in that time is the
        // expected outcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(ious).getNextStartedActivity());

        choose(ious, R.id.tv_iouStatus, "全部");
        // With date1 cleared and 全部 chosen, three IOUs come back against two on entry, so the
        // cleared bound had excluded one.
        assertTrue(AppDriver.waitFor(() -> rows(ious).getItemCount() == 3));
        assertEquals("南宁宏远物流", rows(ious).getData().get(1).getClientName());
        tapRow(ious, 1);
        // A one-slot array lets the lambda hand the started intent out, because captured locals
        // must be effectively final. getNextStartedActivity removes the intent it returns, so it
        // can be read only once.
        Intent[] started = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (started[0] = shadowOf(ious).getNextStartedActivity()) != null));
        Intent page = started[0];
        // The signed IOU opens AgentWebActivity, with the contract URL and the 欠条详情 title passed
        // as extras.
        assertEquals(AgentWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.qiyuesuo.com/contract/view/2", page.getStringExtra("url"));
        assertEquals("欠条详情", page.getStringExtra("title"));
    }
}
