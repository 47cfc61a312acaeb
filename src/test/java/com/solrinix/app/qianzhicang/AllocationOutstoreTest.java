/*
 * Drives the allocation out-store list and detail: filtering by warehouse, refusing bad counts,
 * saving an out-store and checking the order and stock rows it changes, and that a fully-out order
 * does not open.
 */
package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.solrinix.app.qianzhicang.allocationoutstore.AllcationOutstoreDetailActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class AllocationOutstoreTest extends QzcTestBase {

    @Test
    public void outStoreTheRestOfAPartlyOutOrderToAPickedWarehouse() {
        Activity list = openMenu("调拨出库");
        assertTrue(rows(list, 2));
        assertEquals("9", text(list, R.id.tv_totalCount));

        list.findViewById(R.id.tv_house).performClick();
        pick(list, "柳州仓");
        // Lets the looper run so the click after the picker is not dropped.
        AppDriver.waitFor(() -> true);
        list.findViewById(R.id.tv_all).performClick();
        assertTrue(rows(list, 2));
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(list).contains("QDBCK20260002") && !AppDriver.screen(list).contains("QDBCK20260001")));

        clickRow(list, 0, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof AllcationOutstoreDetailActivity);
        assertEquals("QDBCK20260002", text(detail, R.id.tv_number));
        // 3 are still to go out: 5 is refused, an empty count is refused, and 3 is saved.
        assertEquals("3", text(detail, R.id.tv_remainNum));
        type(detail, R.id.et_num, "5");
        detail.findViewById(R.id.tv_operate).performClick();
        assertEquals("出库数量不能大于未出库数量", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_num, "");
        detail.findViewById(R.id.tv_operate).performClick();
        assertEquals("请输入出库数量", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_num, "3");
        detail.findViewById(R.id.tv_operate).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        // outNum becomes 4, meaning 1 was out before these 3; Q-01's stock drops from 6 to 3.
        assertEquals(4, server.store.find("qzc_allocation", "id", "902").get("outNum").getAsInt());
        // taken from Q-01's 6 of that goods and batch
        assertEquals(3, server.store.table("qzc_stock").get(0).get("num").getAsInt());
        returnTo(list, detail);
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.mRecyclerView);
        assertTrue(AppDriver.waitFor(() -> rv.getChildCount() == 2
                && "已出库".equals(((android.widget.TextView) rv.getChildAt(0).findViewById(R.id.tv_state)).getText().toString())));

        // an order all out does not open
        AppDriver.waitFor(() -> true);
        list.findViewById(R.id.tv_2).performClick();
        assertTrue(rows(list, 1));
        clickRow(list, 0, 0);
        AppDriver.waitFor(() -> true);
        // The fully-out row does not open: the list started no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
