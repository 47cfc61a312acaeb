/*
 * Drives the payment screens: the list with its unchecked tab, the add form, the balance screen
 * that offsets a payment against a supplier's earlier balances, and the detail that checks a
 * payment. After each submit the tests read the saved payments and payBalances rows from the
 * server store. They then reopen the balance screen to see what is left.
 */
package com.solrinix.app.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrinix.app.pay.PayAddActivity;
import com.solrinix.app.pay.PayDetailActivity;
import com.solrinix.app.pay.PayListActivity;
import com.solrinix.app.pay.PayUseBalanceActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends FinanceTestBase {

    @Test
    public void addAPaymentWithABalanceThenCheckIt() {
        Activity list = menu("付款");
        assertTrue(list instanceof PayListActivity);
        assertTrue(shows(list, "FK2612002"));
        assertTrue(AppDriver.screen(list).contains("FK2612001") && !AppDriver.screen(list).contains("FK2612003"));

        click(list, R.id.tv_add);
        Activity add = AppDriver.follow(list);
        assertTrue(add instanceof PayAddActivity);
        // An empty form is refused before any request is sent: the supplier is the first thing
        // checked.
        click(add, R.id.btn_submit);
        assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.tv_manufacturer, "玲珑轮胎厂");
        click(add, R.id.tv_balance);
        Activity balance = AppDriver.follow(add);
        assertTrue(balance instanceof PayUseBalanceActivity);
        assertTrue(shows(balance, "期初余额"));
        // Before filtering, two balances are listed, with 2000 shown and 1200 not.
        assertTrue(AppDriver.screen(balance).contains("2000") && !AppDriver.screen(balance).contains("1200"));
        RecyclerView rows = balance.findViewById(R.id.mRecyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Filtering by the tag 玲珑 leaves one row, FK2611008.
        pick(balance, R.id.tv_tagId, "玲珑");
        click(balance, R.id.btn_search);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1 && AppDriver.screen(balance).contains("FK2611008")));
        // 1500 of that balance is used; the form's own money is then set to 600 and submitted.
        useBalance(add, balance, "1500");
        assertTrue(shows(add, "1500"));
        ((EditText) add.findViewById(R.id.et_money)).setText("600");
        click(add, R.id.btn_submit);
        assertTrue(AppDriver.waitFor(add::isFinishing));
        List<JsonObject> payments = server.store.table("payments");
        JsonObject saved = payments.get(payments.size() - 1);
        assertEquals("玲珑轮胎厂", saved.get("manufacturerName").getAsString());
        assertEquals("1", saved.get("finishSign").getAsString());
        assertTrue(saved.get("balanceIdsMoneys").getAsString().contains("7101dd21dd1500"));
        // Balance 7101 keeps 500 after the 1500 used.
        assertEquals("500", server.store.find("payBalances", "id", "7101").get("balance").getAsString());

        back(list, add);
        // The unchecked tab lists FK2612003 and the new payment; row 0 is FK2612003, whose check
        // saves checkSign 1 on payment 7003.
        click(list, R.id.tv_checkSign0);
        assertTrue(shows(list, "FK2612003"));
        assertTrue(shows(list, saved.get("number").getAsString()));
        tapRow(list, R.id.mRecyclerView, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof PayDetailActivity);
        assertTrue(shows(detail, "FK2612003"));
        click(detail, R.id.tv_operate);
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        assertEquals("1", server.store.find("payments", "id", "7003").get("checkSign").getAsString());

        // A second payment to the same supplier shows the 预付款 rows, and the balance drawn down by
        // 1500 no longer shows 2000.
        click(list, R.id.tv_add);
        Activity next = AppDriver.follow(list);
        pick(next, R.id.tv_manufacturer, "玲珑轮胎厂");
        click(next, R.id.tv_balance);
        Activity left = AppDriver.follow(next);
        assertTrue(shows(left, "预付款"));
        assertTrue(AppDriver.screen(left), !AppDriver.screen(left).contains("2000"));
    }

    @Test
    public void theBalancesOfferedAreThoseOfTheCompanyPicked() {
        Activity list = menu("付款");
        click(list, R.id.tv_add);
        Activity add = AppDriver.follow(list);
        click(add, R.id.tv_balance);
        // The balance screen needs a supplier first; the toast stops it opening.
        assertEquals("请先选择供应商", ShadowToast.getTextOfLatestToast());
        // With 柳州 as the company, the only balance offered is FK2611010 of 800.
        pick(add, R.id.tv_com, "柳州");
        pick(add, R.id.tv_manufacturer, "玲珑轮胎厂");
        click(add, R.id.tv_balance);
        Activity balance = AppDriver.follow(add);
        assertTrue(shows(balance, "FK2611010"));
        assertEquals(1, ((RecyclerView) balance.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        assertTrue(AppDriver.screen(balance), AppDriver.screen(balance).contains("800") && !AppDriver.screen(balance).contains("2000"));
        // 冲账 100 of 柳州's balance, then the company changes: the balance picked goes with it
        useBalance(add, balance, "100");
        assertTrue(shows(add, "100"));
        // Changing the company to 南宁 clears the balance used, so the submit saves an empty
        // balanceIdsMoneys.
        pick(add, R.id.tv_com, "南宁");
        assertEquals("", ((android.widget.TextView) add.findViewById(R.id.tv_balanceMoney)).getText().toString());
        ((EditText) add.findViewById(R.id.et_money)).setText("300");
        click(add, R.id.btn_submit);
        assertTrue(AppDriver.waitFor(add::isFinishing));
        List<JsonObject> payments = server.store.table("payments");
        assertEquals("", payments.get(payments.size() - 1).get("balanceIdsMoneys").getAsString());
    }
}
