/*
 * Drives the 备货 list reached from home. It checks the unpicked orders shown on entry, the sort
 * popup, and the picked/unpicked filter. It then takes one order through start and finish on its
 * details screen, checking the server's choiceorders row after each step. The second test changes
 * that row on the server after the details load, to check that a start is refused once the order
 * is no longer unpicked. list and number read the ListView wrapped inside the
 * PullToRefreshListView.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.stock.activity.StockActivity;
import com.solrinix.app.stock.activity.StockDetailsActivity;
import com.solrinix.app.stock.bean.StockBean;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.StandInServer;

/** 备货 from home: the company's orders to pick, and picking one (start, finish; a refused start). */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lvStockOrder)).getRefreshableView();
    }

    static String number(Activity a, int row) {
        // The wrapped adapter holds one entry before the first order, so order row n sits at
        // adapter position n + 1.
        return ((StockBean.DataEntity) list(a).getAdapter().getItem(row + 1)).getNumber();
    }

    @Test
    public void ordersToPickAreListedAndOneIsPickedToTheEnd() {
        Activity stock = AppDriver.openMenu(AppDriver.signIn("zhangsan", "123456"), "备货");
        assertTrue(stock instanceof StockActivity);
        // not yet picked at 南宁总公司, newest number first
        assertTrue(AppDriver.waitFor(() -> list(stock).getAdapter().getCount() == 4));
        assertEquals("CK20261212002", number(stock, 0));
        assertEquals("CK20261210001", number(stock, 1));
        // 数量: its goods' 8 + 4
        assertEquals("12", ((android.widget.TextView) list(stock).getAdapter().getView(2, null, list(stock)).findViewById(R.id.item_tvNumber)).getText().toString());

        // the 排序 window closes on a tap on its blank area
        stock.findViewById(R.id.tvSort).performClick();
        android.widget.PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The sort window opens on the tvSort tap and is found as the application's latest popup.
        assertTrue(sort.isShowing());
        sort.getContentView().findViewById(R.id.llWindow).performClick();
        assertTrue(!sort.isShowing());

        // tvStock opens the pick-state filter. 已备货 leaves three entries, meaning two picked orders
        // after the leading entry, with CK20261201003 first.
        stock.findViewById(R.id.tvStock).performClick();
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.findText(window, "已备货").performClick();
        assertTrue(AppDriver.waitFor(() -> list(stock).getAdapter().getCount() == 3 && number(stock, 0).equals("CK20261201003")));

        stock.findViewById(R.id.tvStock).performClick();
        AppDriver.findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "未备货").performClick();
        // Switching back to 未备货 restores the four-entry list.
        assertTrue(AppDriver.waitFor(() -> list(stock).getAdapter().getCount() == 4));
        ListView rows = list(stock);
        // getView builds position 2, the second order, CK20261210001, whose 数量 is 12; clicking
        // that view opens its details.
        rows.getAdapter().getView(2, null, rows).performClick();
        Activity details = AppDriver.follow(stock);
        assertTrue(details instanceof StockDetailsActivity);
        // The details count as loaded once tvNumber shows the same 12.
        assertTrue(AppDriver.waitFor(() -> AnalysisChartTest.text(details, R.id.tvNumber).equals("12")));
        assertEquals("下午三点前送达", AnalysisChartTest.text(details, R.id.tv_summary));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnStartStock).getVisibility());

        details.findViewById(R.id.btnStartStock).performClick();
        assertTrue(AppDriver.waitFor(() -> details.findViewById(R.id.llStock).getVisibility() == View.VISIBLE));
        // Starting sets choiceSign of order id 1 to "1"; finishing then sets it to "2" and records
        // 张三 as choiceOperator.
        assertEquals("1", server.store.find("choiceorders", "id", "1").get("choiceSign").getAsString());
        details.findViewById(R.id.btnEnd).performClick();
        assertTrue(AppDriver.waitFor(details::isFinishing));
        assertEquals("2", server.store.find("choiceorders", "id", "1").get("choiceSign").getAsString());
        assertEquals("张三", server.store.find("choiceorders", "id", "1").get("choiceOperator").getAsString());
        // The finished details screen's result is handed back by hand with code 1. The list then
        // reloads without the picked order, going from 4 entries to 3.
        shadowOf(stock).receiveResult(shadowOf(stock).getNextStartedActivityForResult().intent, 1, shadowOf(details).getResultIntent());
        assertTrue(AppDriver.waitFor(() -> list(stock).getAdapter().getCount() == 3));
    }

    @Test
    public void startingAnOrderSomeoneElseStartedMeanwhileIsRefused() {
        Activity stock = AppDriver.openMenu(AppDriver.signIn("zhangsan", "123456"), "备货");
        assertTrue(AppDriver.waitFor(() -> list(stock).getAdapter().getCount() == 4));
        ListView rows = list(stock);
        rows.getAdapter().getView(2, null, rows).performClick();
        Activity details = AppDriver.follow(stock);
        assertTrue(AppDriver.waitFor(() -> details.findViewById(R.id.btnStartStock).getVisibility() == View.VISIBLE));
        // Marking order 1 as started on the server after the details have loaded makes the start
        // request find it already taken.
        server.store.find("choiceorders", "id", "1").addProperty("choiceSign", "1");
        details.findViewById(R.id.btnStartStock).performClick();
        assertTrue(AppDriver.waitFor(() -> "该单已在备货或已备货".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal, the start button stays shown.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnStartStock).getVisibility());
    }
}
