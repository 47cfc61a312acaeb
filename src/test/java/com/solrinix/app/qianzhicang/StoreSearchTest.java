/*
 * Checks the 库存查询 screen: stock summed by goods, narrowed by a goods-name search and by a chosen
 * company, and one goods' detail by warehouse and batch. It also checks the more-conditions popup,
 * whose short-dated sort narrows both the list and the detail. The popup is found as the
 * application's latest popup window, and its list adapter is unwrapped so a sort row can be
 * clicked directly.
 */
package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.solrinix.app.qianzhicang.storesearch.StoreSearchDetailActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest extends QzcTestBase {

    @Test
    public void stockByGoodsThenOneGoodsByWarehouseAndBatch() {
        Activity list = openMenu("库存查询");
        assertTrue(rows(list, 3));
        // Three sums head the unfiltered list: 29 in tv_sumNum1, 26 in tv_sumNum2 and 4 in
        // tv_sumOnRoadNum.
        assertEquals("29", text(list, R.id.tv_sumNum1));
        assertEquals("26", text(list, R.id.tv_sumNum2));
        assertEquals("4", text(list, R.id.tv_sumOnRoadNum));
        assertTrue(AppDriver.screen(list).contains("柳州分公司"));

        ((EditText) list.findViewById(R.id.et_goodsName)).setText("玲珑");
        list.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(list, 1));
        assertEquals("9", text(list, R.id.tv_sumNum1));

        // Tapping the whole row opens the detail of 玲珑, the only row left.
        clickRow(list, 0, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof StoreSearchDetailActivity);
        assertTrue(rows(detail, 2));
        assertEquals("南宁总公司", text(detail, R.id.tv_company));
        String screen = AppDriver.screen(detail);
        assertTrue(screen, screen.contains("2024第一批") && screen.contains("2024第二批") && screen.contains("南宁前置仓"));

        // more conditions: the short-dated batch sort only
        list.findViewById(R.id.tv_query).performClick();
        android.view.View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter, so the sort rows
        // are read from the wrapped adapter.
        android.widget.ListView right = ((com.handmark.pulltorefresh.library.PullToRefreshListView) window.findViewById(R.id.window_lvRightCondition)).getRefreshableView();
        android.widget.ListAdapter sorts = ((android.widget.HeaderViewListAdapter) right.getAdapter()).getWrappedAdapter();
        assertTrue(AppDriver.waitFor(() -> sorts.getCount() == 2));
        sorts.getView(1, null, null).performClick();
        window.findViewById(R.id.window_tvConfirm).performClick();
        // Sort row 1 is the short-dated one, and with 玲珑 still typed, tv_sumNum1 goes from 9 to 3.
        assertTrue(AppDriver.waitFor(() -> "3".equals(text(list, R.id.tv_sumNum1))));
        clickRow(list, 0, 0);
        Activity shortDated = AppDriver.follow(list);
        // The detail under the short-dated sort keeps only the second batch.
        assertTrue(rows(shortDated, 1));
        assertTrue(AppDriver.screen(shortDated).contains("2024第二批"));
    }

    @Test
    public void aPickedCompanyNarrowsTheStockAndNoMatchSaysSo() {
        Activity list = openMenu("库存查询");
        assertTrue(rows(list, 3));
        list.findViewById(R.id.tv_select_company).performClick();
        pick(list, "柳州分公司");
        assertEquals("柳州分公司", text(list, R.id.tv_select_company));
        // Runs the loop once so the debouncer passes the search click after the picker.
        AppDriver.waitFor(() -> true);
        list.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(list, 1));
        assertEquals("8", text(list, R.id.tv_sumNum1));

        ((EditText) list.findViewById(R.id.et_goodsName)).setText("米其林");
        AppDriver.waitFor(() -> true);
        list.findViewById(R.id.btn_search).performClick();
        // A search with no match shows 没有数据 and empties the list; rows then waits for zero items
        // and zero child views.
        assertTrue(AppDriver.waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(rows(list, 0));
    }
}
