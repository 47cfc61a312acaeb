/*
 * Drives the receipt screens: the list with its unchecked tab, the edit form of an existing
 * receipt, the balance screen that settles part of a receipt from a client's earlier balances, and
 * the detail that checks a receipt. firstReceiptsBalances opens receipt 8001 and taps its balance
 * entry. Each caller then follows the balance screen itself. The saved incomes and incomeBalances
 * rows are read back from the server store.
 */
package com.solrinix.app.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrinix.app.receivemoney.ReceiveMoneyActivity;
import com.solrinix.app.receivemoney.ReceiveMoneyAddActivity;
import com.solrinix.app.receivemoney.ReceiveMoneyDetailActivity;
import com.solrinix.app.receivemoney.UseBalanceActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ReceiveMoneyTest extends FinanceTestBase {

    @Test
    public void editAReceiptSettleWithABalanceSubmitAndCheck() {
        Activity list = menu("收款");
        assertTrue(list instanceof ReceiveMoneyActivity);
        assertTrue(shows(list, "SK2612002"));
        assertTrue(AppDriver.screen(list).contains("SK2612001") && !AppDriver.screen(list).contains("SK2612003"));

        // Row 0 is receipt 8001 of 南宁顺达汽修; with its money emptied, submit stops with a toast.
        tapRow(list, R.id.mRecyclerView, 0);
        Activity edit = AppDriver.follow(list);
        assertTrue(edit instanceof ReceiveMoneyAddActivity);
        assertTrue(shows(edit, "南宁顺达汽修"));
        ((EditText) edit.findViewById(R.id.et_money)).setText("");
        click(edit, R.id.btn_submit);
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());

        click(edit, R.id.tv_balance);
        Activity balance = AppDriver.follow(edit);
        assertTrue(balance instanceof UseBalanceActivity);
        assertTrue(shows(balance, "预收款"));
        RecyclerView rows = balance.findViewById(R.id.mRecyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Filtering by department leaves one of the two balances, SK2611008.
        pick(balance, R.id.tv_depIds, "销售部");
        click(balance, R.id.btn_search);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1 && AppDriver.screen(balance).contains("SK2611008")));
        // 300 of that balance settles part of the receipt; money 4700 is submitted, and balance
        // 8101 is left with 1700.
        useBalance(edit, balance, "300");
        assertTrue(shows(edit, "300"));
        ((EditText) edit.findViewById(R.id.et_money)).setText("4700");
        click(edit, R.id.btn_submit);
        assertTrue(AppDriver.waitFor(edit::isFinishing));
        JsonObject saved = server.store.find("incomes", "id", "8001");
        assertEquals("1", saved.get("finishSign").getAsString());
        assertEquals("4700", saved.get("money").getAsString());
        assertTrue(saved.get("balanceIdsMoneys").getAsString().contains("8101dd21dd300"));
        assertEquals("1700", server.store.find("incomeBalances", "id", "8101").get("balance").getAsString());

        back(list, edit);
        // The unchecked tab no longer lists SK2612002 once it is submitted, but it does list
        // SK2612003.
        click(list, R.id.tv_checkSign0);
        assertTrue(shows(list, "SK2612003"));
        assertTrue(AppDriver.screen(list), !AppDriver.screen(list).contains("SK2612002"));
        tapRow(list, R.id.mRecyclerView, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof ReceiveMoneyDetailActivity);
        assertTrue(shows(detail, "未审核"));
        click(detail, R.id.tv_operate);
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        // The receipt that opens first depends on list order, so the id checked is read from the
        // detail: 8003 when it shows SK2612003, otherwise 8001.
        String checked = server.store.find("incomes", "id", AppDriver.screen(detail).contains("SK2612003") ? "8003" : "8001").get("checkSign").getAsString();
        assertEquals("1", checked);
    }

    @Test
    public void aReceiptMovedToAnotherCompanyAsksForItsClientAgain() {
        Activity edit = firstReceiptsBalances();
        // After 300 is used, the company changes to 柳州, which empties the client; saving stops
        // with a toast and the stored comId stays 1.
        useBalance(edit, AppDriver.follow(edit), "300");
        assertTrue(shows(edit, "300"));
        pick(edit, R.id.tv_com, "柳州");
        click(edit, R.id.btn_save);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.store.find("incomes", "id", "8001").get("comId").getAsString());
    }

    @Test
    public void twoBalancesUsedShowTheirPlainSum() {
        Activity edit = firstReceiptsBalances();
        Activity balance = AppDriver.follow(edit);
        RecyclerView rows = balance.findViewById(R.id.mRecyclerView);
        // Row 1 is ticked with 0.2, then useBalance ticks row 0 with 0.1 and saves.
        assertTrue(AppDriver.waitFor(() -> rows.getChildCount() == 2));
        rows.getChildAt(1).findViewById(R.id.cb_check).performClick();
        assertTrue(AppDriver.waitFor(() -> rows.getChildAt(1).findViewById(R.id.et_input).isEnabled()));
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_input)).setText("0.2");
        useBalance(edit, balance, "0.1");
        // The form must show 0.3, not the double sum 0.1 + 0.2 = 0.30000000000000004.
        assertEquals("0.3", ((android.widget.TextView) edit.findViewById(R.id.tv_balanceMoney)).getText().toString());
    }

    /** 收款's first receipt (南宁顺达汽修) opened, and its 使用余额 tapped: returns the receipt. */
    private Activity firstReceiptsBalances() {
        Activity list = menu("收款");
        tapRow(list, R.id.mRecyclerView, 0);
        Activity edit = AppDriver.follow(list);
        assertTrue(shows(edit, "南宁顺达汽修"));
        // Only the tap happens here, because callers handle the balance screen differently.
        click(edit, R.id.tv_balance);
        return edit;
    }
}
