/*
 * Robolectric tests of the 发货明细 shipment list, run against a local server whose JSON store the
 * tests read back. setUp starts that server, signs in and opens the screen through AfterSaleFlow,
 * widens the dates and waits for CK20261202001. Each test therefore begins on a loaded list held
 * in the fields a and list. One test pays freight for the ticked shipments and checks the store;
 * the other opens a row's goods and attachments and narrows the list by driver and then by
 * logistics company. tearDown stops the server after each test.
 */
package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
public class DeliveryDetailsTest {
    private StandInServer server;
    private Activity a;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        a = AfterSaleFlow.openMenu("发货明细");
        AfterSaleFlow.searchAllDates(a);
        list = ((PullToRefreshListView) a.findViewById(R.id.mListView)).getRefreshableView();
        // The wait is asserted, so a list that never loads fails here rather than inside a test.
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(list).contains("CK20261202001")));
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    @Test
    public void unpaidShipmentsArePaidTogether() {
        String rows = AfterSaleFlow.rows(list);
        assertTrue(rows, rows.contains("出库单号：CK20261206002") && rows.contains("运费状态：未支付") && rows.contains("发货数量：12")
                && rows.contains("物流公司：德邦物流"));
        assertFalse(rows, rows.contains("CK20261120003"));

        // Tapping confirm with nothing ticked still opens the next screen. The toast must read the
        // same after the tap and again after submitting there, and that screen is then finished by
        // hand.
        a.findViewById(R.id.tv_confirm_deliver).performClick();
        Activity none = AppDriver.follow(a);
        assertEquals("请选择要支付运费的发货单", ShadowToast.getTextOfLatestToast());
        none.findViewById(R.id.tv_plain_submit).performClick();
        assertEquals("请选择要支付运费的发货单", ShadowToast.getTextOfLatestToast());
        none.finish();

        a.findViewById(R.id.allSelectCb).performClick();
        // Ticking all must bring the freight total in fahuoNum to 200.5 before confirm is tapped.
        assertEquals("200.5", ((TextView) a.findViewById(R.id.fahuoNum)).getText().toString());
        a.findViewById(R.id.tv_confirm_deliver).performClick();
        Activity pay = AppDriver.follow(a);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(pay).contains("应付运费合计：200.5")));
        assertTrue(AppDriver.screen(pay).contains("CK20261202001  顺丰物流  运费：120.5"));
        pay.findViewById(R.id.tv_plain_submit).performClick();
        assertTrue(AppDriver.waitFor(pay::isFinishing));
        // The flag check runs only after the pay screen is finishing; shipment S2 must then carry
        // freightMoneySign "1" in the store.
        assertEquals("1", server.store.find("shipments", "id", "S2").get("freightMoneySign").getAsString());
    }

    @Test
    public void shipmentGoodsAttachmentsAndDriverFilter() {
        list.performItemClick(null, 2, 2);
        Activity goods = AppDriver.follow(a);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(goods).contains("合计数量：12")));
        assertTrue(AppDriver.screen(goods).contains("朝阳 205/55R16  数量：4"));

        // The row comes from getView(2) on the same list that position 2 clicked above, and it is
        // built without a parent on screen. Its attachment tap therefore works only through a
        // listener the adapter sets while building it.
        list.getAdapter().getView(2, null, list).findViewById(R.id.item_tvAnnex).performClick();
        Activity annex = AppDriver.follow(a);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(annex).contains("签收单.jpg  上传日期：2026-12-03")));

        a.findViewById(R.id.tv_select_driver).performClick();
        Activity drivers = AppDriver.follow(a);
        ListView driverList = ((PullToRefreshListView) drivers.findViewById(R.id.lv_clientinfo_query)).getRefreshableView();
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(driverList).contains("李师傅")));
        // The driver pick sets tv_select_driver at once, with no result handed back, unlike the
        // logistics pick below.
        driverList.performItemClick(null, 2, 2);
        assertEquals("李师傅", ((TextView) a.findViewById(R.id.tv_select_driver)).getText().toString());
        a.findViewById(R.id.btn_search).performClick();
        assertTrue(AppDriver.waitFor(() -> !AfterSaleFlow.rows(list).contains("CK20261202001")));
        assertTrue(AfterSaleFlow.rows(list).contains("CK20261206002"));

        // Clearing the driver and searching again must bring CK20261202001 back before the
        // logistics filter is tried on its own.
        a.findViewById(R.id.iv_clear_driver).performClick();
        a.findViewById(R.id.btn_search).performClick();
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(list).contains("CK20261202001")));
        a.findViewById(R.id.wl_nameEt).performClick();
        Activity wl = AppDriver.follow(a);
        ListView wlList = ((PullToRefreshListView) wl.findViewById(R.id.lv_clientinfo_query)).getRefreshableView();
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(wlList).contains("德邦物流")));
        wlList.performItemClick(null, 2, 2);
        // The logistics picker's result is delivered by hand with request code 100; wl_nameEt
        // shows the company only after receiveResult.
        org.robolectric.Shadows.shadowOf(a).receiveResult(wl.getIntent(), 100, org.robolectric.Shadows.shadowOf(wl).getResultIntent());
        assertEquals("德邦物流", ((TextView) a.findViewById(R.id.wl_nameEt)).getText().toString());
        a.findViewById(R.id.btn_search).performClick();
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(list).contains("CK20261206002") && !AfterSaleFlow.rows(list).contains("CK20261202001")));
        // iv_revocation_orders_clear1 removes the logistics filter, so the next search must list
        // CK20261202001 again.
        a.findViewById(R.id.iv_revocation_orders_clear1).performClick();
        a.findViewById(R.id.btn_search).performClick();
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(list).contains("CK20261202001")));
    }
}
