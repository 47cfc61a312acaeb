/*
 * Robolectric tests of the 装车 loading screen, run against a local server that is started and
 * stopped around each test. openWithAllDates opens the menu, widens the dates and waits for
 * ZC20261205002, so every test starts from the same loaded list. One test loads a ticked document
 * and checks its endSign in the store, another changes a line's loaded number in the details and
 * checks realNum, and a third narrows the list by customer through a popup.
 */
package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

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
public class LoadTheCarTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /**
     * The wait is asserted, so a list that never shows ZC20261205002 fails here rather than in the
     * caller.
     */
    private Activity openWithAllDates() {
        Activity a = AfterSaleFlow.openMenu("装车");
        AfterSaleFlow.searchAllDates(a);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(a).contains("ZC20261205002")));
        return a;
    }

    @Test
    public void listsUnloadedDocumentsAndLoadsTheChosenOnes() {
        Activity a = openWithAllDates();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.mListView)).getRefreshableView();
        String screen = AfterSaleFlow.rows(list);
        assertTrue(screen, screen.contains("单号：ZC20261201001") && screen.contains("客户：南宁宏远物流") && screen.contains("数量：12"));
        assertFalse(screen, screen.contains("ZC20261110003"));

        // With no row ticked, scanTv must answer with this toast.
        a.findViewById(R.id.scanTv).performClick();
        assertEquals("请选择装车单号!", ShadowToast.getTextOfLatestToast());

        // Position 1 of the list's adapter is ZC20261205002, the document stored as L2, as the
        // checks below show. Ticking its selectLayout raises danjuNum to 1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.selectLayout).performClick();
        assertEquals("1", ((android.widget.TextView) a.findViewById(R.id.danjuNum)).getText().toString());
        a.findViewById(R.id.scanTv).performClick();
        assertTrue(AppDriver.waitFor(() -> "1".equals(server.store.find("loadcars", "id", "L2").get("endSign").getAsString())));
        assertTrue(AppDriver.waitFor(() -> !AfterSaleFlow.rows(list).contains("ZC20261205002")));
        // Once the loaded document leaves the list, the ticked count in danjuNum must drop back to
        // 0.
        assertEquals("0", ((android.widget.TextView) a.findViewById(R.id.danjuNum)).getText().toString());
    }

    @Test
    public void detailsSaveTheLoadedNumbers() {
        Activity a = openWithAllDates();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.mListView)).getRefreshableView();
        // rows sort by number, descending: ZC...05002 first, ZC...01001 second
        list.performItemClick(null, 2, 2);
        Activity detail = AppDriver.follow(a);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(detail).contains("玲珑 195/65R15")));
        String screen = AppDriver.screen(detail);
        assertTrue(screen, screen.contains("应装合计:  12") && screen.contains("实装合计：12"));

        ListView rows = detail.findViewById(R.id.mListView);
        ((EditText) rows.getAdapter().getView(1, null, rows).findViewById(R.id.numEt)).setText("3");
        // The number typed into a row's numEt feeds the total at once. The total falls from 12 to
        // 11, so that line held 4 before it was set to 3.
        assertTrue(AppDriver.screen(detail).contains("实装合计：11"));
        detail.findViewById(R.id.scanTv).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        // The line edited through getView(1) must be stored as details[1] of L1, with realNum 3.
        assertEquals("3", server.store.find("loadcars", "id", "L1").getAsJsonArray("details").get(1).getAsJsonObject().get("realNum").getAsString());
    }

    @Test
    public void filterKeepsTheTickedCustomer() {
        Activity a = openWithAllDates();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.mListView)).getRefreshableView();
        a.findViewById(R.id.queryBt).performClick();
        // The popup is found through Robolectric's record of the latest popup window, because it
        // is not among the activity's views.
        android.view.View pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.findText(pop, "南宁宏远物流") != null));
        AppDriver.findText(pop, "南宁宏远物流").performClick();
        pop.findViewById(R.id.tv_pop_confirm).performClick();
        // Ticking 南宁宏远物流 must drop ZC20261201001 and keep ZC20261205002.
        assertTrue(AppDriver.waitFor(() -> !AfterSaleFlow.rows(list).contains("ZC20261201001")));
        assertTrue(AfterSaleFlow.rows(list).contains("ZC20261205002"));
    }
}
