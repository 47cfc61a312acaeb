/*
 * Exercises the order, receipt, check, allocation, stock alert, special order and order file
 * screens against a freshly started server, after signing in before each test. Each screen is
 * reached from its menu, or started with the extras its caller would pass. The helpers read list
 * rows by building every adapter view, so rows scrolled out of sight are searched as well, and
 * their checks poll because screens fill from the server asynchronously. Results between screens
 * are handed back with returnTo once a started screen finishes, and taps go through pause because
 * the screens drop a second tap within half a second.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.bean.OrdersSuccessBackBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.AppDriver;
import server.StandInServer;

/**
 * Sales support screens against the server stand-in, each started as its caller starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportSaleTest {
    private StandInServer server;
    /**
     * Set at sign-in; one test signs in again as another user and replaces it, and openMenu then
     * starts from the new home.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        home = AppDriver.signIn("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    private static boolean shows(Activity a, String... texts) {
        // Polls until every text appears as a substring of the screen text, and returns false on
        // timeout. Callers pass the screen text as the assertion message so that a failure shows
        // what was actually on screen.
        return AppDriver.waitFor(() -> {
            String screen = AppDriver.screen(a);
            for (String t : texts) {
                if (!screen.contains(t)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Taps the menu entry with this title on the home screen or, failing that, behind the 服务协同 tab. */
    private Activity openMenu(String title) {
        Activity tab = home;
        // The home screen is searched first; only when the title is missing there is the tab
        // opened, so menus on either screen work.
        if (AppDriver.findText(home.getWindow().getDecorView(), title) == null) {
            tab = AppDriver.openTab(home, R.id.rb_one);
        }
        return AppDriver.openMenu(tab, title);
    }

    private static ListView listOf(Activity a, int listId) {
        View v = a.findViewById(listId);
        // Pull-to-refresh lists wrap their ListView, so the inner view is the one that holds the
        // adapter.
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    /** The texts of all the list's rows, shown or scrolled away. */
    private static String rows(Activity a, int listId) {
        // Every position gets a fresh view from getView with a null convert view, so rows not laid
        // out are included. The cost is one inflation per row per call, and this runs on every
        // poll inside waitFor.
        ListView list = listOf(a, listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    private static void tapRow(Activity a, int listId, String text) {
        ListView list = listOf(a, listId);
        // Waits until some row contains the text; the loop that follows then clicks the first row
        // that matches.
        assertTrue(AppDriver.waitFor(() -> rows(a, listId).contains(text)));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                pause();
                // Rows with their own listener are clicked directly; otherwise the list's item
                // listener is called with this row, using its position as the id.
                if (row.hasOnClickListeners()) {
                    row.performClick();
                } else {
                    list.performItemClick(row, i, i);
                }
                return;
            }
        }
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    private static void returnTo(Activity caller, Activity finished) {
        // Unlike an immediate assert, this waits, because several screens finish only after a
        // server reply.
        assertTrue(AppDriver.waitFor(finished::isFinishing));
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Screens ignore a second tap within half a second (ZCUtils.isFastClick). */
    private static void pause() {
        try {
            // 600 ms exceeds the 500 ms guard window with some margin.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that an interrupted test thread still sees it.
            Thread.currentThread().interrupt();
        }
    }

    private static void tap(Activity a, int id) {
        pause();
        a.findViewById(id).performClick();
    }

    private static String texts(View v) {
        // An EditText is a TextView too, so typed values appear in the result; each text ends in a
        // newline.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        // Other views contribute their children's texts, depth first; a view that is neither
        // yields an empty string.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The Parcelable that AddOrdersActivity hands on after a submit, as the server answers it. */
    private static OrdersSuccessBackBean submitted(String orderId, String remark) {
        Parcel p = Parcel.obtain();
        // The fields are written in the order that OrdersSuccessBackBean.CREATOR reads them: an
        // int, then the status text, order id and remark.
        p.writeInt(1);
        p.writeString("提交成功");
        p.writeString(orderId);
        p.writeString(remark);
        // Rewinds the parcel so that createFromParcel reads from the first field.
        p.setDataPosition(0);
        return OrdersSuccessBackBean.CREATOR.createFromParcel(p);
    }

    @Test
    public void ordersDetailShowsTheSubmittedOrdersGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersDetailActivity.class);
        // Only the order id and remark travel in the bean; the goods shown must come from the
        // server by that id.
        intent.putExtra("OrdersDetail", submitted("5001", "订单已提交，等待审核"));
        Activity detail = AppDriver.start(intent);
        // Amounts are shown with a thousands separator, so the total is matched as "1,000.00".
        assertTrue(AppDriver.screen(detail), shows(detail, "下单成功", "订单已提交，等待审核",
                "玲珑 205/55R16 LL66", "数量：4", "玲珑 215/60R16 LL88", "金额：1,000.00"));
    }

    @Test
    public void confirmGoodsFromTheMenuConfirmsAWholeReceiptAndOneShipment() {
        Activity list = openMenu("确认收货");
        // Two receipts wait for confirmation, and each opens a different screen below.
        assertTrue(AppDriver.screen(list), shows(list, "单号：FH20261206001    待收货", "单号：FH20261207002    待收货"));

        tapRow(list, R.id.listView, "FH20261206001");
        // The first receipt opens as a whole, confirmed with a single button.
        Activity whole = AppDriver.follow(list);
        assertTrue(AppDriver.screen(whole), shows(whole, "单号：FH20261206001", "玲珑 205/55R16 LL66", "单价：350.00", "确认收货"));
        whole.findViewById(R.id.okTv).performClick();
        // The status line updates in place; the screen stays open.
        assertTrue(shows(whole, "状态：已收货"));
        // The server row for the receipt records the new state.
        assertEquals("已收货", server.store.find("receipts", "id", "7001").get("outStore").getAsString());

        tapRow(list, R.id.listView, "FH20261207002");
        // The second receipt opens as a list of shipments, one of which is already received.
        Activity shipments = AppDriver.follow(list);
        assertTrue(AppDriver.screen(shipments), shows(shipments, "玲珑 215/60R16 LL88", "已收货", "朝阳 11R22.5 CR926", "确认收货"));
        ListView rows = (ListView) shipments.findViewById(R.id.mListView);
        // Both shipment rows have to be laid out before the second row's button can be reached
        // through getChildAt.
        assertTrue(AppDriver.waitFor(() -> rows.getChildCount() == 2));
        // Child 1 is the pending shipment; confirming it leaves the receipt received in the store.
        rows.getChildAt(1).findViewById(R.id.okBt).performClick();
        assertTrue(shows(shipments, "状态：已收货"));
        assertEquals("已收货", server.store.find("receipts", "id", "7002").get("outStore").getAsString());
    }

    @Test
    public void ordersCheckListsFiltersLoadsMoreAndChecksAnOrder() {
        Activity list = openMenu("订单审核");
        // Clearing the date first, then searching, covers the fixture orders regardless of their
        // dates.
        tap(list, R.id.iv_revocation_orders_clear);
        tap(list, R.id.btn_search);
        // The default tab shows unchecked orders only; the total of 16 covers them, and the third
        // order is absent.
        assertTrue(AppDriver.screen(list), shows(list, "单号：XS20261201001", "单号：XS20261203002", "未审核", "16"));
        assertTrue(!AppDriver.screen(list).contains("XS20261205003"));

        tap(list, R.id.tv_all);
        // The all tab raises the total to 19; the third order sits on the next page.
        assertTrue(shows(list, "XS20261201001", "XS20261203002", "19"));
        ((PullToRefreshListView) list.findViewById(R.id.lv_revocation_orders)).setRefreshing();
        assertTrue(AppDriver.waitFor(() -> rows(list, R.id.lv_revocation_orders).contains("XS20261205003")));

        tapRow(list, R.id.lv_revocation_orders, "XS20261203002");
        Activity order = AppDriver.follow(list);
        assertTrue(AppDriver.screen(order), shows(order, "订单审核", "南宁宏远物流", "朝阳 11R22.5 CR926", "数量：10", "审核"));
        // Checking sets checkSign to "1" on the server row, and the screen finishes with a result
        // for the list.
        tap(order, R.id.btn_operate);
        returnTo(list, order);
        assertEquals("1", server.store.find("orders", "id", "5002").get("checkSign").getAsString());

        // an order already checked opens without the check button
        assertTrue(shows(list, "XS20261201001", "XS20261203002"));
        ((PullToRefreshListView) list.findViewById(R.id.lv_revocation_orders)).setRefreshing();
        tapRow(list, R.id.lv_revocation_orders, "XS20261205003");
        Activity checked = AppDriver.follow(list);
        assertTrue(shows(checked, "玲珑 205/55R16 LL66"));
        // An already checked order opens with the check button removed from the layout, not merely
        // disabled.
        assertEquals(View.GONE, checked.findViewById(R.id.btn_operate).getVisibility());
    }

    @Test
    public void ordersCheckTabsQueryTheDatesJustPicked() {
        Activity list = openMenu("订单审核");
        tap(list, R.id.iv_revocation_orders_clear);
        tap(list, R.id.tv_all);
        TextView total = list.findViewById(R.id.tv_revocation_amount);
        // 19 is the all-tab total with no start date, the baseline for the comparison below.
        assertTrue(AppDriver.waitFor(() -> "19".equals(total.getText().toString())));
        // 起始时间 picked as today (the picker opens on today), then 全部 again: XS20261205003 is older
        tap(list, R.id.tv_date_start);
        // The positive button accepts the picker's preset date without changing it.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TextView start = list.findViewById(R.id.tv_date_start);
        // The label leaves its placeholder once a date is set, which shows the choice was taken.
        assertTrue(AppDriver.waitFor(() -> !"起始时间".contentEquals(start.getText())));
        tap(list, R.id.tv_all);
        // The total falls from 19 to 16 once the older order is outside the range, so the tab
        // queries with the date just picked, not the one from before.
        assertTrue(total.getText().toString(), AppDriver.waitFor(() -> "16".equals(total.getText().toString())));
        assertTrue(AppDriver.screen(list), shows(list, "XS20261201001", "XS20261203002"));
    }

    /** 新增订单 for the customer, with one line of the goods row taken at the window's defaults. */
    private Activity newOrderWithOneLine(String customer, String goodsRow) {
        Activity order = openMenu("新增订单");
        // The customer has to be chosen first, since the goods screen is refused without one in
        // other tests.
        pickCustomer(order, R.id.tv_choice_cus, customer);
        tap(order, R.id.btn_add_goods);
        Activity goods = AppDriver.follow(order);
        tapRow(goods, R.id.listView, goodsRow);
        // Tapping a goods row opens the quantity window, and tv_affirm takes its defaults.
        Activity window = AppDriver.follow(goods);
        tap(window, R.id.tv_affirm);
        // Each window returns to the goods screen, and the goods screen returns its selection to
        // the order; both returns are needed before the order shows the line.
        returnTo(goods, window);
        tap(goods, R.id.tv_baseactivity_operate);
        returnTo(order, goods);
        return order;
    }

    /** Picks the customer through the shared picker, as a user does, and hands the choice back. */
    private void pickCustomer(Activity caller, int field, String name) {
        tap(caller, field);
        Activity picker = AppDriver.follow(caller);
        ((EditText) picker.findViewById(R.id.et_input)).setText(name);
        picker.findViewById(R.id.btn_search).performClick();
        ListView rows = picker.findViewById(R.id.lv_query);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() == 1));
        // Position 0 with id 0 picks that single row.
        rows.performItemClick(null, 0, 0);
        returnTo(caller, picker);
    }

    @Test
    public void outStorageListsByCustomerAndChecksADocument() {
        Activity list = openMenu("出库审核");
        tap(list, R.id.iv_outStorageClearTime);
        tap(list, R.id.btn_search);
        // Clearing the date lets the second document in; it is waited for through all rows, not
        // just those on screen.
        assertTrue(AppDriver.waitFor(() -> rows(list, R.id.lv_outStorage).contains("CK20261204002")));
        // The list footer shows the total quantity and money across documents.
        assertTrue(AppDriver.screen(list), shows(list, "CK20261202001", "14", "5,440.00"));

        // The customer box opens the shared picker instead of taking typed text.
        pickCustomer(list, R.id.et_input, "宏远");
        assertTrue(shows(list, "南宁宏远物流"));
        tap(list, R.id.btn_search);
        assertTrue(AppDriver.screen(list), shows(list, "CK20261204002", "3,040.00"));
        // After the customer filter, the other customer's document is gone.
        assertTrue(!rows(list, R.id.lv_outStorage).contains("CK20261202001"));

        tapRow(list, R.id.lv_outStorage, "CK20261204002");
        Activity doc = AppDriver.follow(list);
        assertTrue(AppDriver.screen(doc), shows(doc, "出库审核", "CK20261204002", "朝阳 11R22.5 CR926", "玲珑 215/60R16 LL88", "未审核"));
        // Checking sets checkSign to "1" on the server row.
        tap(doc, R.id.btn_operate);
        returnTo(list, doc);
        assertEquals("1", server.store.find("outstores", "id", "6002").get("checkSign").getAsString());
        // The reloaded list marks the document as checked.
        assertTrue(AppDriver.waitFor(() -> rows(list, R.id.lv_outStorage).contains("已审核")));
    }

    @Test
    public void allocationCheckFiltersByNumberAndChecksADocument() {
        Activity list = openMenu("调拨审核");
        tap(list, R.id.iv_outStorageClearTime);
        // The unchecked tab with no date range shows the two unchecked moves; the third one is
        // excluded.
        tap(list, R.id.tv_no_check);
        assertTrue(AppDriver.waitFor(() -> rows(list, R.id.lv_outStorage).contains("DB20261208002")));
        assertTrue(AppDriver.screen(list), shows(list, "DB20261203001", "南宁一号仓 → 南宁前置仓"));
        assertTrue(!rows(list, R.id.lv_outStorage).contains("DB20261210003"));

        ((EditText) list.findViewById(R.id.et_input)).setText("0000");
        tap(list, R.id.btn_search);
        // A number fragment matching no document produces an empty-result toast.
        assertTrue(AppDriver.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) list.findViewById(R.id.et_input)).setText("1208");
        // A fragment of the number is enough to find the document.
        tap(list, R.id.btn_search);
        tapRow(list, R.id.lv_outStorage, "DB20261208002");
        Activity doc = AppDriver.follow(list);
        assertTrue(AppDriver.screen(doc), shows(doc, "调拨审核", "南宁前置仓 → 柳州仓", "朝阳 11R22.5 CR926", "数量：4"));
        tap(doc, R.id.btn_operate);
        returnTo(list, doc);
        assertEquals("1", server.store.find("moves", "id", "9002").get("checkSign").getAsString());
        // Once checked, the move drops out of the unchecked tab.
        assertTrue(AppDriver.waitFor(() -> !rows(list, R.id.lv_outStorage).contains("DB20261208002")));

        // a user linked to a customer starts with the customer's name in the box, which is no document number
        SpUtils sp = SpUtils.getInstance(list);
        sp.putString("correlation_type", "客户");
        sp.putString("correlation_id", "201");
        sp.putString("correlation_person", "王老板");
        Activity linked = openMenu("调拨审核");
        // The linked person's name fills the box, yet the documents still show.
        assertTrue(AppDriver.screen(linked), shows(linked, "王老板", "DB20261203001"));
    }

    @Test
    public void stockAlarmsOpenAStockDetailWhosePricesAreAskedForACustomer() {
        Activity alarms = openMenu("预约早仓");
        // Alert rows give the goods, warehouse, stock and the reason for the alert.
        assertTrue(AppDriver.screen(alarms), shows(alarms, "库存预警", "玲珑 205/55R16 LL66", "南宁前置仓", "库存：6", "低于下限"));
        ((EditText) alarms.findViewById(R.id.et_inputComName)).setText("玲珑");
        tap(alarms, R.id.btn_search);
        // The search keeps goods matching the typed name, and the second tyre's row opens its
        // stock detail.
        tapRow(alarms, R.id.lv_reserveearly_list, "玲珑 215/60R16 LL88");
        Activity detail = AppDriver.follow(alarms);
        // The detail lists stock by company and warehouse, with the unit after the goods name.
        assertTrue(AppDriver.screen(detail), shows(detail, "玲珑 215/60R16 LL88(条)", "南宁总公司", "南宁一号仓", "4"));

        tap(detail, R.id.btn_search);
        // Prices are asked for per customer, so searching without one is refused.
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        pickCustomer(detail, R.id.tv_selectClinet, "顺达");
        assertTrue(shows(detail, "南宁顺达汽修"));
        tap(detail, R.id.btn_search);
        // With a customer chosen, the unit, wholesale and limit prices are shown.
        assertTrue(AppDriver.screen(detail), shows(detail, "单价：", "342.00", "批发价：", "360.00", "限价：", "324.00"));

        tap(detail, R.id.tv_detail_price);
        Activity prices = AppDriver.follow(detail);
        // The price detail screen lists the price per customer category.
        assertTrue(AppDriver.screen(prices), shows(prices, "价格明细", "标准价：360.00", "现金客户价：342.00"));
    }

    @Test
    public void stockAlarmsAreSearchedByTheCompanyTheSelectorOffersAndByPattern() {
        Activity alarms = openMenu("预约早仓");
        assertTrue(AppDriver.screen(alarms), shows(alarms, "玲珑 205/55R16 LL66"));
        tap(alarms, R.id.tv_reserveearlyware_select);
        // The selector's popup content is the ListView itself, with three search kinds.
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, types.getAdapter().getCount()); // 商品, 公司, 仓库
        pause();
        // Position 1 switches the search to companies; the label then reads the spaced word.
        types.performItemClick(null, 1, 1);
        assertEquals("公    司", ((TextView) alarms.findViewById(R.id.tv_reserveearlyware_select)).getText().toString());
        // In company mode, the input box opens the shared picker, and the chosen company filters
        // the alerts.
        pickCustomer(alarms, R.id.et_inputComName, "柳州");
        assertTrue(AppDriver.waitFor(() -> rows(alarms, R.id.lv_reserveearly_list).contains("朝阳 11R22.5 CR926")));
        // Only the chosen company's stock is left.
        assertTrue(!rows(alarms, R.id.lv_reserveearly_list).contains("玲珑"));

        // back to goods (the box empties), then 花纹 LL66 of the compound window: only the 205/55R16 has it
        tap(alarms, R.id.tv_reserveearlyware_select);
        // Choosing goods again clears the box, so the pattern filter below is the only
        // restriction.
        pause();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        // tv_query opens the compound condition window.
        tap(alarms, R.id.tv_query);
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) window.findViewById(R.id.window_lvLeftCondition)).performItemClick(null, 5, 5);
        ListView right = ((PullToRefreshListView) window.findViewById(R.id.window_lvRightCondition)).getRefreshableView();
        android.widget.ListAdapter patterns = ((android.widget.HeaderViewListAdapter) right.getAdapter()).getWrappedAdapter();
        // Position 5 on the left is the pattern condition, which loads two values.
        assertTrue(AppDriver.waitFor(() -> patterns.getCount() == 2));
        // The first value is the pattern that the next click selects.
        assertTrue(texts(patterns.getView(0, null, right)).contains("LL66"));
        patterns.getView(0, null, right).performClick();
        window.findViewById(R.id.window_tvConfirm).performClick();
        assertTrue(AppDriver.waitFor(() -> rows(alarms, R.id.lv_reserveearly_list).contains("玲珑 205/55R16 LL66")));
        // Only the tyre with that pattern remains; the other pattern and the other brand are gone.
        assertTrue(!rows(alarms, R.id.lv_reserveearly_list).contains("LL88") && !rows(alarms, R.id.lv_reserveearly_list).contains("朝阳"));
    }

    @Test
    public void specialOrderTakesACustomerAndGoodsAndIsSubmitted() {
        Activity list = openMenu("特殊订单");
        assertTrue(list instanceof SpecialOrdersListActivity);
        tap(list, R.id.tv_baseactivity_operate);
        Activity apply = AppDriver.follow(list);
        // The new application is prefilled with the user's company and name.
        assertTrue(AppDriver.screen(apply), shows(apply, "添加申请单", "南宁总公司", "张三"));
        tap(apply, R.id.btn_add_goods);
        // Adding goods before a customer is chosen is refused.
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        pickCustomer(apply, R.id.tv_choice_cus1, "鑫源");
        tap(apply, R.id.btn_add_goods);
        Activity goods = AppDriver.follow(apply);
        // Two goods are added in turn, each through its window at the default batch.
        for (String name : new String[]{"补胎胶片", "玲珑 205/55R16 LL66"}) {
            tapRow(goods, R.id.listView, name);
            Activity window = AppDriver.follow(goods);
            assertTrue(AppDriver.screen(window), shows(window, name, "默认批次"));
            tap(window, R.id.tv_affirm);
            returnTo(goods, window);
        }
        // The goods screen marks the selection and shows stock and standard price.
        assertTrue(AppDriver.screen(goods), shows(goods, "已选", "库存：26", "标准价：320"));
        tap(goods, R.id.tv_baseactivity_operate);
        returnTo(apply, goods);
        // The tyre line opens at 320 and the other line costs 15, so the total is 335.
        assertTrue(AppDriver.screen(apply), shows(apply, "补胎胶片", "玲珑 205/55R16 LL66", "2", "¥335.00"));

        ListView rows = apply.findViewById(R.id.myListView);
        // getChildAt(1) is the tyre line, which is the second row laid out.
        View tyre = rows.getChildAt(1);
        ((EditText) tyre.findViewById(R.id.et_applyPrice)).setText("300");
        // With the price at 300 and the quantity raised to 2, the total becomes 600 + 15 = 615.
        tyre.findViewById(R.id.iv_add).performClick();
        assertTrue(AppDriver.screen(apply), shows(apply, "¥615.00"));
        // the quantity window: its field cleared, + starts again from 1
        tyre.findViewById(R.id.tv_amount).performClick();
        EditText num = AppDriver.latestDialog().findViewById(R.id.alert_etgoodsNum);
        // An emptied field makes + start again from 1 instead of failing to parse.
        num.setText("");
        pause();
        AppDriver.latestDialog().findViewById(R.id.ib_addAmount).performClick();
        assertEquals("1", num.getText().toString());
        // Cancel drops the dialog's value, so the line keeps its quantity of 2, as the saved row
        // shows.
        AppDriver.latestDialog().findViewById(R.id.alert_btnCancle).performClick();

        tap(apply, R.id.btn_commit_order);
        // Submitting finishes the screen once the server has stored the application.
        assertTrue(AppDriver.waitFor(apply::isFinishing));
        // get(1) is the second row, after the one fixture application.
        JsonObject saved = server.store.table("specialapplies").get(1);
        assertEquals("南宁鑫源轮胎店", saved.get("clientName").getAsString());
        JsonObject line = saved.getAsJsonArray("details").get(1).getAsJsonObject();
        assertEquals("2", line.get("num").getAsString());
        assertEquals("300", line.get("applyPrice").getAsString());
        returnTo(list, apply);
        String today = saved.get("dates").getAsString();
        // The list shows the fixture's range and the new application, whose start and end are both
        // the stored date.
        assertTrue(AppDriver.screen(list), shows(list, "2026-12-10 至 2026-12-31", today + " 至 " + today));
    }

    @Test
    public void aSavedSpecialOrderOpensFromTheListAndIsVoided() {
        Activity list = openMenu("特殊订单");
        assertTrue(AppDriver.screen(list), shows(list, "特殊订单", "南宁鑫源轮胎店", "已保存", "2026-12-10 至 2026-12-31"));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // One saved application is listed.
        assertTrue(AppDriver.waitFor(() -> rows.getChildCount() == 1));
        pause();
        // The pause keeps the click guard from dropping this first tap on the row.
        rows.getChildAt(0).performClick();
        Activity apply = AppDriver.follow(list);
        // The row hands its id to the screen as a string extra.
        assertEquals("3001", apply.getIntent().getStringExtra("id"));
        // A saved application opens in edit mode, with the void button.
        assertTrue(AppDriver.screen(apply), shows(apply, "修改申请单", "南宁鑫源轮胎店", "玲珑 205/55R16 LL66", "作废"));
        tap(apply, R.id.tv_baseactivity_operate);
        // Voiding asks for confirmation, and the positive button carries it out.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        returnTo(list, apply);
        // Voiding removes the row from the store rather than marking it.
        assertTrue(server.store.table("specialapplies").isEmpty());
        // The reloaded list is empty and says so with a toast.
        assertTrue(AppDriver.waitFor(() -> "没有申请单".equals(ShadowToast.getTextOfLatestToast()) && rows.getChildCount() == 0));
    }

    @Test
    public void orderFilesAreAddedFromTheGalleryViewedAndDeleted() throws Exception {
        // started as AddOrdersActivity starts it: the order id, type 1 and the order's pictures
        ImageBean saved = new Gson().fromJson("{\"imgId\":\"8801\",\"img\":\"/upload/order/8801.jpg\"}", ImageBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFileListActivity.class)
                .putExtra("id", "5001").putExtra("type", 1).putExtra("imgList", new ArrayList<>(Collections.singletonList(saved)));
        Activity files = AppDriver.start(intent);
        RecyclerView grid = files.findViewById(R.id.mRecyclerView);
        // The grid shows the one picture passed in.
        assertEquals(1, grid.getAdapter().getItemCount());

        tap(files, R.id.iv_add);
        Intent pick = shadowOf(files).getNextStartedActivity();
        // Adding opens the content picker; no gallery runs, so the test returns a file Uri itself.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tyre.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(files).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 2));
        // The chosen picture is uploaded at once, and the store gains a second image row for the
        // order.
        assertEquals(2, server.store.table("orderimages").size());

        // The grid is measured and laid out by hand so that getChildAt returns its tiles.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        pause();
        grid.getChildAt(1).performClick();
        Intent banner = shadowOf(files).getNextStartedActivity();
        // The viewer gets the URLs of every picture, in grid order, and the index of the tapped
        // one.
        assertEquals(Arrays.asList("/upload/order/8801.jpg", "/upload/order/8802.jpg"), banner.getStringArrayListExtra("imgUrls"));
        assertEquals(1, banner.getIntExtra("position", -1));

        grid.getChildAt(0).performLongClick();
        // A long press asks before deleting.
        assertTrue(shows(files, "是否删除当前文件"));
        pause();
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        // Confirming deletes the picture on the server, then in the grid.
        assertTrue(AppDriver.waitFor(() -> server.store.find("orderimages", "imgId", "8801") == null));
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 1));

        tap(files, R.id.ib_baseactivity_back);
        // Going back returns result code 2 with the pictures left.
        assertEquals(2, shadowOf(files).getResultCode());
        assertEquals(1, ((List<?>) shadowOf(files).getResultIntent().getSerializableExtra("imgList")).size());
    }

    @Test
    public void newOrderForAClientWithAnUnconfirmedStatementCanBeSubmittedAgainAfterTheDialog() {
        Activity order = newOrderWithOneLine("通达", "补胎胶片");
        // 南宁通达车队's statement with 南宁总公司 is unconfirmed: 取消, then 去确认, each leaves both submit buttons live
        for (int button : new int[]{R.id.btn_alert_no, R.id.btn_alert_ok}) {
            tap(order, R.id.btn_commit_order);
            assertTrue(AppDriver.screen(order), shows(order, "尚未确认，请先确认对账单"));
            pause();
            AppDriver.latestDialog().findViewById(button).performClick();
            // Neither submit button may stay disabled after the dialog closes.
            assertTrue(order.findViewById(R.id.tv_baseactivity_operate).isClickable());
            assertTrue(order.findViewById(R.id.btn_commit_order).isClickable());
        }
    }

    @Test
    public void newOrderTakesACustomerGoodsAndIousAndShowsTheSubmittedOrder() {
        // a dealer server from MT3-4.0.0-4.6 on (the version the splash stores) shows ious, rebate,
        // delivery mode and settlement; the stand-in's own "1.0" hides them
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).put("version", "MT3-4.1.0");
        Activity order = openMenu("新增订单");
        assertTrue(AppDriver.screen(order), shows(order, "手机下单", "南宁总公司", "普通发票", "送货上门"));
        tap(order, R.id.tv_baseactivity_operate);
        // String.valueOf guards against a null toast while polling; submitting without a customer
        // is refused.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请选择")));

        pickCustomer(order, R.id.tv_choice_cus, "顺达");
        // Choosing the customer fills in its default settlement.
        assertTrue(shows(order, "南宁顺达汽修", "现金"));
        tap(order, R.id.btn_add_goods);
        Activity goods = AppDriver.follow(order);
        // Each goods row opens its window showing the price for this customer.
        for (String[] row : new String[][]{{"玲珑 215/60R16 LL88", "342.00"}, {"补胎胶片", "14.25"}}) {
            tapRow(goods, R.id.listView, row[0]);
            Activity window = AppDriver.follow(goods);
            assertTrue(AppDriver.screen(window), shows(window, row[0], row[1]));
            tap(window, R.id.tv_affirm);
            returnTo(goods, window);
        }
        assertTrue(AppDriver.screen(goods), shows(goods, "已选", "单价：342.00"));
        tap(goods, R.id.tv_baseactivity_operate);
        returnTo(order, goods);
        // The order total is 342.00 + 14.25 = 356.25.
        assertTrue(AppDriver.screen(order), shows(order, "玲珑 215/60R16 LL88", "补胎胶片", "¥356.25"));

        tap(order, R.id.btnIous);
        Activity ious = AppDriver.follow(order);
        ListView iouRows = ious.findViewById(R.id.listView);
        assertTrue(AppDriver.screen(ious), shows(ious, "QT20261105001", "QT20261120002"));
        // Checking both list rows selects two IOUs; their ids are stored joined with a comma.
        iouRows.setItemChecked(0, true);
        iouRows.setItemChecked(1, true);
        tap(ious, R.id.tv_baseactivity_operate);
        returnTo(order, ious);

        tap(order, R.id.btnRebate);
        Activity rebate = AppDriver.follow(order);
        assertTrue(AppDriver.screen(rebate), shows(rebate, "销售返利可用：300.00", "陈年返利可用：100.00"));
        ((EditText) rebate.findViewById(R.id.et_saleMoney)).setText("500");
        tap(rebate, R.id.tv_baseactivity_operate);
        // 500 exceeds the 300 available, so it is refused with a toast; 100 is accepted.
        assertEquals("返利金额不能大于可用余额", ShadowToast.getTextOfLatestToast());
        ((EditText) rebate.findViewById(R.id.et_saleMoney)).setText("100");
        tap(rebate, R.id.tv_baseactivity_operate);
        returnTo(order, rebate);

        tap(order, R.id.tv_file);
        Activity files = AppDriver.follow(order);
        tap(files, R.id.iv_add);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "order.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The file screen's picker result is replayed with a PNG file Uri, as in the order file
        // test.
        shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(AppDriver.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        tap(files, R.id.ib_baseactivity_back);
        returnTo(order, files);

        tap(order, R.id.tv_baseactivity_operate);
        // Submitting opens the order detail screen instead of just finishing.
        Activity done = AppDriver.follow(order);
        assertTrue(done instanceof OrdersDetailActivity);
        // get(3) is the fourth order, after three fixture orders.
        JsonObject saved = server.store.table("orders").get(3);
        // The picture uploaded before the order existed ends up linked to the new order's id.
        assertEquals(saved.get("id").getAsString(), server.store.table("orderimages").get(1).get("orderId").getAsString());
        assertEquals("南宁顺达汽修", saved.get("clientName").getAsString());
        assertEquals("1201,1202", saved.get("clientDebtIds").getAsString());
        assertEquals("100", saved.get("sellBalanceMoney").getAsString());
        assertTrue(AppDriver.screen(done), shows(done, "下单成功", saved.get("number").getAsString(), "玲珑 215/60R16 LL88", "单价：342.00", "补胎胶片"));
    }

    @Test
    public void newOrderGoodsWindowPricesByThePoliciesAndHandsTheGoodsBack() {
        Activity order = openMenu("新增订单");
        pickCustomer(order, R.id.tv_choice_cus, "宏远");
        tap(order, R.id.btn_add_goods);
        Activity goods = AppDriver.follow(order);
        // The row is found by its warehouse text, and that warehouse is stored on the line.
        tapRow(goods, R.id.listView, "南宁一号仓");
        Activity window = AppDriver.follow(goods);
        // 月结 320, 玲珑春季促销 1–9 条降 5%, 月结老客户让利每条减 10
        assertTrue(AppDriver.screen(window), shows(window, "玲珑 205/55R16 LL66", "南宁一号仓 有货", "294.0", "查看优惠政策"));
        EditText num = window.findViewById(R.id.et_buy_amount);
        num.setText("");
        tap(window, R.id.tv_affirm);
        // An empty quantity is refused.
        assertEquals("请您输入下单数量...", ShadowToast.getTextOfLatestToast());
        num.setText("30");
        tap(window, R.id.tv_affirm);
        // The quantity is capped at the warehouse's stock of 20.
        assertEquals("可购买数量不能超过剩余库存20", ShadowToast.getTextOfLatestToast());
        num.setText("10");
        // At 10 pieces the 8% tier applies: 320 × 0.92 = 294.4, minus 10 gives 284.4, and the gift
        // of two appears.
        assertTrue(AppDriver.screen(window), shows(window, "284.4", "补胎胶片       x 2 片"));

        tap(window, R.id.tvSales);
        Activity policies = AppDriver.follow(window);
        // The policy screen lists each policy's rule and gift.
        assertTrue(AppDriver.screen(policies), shows(policies, "玲珑春季促销\n指定折扣：降 8%（10–999 条）\n赠品：补胎胶片 x 2片", "月结老客户让利\n固定优惠额：每条减 10 元"));

        tap(window, R.id.tv_affirm);
        returnTo(goods, window);
        // The goods screen shows the 10 chosen pieces.
        assertTrue(AppDriver.screen(goods), shows(goods, "已选 10"));
        tap(goods, R.id.tv_baseactivity_operate);
        returnTo(order, goods);
        assertTrue(AppDriver.screen(order), shows(order, "玲珑 205/55R16 LL66", "284.4", "补胎胶片"));

        tap(order, R.id.tv_baseactivity_operate);
        assertTrue(AppDriver.follow(order) instanceof OrdersDetailActivity);
        List<JsonObject> orders = server.store.table("orders");
        JsonObject line = orders.get(orders.size() - 1).getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals("10", line.get("num").getAsString());
        // The stored price has two decimals, unlike the window's one.
        assertEquals("284.40", line.get("price").getAsString());
        assertEquals("南宁一号仓", line.get("comWarehouseName").getAsString());
        // The stored policy id string is compared whole.
        assertEquals("802dd21dd801", line.get("policyIds").getAsString());
        // The gift goods id is part of the stored gift field.
        assertTrue(line.get("giftId").getAsString().contains("504"));
    }

    @Test
    public void aSavedOrderReopensFromOrdersRevocationAndIsSavedAgain() {
        // 赵六's server saves an order first and submits it later (inStoreSaveType "1")
        home = AppDriver.signIn("zhaoliu", "123456");
        Activity order = newOrderWithOneLine("顺达", "玲珑 215/60R16 LL88");
        tap(order, R.id.tv_baseactivity_operate);
        // On this server, submitting before saving is refused.
        assertEquals("请先保存，再提交", ShadowToast.getTextOfLatestToast());
        tap(order, R.id.tv_baseactivity_button);
        assertTrue(AppDriver.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // After saving, the screen turns to edit mode.
        assertTrue(shows(order, "修改"));
        List<JsonObject> orders = server.store.table("orders");
        int count = orders.size();
        JsonObject saved = orders.get(count - 1);
        // A saved order is stored unfinished.
        assertEquals("0", saved.get("finishState").getAsString());

        Activity list = openMenu("订单撤销");
        assertTrue(AppDriver.waitFor(() -> rows(list, R.id.lv_revocation_orders).contains("XS20261203002")));
        ((PullToRefreshListView) list.findViewById(R.id.lv_revocation_orders)).setRefreshing(); // today's third order is on page 2
        // The order is found in the list by its stored number.
        tapRow(list, R.id.lv_revocation_orders, saved.get("number").getAsString());
        Activity again = AppDriver.follow(list);
        assertTrue(again instanceof AddOrdersActivity);
        // The reopened order shows the customer, the line and its price.
        assertTrue(AppDriver.screen(again), shows(again, "修改", "南宁顺达汽修", "玲珑 215/60R16 LL88", "342.0"));
        ((EditText) again.findViewById(R.id.et_remark)).setText("下午送到");
        tap(again, R.id.tv_baseactivity_button);
        returnTo(list, again);
        // Saving again updates the order rather than adding a new one.
        assertEquals(count, orders.size());
        // These reads use the row object fetched before the edit, so they hold only if the server
        // changes that row in place.
        assertEquals("下午送到 0 342.00 南宁一号仓", saved.get("remark").getAsString() + " " + saved.get("finishState").getAsString() + " "
                + saved.getAsJsonArray("details").get(0).getAsJsonObject().get("price").getAsString() + " "
                + saved.getAsJsonArray("details").get(0).getAsJsonObject().get("comWarehouseName").getAsString());
    }

    @Test
    public void ordersRevocationRevokesAnOrderAndOpensANewOne() {
        Activity list = openMenu("订单撤销");
        tap(list, R.id.iv_revocation_orders_clear);
        tap(list, R.id.btn_search);
        assertTrue(AppDriver.waitFor(() -> rows(list, R.id.lv_revocation_orders).contains("XS20261203002")));
        // Before revoking, the total across orders is 19.
        assertTrue(AppDriver.screen(list), shows(list, "下单撤销", "XS20261201001", "19"));

        tapRow(list, R.id.lv_revocation_orders, "XS20261203002");
        Activity order = AppDriver.follow(list);
        assertTrue(AppDriver.screen(order), shows(order, "订单撤销", "朝阳 11R22.5 CR926", "撤销"));
        tap(order, R.id.btn_operate);
        returnTo(list, order);
        // Revoking deletes the order row on the server.
        assertTrue(server.store.find("orders", "id", "5002") == null);
        assertTrue(AppDriver.waitFor(() -> !rows(list, R.id.lv_revocation_orders).contains("XS20261203002")));
        // 19 − 10 = 9: the revoked order held 10 pieces.
        assertTrue(AppDriver.screen(list), shows(list, "9"));

        tap(list, R.id.btn_addorders);
        // The add button on the revoke list opens a new order screen.
        assertTrue(AppDriver.follow(list) instanceof AddOrdersActivity);
    }
}
