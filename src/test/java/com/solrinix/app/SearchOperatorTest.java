/*
 * Opens the 客户回访 record through the rb_one tab's menu and checks its reply thread. It then tries
 * an empty reply, sends a real reply and forwards the record, checking both the screen's list and
 * the server's stored record after each step. pick drives the shared picker screen that the
 * forward starts. It then hands the picker's result back to the caller by hand, because
 * Robolectric does not deliver activity results by itself.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.search.SearchOperatorActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.StandInServer;

/** A customer follow-up record, opened from the 服务协同 menu: reply and forward. */
@RunWith(RobolectricTestRunner.class)
public class SearchOperatorTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /** Picks the row with the given text in the shared picker the screen started, and hands its result back. */
    static void pick(Activity caller, String text) {
        // The intent is peeked, not taken, before follow runs, because receiveResult needs this
        // same intent to match the result to the original request.
        Intent started = shadowOf(caller).peekNextStartedActivity();
        Activity picker = AppDriver.follow(caller);
        ListView list = picker.findViewById(R.id.lv_query);
        // Picker rows arrive asynchronously, so the row's text is awaited before the tap.
        assertTrue(AppDriver.waitFor(() -> AppDriver.findText(list, text) != null));
        View row = AppDriver.findText(list, text);
        list.performItemClick(row, list.getPositionForView(row), 0);
        // Passes back the picker's own result code and intent, as if the picker had finished
        // normally.
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void recordShowsRepliesAndTakesAReplyAndAForward() {
        Activity screen = AppDriver.openMenu(AppDriver.openTab(AppDriver.signIn("zhangsan", "123456"), R.id.rb_one), "客户回访");
        assertTrue(screen instanceof SearchOperatorActivity);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_revocation_orders)).getRefreshableView();
        // The record counts as loaded once the client name shows and the thread has four list
        // entries.
        assertTrue(AppDriver.waitFor(() -> AnalysisChartTest.text(screen, R.id.item_tvClientName).equals("南宁顺达轮胎店")
                && list.getAdapter().getCount() == 4));
        assertEquals("已约周五上门", ((com.solrinix.app.search.SearchOperatorBean.DetailsBean) list.getAdapter().getItem(2)).getContent());
        // This is the store's own object, so the assertions below see the changes each request
        // makes to it.
        JsonObject record = server.store.find("recalls", "id", "1");

        // sending nothing is refused
        screen.findViewById(R.id.item_send).performClick();
        assertTrue(AppDriver.waitFor(() -> "请输入回复内容".equals(ShadowToast.getTextOfLatestToast())));
        // The refused send leaves the record's two details untouched.
        assertEquals(2, record.getAsJsonArray("details").size());

        // ll_reply opens the reply input; text goes into et_context only after that.
        screen.findViewById(R.id.ll_reply).performClick();
        ((EditText) screen.findViewById(R.id.et_context)).setText("周五已上门更换");
        screen.findViewById(R.id.item_send).performClick();
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 5));
        // The new reply is stored as the third detail, at index 2, and raises the list from 4
        // entries to 5.
        assertEquals("周五已上门更换", record.getAsJsonArray("details").get(2).getAsJsonObject().get("content").getAsString());

        screen.findViewById(R.id.ll_forwarding).performClick();
        pick(screen, "李四");
        assertTrue(AppDriver.waitFor(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast())));
        // Forwarding to 李四 moves the record to operator id "102".
        assertEquals("102", record.get("operatorId").getAsString());
        // the record forwarded away stays on the screen, with the forward in its thread
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 6));
        assertEquals("南宁顺达轮胎店", AnalysisChartTest.text(screen, R.id.item_tvClientName));
        // The forward adds its own note, 转发给李四, read at list position 4.
        assertEquals("转发给李四", ((com.solrinix.app.search.SearchOperatorBean.DetailsBean) list.getAdapter().getItem(4)).getContent());
    }
}
