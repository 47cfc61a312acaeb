/*
 * Robolectric test of 销售扫描出库 against a local server. It opens a sale-out document, scans tyre
 * numbers onto its lines and deletes one tyre through the delete screen, checking each change in
 * the saleouts table. The helper tyres reads the tyres array of one detail line of a stored
 * document.
 */
package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SaleScanOutTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    private JsonArray tyres(String doc, int line) {
        // Looks the document up by id and returns the tyres array of details[line], where line is
        // a zero-based index.
        return server.store.find("saleouts", "id", doc).getAsJsonArray("details").get(line).getAsJsonObject().getAsJsonArray("tyres");
    }

    @Test
    public void scanTyresOutAndDeleteOne() {
        Activity list = AfterSaleFlow.openMenu("销售扫描出库");
        // The label 已扫合计 and its value 3 must come out of AppDriver.screen as two lines.
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(list).contains("已扫合计：\n3")));
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        assertTrue(AfterSaleFlow.rows(rv), AfterSaleFlow.rows(rv).contains("单号：LS20261212002\n日期：2026-12-12\n客户：南宁宏远物流\n数量：4  已扫：2"));

        // Position 0 opens the document stored as X1, which the later tyres("X1", 1) check relies
        // on.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity scan = AppDriver.follow(list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(scan).contains("应扫：3  已扫：1")));
        scan.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入胎号", ShadowToast.getTextOfLatestToast());
        ((EditText) scan.findViewById(R.id.et_tyre_num)).setText("MQ0001");
        scan.findViewById(R.id.tv_save).performClick();
        assertTrue(AppDriver.waitFor(() -> "胎号 MQ0001 已扫描".equals(ShadowToast.getTextOfLatestToast())));

        RecyclerView lines = scan.findViewById(R.id.mRecyclerView);
        lines.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) scan.findViewById(R.id.et_tyre_num)).setText("CY0009");
        scan.findViewById(R.id.tv_save).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(scan).contains("应扫：3  已扫：2")));
        assertTrue(tyres("X1", 1).toString().contains("CY0009"));

        scan.finish();
        list.findViewById(R.id.tv_deldte).performClick();
        Activity delete = AppDriver.follow(list);
        ((EditText) delete.findViewById(R.id.et_tyre_num)).setText("MQ0002");
        delete.findViewById(R.id.tv_save).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(delete).contains("已删除胎号 MQ0002")));
        // After MQ0002 is deleted, exactly one tyre must remain on the first line of X2.
        assertEquals(1, tyres("X2", 0).size());
    }
}
