/*
 * Robolectric tests of 三包鉴定 warranty claims, run against a local server. setUp opens the claim
 * list and waits for JD20261115002, leaving list and rows set for each test. The tests add a line
 * to a claim and follow the reloads back to the list, load a second page, edit an unsubmitted line
 * and its header, filter by brand, and open a checked line's record. The helper pick answers a
 * field's picker request in place of the picker screen, using result code 2 and the given extras,
 * so the screen under test runs its own result handling. editFirstLine opens the first claim's
 * first line in the edit screen.
 */
package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ThreePacksIdentifyTest {
    private StandInServer server;
    private Activity list;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        list = AfterSaleFlow.openMenu("三包鉴定");
        rows = list.findViewById(R.id.mRecyclerView);
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).contains("单号：JD20261115002")));
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /** Taps the field, and answers the picker it starts as the picker answers (result 2 and the row's extras). */
    private static void pick(Activity a, int field, String... extras) {
        // The tap must start an activity for result; if it starts none, started is null and
        // started.intent fails.
        a.findViewById(field).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Intent data = new Intent();
        // Extras come as key, value pairs; an odd count makes extras[i + 1] run past the end of
        // the array.
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        // Result code 2 and the data go back to a, which runs its onActivityResult as though the
        // picker had answered.
        shadowOf(a).receiveResult(started.intent, 2, data);
    }

    @Test
    public void addALineToAClaimAndTheListReloads() {
        assertTrue(AfterSaleFlow.rows(rows), AfterSaleFlow.rows(rows).contains("单号：JD20261208001\n未提交\n日期：2026-12-08\n公司：南宁总公司\n客户：南宁顺达汽修\n玲珑 205/55R16 LL66\n数量：1"));
        // Position 0 is the claim stored as J1, as the store checks below show.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity claim = AppDriver.follow(list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(claim).contains("胎号：LL20260001  结果：理赔")));

        claim.findViewById(R.id.tv_baseactivity_operate).performClick();
        Activity add = AppDriver.follow(claim);
        // The staff field fills itself with 张三 after loading, and the test waits for that before
        // trying to save.
        assertTrue(AppDriver.waitFor(() -> "张三".equals(((android.widget.TextView) add.findViewById(R.id.tv_comPersonnelIdDtl)).getText().toString())));
        add.findViewById(R.id.tv_baseactivity_operate).performClick();
        // With no goods picked, the save stops at this toast.
        assertEquals("商品不能为空", ShadowToast.getTextOfLatestToast());

        pick(add, R.id.tv_goodsId, "Id", "502", "Name", "玲珑 215/60R16 LL88", "buildSortProperty", "轮胎");
        pick(add, R.id.tv_comStorageId, "Id", "41102", "Name", "A-02");
        pick(add, R.id.tv_oldBatchId, "Id", "1001", "Name", "2024第一批");
        pick(add, R.id.tv_judgeResultId, "Id", "1", "Name", "理赔", "property", "1", "payTyreWaySign", "0");
        ((EditText) add.findViewById(R.id.tv_tyreNum)).setText("LL20260099");
        ((EditText) add.findViewById(R.id.tv_remainPatternDepth)).setText("5");
        // The screen fills tv_oldBatchNum itself after the batch pick; waiting on it keeps the
        // save from running before that load ends.
        assertTrue(AppDriver.waitFor(() -> "2".equals(((android.widget.TextView) add.findViewById(R.id.tv_oldBatchNum)).getText().toString())));
        // the discount is the shoe price times the payout percentage
        ((EditText) add.findViewById(R.id.tv_shoePrice)).setText("800");
        ((EditText) add.findViewById(R.id.tv_cpayforTyrePercent)).setText("30");
        add.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The new line is appended after the claim's existing line, so it is details[1].
        JsonArray lines = server.store.find("judges", "id", "J1").getAsJsonArray("details");
        JsonObject line = lines.get(1).getAsJsonObject();
        // 800 × 30 / 100 = 240, and the stored number reads back as "240.0".
        assertEquals("240.0", line.get("discountMoney").getAsString());
        assertEquals("LL20260099", line.get("tyreNum").getAsString());
        assertEquals("A-02", line.get("comStorageName").getAsString());

        add.finish();
        // Robolectric does not pass results between activities by itself, so the add screen's
        // result code is handed to claim here. That makes claim reload and show 鉴定条数：2, and the
        // same hand-off from claim to list follows below.
        shadowOf(claim).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(claim).contains("鉴定条数：2")));
        claim.finish();
        shadowOf(list).receiveResult(claim.getIntent(), shadowOf(claim).getResultCode(), null);
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).contains("玲珑 215/60R16 LL88")));
    }

    /** The first (unsubmitted) claim's line LL20260001 opened in 修改鉴定, once its values are shown. */
    private Activity editFirstLine() {
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity claim = AppDriver.follow(list);
        ListView lines = claim.findViewById(R.id.lv_plain);
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(lines).contains("LL20260001")));
        lines.performItemClick(null, 0, 0);
        Activity edit = AppDriver.follow(claim);
        EditText tyreNum = edit.findViewById(R.id.tv_tyreNum);
        assertTrue(AppDriver.waitFor(() -> "LL20260001".equals(tyreNum.getText().toString())));
        return edit;
    }

    @Test
    public void moreThanAPageOfClaimsLoadsTheNextPage() {
        // Ten copies of the first stored claim get the ids J111 to J120 and the numbers
        // JD20261208011 to JD20261208020.
        for (int i = 11; i <= 20; i++) {
            JsonObject copy = server.store.table("judges").get(0).deepCopy();
            copy.addProperty("id", "J1" + i);
            copy.addProperty("number", "JD202612080" + i);
            server.store.table("judges").add(copy);
        }
        // The menu is opened again after the store has grown, so this screen's first load sees the
        // added claims.
        Activity again = AfterSaleFlow.openMenu("三包鉴定");
        RecyclerView more = again.findViewById(R.id.mRecyclerView);
        // JD20261208018 must be on the first load, and JD20261208020 must be there once
        // autoLoadMore has asked for more.
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(more).contains("单号：JD20261208018")));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) again.findViewById(R.id.sSmartRefreshLayout)).autoLoadMore();
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(more).contains("单号：JD20261208020")));
    }

    @Test
    public void anUnsubmittedClaimsLineIsChanged() {
        Activity edit = editFirstLine();
        EditText tyreNum = edit.findViewById(R.id.tv_tyreNum);
        // No dialog may be open, and the claim's customer must show before the line is changed.
        assertTrue(AppDriver.screen(edit), AppDriver.latestDialog() == null && AppDriver.screen(edit).contains("南宁顺达汽修"));
        tyreNum.setText("LL20260002");
        edit.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject line = server.store.find("judges", "id", "J1").getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals("LL20260002", line.get("tyreNum").getAsString());
        // Fields that were not edited, such as the storage name A-01, must keep their values after
        // the save.
        assertEquals("A-01", line.get("comStorageName").getAsString());
    }

    @Test
    public void anEditedHeaderIsKeptWithTheClaim() {
        Activity edit = editFirstLine();
        pick(edit, R.id.tv_clientId, "Id", "202", "Name", "南宁宏远物流");
        // This wait is not asserted; the client pick starts a load behind myProgressDialog, and
        // the next pick waits until that dialog is hidden.
        AppDriver.waitFor(() -> !((com.solrinix.app.BaseActivity) edit).myProgressDialog.isShowing());
        pick(edit, R.id.tv_comDepartmentId, "Id", "12", "Name", "财务部");
        edit.findViewById(R.id.tv_baseactivity_operate).performClick();
        // After the client and department picks, the save is refused for want of a staff member.
        assertEquals("职员不能为空", ShadowToast.getTextOfLatestToast());
        // The staff pick also brings back its department through DepId and DepName.
        pick(edit, R.id.tv_comPersonnelId, "Id", "103", "Name", "赵六", "DepId", "12", "DepName", "财务部");
        ((android.widget.TextView) edit.findViewById(R.id.tv_dates)).setText("2026-12-09");
        edit.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));

        // Finishing edit and calling editFirstLine again opens a fresh edit screen, so the values
        // shown are the saved ones.
        edit.finish();
        Activity reopened = editFirstLine();
        assertTrue(AppDriver.screen(reopened), AppDriver.waitFor(() -> AppDriver.screen(reopened).contains("南宁宏远物流")));
        String screen = AppDriver.screen(reopened);
        // Each header label and its value are separate texts, hence the newline after every colon.
        assertTrue(screen, screen.contains("日期：\n2026-12-09") && screen.contains("部门：\n财务部\n客户：\n南宁宏远物流\n职员：\n赵六"));
    }

    @Test
    public void theFilterKeepsTheClaimsOfTheBrandTicked() {
        list.findViewById(R.id.btn_search).performClick();
        android.view.View content = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) content.findViewById(R.id.window_lvLeftCondition)).performItemClick(null, 2, 2);
        ListView brands = ((com.handmark.pulltorefresh.library.PullToRefreshListView) content.findViewById(R.id.window_lvRightCondition)).getRefreshableView();
        // Position 2 of the left list opens the condition whose choices include 朝阳; the test waits
        // for them before indexing.
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(brands).contains("朝阳")));
        android.widget.ListAdapter brandRows = ((android.widget.HeaderViewListAdapter) brands.getAdapter()).getWrappedAdapter();
        // getView(1) on the unwrapped adapter is the second brand row. It is built with no parent
        // and tapped through the listener getView sets.
        brandRows.getView(1, null, null).performClick();
        content.findViewById(R.id.window_tvConfirm).performClick();
        assertTrue(AfterSaleFlow.rows(rows), AppDriver.waitFor(() -> AfterSaleFlow.rows(rows).contains("单号：JD20261115002")
                && !AfterSaleFlow.rows(rows).contains("JD20261208001")));
    }

    @Test
    public void aCheckedClaimsLineShowsItsRecordWithPictures() {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The item click listener is called directly with a null view and position 2, so it must
        // not need the view. Position 2 opens the claim whose record below shows JD20261115002.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 2);
        Activity claim = AppDriver.follow(list);
        ListView lines = claim.findViewById(R.id.lv_plain);
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(lines).contains("CY20250007")));
        lines.performItemClick(null, 0, 0);
        Activity record = AppDriver.follow(claim);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(record).contains("不理赔")));
        String screen = AppDriver.screen(record);
        assertTrue(screen, screen.contains("JD20261115002") && screen.contains("磨损过度") && screen.contains("已处理"));
        // The record's photo grid must hold two pictures.
        assertEquals(2, ((GridView) record.findViewById(R.id.gv_photos)).getAdapter().getCount());
    }
}
