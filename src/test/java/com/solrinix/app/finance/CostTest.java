/*
 * Walks the cost screens, from the list returned by menu through the add or edit form and its car,
 * assist and trip sub-screens, and checks what lands in the charges table of server.store. Each
 * sub-screen refuses confirmation with a toast until its first required choice is made, and the
 * test returns to the form through back. The first test creates a cost and then checks one; the
 * second edits a saved cost and reopens it to see the values reloaded.
 */
package com.solrinix.app.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solrinix.app.cost.CostActivity;
import com.solrinix.app.cost.CostAddActivity;
import com.solrinix.app.cost.CostDetailActivity;
import com.solrinix.app.cost.CostTypeCarActivity;
import com.solrinix.app.cost.CostTypeDetailActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class CostTest extends FinanceTestBase {

    @Test
    public void addACostWithItsCarAndAccountingThenCheckOne() {
        Activity list = menu("费用");
        assertTrue(list instanceof CostActivity);
        assertTrue(shows(list, "FY2612002"));
        String screen = AppDriver.screen(list);
        // The starting list shows both listed item names but not FY2612003, which only appears
        // after switching with tv_checkSign0.
        assertTrue(screen, screen.contains("路桥费") && screen.contains("油费") && !screen.contains("FY2612003"));

        click(list, R.id.tv_add);
        Activity add = AppDriver.follow(list);
        assertTrue(add instanceof CostAddActivity);
        click(add, R.id.btn_submit);
        // An empty form is rejected with the cost-item toast, so the item choice is checked.
        assertEquals("请选择费用项目", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.tv_chargeItem, "油费");
        ((EditText) add.findViewById(R.id.et_money)).setText("88");

        click(add, R.id.tv_car);
        Activity car = AppDriver.follow(add);
        assertTrue(car instanceof CostTypeCarActivity);
        click(car, R.id.tv_ok);
        assertEquals("请选择车牌号", ShadowToast.getTextOfLatestToast());
        pick(car, R.id.tv_comCarId_inx, "桂A12345");
        ((EditText) car.findViewById(R.id.et_beginKilometer_inx)).setText("100");
        ((EditText) car.findViewById(R.id.et_endKilometer_inx)).setText("180");
        // The distance is derived as end minus start kilometres: 180 - 100 = 80.
        assertTrue(shows(car, "80"));
        click(car, R.id.tv_ok);
        back(add, car);

        click(add, R.id.tv_assist);
        Activity assist = AppDriver.follow(add);
        assertTrue(assist instanceof CostTypeDetailActivity);
        click(assist, R.id.tv_ok);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        pick(assist, R.id.tv_content1, "南宁顺达汽修");
        pick(assist, R.id.tv_content4, "办公");
        click(assist, R.id.tv_ok);
        back(add, assist);
        // The form shows the chosen client and usage joined by one space.
        assertTrue(shows(add, "南宁顺达汽修 办公"));

        click(add, R.id.btn_submit);
        // Waiting on isFinishing lets the save round trip finish before the store is read.
        assertTrue(AppDriver.waitFor(add::isFinishing));
        List<JsonObject> rows = server.store.table("charges");
        // The newest charge is the last row of the table, so it is the one just added.
        JsonObject saved = rows.get(rows.size() - 1);
        assertEquals("桂A12345", saved.get("comCarName").getAsString());
        assertEquals("南宁顺达汽修", saved.get("clientName").getAsString());
        // The amount is stored as the string 88 in the first entry of the details array.
        assertEquals("88", saved.getAsJsonArray("details").get(0).getAsJsonObject().get("money").getAsString());

        back(list, add);
        click(list, R.id.tv_checkSign0);
        assertTrue(shows(list, saved.get("number").getAsString()));
        tapRow(list, R.id.mRecyclerView, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof CostDetailActivity);
        assertTrue(shows(detail, "FY2612003"));
        click(detail, R.id.tv_operate);
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        // Operating on the detail screen checks the cost: charge 9003, shown as FY2612003, gets
        // checkSign 1.
        assertEquals("1", server.store.find("charges", "id", "9003").get("checkSign").getAsString());
    }

    @Test
    public void aSavedCostKeepsItsCarDetailsAndTripDates() {
        Activity list = menu("费用");
        // Row 0 here is FY2612001, which the store keeps as charge id 9001.
        assertTrue(shows(list, "FY2612001"));
        tapRow(list, R.id.mRecyclerView, 0);
        Activity edit = AppDriver.follow(list);
        assertTrue(shows(edit, "桂A12345"));
        click(edit, R.id.tv_trip);
        Activity trip = AppDriver.follow(edit);
        assertTrue(shows(trip, "业务员费用详细信息"));
        click(trip, R.id.tv_ok);
        assertEquals("请选择起始日期", ShadowToast.getTextOfLatestToast());
        pickDate(trip, R.id.tv_startDate_inx, 2026, 12, 1);
        pickDate(trip, R.id.tv_stopDate_inx, 2026, 12, 3);
        click(trip, R.id.tv_ok);
        back(edit, trip);
        // Two trip dates two days apart show as start 至 stop followed by 2天, and evectionDays
        // later stores 2.
        assertTrue(shows(edit, "2026-12-01 至 2026-12-03，2天"));

        click(edit, R.id.tv_car);
        Activity car = AppDriver.follow(edit);
        assertTrue(shows(car, "桂A12345"));
        pick(car, R.id.tv_motormanId_inx, "周师傅");
        pick(car, R.id.tv_carRunWayId_inx, "南宁-柳州");
        ((EditText) car.findViewById(R.id.et_beginKilometer_inx)).setText("1200");
        ((EditText) car.findViewById(R.id.et_endKilometer_inx)).setText("1450");
        click(car, R.id.tv_ok);
        back(edit, car);
        // Editing the car must not clear the trip summary already on the form.
        assertTrue(AppDriver.screen(edit).contains("2026-12-01 至 2026-12-03，2天"));
        click(edit, R.id.btn_save);
        assertTrue(AppDriver.waitFor(edit::isFinishing));
        JsonObject saved = server.store.find("charges", "id", "9001");
        // Kilometres 1200 to 1450 give kilometre_inx 250; the car choice is stored as comCarId_inx
        // 1, with the driver and route names alongside.
        assertEquals("1 周师傅 南宁-柳州 250", saved.get("comCarId_inx").getAsString() + " " + saved.get("motormanName").getAsString()
                + " " + saved.get("carRunWayName").getAsString() + " " + saved.get("kilometre_inx").getAsString());
        assertEquals("2026-12-01 2026-12-03 2", saved.get("startDate").getAsString() + " " + saved.get("stopDate").getAsString()
                + " " + saved.get("evectionDays").getAsString());

        // Reopening the same cost from the list checks that the saved car and trip values load
        // back into the form.
        back(list, edit);
        tapRow(list, R.id.mRecyclerView, 0);
        Activity again = AppDriver.follow(list);
        assertTrue(shows(again, "桂A12345"));
        assertTrue(shows(again, "2026-12-01 至 2026-12-03，2天"));
        click(again, R.id.tv_car);
        Activity carAgain = AppDriver.follow(again);
        assertTrue(shows(carAgain, "周师傅"));
        String screen = AppDriver.screen(carAgain);
        // The reloaded car screen keeps the end reading 1450 and the derived 250.
        assertTrue(screen, screen.contains("南宁-柳州") && screen.contains("1450") && screen.contains("250"));
    }
}
