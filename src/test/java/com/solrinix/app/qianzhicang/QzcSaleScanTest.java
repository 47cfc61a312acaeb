/*
 * Walks the 前置仓扫描出库 flow. Tyres are saved to the detail line chosen on the scanning screen in
 * three ways: typed in, entered through the inline capture field, or read by the full-screen
 * camera. They are then removed either from the tyre list or from the delete-by-tyre screen. The
 * scanned helper reads the server's qzc_send_tyres table, so each check sees where a tyre was
 * stored and not only what the screen shows.
 */
package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrinix.app.qianzhicang.tirescan.QzcSaleOutScanningActivity;
import com.solrinix.app.qianzhicang.tirescan.QzcSaleOutTyreDeleteActivity;
import com.solrinix.app.qianzhicang.tirescan.QzcSaleOutTyreDetaileActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class QzcSaleScanTest extends QzcTestBase {

    /**
     * Counts the qzc_send_tyres rows whose detailId equals the given id; for example, 6011 gives 2
     * after the typed tyre is saved.
     */
    private int scanned(String detailId) {
        return server.store.table("qzc_send_tyres").stream().filter(t -> t.get("detailId").getAsString().equals(detailId)).toArray().length;
    }

    @Test
    public void typedAndScannedTyresAreSavedToTheChosenDetailAndOneIsRemovedInItsDetails() {
        Activity list = openMenu("前置仓扫描出库");
        assertTrue(rows(list, 2));
        assertEquals("3", text(list, R.id.allNumTv));
        clickRow(list, 0, 0);
        Activity scan = AppDriver.follow(list);
        assertTrue(scan instanceof QzcSaleOutScanningActivity);
        assertTrue(rows(scan, 2));
        assertEquals("FH20260001", text(scan, R.id.tv_title));
        // bottomActualNumTv counts the saved tyres: 1 here, 2 after the typed tyre and 3 after the
        // camera one.
        assertEquals("1", text(scan, R.id.bottomActualNumTv));

        type(scan, R.id.saveEt, "T501A002");
        scan.findViewById(R.id.saveTv).performClick();
        assertTrue(AppDriver.waitFor(() -> "2".equals(text(scan, R.id.bottomActualNumTv))));
        assertEquals("玲珑 205/55R16 LL66", text(scan, R.id.goodsNameTv));
        assertEquals(2, scanned("6011"));

        // the camera reads a 朝阳 tyre while the 玲珑 line is chosen, then the full-screen camera on the 朝阳 line
        ((android.widget.EditText) scan.findViewById(R.id.et_capture_code)).setText("T503B001");
        scan.findViewById(R.id.btn_capture_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> "胎号与明细商品不符".equals(text(scan, R.id.TssaveTv))));
        // Choosing the second detail line before the full-screen camera makes T503B001 match, so
        // it is saved to detail 6012.
        clickRow(scan, 1, 0);
        cameraScan(scan, "T503B001");
        assertTrue(AppDriver.waitFor(() -> "3".equals(text(scan, R.id.bottomActualNumTv))));
        assertEquals(1, scanned("6012"));

        // The first line is chosen again, so tireTv opens the tyres of detail 6011.
        clickRow(scan, 0, 0);
        AppDriver.waitFor(() -> true);
        scan.findViewById(R.id.tireTv).performClick();
        Activity tyres = AppDriver.follow(scan);
        assertTrue(tyres instanceof QzcSaleOutTyreDetaileActivity);
        assertTrue(rows(tyres, 2));
        assertTrue(AppDriver.screen(tyres).contains("T501A002"));
        // Deleting one of its two tyres and confirming leaves one row on screen and one server
        // record for 6011.
        clickRow(tyres, 1, R.id.tv_delete);
        confirm();
        assertTrue(rows(tyres, 1));
        assertEquals(1, scanned("6011"));
    }

    @Test
    public void deleteByTyreNumberAsksWhenSeveralOrdersHoldItAndNeedsANumber() {
        Activity list = openMenu("前置仓扫描出库");
        assertTrue(rows(list, 2));
        list.findViewById(R.id.tv_deldte).performClick();
        Activity delete = AppDriver.follow(list);
        assertTrue(delete instanceof QzcSaleOutTyreDeleteActivity);

        delete.findViewById(R.id.deleteTv).performClick();
        // The empty-number toast is asserted at once, without a wait.
        assertEquals("胎号不能为空！", ShadowToast.getTextOfLatestToast());

        type(delete, R.id.tireEt, "T501A005");
        delete.findViewById(R.id.deleteTv).performClick();
        confirm();
        // T501A005 is held by more than one order, so the screen lists two matching rows instead
        // of deleting, and the table still holds three tyres.
        assertTrue(rows(delete, 2));
        assertEquals(3, server.store.table("qzc_send_tyres").size());
        clickRow(delete, 0, R.id.tv_delete);
        confirm();
        assertTrue(AppDriver.waitFor(() -> server.store.table("qzc_send_tyres").size() == 2));

        // T501A001 is held by a single order, so it is deleted right after the confirm and dataTv
        // shows its number.
        type(delete, R.id.tireEt, "T501A001");
        delete.findViewById(R.id.deleteTv).performClick();
        confirm();
        assertTrue(AppDriver.waitFor(() -> server.store.table("qzc_send_tyres").size() == 1));
        assertTrue(AppDriver.waitFor(() -> text(delete, R.id.dataTv).contains("胎号：T501A001")));
    }
}
