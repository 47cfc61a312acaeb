/*
 * Starts ClientInfoQueryActivity directly with the extras its callers send, and checks what it
 * lists and what it hands back. It covers customers with search, load more and the tapped row's
 * result; departments limited by comId, with an empty search; and the result code chosen for
 * various titles. Unlike the QzcTestBase tests, it does not sign in through the screens but stores
 * a token itself, and its rows helper counts adapter items only.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppDriver;
import server.StandInServer;

/** The shared picker, started as its callers start it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClientInfoQueryActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        // The server's store signs in the zhangsan user record and the token goes to SpUtils under
        // token_id, so the picker starts signed in.
        SpUtils.getInstance(RuntimeEnvironment.getApplication())
                .putString("token_id", server.store.signIn(server.store.find("users", "userName", "zhangsan")));
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /**
     * QUERYACTIVITY and QUERYTITLE are always set, and further extras come as key, value pairs.
     * For example, open("部门", "comId", "2") adds comId = "2"; an odd count fails on the last key.
     */
    static Activity open(String title, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientInfoQueryActivity.class)
                .putExtra("QUERYACTIVITY", true).putExtra("QUERYTITLE", title);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return AppDriver.start(intent);
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.lv_query);
    }

    /**
     * Waits on the adapter count alone, not on laid-out rows as QzcTestBase.rows does.
     */
    static boolean rows(Activity a, int n) {
        return AppDriver.waitFor(() -> list(a).getAdapter().getCount() == n);
    }

    /**
     * Clicks search right after typing, with no debouncer wait in between.
     */
    static void search(Activity a, String name) {
        ((EditText) a.findViewById(R.id.et_input)).setText(name);
        a.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void customersAreSearchedPagedAndTheTappedOneReturnsUnderCode2() {
        Activity picker = open("客户");
        assertTrue(rows(picker, 5));
        assertEquals("客户选择", ((android.widget.TextView) picker.findViewById(R.id.tv_baseactivity_title)).getText().toString());

        ((SmartRefreshLayout) picker.findViewById(R.id.srl_query)).autoLoadMore();
        // Load more grows the first page of 5 rows to 7.
        assertTrue(rows(picker, 7));

        search(picker, "南宁");
        assertTrue(rows(picker, 5));
        String screen = AppDriver.screen(picker);
        assertTrue(screen, screen.contains("南宁宏远物流") && !screen.contains("柳州恒通运输") && !screen.contains("邕宁快修"));

        // The item click at position 1 picks the second row, 南宁宏远物流, which returns Id 202 under
        // result code 2 and finishes the picker.
        list(picker).performItemClick(null, 1, 0);
        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals("202", data.getStringExtra("Id"));
        assertEquals("南宁宏远物流", data.getStringExtra("Name"));
        assertEquals("月结", data.getStringExtra("TypeName"));
    }

    @Test
    public void departmentsOfTheCallersCompanyAndAnEmptySearch() {
        Activity picker = open("部门", "comId", "2");
        assertTrue(rows(picker, 2));
        String screen = AppDriver.screen(picker);
        assertTrue(screen, screen.contains("仓储部") && screen.contains("销售部(柳州)") && !screen.contains("财务部"));

        search(picker, "不存在的部门");
        assertTrue(rows(picker, 0));
        // A search with no match shows tv_empty.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void rowPickersAnswerUnderTheCodesTheirCallersWaitFor() {
        // For 类型 with addBttag "2", the tapped second row answers under code 10 with Id 62.
        Activity type = open("类型", "addBttag", "2");
        assertTrue(rows(type, 3));
        list(type).performItemClick(null, 1, 0);
        assertEquals(10, shadowOf(type).getResultCode());
        assertEquals("62", shadowOf(type).getResultIntent().getStringExtra("Id"));

        // resultCode maps a title, a string and two flags to a code. For example, 品牌2 with "2"
        // gives 11; 仓库 gives 3 when both flags are true and 2 when only the second is; and 施工单仓库
        // gives 14.
        assertEquals(11, ClientInfoQueryActivity.resultCode("品牌2", "2", false, false));
        assertEquals(2, ClientInfoQueryActivity.resultCode("规格", "3", false, false));
        assertEquals(10, ClientInfoQueryActivity.resultCode("类型", "3", false, false));
        assertEquals(3, ClientInfoQueryActivity.resultCode("仓库", null, true, true));
        assertEquals(2, ClientInfoQueryActivity.resultCode("仓库", null, false, true));
        assertEquals(14, ClientInfoQueryActivity.resultCode("施工单仓库", null, false, false));
        assertEquals(2, ClientInfoQueryActivity.resultCode("公司(2)", null, false, false));
    }
}
