/*
 * Drives the customer mall screens and the staff's customer analysis tab through Robolectric
 * against a local StandInServer, and checks both what the screens show and what the server's store
 * holds afterwards. A new server starts before each test; signIn writes that server's address into
 * the app's saved settings and logs in, and flows then move from screen to screen with
 * AppDriver.follow. Helpers such as myOrders, page, inRow and payPopup reach into the order tabs,
 * reading private popup fields by reflection where the screens keep them. A finished screen's
 * result is handed back to its caller with returnTo, after which the tests expect the caller to
 * have updated.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import server.AppDriver;
import server.StandInServer;

/**
 * The mall's customer screens and the staff's customer analysis, each opened as a user
 * opens it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientMallTest {
    /**
     * A new server per test; several tests edit server.store before opening a screen to set up
     * their case.
     */
    private StandInServer server;
    /**
     * The screen the last signIn opened; openCustomerCount and the deal-count test click its tabs,
     * so signIn must run before them.
     */
    private Activity home;

    /**
     * Port 0 is passed here, and the port actually used is read back through server.port()
     * wherever the app needs an address.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /** Signs in as this user; returns the screen the sign-in opens. */
    private Activity signIn(String user) throws Exception {
        // Both keys below carry this run's port, so they must be written after setUp started the
        // server and before LoginActivity starts.
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        IPOrPortBean bean = new IPOrPortBean();
        bean.setIp("127.0.0.1");
        bean.setPort(String.valueOf(server.port()));
        // The address history is stored as a one-entry list serialized by
        // SpUtils.SceneList2String.
        sp.putString("ip_histry", SpUtils.SceneList2String(Collections.singletonList(bean)));
        sp.putString("base_url", "http://127.0.0.1:" + server.port());
        Activity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // The click starts the sign-in; follow then yields the screen it opens, which is kept in
        // home for the tab tests.
        login.findViewById(R.id.btn_login).performClick();
        return home = AppDriver.follow(login);
    }

    /** Clicks after the main looper ran, which re-arms ButterKnife's debounced click listeners. */
    static void tap(View v) {
        // The condition is true at once, so waitFor only lets the main looper run its pending work
        // before the click.
        AppDriver.waitFor(() -> true);
        v.performClick();
    }

    /**
     * True only when every text occurs in the screen's text as AppDriver.screen renders it, and
     * true for no texts at all; matching is by substring, so "2" also matches inside "12".
     */
    static boolean shows(Activity a, String... texts) {
        String screen = AppDriver.screen(a);
        for (String t : texts) {
            if (!screen.contains(t)) {
                return false;
            }
        }
        return true;
    }

    /** The 统计分析 tab's 客户成交率 count with this id opens its customers. */
    private Activity openCustomerCount(int id) {
        // rb_four opens the 统计分析 tab; the count row may not be shown until the tab's data has
        // arrived, hence the wait before tapping it.
        home.findViewById(R.id.rb_four).performClick();
        Activity tab = AppDriver.follow(home);
        assertTrue(AppDriver.waitFor(() -> tab.findViewById(id).isShown()));
        // tap rather than performClick, so the debounced listener of the count row accepts the
        // click.
        tap(tab.findViewById(id));
        return AppDriver.follow(tab);
    }

    @Test
    public void lostCustomersOfTheCompanyByPeriod() throws Exception {
        signIn("zhangsan");
        Activity a = openCustomerCount(R.id.rl_count3_400780); // 未成交: 流失客户
        assertEquals("流失客户", ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(a instanceof LoseClientActivity);
        // no sale in the last month, but earlier ones: 宏远 (50 days), 鑫源 (120 days); not 顺达 (10 days)
        assertTrue(AppDriver.waitFor(() -> shows(a, "南宁总公司", "南宁宏远物流", "南宁鑫源轮胎店", "最后下单：")));
        assertFalse(shows(a, "南宁顺达汽修"));
        // The total shown is the list's count, the same two customers named above.
        assertEquals("2", ((android.widget.TextView) a.findViewById(R.id.tv_totalCount)).getText().toString());
        // six months: everyone bought within it, so nobody is lost
        tap(a.findViewById(R.id.tv_type_6));
        // An empty result is reported by a toast, not by an empty list.
        assertTrue(AppDriver.waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast())));
        // The earlier rows are gone, so the new period replaces the list instead of appending to
        // it.
        assertFalse(shows(a, "南宁宏远物流"));
    }

    @Test
    public void newCustomersAreThoseWhoseFirstSaleIsInThePeriod() throws Exception {
        signIn("zhangsan");
        Activity a = openCustomerCount(R.id.rl_count2_1_400780); // 新成交: 新增客户
        // The period is switched before anything is read, so the list checked below is the
        // three-month one.
        tap(a.findViewById(R.id.tv_type_3));
        // first sale within three months: only 通达 (20 days); 顺达's first was 200 days ago
        assertTrue(AppDriver.waitFor(() -> shows(a, "南宁通达车队", "建档日期：", "订单1笔  ￥4600")));
        assertFalse(shows(a, "南宁顺达汽修"));
    }

    @Test
    public void theDealCountsMatchTheCustomerListsTheyOpen() throws Exception {
        signIn("zhangsan");
        home.findViewById(R.id.rb_four).performClick();
        Activity tab = AppDriver.follow(home);
        // deal counts customers with a sale in the period and fresh those whose first sale falls
        // in it; both TextViews are polled because the tab fills them after its request returns.
        android.widget.TextView deal = tab.findViewById(R.id.tv_count2_400780), fresh = tab.findViewById(R.id.tv_count2_1_400780);
        // the last month: 顺达 and 通达 bought, 通达 for the first time, 宏远 and 鑫源 not
        assertTrue(AppDriver.waitFor(() -> "2".equals(deal.getText().toString()) && "1".equals(fresh.getText().toString())));
        // tv_count3 is the lost count: 宏远 and 鑫源, the same two the lost-customer list shows in the
        // first test.
        assertEquals("2", ((android.widget.TextView) tab.findViewById(R.id.tv_count3_400780)).getText().toString());
        // The list opened from a count must agree with it: two customers for the count of two.
        tap(tab.findViewById(R.id.rl_count2_400780));
        Activity active = AppDriver.follow(tab);
        assertTrue(AppDriver.waitFor(() -> shows(active, "南宁顺达汽修", "南宁通达车队")));
        assertEquals("2", ((android.widget.TextView) active.findViewById(R.id.tv_totalCount)).getText().toString());
        // twelve months: 宏远's first sale is older, so three are new, and so many are listed
        tap(tab.findViewById(R.id.tv_month12_400780));
        assertTrue(AppDriver.waitFor(() -> "3".equals(fresh.getText().toString())));
        // The list opened after the switch uses the twelve-month period the tab now shows.
        tap(tab.findViewById(R.id.rl_count2_1_400780));
        Activity newOnes = AppDriver.follow(tab);
        assertTrue(AppDriver.waitFor(() -> "3".equals(((android.widget.TextView) newOnes.findViewById(R.id.tv_totalCount)).getText().toString())));
        assertFalse(shows(newOnes, "南宁宏远物流"));
    }

    /** Starts a screen as its caller does, once signed in as the customer. */
    private Activity startAsCustomer(Intent intent) throws Exception {
        // kehu1 is the customer account; the intent starts only after the sign-in has opened its
        // screen.
        signIn("kehu1");
        return AppDriver.start(intent);
    }

    /** Paying the order from 柳州分公司 is refused while the statement with it is unconfirmed: 去确认 opens the statements. */
    private Activity statements() throws Exception {
        // Tab 1 of my orders, where 7007's number WD202401027007 is listed.
        Activity orders = myOrders(1);
        View popup = payPopup(orders, 1, "WD202401027007");
        // Real time passes before the pay button is clicked, as before the other popup clicks in
        // these tests.
        Thread.sleep(550);
        popup.findViewById(R.id.tv_ok).performClick();
        // The refusal is a dialog whose text names the unconfirmed month; 去确认 in it opens the
        // statements.
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(orders).contains("您的2024年5月对账单尚未确认，请先确认对账单")));
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick(); // 去确认
        Activity a = AppDriver.follow(orders);
        assertTrue(a instanceof StateMentOfAccountActivity);
        // This customer's statements in list order: row 0 is the one to confirm, row 1 the one
        // already signed, which openPdf relies on.
        assertTrue(AppDriver.waitFor(() -> shows(a, "南宁顺达汽修", "2024年5月对账单", "￥4350", "待确认", "2024年4月对账单", "已签收")));
        assertFalse(shows(a, "￥2300")); // another customer's
        // Checked in the store, not only on screen: the refused payment must have left 7007's
        // outStoreState at 0.
        assertEquals("0", server.store.find("mallOrders", "id", "7007").get("outStoreState").getAsString());
        return a;
    }

    @Test
    public void aSalesmansOrderForACustomerWithAStatementToConfirmOpensIt() throws Exception {
        signIn("zhangsan");
        // openMenu opens 新增订单 from the salesman's home screen.
        Activity order = AppDriver.openMenu(home, "新增订单");
        // Each 600 ms wait lets real time pass before the next click on a screen that has just
        // opened or returned.
        Thread.sleep(600);
        order.findViewById(R.id.tv_choice_cus).performClick();
        Activity picker = AppDriver.follow(order);
        ((EditText) picker.findViewById(R.id.et_input)).setText("通达");
        // The search for 通达 must leave exactly one customer, so position 0 below is that customer.
        picker.findViewById(R.id.btn_search).performClick();
        ListView customers = picker.findViewById(R.id.lv_query);
        assertTrue(AppDriver.waitFor(() -> customers.getAdapter().getCount() == 1));
        // Picking row 0 finishes the picker; its result reaches the order screen only through
        // returnTo.
        customers.performItemClick(null, 0, 0);
        assertTrue(AppDriver.waitFor(picker::isFinishing));
        returnTo(order, picker);
        Thread.sleep(600);
        order.findViewById(R.id.btn_add_goods).performClick();
        Activity goods = AppDriver.follow(order);
        ListView rows = goods.findViewById(R.id.listView);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        Thread.sleep(600);
        // The row is built by the adapter directly; it may take clicks on its own view or through
        // the list, so both are handled.
        View row = rows.getAdapter().getView(0, null, rows);
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            rows.performItemClick(row, 0, 0);
        }
        // The row opens a window screen where tv_affirm confirms the goods; its finish and result
        // then go back to the goods list.
        Activity window = AppDriver.follow(goods);
        Thread.sleep(600);
        window.findViewById(R.id.tv_affirm).performClick();
        assertTrue(AppDriver.waitFor(window::isFinishing));
        returnTo(goods, window);
        Thread.sleep(600);
        // On the goods list tv_baseactivity_operate ends the choice; on the order screen the same
        // id submits the order.
        goods.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertTrue(AppDriver.waitFor(goods::isFinishing));
        returnTo(order, goods);
        Thread.sleep(600);
        order.findViewById(R.id.tv_baseactivity_operate).performClick(); // 提交
        // Submitting for 通达 is refused like the customer's payment, because 通达 has an unconfirmed
        // 2024年5月 statement.
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(order).contains("您的2024年5月对账单尚未确认，请先确认对账单")));
        Thread.sleep(600);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick(); // 去确认
        Activity statements = AppDriver.follow(order);
        assertTrue(statements instanceof StateMentOfAccountActivity);
        // The statements opened are 通达's, with its ￥4600 statement still to confirm.
        assertTrue(AppDriver.waitFor(() -> shows(statements, "南宁通达车队", "￥4600", "待确认")));
    }

    /**
     * The row number serves as both position and id of the item click; the screen that follows
     * must be a PdfActivity.
     */
    private static Activity openPdf(Activity list, int row) {
        android.widget.ListView lv = list.findViewById(R.id.lv_statement);
        lv.performItemClick(null, row, row);
        Activity pdf = AppDriver.follow(list);
        assertTrue(pdf instanceof PdfActivity);
        return pdf;
    }

    /**
     * Robolectric does not deliver a finished activity's result to its caller, so the caller gets
     * done's own intent, result code and data by hand; done must already be finishing.
     */
    private static void returnTo(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void aStatementReportedWithADifferenceNeedsAReason() throws Exception {
        Activity list = statements();
        Activity pdf = openPdf(list, 0);
        // The statement's PDF is saved at this fixed path under external storage, and nothing is
        // clicked until the file exists.
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory() + "/ZCDCIM/duizhangdan.pdf");
        assertTrue(AppDriver.waitFor(file::exists));
        // tv_cancel reports a difference; it opens a dialog whose message field takes the reason.
        tap(pdf.findViewById(R.id.tv_cancel));
        android.app.Dialog dialog = AppDriver.latestDialog();
        // Confirming with the reason still empty is refused with a toast, and the same dialog is
        // then used again.
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.tv_alert_msg)).setText("5月少算一条");
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(AppDriver.waitFor(pdf::isFinishing));
        // Reporting a difference writes affirmSign 3 for detail 901, where signing writes 1 in the
        // next test.
        assertEquals("3", server.store.find("statements", "clientDuiZhangCycleDetailId", "901").get("affirmSign").getAsString());
        // Handing the result back makes the list show the reported reason on the statement's row.
        returnTo(list, pdf);
        assertTrue(AppDriver.waitFor(() -> shows(list, "有差异：5月少算一条")));
        // a signed statement opens to look at only
        Activity signed = openPdf(list, 1);
        // Opened from the signed row, the PDF screen hides its bottom bar with the sign and report
        // actions.
        assertEquals(View.GONE, signed.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void aStatementIsSignedByHand() throws Exception {
        Activity pdf = openPdf(statements(), 0);
        // tv_ok on the PDF screen opens the signature popup.
        tap(pdf.findViewById(R.id.tv_ok));
        // The popup is held in a private field of PdfActivity, so its content view is reached by
        // reflection.
        java.lang.reflect.Field f = PdfActivity.class.getDeclaredField("popupWindowDate");
        f.setAccessible(true);
        View popup = ((android.widget.PopupWindow) f.get(pdf)).getContentView();
        // Confirming before any stroke is drawn is refused.
        popup.findViewById(R.id.tv_ok).performClick();
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        View pad = popup.findViewById(R.id.signature);
        // The pad has no size until laid out; bounds of 300 by 200 put the touches at (10,10) and
        // (120,80) inside it.
        pad.layout(0, 0, 300, 200);
        // A down followed by a move draws one stroke, which is enough for the confirm below to go
        // through.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 120, 80, 0));
        popup.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitFor(pdf::isFinishing));
        // find returns the stored object itself: tests call addProperty on such rows to change
        // data, and here the row is polled for the server's later write.
        com.google.gson.JsonObject row = server.store.find("statements", "clientDuiZhangCycleDetailId", "901");
        assertTrue(AppDriver.waitFor(() -> "1".equals(row.get("affirmSign").getAsString())));
        // The signature image was sent with the signing: its stored length is above zero.
        assertTrue(row.get("signImgLength").getAsInt() > 0);
    }

    /** My orders, opened as the checkout opens them after an order (position 0: 全部). */
    private Activity myOrders(int position) throws Exception {
        // Goes through startAsCustomer, so each call signs in again; the position extra selects
        // the tab shown first.
        return startAsCustomer(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("position", position));
    }

    /** The root view of a tab of my orders. */
    private static View page(Activity orders, int index) {
        // Reads the fragment at index through the pager's adapter and returns its root view, which
        // inRow and numbers search.
        androidx.viewpager.widget.ViewPager vp = orders.findViewById(R.id.page_vp);
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(index);
        return f.getView();
    }

    /** A control of the order row whose number is shown on the tab. */
    private static View inRow(View page, String number, int id) {
        // Waits until the tab lists the number, then climbs from the number's text to its
        // rl_content row, so id is looked up in that order's row and not in another's.
        assertTrue(AppDriver.waitFor(() -> AppDriver.findText(page, "单号：" + number) != null));
        View v = AppDriver.findText(page, "单号：" + number);
        // The number's text must have an rl_content ancestor, or the climb does not stop at a row.
        while (v.getId() != R.id.rl_content) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** Taps 去支付 on the order's row of the tab (1: 待付款) and returns the pay window it opens. */
    private static View payPopup(Activity orders, int tab, String number) throws Exception {
        // Real time passes before 去支付 is clicked, as before the other row clicks.
        Thread.sleep(550);
        inRow(page(orders, tab), number, R.id.tv_operate).performClick(); // 去支付
        // The pay window belongs to the tab's fragment and sits in its private popupWindow field,
        // so it is read by reflection.
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentPagerAdapter)
                ((androidx.viewpager.widget.ViewPager) orders.findViewById(R.id.page_vp)).getAdapter()).getItem(tab);
        java.lang.reflect.Field pw = f.getClass().getDeclaredField("popupWindow");
        pw.setAccessible(true);
        // Waits until the field is set and the window is showing; an access error counts as not
        // yet shown.
        assertTrue(AppDriver.waitFor(() -> {
            try {
                return pw.get(f) != null && ((android.widget.PopupWindow) pw.get(f)).isShowing();
            } catch (IllegalAccessException e) {
                return false;
            }
        }));
        // The content view holds the pay modes, the wallet line and tv_ok that the payment tests
        // click.
        return ((android.widget.PopupWindow) pw.get(f)).getContentView();
    }

    /** The order numbers a tab lists. */
    private static String numbers(View page) {
        // The pull-to-refresh wrapper holds the real ListView; adapter items that are not order
        // entries are skipped.
        ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.PRlistView)).getRefreshableView();
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof com.solrinix.app.bean.OrderBean.ResultEntity) {
                out.add(((com.solrinix.app.bean.OrderBean.ResultEntity) item).getNumber());
            }
        }
        // List.toString gives the "[a, b, c]" form the assertions compare against.
        return out.toString();
    }

    private static boolean has(View root, String text) {
        // Like shows for one text, but searches only below root instead of a whole screen.
        return AppDriver.findText(root, text) != null;
    }

    @Test
    public void myOrdersShowTheLatestMonthThenEarlierOnesAndAnOrderIsCancelled() throws Exception {
        // with balance use on, an order paid partly from the balance shows what it took
        server.store.table("settings").get(0).addProperty("isUseBalanceFlag", "1");
        // 7001 gets 100 of wallet use, which its row then shows as 冲账: ¥100.00 beside the ¥1748.
        server.store.find("mallOrders", "id", "7001").addProperty("useWalletMoney", "100");
        Activity a = myOrders(0);
        View all = page(a, 0);
        assertTrue(AppDriver.waitFor(() -> has(all, "单号：WD202401017001") && has(all, "去支付") && has(all, "¥1748")));
        assertTrue(has(all, "冲账: ¥100.00"));
        // only an order on its way offers its tyre numbers
        assertEquals(View.GONE, inRow(all, "WD202401017001", R.id.item_tvTyreNum).getVisibility());
        // this month's orders, newest first; 7005 (40 days ago) is in the next window, 7006 is another customer's
        assertEquals("[WD202401027007, WD202401017001, WD202401017002, WD202401017003, WD202401017004]", numbers(all));
        ((com.handmark.pulltorefresh.library.PullToRefreshListView) all.findViewById(R.id.PRlistView)).setRefreshing();
        // The next window is appended, not swapped in: 7004 from the first window stays just
        // before 7005.
        assertTrue(AppDriver.waitFor(() -> numbers(all).endsWith("WD202401017004, WD202312017005]")));

        ((com.handmark.pulltorefresh.library.PullToRefreshListView) all.findViewById(R.id.PRlistView)).getRefreshableView().setSelection(2);
        Thread.sleep(550);
        // The list was scrolled to row 2 just before so that 7002's row is built; 7002 waits to be
        // sent, so its operate button cancels.
        inRow(all, "WD202401017002", R.id.tv_operate).performClick(); // 待发货: 取消订单
        android.app.Dialog dialog = AppDriver.latestDialog();
        assertTrue(AppDriver.screen(a).contains("是否取消订单？"));
        Thread.sleep(550);
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        // Confirming writes outStoreState 5 for 7002, the value the other cancels here end with as
        // well.
        assertTrue(AppDriver.waitFor(() -> "5".equals(server.store.find("mallOrders", "id", "7002").get("outStoreState").getAsString())));
        // the list is emptied and loaded again from its first window, at its top
        assertTrue(AppDriver.waitFor(() -> numbers(all).equals("[WD202401027007, WD202401017001, WD202401017002, WD202401017003, WD202401017004]")));
        ((com.handmark.pulltorefresh.library.PullToRefreshListView) all.findViewById(R.id.PRlistView)).getRefreshableView().setSelection(2);
        // The list was scrolled to row 2 again after the reload, so the cancelled row is built and
        // its state can be found.
        assertTrue(AppDriver.waitFor(() -> has(all, "已取消")));
    }

    @Test
    public void anOrderOnItsWayShowsItsShippingAndTyresAndIsReceived() throws Exception {
        Activity a = myOrders(3);
        View unReceived = page(a, 3);
        Thread.sleep(550);
        // tv_looklog opens the shipping screen for 7003.
        inRow(unReceived, "WD202401017003", R.id.tv_looklog).performClick();
        Activity log = AppDriver.follow(a);
        assertTrue(log instanceof ClientLogisticsActivity);
        // one shipment: its goods, carrier, remark, driver and the steps newest first, also when drawn again
        assertTrue(AppDriver.waitFor(() -> shows(log, "共2件", "南宁快运", "0771-5550008", "NN20240108", "轮胎请当面验收", "李师傅", "派送中", "南宁仓已出库")));
        ListView rows = log.findViewById(R.id.lv_items);
        ((android.widget.BaseAdapter) rows.getAdapter()).notifyDataSetChanged();
        // notifyDataSetChanged redraws the rows; running the looper lets that happen before the
        // screen text is read again.
        AppDriver.waitFor(() -> true);
        String screen = AppDriver.screen(log);
        // The steps are ordered by their positions in the screen text; on failure the whole screen
        // text is the message.
        assertTrue(screen, screen.indexOf("派送中") < screen.indexOf("到达南宁快运青秀站") && screen.indexOf("到达南宁快运青秀站") < screen.indexOf("南宁仓已出库"));
        Thread.sleep(550);
        // ll_tophone calls the driver: the activity started carries a tel: URI with the driver's
        // number.
        rows.getChildAt(0).findViewById(R.id.ll_tophone).performClick();
        assertEquals("tel:13900000008", shadowOf(log).getNextStartedActivity().getData().toString());
        Thread.sleep(550);
        // On this row the tyre-number control is clickable and opens the list of the order's tyre
        // numbers.
        inRow(unReceived, "WD202401017003", R.id.item_tvTyreNum).performClick();
        Activity tyres = AppDriver.follow(a);
        assertTrue(AppDriver.waitFor(() -> shows(tyres, "CY2401080001", "CY2401080002")));

        Thread.sleep(550);
        inRow(unReceived, "WD202401017003", R.id.tv_operate).performClick(); // 确认收货
        Activity confirm = AppDriver.follow(a);
        assertTrue(confirm instanceof ConfirmReceiptActivity);
        assertTrue(AppDriver.waitFor(() -> shows(confirm, "朝阳 11R22.5 CR926  ×2", "合计￥2300")));
        // tv_right confirms the receipt; the store then holds outStoreState 3 for 7003.
        confirm.findViewById(R.id.tv_right).performClick();
        assertTrue(AppDriver.waitFor(confirm::isFinishing));
        assertEquals("3", server.store.find("mallOrders", "id", "7003").get("outStoreState").getAsString());
        // Once the result is handed back, the 待收货 tab drops the order.
        shadowOf(a).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(AppDriver.waitFor(() -> !has(unReceived, "单号：WD202401017003")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp") // a phone's screen
    public void onAPhonesScreenATouchOnTheEvaluationsPictureCellOpensTheGallery() throws Exception {
        // Tab 4 lists the orders waiting to be evaluated.
        Activity a = myOrders(4);
        Thread.sleep(550);
        inRow(page(a, 4), "WD202401017004", R.id.tv_operate).performClick(); // 评价
        Activity evaluate = AppDriver.follow(a);
        assertTrue(AppDriver.waitFor(() -> shows(evaluate, "玲珑 205/55R16 LL66")));
        // The first goods row's picture grid, whose cell 0 is the add cell.
        android.widget.GridView grid = ((ListView) evaluate.findViewById(R.id.lv_items)).getChildAt(0).findViewById(R.id.item_gvPicture);
        MallTest.touch(grid.getChildAt(0));
        // The touch must start a gallery pick for a result, the same ACTION_GET_CONTENT the click
        // starts in the next test.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(evaluate).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void anOrderIsEvaluatedAndTheEvaluationsArePaged() throws Exception {
        Activity a = myOrders(4);
        View toAssess = page(a, 4);
        // buying the order's goods again puts those the mall sells in the cart (not 补胎胶片) and opens it
        inRow(toAssess, "WD202401017004", R.id.tv_buyAgain).performClick();
        // The cart opens as the customer home at INDEX 3.
        Activity cart = AppDriver.follow(a);
        assertTrue(cart instanceof ClientHomeActivity);
        assertEquals(3, cart.getIntent().getIntExtra("INDEX", 0));
        // Three cart lines after buying again, the third for goods 501 with quantity 2.
        List<com.google.gson.JsonObject> lines = server.store.table("cartLines");
        assertEquals(3, lines.size());
        assertEquals("501", lines.get(2).get("goodsId").getAsString());
        assertEquals(2, lines.get(2).get("num").getAsInt());
        assertTrue(AppDriver.waitFor(() -> shows(cart, "¥299", "¥1150")));
        Thread.sleep(550);
        inRow(toAssess, "WD202401017004", R.id.tv_operate).performClick(); // 评价
        Activity evaluate = AppDriver.follow(a);
        assertTrue(evaluate instanceof GoodsEvaluateActivity);
        // Each goods starts at five stars, labelled 非常好; the first keeps that grade, as the store
        // shows below.
        assertTrue(AppDriver.waitFor(() -> shows(evaluate, "玲珑 205/55R16 LL66", "补胎胶片", "非常好")));
        ListView goods = evaluate.findViewById(R.id.lv_items);
        View first = goods.getChildAt(0), second = goods.getChildAt(1);
        // The listener is called directly with fromUser true, as a drag on the bar would call it;
        // three stars is labelled 一般.
        android.widget.RatingBar bar = second.findViewById(R.id.item_rbStar);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 3, true);
        assertTrue(AppDriver.waitFor(() -> shows(evaluate, "一般")));
        ((EditText) goods.getChildAt(0).findViewById(R.id.item_etEvaluete)).setText("抓地好");
        // a photo for the first goods: the add cell opens the gallery, the picture is sent and shown
        android.widget.GridView grid = first.findViewById(R.id.item_gvPicture);
        // Cell 0 of the first goods' grid is built through the adapter and clicked, which starts
        // the gallery for a result.
        grid.getAdapter().getView(0, null, grid).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(evaluate).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(evaluate).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null); // nothing chosen: nothing sent
        assertEquals(0, server.store.table("evaluateImgs").size());
        // A real 20 by 20 PNG is written to the cache, so the file URI returned below points at a
        // readable picture.
        java.io.File png = new java.io.File(evaluate.getCacheDir(), "tyre.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(evaluate).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        // The grid grows from one cell to two: the chosen photo and the add cell.
        assertTrue(AppDriver.waitFor(() -> ((android.widget.GridView) goods.getChildAt(0).findViewById(R.id.item_gvPicture)).getAdapter().getCount() == 2));
        // tv_right submits the evaluations of all goods; 7004 then holds outStoreState 4.
        evaluate.findViewById(R.id.tv_right).performClick();
        assertTrue(AppDriver.waitFor(evaluate::isFinishing));
        assertEquals("4", server.store.find("mallOrders", "id", "7004").get("outStoreState").getAsString());
        // myEvaluates keeps them in row order: the first goods with grade 5, its text and one
        // image, then the second with grade 3.
        com.google.gson.JsonObject saved = server.store.table("myEvaluates").get(0);
        assertEquals("5", saved.get("grade").getAsString());
        assertEquals("抓地好", saved.get("evaluation").getAsString());
        assertEquals(1, saved.getAsJsonArray("imgArray").size());
        assertEquals("3", server.store.table("myEvaluates").get(1).get("grade").getAsString());

        // The first page holds the two new evaluations but not the older 耐磨，价格合适.
        Activity mine = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyEvaluateActivity.class));
        assertTrue(AppDriver.waitFor(() -> shows(mine, "非常好", "抓地好", "一般") && !shows(mine, "耐磨，价格合适")));
        List<android.widget.GridView> mineGrids = new java.util.ArrayList<>();
        collect(mine.getWindow().getDecorView(), android.widget.GridView.class, mineGrids);
        assertEquals(1, mineGrids.get(0).getAdapter().getCount()); // the photo sent
        com.handmark.pulltorefresh.library.PullToRefreshListView pages = mine.findViewById(R.id.pulllistView);
        // setRefreshing loads the next page; the list's adapter wraps the evaluations behind
        // header views, so the wrapped adapter is counted.
        pages.setRefreshing();
        ListView evaluations = pages.getRefreshableView();
        assertTrue(AppDriver.waitFor(() -> ((android.widget.HeaderViewListAdapter) evaluations.getAdapter()).getWrappedAdapter().getCount() == 4));
        // Scrolling past the header views to item 2 gets the later rows built.
        evaluations.setSelection(evaluations.getHeaderViewsCount() + 2);
        assertTrue(AppDriver.waitFor(() -> shows(mine, "很安静，跑高速很稳", "耐磨，价格合适")));
        assertFalse(shows(mine, "发货慢")); // another customer's
        // the second photo of the first evaluation with photos opens the photo pager there
        List<android.widget.GridView> grids = new java.util.ArrayList<>();
        collect(mine.getWindow().getDecorView(), android.widget.GridView.class, grids);
        // Picks the first grid with exactly two photos; grids with another count or no adapter are
        // passed over.
        android.widget.GridView photos = null;
        for (android.widget.GridView g : grids) {
            photos = photos == null && g.getAdapter() != null && g.getAdapter().getCount() == 2 ? g : photos;
        }
        // Clicking photo 1 opens the pager at that photo, shown as 2/2.
        photos.getAdapter().getView(1, null, photos).performClick();
        Activity pager = AppDriver.follow(mine);
        assertTrue(pager instanceof GoodsPhotoActivity);
        assertTrue(shows(pager, "2/2"));
    }

    /**
     * Depth-first in pre-order: a matching view is added before its children, so out follows the
     * view tree's order, and non-matching views are still searched below.
     */
    static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    @Test
    public void anIouForAReceiptNeedsItsMoneyAndOpensItsESignPage() throws Exception {
        // Opened as the receipt screen's caller opens it for 7003, with source 0 and the order id
        // as both sourceId and clientInStoreOrderId.
        Activity confirm = startAsCustomer(new Intent(RuntimeEnvironment.getApplication(), ConfirmReceiptActivity.class)
                .putExtra("source", "0").putExtra("sourceId", "7003").putExtra("clientInStoreOrderId", "7003"));
        assertTrue(AppDriver.waitFor(() -> shows(confirm, "合计￥2300")));
        confirm.findViewById(R.id.tv_left).performClick(); // 打欠条
        Activity iou = AppDriver.follow(confirm);
        assertTrue(iou instanceof ConfirmReceiptAddIouActivity);
        EditText money = iou.findViewById(R.id.et_debtMoney);
        // The IOU screen fills in the debtor's name and ID number and proposes the whole ￥2300 as
        // the amount.
        assertTrue(AppDriver.waitFor(() -> shows(iou, "南宁顺达汽修", "450102198001011234") && "2300".equals(money.getText().toString())));
        money.setText("");
        // An empty amount is refused with a toast.
        tap(iou.findViewById(R.id.btn_save));
        assertEquals("请输入欠条金额", ShadowToast.getTextOfLatestToast());
        // Amount 1000 and, on the next line, an expiry one month from today written straight into
        // the date field.
        money.setText("1000");
        ((android.widget.TextView) iou.findViewById(R.id.tv_debtExpiringDate)).setText(java.time.LocalDate.now().plusMonths(1).toString());
        tap(iou.findViewById(R.id.btn_save));
        // A successful save shows the web view for e-signing and, as checked last, hides the form.
        assertTrue(AppDriver.waitFor(() -> iou.findViewById(R.id.ll_webview).getVisibility() == View.VISIBLE));
        // The saved IOU is found by sourceId 7003; its id then finds the matching row of the
        // company's debts.
        com.google.gson.JsonObject saved = server.store.find("clientIous", "sourceId", "7003");
        assertEquals("1000", saved.get("money").getAsString());
        // the company's IOU list has it, to be signed
        assertEquals("签署中", server.store.find("debts", "id", saved.get("id").getAsString()).get("qysState").getAsString());
        assertEquals(View.GONE, iou.findViewById(R.id.ll_iou).getVisibility());
    }

    @Test
    public void anIouAlreadyMadeIsShownToReadOnly() throws Exception {
        Activity iou = startAsCustomer(new Intent(RuntimeEnvironment.getApplication(), ConfirmReceiptAddIouActivity.class)
                .putExtra("source", "0").putExtra("sourceId", "7004").putExtra("clientInStoreOrderId", "7004"));
        // 7004 already has an IOU, so the same screen opens as 欠条详情 with its number and date.
        assertTrue(AppDriver.waitFor(() -> shows(iou, "欠条详情", "QT20240101001", "2024-03-01")));
        assertFalse(iou.findViewById(R.id.et_debtMoney).isEnabled());
        assertEquals(View.GONE, iou.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void favouritesAreAddedToTheCartAndCancelled() throws Exception {
        Activity a = startAsCustomer(new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        assertTrue(AppDriver.waitFor(() -> shows(a, "玲珑 215/60R16 LL88", "339", "朝阳 11R22.5 CR926")));
        ListView list = a.findViewById(R.id.listView);
        Thread.sleep(550);
        // rl_collect_buy on the first favourite opens a quantity window.
        list.getChildAt(0).findViewById(R.id.rl_collect_buy).performClick();
        Activity window = AppDriver.follow(a);
        EditText num = window.findViewById(R.id.et_goodsNum);
        // A quantity of 0 is refused; 2 goes through and closes the window.
        num.setText("0");
        window.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        num.setText("2");
        window.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppDriver.waitFor(window::isFinishing));
        // The first favourite is goods 502, whose cart line gets quantity 2.
        com.google.gson.JsonObject line = server.store.find("cartLines", "goodsId", "502");
        assertEquals(2, line.get("num").getAsInt());

        // The long-click listener is called directly for row 1, which asks 取消收藏 in a dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        assertTrue(AppDriver.screen(a).contains("取消收藏"));
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        // Confirming deletes goods 503's favourite row from the store, and the list then drops it.
        assertTrue(AppDriver.waitFor(() -> server.store.find("collects", "goodsId", "503") == null));
        assertTrue(AppDriver.waitFor(() -> !shows(a, "朝阳 11R22.5 CR926")));
    }

    @Test
    public void theLuckyDrawBannerOfMyOrdersLeadsToDrawsUntilNoneAreLeft() throws Exception {
        Activity a = myOrders(0);
        // The banner on the 全部 tab shows 2次, the draws left.
        assertTrue(AppDriver.waitFor(() -> shows(a, "2次")));
        a.findViewById(R.id.tvGo).performClick();
        Activity draw = AppDriver.follow(a);
        assertTrue(AppDriver.waitFor(() -> shows(draw, "剩余抽奖次数：2")));
        // Each tv_right click draws once and lowers the count from 2 to 1 to 0; a third click at 0
        // is refused with a toast.
        draw.findViewById(R.id.tv_right).performClick();
        assertTrue(AppDriver.waitFor(() -> shows(draw, "剩余抽奖次数：1", "抽中：10元优惠券")));
        draw.findViewById(R.id.tv_right).performClick();
        assertTrue(AppDriver.waitFor(() -> shows(draw, "剩余抽奖次数：0", "抽中：补胎胶片一片")));
        draw.findViewById(R.id.tv_right).performClick();
        assertTrue(AppDriver.waitFor(() -> "没有抽奖次数了".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsRow() throws Exception {
        Activity a = myOrders(1);
        View unpaid = page(a, 1);
        // The row's cancel takes effect in this flow with no confirming click.
        inRow(unpaid, "WD202401017001", R.id.tv_cancel).performClick();
        assertTrue(AppDriver.waitFor(() -> "5".equals(server.store.find("mallOrders", "id", "7001").get("outStoreState").getAsString())));
        // The row stays listed, marked cancelled, with its delete icon shown and its operate
        // button hidden.
        assertTrue(AppDriver.waitFor(() -> inRow(unpaid, "WD202401017001", R.id.iv_delete).getVisibility() == View.VISIBLE));
        assertEquals("已取消", ((android.widget.TextView) inRow(unpaid, "WD202401017001", R.id.tv_orderState)).getText().toString());
        assertEquals(View.GONE, inRow(unpaid, "WD202401017001", R.id.tv_operate).getVisibility());
    }

    @Test
    public void ordersAreCancelledFromToSendAndDeletedFromToEvaluate() throws Exception {
        Activity a = myOrders(2);
        View toSend = page(a, 2);
        Thread.sleep(550);
        inRow(toSend, "WD202401017002", R.id.tv_operate).performClick(); // 取消订单
        android.app.Dialog dialog = AppDriver.latestDialog();
        assertTrue(AppDriver.screen(a).contains("是否取消订单？"));
        // 取消 closes the question and leaves the order
        dialog.findViewById(R.id.btn_alert_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", server.store.find("mallOrders", "id", "7002").get("outStoreState").getAsString());
        Thread.sleep(550);
        // Asked again and confirmed, 7002 becomes 5 and leaves the tab.
        inRow(toSend, "WD202401017002", R.id.tv_operate).performClick();
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> "5".equals(server.store.find("mallOrders", "id", "7002").get("outStoreState").getAsString())));
        assertTrue(AppDriver.waitFor(() -> !has(toSend, "单号：WD202401017002")));

        View toAssess = page(a, 4);
        Thread.sleep(550);
        // iv_delete asks 是否删除订单？; after confirming, find returns null because the store no longer
        // has 7004.
        inRow(toAssess, "WD202401017004", R.id.iv_delete).performClick();
        assertTrue(AppDriver.screen(a).contains("是否删除订单？"));
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> server.store.find("mallOrders", "id", "7004") == null));
        assertTrue(AppDriver.waitFor(() -> !has(toAssess, "单号：WD202401017004")));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetails() throws Exception {
        Activity a = myOrders(1);
        View unpaid = page(a, 1);
        Thread.sleep(550);
        // more_view opens the order's detail screen.
        inRow(unpaid, "WD202401017001", R.id.more_view).performClick();
        Activity detail = AppDriver.follow(a);
        assertTrue(detail instanceof OrderDetailsActivity);
        // Four 玲珑 at ￥1196 are part of seven items totalling ￥1748, so the other three make up
        // ￥552.
        assertTrue(AppDriver.waitFor(() -> shows(detail, "订单号：WD202401017001", "玲珑 205/55R16 LL66  ×4  ￥1196", "共7件  合计￥1748", "状态：待付款")));
        detail.findViewById(R.id.tv_left).performClick(); // 取消订单
        assertTrue(AppDriver.waitFor(() -> shows(detail, "状态：已取消")));
        // The cancel sets result code 1 for the screen that opened the detail, and tv_left is
        // hidden since there is nothing left to cancel.
        assertEquals(1, shadowOf(detail).getResultCode());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_left).getVisibility());
    }

    @Test
    public void aSaleReturnFromTheMallsMinePageShowsItsGoods() throws Exception {
        // kehu1 signs in to the mall home.
        Activity mall = signIn("kehu1");
        // the mall's settings answer first: it selects the first tab
        assertTrue(AppDriver.waitFor(() -> shows(mall, "朝阳 11R22.5 CR926")));
        // The 我的 tab is found by its text inside tab_widget.
        AppDriver.findText(mall.findViewById(R.id.tab_widget), "我的").performClick();
        ListView mine = mall.findViewById(R.id.lv_mine);
        assertTrue(AppDriver.waitFor(() -> has(mine, "我的退货")));
        View entry = AppDriver.findText(mine, "我的退货");
        // The item click needs the entry's position, taken from the list with getPositionForView.
        mine.performItemClick(entry, mine.getPositionForView(entry), 0);
        Activity returns = AppDriver.follow(mall);
        assertTrue(returns instanceof SaleReturnActivity);
        // This customer's two returns: 2024-01-10 with three goods for 628.00, and 2023-12-15.
        assertTrue(AppDriver.waitFor(() -> shows(returns, "2024-01-10", "共3件商品", "628.00", "2023-12-15", "玲珑 215/60R16 LL88")));
        assertFalse(shows(returns, "1150.00")); // another customer's
        ListView list = returns.findViewById(R.id.listView);
        list.getChildAt(0).performClick();
        Activity detail = AppDriver.follow(returns);
        assertTrue(detail instanceof SaleReturnDetailActivity);
        // Two 玲珑 for 598.00 and one 补胎胶片 for the remaining 30.00 make the three goods of 628.00.
        assertTrue(shows(detail, "TH202401100001", "南宁总公司", "玲珑 205/55R16 LL66", "X2", "598.00", "补胎胶片", "628.00"));
        // a goods returned at no money is marked so
        list.getChildAt(1).performClick();
        Activity free = AppDriver.follow(returns);
        assertEquals(View.VISIBLE, ((ListView) free.findViewById(R.id.lv_saleReturnDetails)).getChildAt(0).findViewById(R.id.tv_prompt).getVisibility());
    }

    @Test
    public void anUnpaidOrderIsPaidOnlineAndStaysUnpaidWhenThePaymentFails() throws Exception {
        Activity a = myOrders(1);
        // The pay window for 7001 on tab 1.
        View popup = payPopup(a, 1, "WD202401017001");
        // the online mode (支付宝) is chosen first; the offline one is offered beside it
        assertTrue(has(popup, "支付宝") && has(popup, "线下转账") && has(popup, "确认付款￥1748"));
        Thread.sleep(550);
        popup.findViewById(R.id.tv_ok).performClick();
        // the Alipay stand-in answers unpaid: the order keeps its state, with the mode chosen
        assertTrue(AppDriver.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast())));
        com.google.gson.JsonObject order = server.store.find("mallOrders", "id", "7001");
        assertEquals("1", order.get("onLinePaymentModeId").getAsString());
        assertEquals("0", order.get("outStoreState").getAsString());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheWalletAtItsCompany() throws Exception {
        // Turned on here, so the pay window shows a wallet line.
        server.store.table("mallSettings").get(0).addProperty("BASIC_PHONE_WALLWT", "1");
        Activity a = myOrders(1);
        // 7007 is 柳州分公司's, where the customer has no wallet
        View none = payPopup(a, 1, "WD202401027007");
        // This company's wallet holds ¥0, so choosing it is refused.
        assertTrue(has(none, "钱包: ¥ 0"));
        Thread.sleep(550);
        none.findViewById(R.id.ll_wallt).performClick();
        assertEquals("钱包余额不足", ShadowToast.getTextOfLatestToast());
        // closeIv closes the window so that 7001's can be opened.
        none.findViewById(R.id.closeIv).performClick();
        // 7001 is 南宁总公司's: the wallet there (500, 300 of it prepaid) pays its part, the rest is transferred
        View popup = payPopup(a, 1, "WD202401017001");
        assertTrue(has(popup, "钱包: ¥500\t\t其中预付款: 300"));
        Thread.sleep(550);
        // Only the offline transfer is clicked; the wallet's 500 is still applied to the order.
        popup.findViewById(R.id.ll_pay_unLine).performClick();
        Thread.sleep(550);
        popup.findViewById(R.id.tv_ok).performClick();
        com.google.gson.JsonObject order = server.store.find("mallOrders", "id", "7001");
        assertTrue(AppDriver.waitFor(() -> order.has("useWalletMoney")));
        // Worked: 1748 − 500 from the wallet leaves 1248 to pay, stored with mode id 2.
        assertEquals("2 500 1248", order.get("onLinePaymentModeId").getAsString() + " " + order.get("useWalletMoney").getAsString() + " "
                + order.get("needOnLinePaymentMoney").getAsString());
        // The wallet is used up: 500 − 500 = 0.
        assertEquals("0", server.store.find("wallets", "clientId", "201").get("leaveMoney").getAsString());
        // 1248 is still to pay: it stays unpaid
        assertEquals("0", order.get("outStoreState").getAsString());
    }

    @Test
    public void anUnpaidOrderTheWalletCoversIsPaidAndWaitsToBeSent() throws Exception {
        server.store.table("mallSettings").get(0).addProperty("BASIC_PHONE_WALLWT", "1");
        // 2000 in the wallet is more than 7001's 1748.
        server.store.find("wallets", "clientId", "201").addProperty("leaveMoney", "2000");
        Activity a = myOrders(1);
        View popup = payPopup(a, 1, "WD202401017001");
        Thread.sleep(550);
        popup.findViewById(R.id.ll_wallt).performClick();
        // With the wallet chosen, all of the 1748 is covered and the pay button reads ￥0.
        assertTrue(has(popup, "确认付款￥0"));
        Thread.sleep(550);
        popup.findViewById(R.id.tv_ok).performClick();
        com.google.gson.JsonObject order = server.store.find("mallOrders", "id", "7001");
        assertTrue(AppDriver.waitFor(() -> "1".equals(order.get("outStoreState").getAsString())));
        // Worked: 1748 taken from the wallet, 0 left to pay online, mode id 99; the wallet keeps
        // 2000 − 1748 = 252.
        assertEquals("99 1748 0", order.get("onLinePaymentModeId").getAsString() + " " + order.get("useWalletMoney").getAsString() + " "
                + order.get("needOnLinePaymentMoney").getAsString());
        assertEquals("252", server.store.find("wallets", "clientId", "201").get("leaveMoney").getAsString());
        // 我的订单 lists it under 待发货 now, and no more under 待付款
        inRow(page(myOrders(2), 2), "WD202401017001", R.id.rl_content);
        View unpaid = page(myOrders(1), 1);
        inRow(unpaid, "WD202401027007", R.id.rl_content);
        // 7007 is found first, so the 待付款 tab has loaded before 7001's absence is checked.
        assertFalse(numbers(unpaid).contains("WD202401017001"));
    }

    @Test
    public void anOrderPaidThroughAnotherPaymentServiceFromAllOrdersIsRefusedAndStaysUnpaid() throws Exception {
        Activity a = myOrders(0);
        // Tab 0 (全部) opens the same pay window.
        View popup = payPopup(a, 0, "WD202401017001");
        androidx.recyclerview.widget.RecyclerView modes = popup.findViewById(R.id.mRecyclerView);
        // The RecyclerView builds its holders only after layout, so the test waits until position
        // 2 has one.
        assertTrue(AppDriver.waitFor(() -> modes.findViewHolderForAdapterPosition(2) != null));
        View shouyinbao = modes.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(has(shouyinbao, "收银宝"));
        shouyinbao.performClick();
        Thread.sleep(550);
        popup.findViewById(R.id.tv_ok).performClick();
        // The refusal is a toast; mode id 9 is still recorded and the order stays unpaid.
        assertTrue(AppDriver.waitFor(() -> "收银宝暂不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast())));
        com.google.gson.JsonObject order = server.store.find("mallOrders", "id", "7001");
        assertEquals("9", order.get("onLinePaymentModeId").getAsString());
        assertEquals("0", order.get("outStoreState").getAsString());
    }

    @Test
    public void aPointsGoodsFromTheFavouritesIsExchangedUntilThePointsRunShort() throws Exception {
        Activity a = startAsCustomer(new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        // The third favourite is a points goods shown at 积分: 30.
        assertTrue(AppDriver.waitFor(() -> shows(a, "补胎胶片", "积分: 30")));
        ListView list = a.findViewById(R.id.listView);
        // Row 2 opens the goods detail by item click.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Activity detail = AppDriver.follow(a);
        assertTrue(AppDriver.waitFor(() -> shows(detail, "库存 100")));
        // A points goods has no join-cart button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_join_shopp).getVisibility());
        // tv_add raises the quantity to 2 through the debounced tap.
        tap(detail.findViewById(R.id.tv_add));
        Thread.sleep(550);
        detail.findViewById(R.id.tv_goods_buy).performClick();
        Activity order = AppDriver.follow(detail);
        // two at 30 points, of the card's 100
        assertTrue(AppDriver.screen(order), AppDriver.waitFor(() -> shows(order, "立即兑换", "消耗积分: ", "60", "(剩余积分100)")));
        Thread.sleep(550);
        order.findViewById(R.id.tv_submitOrder).performClick();
        assertTrue(AppDriver.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast())));
        // 100 − 60 = 40 points are left on the card.
        assertEquals("40", server.store.find("memberCards", "clientId", "201").get("integral").getAsString());
        com.google.gson.JsonObject saved = server.store.table("clientOrders").get(0);
        assertEquals("60", saved.get("usedIntegral").getAsString());
        // The points order is stored with its 60 points and outStoreState 1, waiting to be sent.
        assertEquals("1", saved.get("outStoreState").getAsString());
        // the same again: 40 points left are too few
        Thread.sleep(550);
        // The detail screen is still open, so buying again opens a new order screen; 60 points
        // needed against 40 left is refused and submit is not clickable.
        detail.findViewById(R.id.tv_goods_buy).performClick();
        Activity again = AppDriver.follow(detail);
        assertTrue(AppDriver.waitFor(() -> "积分不足, 不允许下单".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.findViewById(R.id.tv_submitOrder).isClickable());
    }
}
