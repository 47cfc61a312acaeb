/*
 * Drives the sales support screens end to end under Robolectric. Before each test a fresh server
 * starts and a user signs in. Each test then reaches a screen through the taps a user makes and
 * checks both what the screen shows and the rows the server stored. Robolectric does not deliver
 * activity results on its own, so chains of screens started for a result are wired by hand:
 * AppDriver.follow fetches the started activity, and pick or returnTo feed its result back to the
 * caller. State shared across a test is the server, the home activity, and the tab field that
 * openMenu sets and that later calls pass to returnTo as the caller.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.AppDriver;
import server.StandInServer;

/**
 * Sales support screens, each opened as a user opens it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesSupportTest {
    /**
     * Recreated before every test and stopped after it. Tests read its store tables directly to
     * check what a screen sent, so row indexes in those tables depend on the fixture rows present
     * at start.
     */
    private StandInServer server;
    private Activity home;
    /**
     * Set only by openMenu. Screens opened from a menu report their results to this activity, so
     * returnTo(tab, ...) is valid only after openMenu has run in the same test.
     */
    private Activity tab;

    @Before
    public void setUp() throws Exception {
        // The server has to be up before signIn, because signing in goes through it; the activity
        // returned is the home screen that every menu is opened from.
        server = AppDriver.startServer();
        home = AppDriver.signIn("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        // Stopping the server here keeps one test's stored rows from leaking into the next.
        AppDriver.stop(server);
    }

    /** Taps the 服务协同 tab, then the menu entry with this title; returns the screen it opens. */
    private Activity openMenu(String title) {
        // Each call reopens the tab from home and overwrites the tab field, so a later returnTo
        // goes to the most recently opened tab.
        tab = AppDriver.openTab(home, R.id.rb_one);
        return AppDriver.openMenu(tab, title);
    }

    /** Taps a row of the shared picker and hands its answer to the screen that opened it. */
    private static void pick(Activity caller, Activity picker, int row) {
        // The picker's list is the shared query list that every picker in these tests uses.
        ListView list = picker.findViewById(R.id.lv_query);
        // row is a zero-based position that has to be loaded already: for example, row 2 waits
        // until at least three entries are in the adapter.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() > row));
        // With a null view, performItemClick passes the position and id 0 to the item click
        // listener. The picker is expected to set its result and finish on that click, which
        // returnTo then asserts.
        list.performItemClick(null, row, 0);
        returnTo(caller, picker);
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    private static void returnTo(Activity caller, Activity done) {
        // This asserts rather than waits, so the finishing screen must have called finish
        // synchronously inside the click that came just before this call.
        assertTrue(done.isFinishing());
        // Replays what the system would deliver: the caller's onActivityResult gets the starting
        // intent together with the result code and data the finished screen set.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static View row(RecyclerView list, int position) {
        // The outcome of the wait is ignored. Once at least position + 1 rows are laid out, the
        // layout manager is asked for the view, and it returns null if that adapter position is
        // not attached.
        AppDriver.waitFor(() -> list.getChildCount() > position);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Clicks after the app's double-tap guard (ZCUtils.isFastClick, 500 ms) has passed. */
    private static void slowClick(View v) throws InterruptedException {
        // 550 ms is just past the 500 ms guard window, so the click is not dropped as a repeat of
        // the one before.
        Thread.sleep(550);
        v.performClick();
    }

    /** Clicks after the main looper ran, which re-arms ButterKnife's debounced click listeners. */
    private static void tap(View v) {
        // The condition holds at once, so there is no real wait; only the looper pass that waitFor
        // makes before returning matters here.
        AppDriver.waitFor(() -> true);
        v.performClick();
    }

    private static boolean shows(Activity a, String... texts) {
        // Checks once, with no waiting, against the whole screen text from AppDriver.screen. Every
        // text has to appear as a substring; with no texts the result is true. Callers wrap it in
        // waitFor whenever data still loads from the server.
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
        // These are the first-page province rows with their client counts. The third province is
        // not among them yet, which the page-2 check below relies on.
        assertTrue(AppDriver.waitFor(() -> shows(a, "广西", "6家", "广东", "4家")));
        // The pull-to-refresh wrapper holds the real ListView that findText searches.
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_clientinfo_query)).getRefreshableView();
        // the third province is on page 2: pulling up loads it
        ((PullToRefreshListView) a.findViewById(R.id.lv_clientinfo_query)).setRefreshing();
        // The third province shows only after the pull, so provinces arrive one page at a time.
        assertTrue(AppDriver.waitFor(() -> shows(a, "云南")));
        ((View) AppDriver.findText(list, "广西").getParent()).performClick();
        // Drilling into a province replaces the list with its cities and their counts. The page-2
        // province must then be gone, which proves the list was rebuilt rather than appended to.
        assertTrue(AppDriver.waitFor(() -> shows(a, "广西", "南宁", "5家", "柳州") && !shows(a, "云南")));
        ((View) AppDriver.findText(list, "南宁").getParent()).performClick();
        // The header joins province and city with '>' and the rows become that city's counties.
        assertTrue(AppDriver.waitFor(() -> shows(a, "广西>南宁", "青秀区", "3家", "兴宁区")));
        // one page only: a pull says so
        ((PullToRefreshListView) a.findViewById(R.id.lv_clientinfo_query)).setRefreshing();
        // A toast instead of new rows is how the county list reports that it has no second page.
        assertTrue(AppDriver.waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void customerTagsArePagedByDateAndAnAddedBatchShowsOnReturn() {
        Activity picker = openMenu("客户标签");
        assertTrue(picker instanceof ClientInfoQueryActivity);
        // The first picker row is the client whose id the saved tag is checked against further
        // down.
        pick(tab, picker, 0); // 南宁顺达汽修
        // Choosing a client makes the tab start the tag screen, and follow fetches that screen.
        Activity tags = AppDriver.follow(tab);
        assertTrue(tags instanceof ClientInfoManageTagActivity);
        // The first page holds only the two newest dates, and the oldest shows only after loading
        // more, so tags are paged newest first.
        assertTrue(AppDriver.waitFor(() -> shows(tags, "2024-05-06", "朝阳", "11R22.5", "8", "2024-04-02") && !shows(tags, "2024-03-15")));
        ((SmartRefreshLayout) tags.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        assertTrue(AppDriver.waitFor(() -> shows(tags, "2024-03-15")));

        // The add screen is started from the tag screen, so its result goes back there.
        tags.findViewById(R.id.tv_add).performClick();
        Activity add = AppDriver.follow(tags);
        add.findViewById(R.id.tv_save).performClick();
        // Saving with no detail filled in is refused with a toast and leaves the screen open.
        assertEquals("至少填写一条明细", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = add.findViewById(R.id.mRecyclerView);
        // The name field in the first detail row opens the brand picker rather than taking typed
        // text.
        row(rows, 0).findViewById(R.id.tv_manageTagName).performClick();
        Activity brand = AppDriver.follow(add);
        // Brand picker row 1 is the brand asserted in the saved row.
        pick(add, brand, 1); // 朝阳
        ((EditText) row(rows, 0).findViewById(R.id.et_num)).setText("6");
        add.findViewById(R.id.tv_save).performClick();
        // Finishing waits on the server round trip of the save, which is why this polls instead of
        // asserting at once.
        assertTrue(AppDriver.waitFor(add::isFinishing));
        // get(5) is the sixth row, so this assumes the fixture holds five tag rows before the
        // save.
        JsonObject saved = server.store.table("manageTags").get(5);
        assertEquals("201", saved.get("clientId").getAsString());
        assertEquals("朝阳", saved.get("manageTagName").getAsString());
        assertEquals("6", saved.get("num").getAsString());
        // Only after this returned result does the tag screen reload; before it the new batch is
        // not listed.
        returnTo(tags, add);
        // The add screen's date field still holds the date the batch was stamped with, even after
        // finishing, so that text is what the reloaded list must show.
        String today = ((android.widget.TextView) add.findViewById(R.id.tv_dates)).getText().toString();
        assertTrue(AppDriver.waitFor(() -> shows(tags, today, "朝阳", "6")));
    }

    @Test
    public void visitGoodsOpenFromAVisitWithItsSavedGoodsAndAnAddedRowJoinsThatVisit() throws Exception {
        Activity visits = openMenu("拜访商品");
        assertTrue(visits instanceof com.solrinix.app.visit.VisitComPersonnelActivity);
        RecyclerView staff = visits.findViewById(R.id.mRecyclerView);
        // Three staff rows are expected; the one at position 1 is the person whose visits are
        // opened.
        assertTrue(AppDriver.waitFor(() -> staff.getAdapter().getItemCount() == 3));
        // RecyclerView scrolling completes on a later layout pass, so the view holder is waited
        // for before it is clicked.
        staff.scrollToPosition(1);
        assertTrue(AppDriver.waitFor(() -> staff.findViewHolderForAdapterPosition(1) != null));
        staff.findViewHolderForAdapterPosition(1).itemView.performClick(); // 张三
        Activity detail = AppDriver.follow(visits);
        RecyclerView visitRows = detail.findViewById(R.id.mRecyclerView);
        // Three visits; the one opened below is at position 2 because the list is sorted newest
        // first.
        assertTrue(AppDriver.waitFor(() -> visitRows.getAdapter().getItemCount() == 3));
        // the newest first: the visit of 2026-12-01 is the third
        visitRows.scrollToPosition(2);
        assertTrue(AppDriver.waitFor(() -> visitRows.findViewHolderForAdapterPosition(2) != null));
        // The goods link inside the row opens the goods list, not a tap on the row itself.
        visitRows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_tvGoods).performClick();
        Activity list = AppDriver.follow(detail);
        assertTrue(list instanceof VisitGoodsListActivity);
        // The visit id arrives as a string extra, and the row added below must be saved with the
        // same id.
        assertEquals("1", list.getIntent().getStringExtra("visitId"));
        // Asserted without waitFor, so the visit's saved goods must already be drawn by the time
        // follow returns.
        assertTrue(shows(list, "轿车胎 玲珑", "销售：10条 / ￥3500", "卡客车胎 朝阳 驱动轮"));

        list.findViewById(R.id.tv_baseactivity_operate).performClick();
        Activity add = AppDriver.follow(list);
        assertTrue(add instanceof AddVisitGoodsActivity);
        ListView rows = add.findViewById(R.id.listview_add_item);
        // getView with a null convert view builds a fresh row straight from the adapter; the typed
        // values go into that row's fields.
        View row = rows.getAdapter().getView(0, null, rows);
        ((EditText) row.findViewById(R.id.et_num)).setText("3");
        ((EditText) row.findViewById(R.id.et_money)).setText("900");
        // The operate button saves here, and it sits behind the double-tap guard, hence slowClick.
        slowClick(add.findViewById(R.id.tv_baseactivity_operate));
        // A row that has a quantity and amount but no type, brand or factory is refused. The toast
        // counts rows from 1.
        assertEquals("请在第1行至少选择一种(类型/品牌/工厂)", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.tv_type).performClick();
        // The type field starts a picker; its row 2 is the type expected in the saved row.
        pick(add, AppDriver.follow(add), 2); // 辅料
        slowClick(add.findViewById(R.id.tv_baseactivity_operate));
        assertTrue(AppDriver.waitFor(add::isFinishing));
        // get(2) is the third row, so the fixture is assumed to hold two goods rows beforehand.
        JsonObject saved = server.store.table("visitGoods").get(2);
        assertEquals("1", saved.get("visitId").getAsString());
        assertEquals("辅料", saved.get("typeName").getAsString());
        assertEquals("3", saved.get("num").getAsString());

        // Once the result is handed back, the list reloads and shows the earlier goods plus the
        // new row, whose sales line is built from the typed count and money.
        returnTo(list, add);
        assertTrue(AppDriver.waitFor(() -> shows(list, "轿车胎 玲珑", "卡客车胎 朝阳", "辅料", "销售：3条 / ￥900")));
    }

    @Test
    public void marketCollectionSumsTheCycleByChosenDimensionsAndClient() throws Exception {
        Activity a = openMenu("市场采集");
        assertTrue(a instanceof NewMarketCollectActivity);
        // the company's check-out cycle is the default range; sums by type, two per page
        assertTrue(AppDriver.waitFor(() -> shows(a, "市场采集", "2024-05-01", "2024-05-31", "轿车胎", "16", "5600.00", "卡客车胎", "40", "10800.00")));
        // Checked without waiting, because the third type is only on the second page, which is
        // loaded next.
        assertTrue(!shows(a, "辅料"));
        ((PullToRefreshListView) a.findViewById(R.id.lv_market_query)).setRefreshing();
        // The pull loads the next page, which holds the third type's sum.
        assertTrue(AppDriver.waitFor(() -> shows(a, "辅料", "400.00")));

        // by type and brand, for one client
        slowClick(a.findViewById(R.id.tv_filter_fenlei1));
        // The popup is held in a private field of the activity and is not reachable from its
        // views, so the test reads it by reflection; renaming that field breaks this test.
        java.lang.reflect.Field field = NewMarketCollectActivity.class.getDeclaredField("popupWindowFilter");
        field.setAccessible(true);
        android.widget.PopupWindow window = (android.widget.PopupWindow) field.get(a);
        assertTrue(window.isShowing());
        View pop = window.getContentView();
        GridView grid = pop.findViewById(R.id.gv_filter);
        // Grid position 3, with the id passed equal to the position, adds a second dimension to
        // the one already chosen.
        grid.performItemClick(null, 3, 3); // 品名
        slowClick(pop.findViewById(R.id.tv_confirm_filter));
        // The filter label joins the chosen dimensions with '+'.
        assertEquals("类型+品名", ((android.widget.TextView) a.findViewById(R.id.tv_filter_fenlei1)).getText().toString());
        slowClick(a.findViewById(R.id.tv_selectClinet));
        // The client picker's row 0 restricts the sums to one client.
        pick(a, AppDriver.follow(a), 0); // 南宁顺达汽修
        slowClick(a.findViewById(R.id.ib_search_market_query));
        // Sums are now split by type and brand for that client only.
        assertTrue(AppDriver.waitFor(() -> shows(a, "南宁顺达汽修", "轿车胎", "玲珑", "10", "3500.00", "卡客车胎", "朝阳", "14", "8300.00")));

        // a client without sales in the cycle
        slowClick(a.findViewById(R.id.tv_selectClinet));
        // Picker row 3 is a client with no sales in the range.
        pick(a, AppDriver.follow(a), 3); // 邕宁快修
        slowClick(a.findViewById(R.id.ib_search_market_query));
        assertTrue(AppDriver.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
        // An empty result shows a toast and hides the totals bar altogether, rather than showing
        // zeros.
        assertEquals(View.GONE, a.findViewById(R.id.ll_market_amount).getVisibility());
    }

    @Test
    public void marketCollectionTakesThePatternOfTheCompoundWindow() throws Exception {
        Activity a = openMenu("市场采集");
        assertTrue(AppDriver.waitFor(() -> shows(a, "轿车胎", "16", "5600.00", "卡客车胎", "40", "10800.00")));
        slowClick(a.findViewById(R.id.tv_filter_query));
        // Robolectric keeps the most recently shown popup on the application's shadow, and here
        // that popup is the compound filter window.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) window.findViewById(R.id.window_lvLeftCondition)).performItemClick(null, 9, 9); // 花纹
        // The pull-to-refresh view wraps the right list's adapter in a HeaderViewListAdapter, so
        // the condition values sit in the wrapped adapter.
        ListView right = ((PullToRefreshListView) window.findViewById(R.id.window_lvRightCondition)).getRefreshableView();
        android.widget.ListAdapter patterns = ((android.widget.HeaderViewListAdapter) right.getAdapter()).getWrappedAdapter();
        // Picking a condition on the left loads its values from the server, hence the wait for
        // two.
        assertTrue(AppDriver.waitFor(() -> patterns.getCount() == 2));
        // Each value row carries its own click listener, so clicking a freshly built view selects
        // it.
        patterns.getView(1, null, right).performClick(); // CR926
        window.findViewById(R.id.window_tvConfirm).performClick();
        // 2024-05-08 朝阳 卡客车胎 4 / 4800 and 2024-05-12 轿车胎 6 / 2100
        assertTrue(AppDriver.waitFor(() -> shows(a, "轿车胎", "2100.00", "卡客车胎", "4800.00", "6900.00") && !shows(a, "5600.00")));
    }

    @Test
    public void marketCollectionFiltersByFactoryAndByTheClientsStaff() throws Exception {
        Activity a = openMenu("市场采集");
        assertTrue(AppDriver.waitFor(() -> shows(a, "轿车胎", "5600.00", "卡客车胎", "10800.00")));
        slowClick(a.findViewById(R.id.tv_filter_query));
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView left = window.findViewById(R.id.window_lvLeftCondition);
        ListView right = ((PullToRefreshListView) window.findViewById(R.id.window_lvRightCondition)).getRefreshableView();
        // The same HeaderViewListAdapter unwrapping as in the pattern test reaches the values.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) right.getAdapter()).getWrappedAdapter();
        // Position 12 on the left is the factory condition; its values replace whatever the right
        // list showed before.
        left.performItemClick(null, 12, 12); // 生产厂商
        assertTrue(AppDriver.waitFor(() -> rows.getCount() == 2));
        // Rows are FilterResultEntity beans, so their names can be read without going through the
        // views.
        assertEquals("玲珑轮胎厂", ((com.solrinix.app.bean.FilterConditionBackBean.FilterResultEntity) rows.getItem(0)).getName());
        rows.getView(0, null, right).performClick();
        // Switching the left condition keeps the factory choice already made; both go out on
        // confirm.
        left.performItemClick(null, 2, 2); // 职员(客户): the company's staff
        // Five staff are offered for this condition.
        assertTrue(AppDriver.waitFor(() -> rows.getCount() == 5));
        assertEquals("赵六", ((com.solrinix.app.bean.FilterConditionBackBean.FilterResultEntity) rows.getItem(1)).getName());
        rows.getView(1, null, right).performClick(); // 南宁宏远物流's staff
        window.findViewById(R.id.window_tvConfirm).performClick();
        // 玲珑轮胎厂's tyres sold to 赵六's client: 2024-05-12 轿车胎 6 / 2100
        assertTrue(AppDriver.waitFor(() -> shows(a, "轿车胎", "2100.00") && !shows(a, "5600.00") && !shows(a, "卡客车胎")));
    }

    @Test
    public void invoiceSourcePickerOffersReturnsAndTheirDocumentsShow() throws Exception {
        // started as the invoice screen starts it, for the client 南宁顺达汽修
        Activity a = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), InvoiceAddDetailActivity2.class)
                .putExtra("comId", "1").putExtra("clientId", "201"));
        // The date range is cleared first, so the search that follows covers all the client's
        // documents.
        tap(a.findViewById(R.id.iv_clear_date));
        tap(a.findViewById(R.id.tv_source));
        Activity picker = AppDriver.follow(a);
        // The source picker offers two document kinds, and row 1 is returns.
        assertTrue(AppDriver.waitFor(() -> shows(picker, "销售", "退货")));
        pick(a, picker, 1);
        // tap waits for a looper pass so that the debounced search listener accepts the click.
        tap(a.findViewById(R.id.btnSearch));
        // Returns show with a negative amount, and sales documents are left out.
        assertTrue(AppDriver.waitFor(() -> shows(a, "TH20240512001", "-700.00") && !shows(a, "XS20240506001")));
    }

    @Test
    public void clockInAsksForAPhotoThenIsSavedAndCountedInTheDailyAttendance() throws Exception {
        // 张三 has not clocked in yet today
        server.store.table("attendance").removeIf(r -> r.get("personnelId").getAsString().equals("101") && r.get("daysAgo").getAsInt() == 0);
        Activity a = openMenu("打卡备注");
        assertTrue(a instanceof ClockInRemarkActivity);
        assertTrue(shows(a, "上班打卡", "南宁总公司"));
        // Clocking in without a photo is refused.
        slowClick(a.findViewById(R.id.btn_clockin));
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        // the camera writes its picture where it was asked to
        slowClick(a.findViewById(R.id.iv1));
        // getNextStartedActivity pops the intent the screen started. No camera runs, so the test
        // writes the photo file itself.
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The path of the EXTRA_OUTPUT Uri is used as a file path, so the screen is expected to
        // hand the camera a file Uri.
        java.io.File photo = new java.io.File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A small valid PNG is enough for the screen to decode it and set it on the slot.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data intent is null, as from a camera given EXTRA_OUTPUT, so the screen has to read
        // the file it chose.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(((android.widget.ImageView) a.findViewById(R.id.iv1)).getDrawable() != null);

        // Tapping a slot that already holds a photo opens the viewer instead of the camera.
        slowClick(a.findViewById(R.id.iv1));
        Activity viewer = AppDriver.follow(a);
        assertTrue(viewer instanceof com.solrinix.app.photo.utils.PhotoActivity);
        // The viewer gets the same file path the camera was told to write.
        assertEquals(photo.getPath(), viewer.getIntent().getStringExtra("IMAGEPATH"));

        ((EditText) a.findViewById(R.id.etremark)).setText("拜访客户后回公司");
        slowClick(a.findViewById(R.id.btn_clockin));
        // Clocking in finishes the screen, and its result goes to the tab that opened it, which
        // shows the success toast.
        returnTo(tab, a);
        assertTrue(AppDriver.waitFor(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast())));
        // The newest row is the last one in the attendance table.
        JsonObject saved = server.store.table("attendance").get(server.store.table("attendance").size() - 1);
        assertEquals("101", saved.get("personnelId").getAsString());
        // The place is stored as a value of its own, not taken from the remark typed above.
        assertEquals("公司内", saved.get("place").getAsString());
        // One photo was attached, and the stored count agrees.
        assertEquals(1, saved.get("inImgLength").getAsInt());

        // 考勤日报 (home) counts it among the company's staff in the office today
        Activity daily = AppDriver.openMenu(home, "考勤日报");
        // The in-office count for today has to include the new record.
        assertTrue(AppDriver.waitFor(() -> text(daily, R.id.tv_withinCom_this).equals("1")));
    }

    @Test
    public void clockInPhotosTakenThroughTheSecondSlotAreBothSentAndADeletedOneIsNot() throws Exception {
        // Clears today's record as the previous test does, so clocking in is offered again.
        server.store.table("attendance").removeIf(r -> r.get("personnelId").getAsString().equals("101") && r.get("daysAgo").getAsInt() == 0);
        Activity a = openMenu("打卡备注");
        // Three passes, each taking a photo through the second slot. Before the second photo, the
        // first one is deleted.
        for (int shot = 0; shot < 3; shot++) {
            // The first photo, although taken through the second slot, is shown in the first slot,
            // so a long press there removes it.
            if (shot == 1) {
                // the first photo (shown in the first slot) deleted: none is left to send
                a.findViewById(R.id.iv1).performLongClick();
                // The confirm button in the latest dialog carries out the delete.
                slowClick(AppDriver.latestDialog().findViewById(R.id.btn_alert_ok));
                slowClick(a.findViewById(R.id.btn_clockin));
                assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
            }
            slowClick(a.findViewById(R.id.iv2));
            Intent camera = shadowOf(a).getNextStartedActivity();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath())) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        }
        // the two photos taken since, through the second slot, both go
        slowClick(a.findViewById(R.id.btn_clockin));
        returnTo(tab, a);
        assertTrue(AppDriver.waitFor(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = server.store.table("attendance").get(server.store.table("attendance").size() - 1);
        // Only the two photos taken after the delete are sent with the record.
        assertEquals(2, saved.get("inImgLength").getAsInt());
    }

    private static String text(Activity a, int id) {
        // Reads the text of a TextView by id; callers compare it exactly.
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h800dp") // the invoice's three lines on one screen
    public void anInvoiceMadeFromChosenDocumentsWithALineEditedInTheWindowIsListed() throws Exception {
        Activity list = openMenu("开票申请");
        assertTrue(list instanceof InvoicesListActivity);
        // the company's invoices only
        assertTrue(AppDriver.waitFor(() -> shows(list, "KP20240520001", "南宁宏远物流", "4800.00", "增值税专用发票", "已审核")));
        assertTrue(!shows(list, "KP20240516001"));

        list.findViewById(R.id.tv_baseactivity_operate).performClick();
        Activity add = AppDriver.follow(list);
        assertTrue(add instanceof InvoiceAddActivity2);
        add.findViewById(R.id.btn_select).performClick();
        // Choosing documents before a client is chosen is refused.
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_choice_cus).performClick();
        pick(add, AppDriver.follow(add), 0); // 南宁顺达汽修
        add.findViewById(R.id.tv_invoiceType).performClick();
        // Invoice type picker row 1 is the type asserted on the saved invoice.
        pick(add, AppDriver.follow(add), 1); // 普通发票

        // the picker: this month has no documents; without dates the client's show
        add.findViewById(R.id.btn_select).performClick();
        Activity a = AppDriver.follow(add);
        assertTrue(a instanceof InvoiceAddDetailActivity2);
        // The picker searches the current month as soon as it opens and finds nothing.
        assertTrue(AppDriver.waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast())));
        tap(a.findViewById(R.id.iv_clear_date));
        tap(a.findViewById(R.id.btnSearch));
        // With the dates cleared, the client's documents show; one known document number is not
        // among them.
        assertTrue(AppDriver.waitFor(() -> shows(a, "XS20240506001", "3500.00", "TH20240512001") && !shows(a, "XS20240510002")));
        RecyclerView rows = a.findViewById(R.id.mRecyclerView);
        row(rows, 0).findViewById(R.id.item_check).performClick();
        row(rows, 1).findViewById(R.id.item_check).performClick();
        // The first two rows are ticked, and the money sum is 3500 plus the return's -700, which
        // is 2800.
        assertEquals("8", text(a, R.id.tv_sumNum));
        assertEquals("2800", text(a, R.id.tv_sumMoney));
        // a document's goods
        row(rows, 0).performClick();
        Activity out = AppDriver.follow(a);
        assertTrue(out instanceof InvoiceAddDetailOutActivity2);
        assertTrue(AppDriver.waitFor(() -> shows(out, "玲珑 205/55R16 LL66", "单价 350", "金额 2100.00", "玲珑 215/60R16 LL66")));
        // The goods screen is left open; tv_ok on the picker finishes the picker and hands the
        // ticked documents to the add screen.
        tap(a.findViewById(R.id.tv_ok));
        returnTo(add, a);

        // the chosen documents' goods, ticked; the return unticked, a line one fewer
        RecyclerView lines = add.findViewById(R.id.mRecyclerView);
        // The chosen documents arrive as three goods lines.
        assertTrue(AppDriver.waitFor(() -> lines.getAdapter().getItemCount() == 3));
        assertTrue(shows(add, "南宁顺达汽修", "普通发票", "XS20240506001", "玲珑 215/60R16 LL66", "TH20240512001"));
        assertEquals("2800", text(add, R.id.tv_sumMoney));
        // The untaxed sum is the money divided by 1.13, rounded to two places: 2800 / 1.13 =
        // 2477.88, and after the edit 3090 / 1.13 = 2734.51.
        assertEquals("2477.88", text(add, R.id.tv_sumSingleMoney));
        // the picker reopened counts the chosen documents, the return among them, at once
        add.findViewById(R.id.btn_select).performClick();
        Activity again = AppDriver.follow(add);
        // The reopened picker sums the already chosen documents at once, with no search.
        assertEquals("2800", text(again, R.id.tv_sumMoney));
        tap(again.findViewById(R.id.ib_back));
        // an amount typed in a line stays as typed when the list is drawn again
        ((EditText) row(lines, 0).findViewById(R.id.et_thisMoney)).setText("12345678");
        row(lines, 2).findViewById(R.id.item_check).performClick();
        row(lines, 1).findViewById(R.id.tv_subtractAmount).performClick();
        assertEquals("3150", text(add, R.id.tv_sumMoney));
        assertEquals("12345678", ((EditText) row(lines, 0).findViewById(R.id.et_thisMoney)).getText().toString());

        // a line edited in the window
        row(lines, 0).performClick();
        Activity window = AppDriver.follow(add);
        assertTrue(window instanceof InvoiceAddWindowActivity);
        // The window shows the line's price of 350, money of 2100 (6 × 350) and the rate of 13.
        assertTrue(shows(window, "玲珑 205/55R16 LL66", "350", "2100", "13"));
        ((EditText) window.findViewById(R.id.et_editPrice)).setText("340");
        ((EditText) window.findViewById(R.id.etMoney)).setText("2040");
        window.findViewById(R.id.tv_affirm).performClick();
        returnTo(add, window);
        // Price 340 with money 2040 (6 × 340) lowers the line by 60, so 3150 − 60 = 3090.
        assertEquals("3090", text(add, R.id.tv_sumMoney));
        assertEquals("2734.51", text(add, R.id.tv_sumSingleMoney));

        add.findViewById(R.id.tv_baseactivity_operate).performClick();
        // Saving finishes the add screen after the server has stored the invoice.
        assertTrue(AppDriver.waitFor(add::isFinishing));
        List<JsonObject> invoices = server.store.table("invoices");
        JsonObject saved = invoices.get(invoices.size() - 1);
        assertEquals("201", saved.get("clientId").getAsString());
        // The server keeps the money with two decimals, unlike the sum label on screen.
        assertEquals("3090.00", saved.get("money").getAsString());
        assertEquals("普通发票", saved.get("jcInvoiceType").getAsString());
        // Only two detail rows are stored out of the three lines.
        assertEquals(2, saved.getAsJsonArray("details").size());
        assertEquals("3", saved.getAsJsonArray("details").get(1).getAsJsonObject().get("num").getAsString());
        returnTo(list, add);
        // The new invoice is listed, not yet submitted, next to the existing one; its number is
        // read from the stored row.
        assertTrue(AppDriver.waitFor(() -> shows(list, saved.get("number").getAsString(), "南宁顺达汽修", "3090.00", "普通发票", "未提交", "KP20240520001")));
    }
}
