/*
 * Drives the order-acceptance screens against the server that FinanceTestBase signs in to: the
 * menu list with its client filter and two state tabs, the detail that accepts or rejects an
 * order, and the sums screen with one row per warehouse. Each test either walks from the menu or
 * starts a detail straight through detail. It then checks both the screen text and the
 * inStoreOrders rows the server saved. Clicks are followed by waits because answers arrive only
 * after the looper runs.
 */
package com.solrinix.app.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.orderaccept.OrderAcceptActivity;
import com.solrinix.app.orderaccept.OrderAcceptDetailActivity;
import com.solrinix.app.orderaccept.OrderAcceptMingxiActivity;
import com.solrinix.app.orderaccept.SelectStorageActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class OrderAcceptTest extends FinanceTestBase {

    /**
     * Starts the detail straight from home, without the list; endSign "0" is the state that accept
     * later saves as "1" and reject as "2".
     */
    private Activity detail(String id) {
        Intent intent = new Intent(home, OrderAcceptDetailActivity.class).putExtra("id", id).putExtra("endSign", "0");
        return AppDriver.start(intent);
    }

    @Test
    public void menuListsOrdersToAcceptFilteredByClientAndOpensOne() {
        Activity list = menu("订单受理");
        assertTrue(list instanceof OrderAcceptActivity);
        assertTrue(shows(list, "KD2612002"));
        String screen = AppDriver.screen(list);
        // Of the three orders, KD2612001 and KD2612002 are listed and KD2612003 is not; the screen
        // text is the assert message, so a failure shows what was listed.
        assertTrue(screen, screen.contains("KD2612001") && !screen.contains("KD2612003") && screen.contains("5200"));
        // Picking the client only fills the filter; the search click is what reloads the list.
        pick(list, R.id.tv_client, "南宁宏远物流");
        click(list, R.id.btn_search);
        // the list is emptied at once, then filled by the answer
        assertTrue(AppDriver.waitFor(() -> !AppDriver.screen(list).contains("KD2612001") && AppDriver.screen(list).contains("KD2612002")));
        // On the tv_1 tab this order must be gone; either the empty-list text or the order's
        // absence passes.
        click(list, R.id.tv_1);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(list).contains("没有数据") || !AppDriver.screen(list).contains("KD2612002")));
        // Back on tv_0, the first row opened must be 南宁宏远物流's order, which the detail shows.
        click(list, R.id.tv_0);
        tapRow(list, R.id.mRecyclerView, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof OrderAcceptDetailActivity);
        assertTrue(shows(detail, "南宁宏远物流"));
    }

    @Test
    public void acceptNeedsAStorageForEveryLineThenAccepts() {
        // Order 5001 has two lines; the first accept, confirmed in the dialog, is refused with a
        // toast because no line has a storage yet.
        Activity detail = detail("5001");
        assertTrue(shows(detail, "南宁顺达汽修"));
        assertTrue(shows(detail, "玲珑 195/65R15"));
        click(detail, R.id.tv_operate);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertEquals("请为每行明细选择暂存架", ShadowToast.getTextOfLatestToast());

        // Each row opens its own storage picker (A-02架 for row 0, B-01架 for row 1); the first
        // storage is taken and handed back through back, which waits for the detail to reload.
        for (int row = 0; row < 2; row++) {
            tapRow(detail, R.id.mRecyclerView, row);
            Activity storage = AppDriver.follow(detail);
            assertTrue(storage instanceof SelectStorageActivity);
            assertTrue(shows(storage, row == 0 ? "A-02架" : "B-01架"));
            tapRow(storage, R.id.mRecyclerView, 0);
            back(detail, storage);
        }
        assertTrue(shows(detail, "南宁仓 / B-01架"));
        pick(detail, R.id.tv_area, "柳州");
        pick(detail, R.id.tv_clientPersonnelName, "李会计");
        assertTrue(AppDriver.screen(detail).contains("柳州") && AppDriver.screen(detail).contains("李会计"));
        ((android.widget.EditText) detail.findViewById(R.id.et_clientTel)).setText("0772-6660002");
        // The file list is closed with onBackPressed, but its result still has to be passed
        // through back for the detail to show the count, zero here.
        click(detail, R.id.tv_file);
        Activity files = AppDriver.follow(detail);
        assertTrue(files instanceof com.solrinix.app.supportsale.OrderFileListActivity);
        files.onBackPressed();
        back(detail, files);
        assertTrue(AppDriver.screen(detail).contains("附件(0)"));
        // The second accept goes through; 月结 comes from the stored order, since no step in this
        // test sets it.
        click(detail, R.id.tv_operate);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        com.google.gson.JsonObject order = server.store.find("inStoreOrders", "id", "5001");
        assertEquals("1", order.get("endSign").getAsString());
        assertEquals("柳州 李会计 0772-6660002 月结", order.get("areaName").getAsString() + " " + order.get("clientPersonnelName").getAsString()
                + " " + order.get("clientTel").getAsString() + " " + order.get("jsStyle").getAsString());
    }

    @Test
    public void anAcceptedOrderReopensWithItsReturnDate() {
        Activity list = menu("订单受理");
        tapRow(list, R.id.mRecyclerView, 1);
        Activity detail = AppDriver.follow(list);
        assertTrue(shows(detail, "南宁宏远物流"));
        // pickDate counts months from 1, so 12 reaches the DatePicker as 11 and is saved as
        // 2026-12-20.
        pickDate(detail, R.id.tv_return_date, 2026, 12, 20);
        tapRow(detail, R.id.mRecyclerView, 0);
        Activity storage = AppDriver.follow(detail);
        tapRow(storage, R.id.mRecyclerView, 0);
        back(detail, storage);
        click(detail, R.id.tv_operate);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        assertEquals("2026-12-20", server.store.find("inStoreOrders", "id", "5002").get("returnDate").getAsString());

        // Once accepted, the order is listed under tv_1 and reopens with the return date read back
        // from the server.
        back(list, detail);
        click(list, R.id.tv_1);
        tapRow(list, R.id.mRecyclerView, 0);
        Activity accepted = AppDriver.follow(list);
        assertTrue(shows(accepted, "南宁宏远物流"));
        assertTrue(shows(accepted, "2026-12-20"));
    }

    @Test
    public void rejectAndSummary() {
        Activity detail = detail("5002");
        assertTrue(shows(detail, "南宁宏远物流"));
        click(detail, R.id.tv_detail);
        Activity sums = AppDriver.follow(detail);
        assertTrue(sums instanceof OrderAcceptMingxiActivity);
        assertTrue(AppDriver.screen(sums).contains("3000"));
        // The dialog's no button rejects the order, saving endSign 2.
        click(detail, R.id.tv_operate);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_no).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        assertEquals("2", server.store.find("inStoreOrders", "id", "5002").get("endSign").getAsString());
    }

    @Test
    public void eachWarehouseGroupShowsItsOwnSums() {
        // KD2612002 gets a second warehouse group: 柳州仓's line of KD2612003 (2100)
        server.store.find("inStoreOrders", "id", "5002").getAsJsonArray("titles")
                .add(server.store.find("inStoreOrders", "id", "5003").getAsJsonArray("titles").get(0).deepCopy());
        // deepCopy means 5002 gets its own copy of 5003's first title, so the two orders don't
        // share one JsonObject; the detail then lists 柳州仓 as a second group.
        Activity detail = detail("5002");
        assertTrue(shows(detail, "柳州仓"));
        click(detail, R.id.tv_detail);
        Activity sums = AppDriver.follow(detail);
        RecyclerView rows = sums.findViewById(R.id.mRecyclerView);
        // Two groups give two rows; the second row is the copied 2100, and the total is 3000 +
        // 2100 = 5300.
        assertTrue(AppDriver.waitFor(() -> rows.getChildCount() == 2));
        assertEquals("2100", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("5300", ((TextView) sums.findViewById(R.id.tv_sumMoney)).getText().toString());
    }
}
