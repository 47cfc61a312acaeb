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
}
