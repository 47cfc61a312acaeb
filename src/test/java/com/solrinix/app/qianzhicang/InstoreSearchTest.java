/*
 * Checks the 入库查询 screen against the server started by QzcTestBase: the unfiltered rows and sums,
 * a source filter chosen in the list picker, and then two cancels, one refused and one carried
 * out. Each cancel taps the row's tv_cancel and then btn_alert_ok on the newest dialog. The
 * outcome is read from a toast, from the screen text or from the server's qzc_instore table.
 */
package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class InstoreSearchTest extends QzcTestBase {

    @Test
    public void inStoreOrdersByTypeWithGoodsAndSumsAndCancelOne() {
        Activity screen = openMenu("入库查询");
        // three orders with four goods lines
        assertTrue(rows(screen, 7));
        assertEquals("23", text(screen, R.id.tv_sumNum));
        assertEquals("12500", text(screen, R.id.tv_sumMoney));

        screen.findViewById(R.id.tv_from).performClick();
        pick(screen, R.id.listView, "调拨");
        assertEquals("调拨", text(screen, R.id.tv_from));
        // An always-true wait runs the main loop once, so the click debouncer lets the search
        // click through.
        AppDriver.waitFor(() -> true);
        screen.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(screen, 2));
        assertEquals("6900", text(screen, R.id.tv_sumMoney));

        // QDB20260002 is partly received: its cancel is refused
        clickRow(screen, 0, R.id.tv_cancel);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        // The refusal counts whether it arrives as a toast or as text on the screen.
        assertTrue(AppDriver.waitFor(() -> "已收货，不能撤销".equals(ShadowToast.getTextOfLatestToast())
                || AppDriver.screen(screen).contains("已收货，不能撤销")));

        screen.findViewById(R.id.iv_clear_from).performClick();
        AppDriver.waitFor(() -> true);
        screen.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(screen, 7));
        clickRow(screen, 0, R.id.tv_cancel);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> server.store.find("qzc_instore", "mainId", "501") == null));
        // Once mainId 501 is gone, a reload takes the list from seven rows to four.
        assertTrue(rows(screen, 4));
    }
}
