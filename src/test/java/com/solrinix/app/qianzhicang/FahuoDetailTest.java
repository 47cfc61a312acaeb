/*
 * Checks the delivery list: its totals, that a signed delivery is not cancelled, the filter by
 * delivery type, and that a cancel deletes the delivery from the server store.
 */
package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class FahuoDetailTest extends QzcTestBase {


    @Test
    public void deliveriesByTypeAndCancelOneNotSignedFor() {
        Activity screen = openMenu("发货明细(前置仓)");
        assertTrue(rows(screen, 7));
        assertEquals("10", text(screen, R.id.tv_sumNum));
        assertEquals("4940", text(screen, R.id.tv_sumMoney));
        assertTrue(AppDriver.screen(screen).contains("桂B67890"));

        // a signed delivery is not cancelled
        clickRow(screen, 5, R.id.tv_cancel);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> "已签收，不能撤销".equals(ShadowToast.getTextOfLatestToast())));

        // Filtering by 调拨 cuts the list from 7 rows totalling 4940 to 2 rows totalling 720.
        screen.findViewById(R.id.tv_from).performClick();
        pick(screen, R.id.listView, "调拨");
        AppDriver.waitFor(() -> true);
        screen.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(screen, 2));
        assertEquals("720", text(screen, R.id.tv_sumMoney));
        clickRow(screen, 0, R.id.tv_cancel);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        // Cancelling row 0 removes delivery 802 from the store, and the list then shows no rows.
        assertTrue(AppDriver.waitFor(() -> server.store.find("qzc_fahuo", "id", "802") == null));
        assertTrue(rows(screen, 0));
    }
}
