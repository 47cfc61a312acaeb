package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
 * Sales support screens (issue 6), each opened as a user opens it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesSupportTest {
    private StandInServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        IPOrPortBean bean = new IPOrPortBean();
        bean.setIp("127.0.0.1");
        bean.setPort(String.valueOf(server.port()));
        sp.putString("ip_histry", SpUtils.SceneList2String(Collections.singletonList(bean)));
        sp.putString("base_url", "http://127.0.0.1:" + server.port());
        Activity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_user_name)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        home = AppDriver.follow(login);
    }

    @After
    public void tearDown() {
        server.stop();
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

    private static boolean shows(Activity a, String... texts) {
        String screen = AppDriver.screen(a);
        for (String t : texts) {
            if (!screen.contains(t)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void clientTotalsDrillDownFromProvincesToCountiesAndPage() {
        Activity a = openMenu("客户信息");
        assertTrue(a instanceof ClientInfoTotalActivity);
        assertTrue(AppDriver.waitFor(() -> shows(a, "广西", "6家", "广东", "4家")));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_clientinfo_query)).getRefreshableView();
        // the third province is on page 2: pulling up loads it
        ((PullToRefreshListView) a.findViewById(R.id.lv_clientinfo_query)).setRefreshing();
        assertTrue(AppDriver.waitFor(() -> shows(a, "云南")));
        ((View) AppDriver.findText(list, "广西").getParent()).performClick();
        assertTrue(AppDriver.waitFor(() -> shows(a, "广西", "南宁", "5家", "柳州") && !shows(a, "云南")));
        ((View) AppDriver.findText(list, "南宁").getParent()).performClick();
        assertTrue(AppDriver.waitFor(() -> shows(a, "广西>南宁", "青秀区", "3家", "兴宁区")));
        // one page only: a pull says so
        ((PullToRefreshListView) a.findViewById(R.id.lv_clientinfo_query)).setRefreshing();
        assertTrue(AppDriver.waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast())));
    }
}
