/*
 * Robolectric tests of 施工单 work orders, run against a local server. setUp opens the list, clears
 * the first date, searches and waits for SG20261210002, leaving list and rows set for each test.
 * One test checks a finished order from its details and reads checkSign back from the store. The
 * other adds an order for a chosen car with new tyres; it first runs into the car and mileage
 * checks, then reads back the new order W3 and the car's distance.
 */
package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceHistoryTest {
    private StandInServer server;
    private Activity list;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        list = AfterSaleFlow.openMenu("施工单");
        rows = list.findViewById(R.id.mRecyclerView);
        // This wait is not asserted; it only lets the first load settle, with no dialog showing,
        // before the date is cleared.
        AppDriver.waitFor(() -> !list.isFinishing() && AppDriver.latestDialog() == null);
        list.findViewById(R.id.iv_clear_date1).performClick();
        list.findViewById(R.id.btn_search).performClick();
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).contains("SG20261210002")));
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    @Test
    public void aFinishedOrderIsCheckedFromItsDetails() {
        assertTrue(AfterSaleFlow.rows(rows), AfterSaleFlow.rows(rows).contains("单号：SG20261205001\n日期：2026-12-05\n车牌：桂A12345\n客户：南宁通达车队  司机：王师傅\n未审核"));
        assertTrue(AfterSaleFlow.rows(rows).contains("SG20261210002\n日期：2026-12-10\n车牌：桂A67890\n客户：南宁通达车队  司机：李师傅\n未完结"));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppDriver.follow(list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(detail).contains("52000")));
        String screen = AppDriver.screen(detail);
        assertTrue(screen, screen.contains("桂A12345") && screen.contains("朝阳 11R22.5 CR926 × 2"));
        // split with limit -1 keeps trailing empty pieces and yields one piece more than there are
        // matches. For example, "a动平衡" gives ["a", ""], so a result of 1 means 动平衡 shows exactly
        // once.
        assertEquals(screen, 1, screen.split("动平衡", -1).length - 1);
        detail.findViewById(R.id.tv_operate).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        assertEquals("1", server.store.find("workorders", "id", "W1").get("checkSign").getAsString());
    }

    @Test
    public void aNewOrderWithNewTyres() {
        list.findViewById(R.id.tv_add).performClick();
        Activity add = AppDriver.follow(list);
        Spinner cars = add.findViewById(R.id.sp_car);
        // All four spinner entries must load before a choice is made. setSelection(2) below picks
        // the car stored as c2, 桂A67890.
        assertTrue(AppDriver.waitFor(() -> cars.getAdapter().getCount() == 4));
        add.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        cars.setSelection(2);

        add.findViewById(R.id.tv_new_tire).performClick();
        Activity pick = AppDriver.follow(add);
        RecyclerView tyres = pick.findViewById(R.id.mRecyclerView);
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(tyres).contains("玲珑 215/60R16 LL88\n库存：4")));
        assertTrue(AppDriver.screen(pick).contains("南宁一号仓"));
        ((EditText) tyres.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_inputNum)).setText("2");
        pick.findViewById(R.id.tv_ok).performClick();
        // Robolectric does not pass the picker's result back by itself, so its code and intent are
        // handed to add here.
        shadowOf(add).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(AppDriver.screen(add).contains("玲珑 215/60R16 LL88 × 2"));

        ((EditText) add.findViewById(R.id.et_current_distance)).setText("80500");
        ((EditText) add.findViewById(R.id.et_services)).setText("换胎，补胎");
        add.findViewById(R.id.cb_finish).performClick();
        add.findViewById(R.id.tv_baseactivity_operate).performClick();
        // 80500 is below the last mileage of 81000, so the save is refused; the 82000 below
        // passes.
        assertTrue(AppDriver.waitFor(() -> "本次里程不能小于上次里程（81000）".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) add.findViewById(R.id.et_current_distance)).setText("82000");
        add.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertTrue(AppDriver.waitFor(add::isFinishing));
        JsonObject order = server.store.find("workorders", "id", "W3");
        assertEquals("桂A67890", order.get("registrationMark").getAsString());
        // The services text 换胎，补胎 is stored split at the full-width comma into a two-item array.
        assertEquals("[\"换胎\",\"补胎\"]", order.get("services").toString());
        assertTrue(order.get("newTyres").toString().contains("玲珑 215/60R16 LL88"));
        // The save also writes the new mileage to car c2.
        assertEquals("82000", server.store.find("cars", "id", "c2").get("distance").getAsString());
    }
}
