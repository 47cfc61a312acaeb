/*
 * Walks the 调拨扫描出库 flow from the list of moves into the scanning screen, then through camera
 * scans, a move's tyre list, submit and the delete-by-tyre screen. AppDriver.follow picks up each
 * screen that the previous one starts. Results are checked both on screen and in the server's
 * qzc_move and qzc_move_tyres tables.
 */
package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrinix.app.qianzhicang.allotscan.QzcAllotSaleOutScanningActivity;
import com.solrinix.app.qianzhicang.allotscan.QzcAllotSaleOutTyreDeleteActivity;
import com.solrinix.app.qianzhicang.allotscan.QzcAllotSaleOutTyreDetaileActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class QzcAllotScanTest extends QzcTestBase {

    @Test
    public void scanAMoveSubmitItAndItLeavesTheList() {
        Activity list = openMenu("调拨扫描出库");
        assertTrue(rows(list, 2));
        assertEquals("1", text(list, R.id.allNumTv));
        // View id 0 makes clickRow tap the whole row, which opens the first move.
        clickRow(list, 0, 0);
        Activity scan = AppDriver.follow(list);
        assertTrue(scan instanceof QzcAllotSaleOutScanningActivity);
        assertTrue(rows(scan, 1));
        assertEquals("DB20260001", text(scan, R.id.tv_title));

        cameraScan(scan, "T503B002");
        // Scanning counts as complete when bottomEndTv falls to 0; scannedNumberTv then reads 2.
        assertTrue(AppDriver.waitFor(() -> "0".equals(text(scan, R.id.bottomEndTv))));
        assertEquals("2", text(scan, R.id.scannedNumberTv));

        scan.findViewById(R.id.tireTv).performClick();
        Activity tyres = AppDriver.follow(scan);
        assertTrue(tyres instanceof QzcAllotSaleOutTyreDetaileActivity);
        assertTrue(rows(tyres, 2));
        type(tyres, R.id.queryEt, "B002");
        tyres.findViewById(R.id.queryTv).performClick();
        assertTrue(rows(tyres, 1));
        // Finishing the tyre list goes back to the scanning screen, and the wait after it lets the
        // debouncer pass the submit click.
        tyres.finish();

        AppDriver.waitFor(() -> true);
        scan.findViewById(R.id.submitTv).performClick();
        // A successful submit finishes the scanning screen and sets scanSign to "1" on move 701,
        // so a new search leaves one move in the list.
        assertTrue(AppDriver.waitFor(scan::isFinishing));
        assertEquals("1", server.store.find("qzc_move", "id", "701").get("scanSign").getAsString());
        list.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(list, 1));
    }

    @Test
    public void aMoveWithNothingScannedIsNotSubmittedAndAWrongTyreIsRefused() {
        Activity list = openMenu("调拨扫描出库");
        assertTrue(rows(list, 2));
        clickRow(list, 1, 0);
        Activity scan = AppDriver.follow(list);
        assertTrue(rows(scan, 1));
        scan.findViewById(R.id.submitTv).performClick();
        // Submitting before any tyre is scanned only shows a toast.
        assertTrue(AppDriver.waitFor(() -> "还没有扫描胎号".equals(ShadowToast.getTextOfLatestToast())));

        type(scan, R.id.saveEt, "X0000");
        scan.findViewById(R.id.saveTv).performClick();
        // An unknown tyre number is reported in TssaveTv, not in a toast.
        assertTrue(AppDriver.waitFor(() -> "胎号不存在".equals(text(scan, R.id.TssaveTv))));
        scan.finish();

        list.findViewById(R.id.tv_deldte).performClick();
        Activity delete = AppDriver.follow(list);
        assertTrue(delete instanceof QzcAllotSaleOutTyreDeleteActivity);
        type(delete, R.id.tireEt, "T503B003");
        delete.findViewById(R.id.deleteTv).performClick();
        confirm();
        // After the confirm, deleting T503B003 empties qzc_move_tyres, and dataTv names the move
        // the tyre came from.
        assertTrue(AppDriver.waitFor(() -> server.store.table("qzc_move_tyres").isEmpty()));
        assertTrue(AppDriver.waitFor(() -> text(delete, R.id.dataTv).contains("DB20260001")));
    }
}
