/*
 * Checks the 订单发货明细 screen: all deliveries with their count and money sums, a goods-name search, a
 * cancel refused for a signed-for delivery, and a cancel after a source filter that removes mainId
 * 851 from the server's qzc_order_send table. Each cancel goes through the row's tv_cancel and
 * then the dialog's btn_alert_ok.
 */
package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class OrderFahuoDetailTest extends QzcTestBase {

    @Test
    public void orderDeliveriesByGoodsAndSourceAndCancelOne() {
        Activity screen = openMenu("订单发货明细");
        assertTrue(rows(screen, 5));
        assertEquals("6", text(screen, R.id.tv_sumNum));
        assertEquals("2750", text(screen, R.id.tv_sumMoney));

        ((EditText) screen.findViewById(R.id.et_goodsName)).setText("朝阳");
        screen.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(screen, 3));
        clickRow(screen, 0, R.id.tv_cancel);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> "已签收，不能撤销".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) screen.findViewById(R.id.et_goodsName)).setText("");
        // The goods name is emptied first, so only the source filter narrows the next search,
        // which leaves two rows.
        screen.findViewById(R.id.tv_from).performClick();
        pick(screen, R.id.listView, "出库发货");
        // Runs the loop once so the debouncer passes the search click after the picker.
        AppDriver.waitFor(() -> true);
        screen.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(screen, 2));
        assertTrue(AppDriver.screen(screen).contains("DDFH20260001"));
        clickRow(screen, 0, R.id.tv_cancel);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> server.store.find("qzc_order_send", "mainId", "851") == null));
    }
}
