/*
 * Drives the compound filter window inside a Robolectric activity. setUp starts a server and saves
 * a signed-in user's token under "token_id", and tearDown stops that server. The test shows the
 * popup and reads its right-hand rows through rows. It ticks entries with tick and switches the
 * left-hand category. It then checks that getConditionIds reports the ticked ids only once confirm
 * has been clicked.
 */
package com.solrinix.app.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import server.AppDriver;
import server.StandInServer;

/** The compound filter window as the stock list sets it up, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CompoundConditionWindowTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        SpUtils.getInstance(RuntimeEnvironment.getApplication())
                .putString("token_id", server.store.signIn(server.store.find("users", "userName", "zhangsan")));
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    private static ListAdapter rows(View content) {
        // PullToRefreshListView wraps the real ListView, and that list's adapter is a
        // HeaderViewListAdapter, so the wrapped adapter has to be unwrapped to reach the condition
        // rows themselves.
        ListView list = ((PullToRefreshListView) content.findViewById(R.id.window_lvRightCondition)).getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static void tick(View content, int position) {
        // Builds the row view for the given position and clicks it, so the toggle goes through the
        // row's own click handling rather than the list's item click.
        rows(content).getView(position, null, null).performClick();
    }

    @Test
    public void tickedCompaniesAndTheirCustomersAreTheConfirmedIds() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CompoundConditionWindow window = new CompoundConditionWindow(host);
        // Later lookups use the bare labels, such as 公司 and 客户, without the bracketed suffix.
        window.setLeftCondition(new String[]{"公司(2)", "客户(2)", "物流公司", "送货方式"});
        window.showSearchTie(true);
        // A one-element array lets the anonymous listener set the flag, and onEnter firing on
        // confirm is checked after the confirm click.
        final boolean[] entered = {false};
        window.setOnClickWindowListener(new CompoundConditionWindow.OnClickWindowListener() {
            public void onClick(View v) { }
            public void onClear(View v) { }
            public void onEnter(View v) { entered[0] = true; }
            public void onSearch(View v) { }
        });
        window.show(host.getWindow().getDecorView(), 0, 5);
        View content = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Rows arrive asynchronously from the server, so the test polls until the first category
        // shows its three rows.
        assertTrue(AppDriver.waitFor(() -> rows(content).getCount() == 3));

        tick(content, 1);
        ((ListView) content.findViewById(R.id.window_lvLeftCondition)).performItemClick(null, 1, 1);
        assertTrue(AppDriver.waitFor(() -> rows(content).getCount() == 1));
        assertEquals("柳州恒通运输", ((com.solrinix.app.bean.FilterConditionBackBean.FilterResultEntity) rows(content).getItem(0)).getName());
        tick(content, 0);
        // Before confirm, the company ticked earlier is not yet reported, so the result is an
        // empty string.
        assertEquals("", window.getConditionIds("公司"));

        content.findViewById(R.id.window_tvConfirm).performClick();
        assertTrue(entered[0]);
        // Once confirmed, both ticks are reported: company "2" and customer "207". A category with
        // nothing ticked gives "".
        assertEquals("2", window.getConditionIds("公司"));
        assertEquals("207", window.getConditionIds("客户"));
        assertEquals("", window.getConditionIds("送货方式"));
    }
}
