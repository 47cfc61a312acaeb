package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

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

import server.AppDriver;
import server.StandInServer;

/**
 * The mall's customer screens (issue 8) and the staff's customer analysis, each opened as a user
 * opens it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientMallTest {
    private StandInServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in as this user; returns the screen the sign-in opens. */
    private Activity signIn(String user) throws Exception {
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        IPOrPortBean bean = new IPOrPortBean();
        bean.setIp("127.0.0.1");
        bean.setPort(String.valueOf(server.port()));
        sp.putString("ip_histry", SpUtils.SceneList2String(Collections.singletonList(bean)));
        sp.putString("base_url", "http://127.0.0.1:" + server.port());
        Activity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        return home = AppDriver.follow(login);
    }

    /** Taps the 服务协同 tab, then the menu entry with this title; returns the screen it opens. */
    private Activity openMenu(String title) {
        home.findViewById(R.id.rb_one).performClick();
        Activity tab = AppDriver.follow(home);
        GridView grid = (GridView) tab.findViewById(R.id.gv_menu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (AppDriver.findText(cell, title) != null) {
                grid.getOnItemClickListener().onItemClick(grid, cell, i, i);
                return AppDriver.follow(tab);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Clicks after the main looper ran, which re-arms ButterKnife's debounced click listeners. */
    static void tap(View v) {
        AppDriver.waitFor(() -> true);
        v.performClick();
    }

    static boolean shows(Activity a, String... texts) {
        String screen = AppDriver.screen(a);
        for (String t : texts) {
            if (!screen.contains(t)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void lostCustomersOfTheCompanyByPeriod() throws Exception {
        signIn("zhangsan");
        Activity a = openMenu("流失客户");
        assertTrue(a instanceof LoseClientActivity);
        // no sale in the last month, but earlier ones: 宏远 (50 days), 鑫源 (120 days); not 顺达 (10 days)
        assertTrue(AppDriver.waitFor(() -> shows(a, "南宁总公司", "南宁宏远物流", "南宁鑫源轮胎店", "最后下单：")));
        assertFalse(shows(a, "南宁顺达汽修"));
        assertEquals("2", ((android.widget.TextView) a.findViewById(R.id.tv_totalCount)).getText().toString());
        // six months: everyone bought within it, so nobody is lost
        tap(a.findViewById(R.id.tv_type_6));
        assertTrue(AppDriver.waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(shows(a, "南宁宏远物流"));
    }

    @Test
    public void newCustomersAreThoseWhoseFirstSaleIsInThePeriod() throws Exception {
        signIn("zhangsan");
        Activity a = openMenu("新增客户");
        tap(a.findViewById(R.id.tv_type_3));
        // first sale within three months: only 通达 (20 days); 顺达's first was 200 days ago
        assertTrue(AppDriver.waitFor(() -> shows(a, "南宁通达车队", "建档日期：", "订单1笔  ￥4600")));
        assertFalse(shows(a, "南宁顺达汽修"));
    }

    /** Starts a screen as its caller does, once signed in as the customer. */
    private Activity startAsCustomer(Intent intent) throws Exception {
        signIn("kehu1");
        return AppDriver.start(intent);
    }

    /** A statement to confirm, opened as the order screens open it when the order is refused for it. */
    private Activity statements() throws Exception {
        Activity a = startAsCustomer(new Intent(RuntimeEnvironment.getApplication(), StateMentOfAccountActivity.class)
                .putExtra("clientDuiZhangCycleDetailId", "901").putExtra("clientId", "201").putExtra("comId", "1")
                .putExtra("comName", "南宁总公司").putExtra("clientName", "南宁顺达汽修"));
        assertTrue(AppDriver.waitFor(() -> shows(a, "南宁顺达汽修", "2024年5月对账单", "￥4350", "待确认", "2024年4月对账单", "已签收")));
        assertFalse(shows(a, "￥2300")); // another customer's
        return a;
    }

    private static Activity openPdf(Activity list, int row) {
        android.widget.ListView lv = list.findViewById(R.id.lv_statement);
        lv.performItemClick(null, row, row);
        Activity pdf = AppDriver.follow(list);
        assertTrue(pdf instanceof PdfActivity);
        return pdf;
    }

    private static void returnTo(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void aStatementReportedWithADifferenceNeedsAReason() throws Exception {
        Activity list = statements();
        Activity pdf = openPdf(list, 0);
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory() + "/ZCDCIM/duizhangdan.pdf");
        assertTrue(AppDriver.waitFor(file::exists));
        tap(pdf.findViewById(R.id.tv_cancel));
        android.app.Dialog dialog = AppDriver.latestDialog();
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.tv_alert_msg)).setText("5月少算一条");
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(AppDriver.waitFor(pdf::isFinishing));
        assertEquals("3", server.store.find("statements", "clientDuiZhangCycleDetailId", "901").get("affirmSign").getAsString());
        returnTo(list, pdf);
        assertTrue(AppDriver.waitFor(() -> shows(list, "有差异：5月少算一条")));
        // a signed statement opens to look at only
        Activity signed = openPdf(list, 1);
        assertEquals(View.GONE, signed.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void aStatementIsSignedByHand() throws Exception {
        Activity pdf = openPdf(statements(), 0);
        tap(pdf.findViewById(R.id.tv_ok));
        java.lang.reflect.Field f = PdfActivity.class.getDeclaredField("popupWindowDate");
        f.setAccessible(true);
        View popup = ((android.widget.PopupWindow) f.get(pdf)).getContentView();
        popup.findViewById(R.id.tv_ok).performClick();
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        View pad = popup.findViewById(R.id.signature);
        pad.layout(0, 0, 300, 200);
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 120, 80, 0));
        popup.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitFor(pdf::isFinishing));
        com.google.gson.JsonObject row = server.store.find("statements", "clientDuiZhangCycleDetailId", "901");
        assertEquals("1", row.get("affirmSign").getAsString());
        assertTrue(row.get("signImgLength").getAsInt() > 0);
    }
}
