/*
 * Drives the in-store confirmation: the list of documents waiting to be received, the detail where
 * per-goods counts are typed, and the checks on those counts. The first test follows the received
 * counts into stock through the 库容 screen. The second covers refused counts and a row added with
 * batch and storage from pickers.
 */
package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrinix.app.qianzhicang.instoreconfirm.InstoreConfirmDetailActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class InstoreConfirmTest extends QzcTestBase {

    @Test
    public void confirmReceivesTheCountsAndTheDocumentLeavesTheUnreceivedList() {
        Activity list = openMenu("入库确认");
        assertEquals("入库确认", text(list, R.id.tv_title));
        assertTrue(rows(list, 2));
        String screen = AppDriver.screen(list);
        // Two documents wait; QRK20260003 is not listed.
        assertTrue(screen, screen.contains("QRK20260001") && screen.contains("QDB20260002") && !screen.contains("QRK20260003"));

        clickRow(list, 0, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof InstoreConfirmDetailActivity);
        // The detail has four list rows, with the count fields in rows 1 and 3; the total starts
        // at 12.
        assertTrue(rows(detail, 4));
        assertEquals("12", text(detail, R.id.tv_num_this_total));
        assertTrue(AppDriver.screen(detail).contains("玲珑 215/60R16 LL88"));

        // receive 3 of the first goods and none of the second
        RecyclerView rv = (RecyclerView) detail.findViewById(R.id.mRecyclerView);
        ((EditText) rv.getChildAt(1).findViewById(R.id.et_sendingNum)).setText("3");
        ((EditText) rv.getChildAt(3).findViewById(R.id.et_sendingNum)).setText("0");
        // Typing 3 and 0 recomputes the total to 3 without any other step.
        assertEquals("3", text(detail, R.id.tv_num_this_total));
        detail.findViewById(R.id.tv_operate).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        JsonObject doc = server.store.find("qzc_instore", "mainId", "501");
        // The details keep the goods' order: the first saves 3, the second 0.
        assertEquals("3", doc.getAsJsonArray("details").get(0).getAsJsonObject().get("inStoreNum").getAsString());
        assertEquals("0", doc.getAsJsonArray("details").get(1).getAsJsonObject().get("inStoreNum").getAsString());

        // the 3 received join Q-01's stock of that goods and batch: 库容 shows Q-01 with 24 of its 40
        Activity load = AppDriver.openMenu(more, "库容");
        // Q-01 holds 24 of its 40, which is 60%.
        assertTrue(rows(load, 2));
        String shown = AppDriver.screen(load);
        assertTrue(shown, shown.contains("24") && shown.contains("60%"));
    }

    @Test
    public void nothingToReceiveIsRefusedAndTooManyIsRefusedByTheServer() {
        Activity list = openMenu("入库确认");
        assertTrue(rows(list, 2));
        // The second document has one goods line, whose count field is in row 1.
        clickRow(list, 1, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(rows(detail, 2));
        RecyclerView rv = (RecyclerView) detail.findViewById(R.id.mRecyclerView);
        EditText count = (EditText) rv.getChildAt(1).findViewById(R.id.et_sendingNum);
        count.setText("");
        detail.findViewById(R.id.tv_operate).performClick();
        // An empty count is refused on the device; 9 is sent and refused by the server's toast,
        // and the detail stays open.
        assertEquals("请输入本次收货数", ShadowToast.getTextOfLatestToast());

        count.setText("9");
        AppDriver.waitFor(() -> true); // the click debouncer lets the next click through
        detail.findViewById(R.id.tv_operate).performClick();
        assertTrue(AppDriver.waitFor(() -> "朝阳 11R22.5 CR926 收货数超过待收数".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!detail.isFinishing());

        // the added row takes what is left of the goods' count
        count.setText("1");
        // With 1 typed, the added third row shows 3 left.
        rv.getChildAt(0).findViewById(R.id.ll_add).performClick();
        assertTrue(rows(detail, 3));
        assertEquals("3", ((android.widget.TextView) rv.getChildAt(2).findViewById(R.id.tv_remainNum)).getText().toString());

        // the added row's batch and storage come from the pickers (storages of the document's warehouse)
        rv.getChildAt(2).findViewById(R.id.tv_goodsBatchName).performClick();
        pick(detail, "2024第一批");
        rv.getChildAt(2).findViewById(R.id.tv_comStorageName).performClick();
        // peekNextStartedActivity leaves the intent queued, so pick can still follow the storage
        // picker after its warehouse id 402 is read.
        assertEquals("402", org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity().getStringExtra("comWarehouseId"));
        pick(detail, "Q-01");
        assertTrue(AppDriver.waitFor(() -> "2024第一批".equals(((android.widget.TextView) rv.getChildAt(2).findViewById(R.id.tv_goodsBatchName)).getText().toString())
                && "Q-01".equals(((android.widget.TextView) rv.getChildAt(2).findViewById(R.id.tv_comStorageName)).getText().toString())));
    }
}
