/*
 * Exercises the attachment screen of a saved cost, reached through firstCostsFiles, and checks
 * both the screen and the chargeFiles table in server.store. The first test opens the existing
 * picture full size, adds a gallery image through the popup on the second tile, and deletes the
 * first listed file after confirming. The second checks that long-pressing that second tile raises
 * no dialog. Both tests expect the picture list to hold one picture followed by the add tile.
 */
package com.solrinix.app.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.cost.CostAddActivity;
import com.solrinix.app.cost.CostFileListActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class CostFileListTest extends FinanceTestBase {

    @Test
    public void attachmentsOfASavedCostAddAPictureFromTheGalleryAndDeleteAFile() throws Exception {
        Activity files = firstCostsFiles();
        assertTrue(shows(files, "油费发票.pdf"));
        RecyclerView pics = files.findViewById(R.id.rv_pic);
        // Two tiles means the list has bound the cost's one picture plus the add tile; clicking
        // earlier would reach missing children.
        assertTrue(AppDriver.waitFor(() -> pics.getChildCount() == 2));
        Thread.sleep(600);
        pics.getChildAt(0).performClick();
        Activity big = AppDriver.follow(files);
        android.view.ViewGroup pager = big.findViewById(R.id.vp_banner_pic);
        assertTrue(AppDriver.waitFor(() -> pager.getChildCount() == 1));
        // The pager item's content description is the full image URL: the base_url string saved in
        // SpUtils joined with the picture's upload path.
        assertEquals(com.solrinix.app.utils.SpUtils.getInstance(big).getString("base_url", "") + "/upload/charge/oil-ticket.jpg",
                pager.getChildAt(0).getContentDescription());
        big.finish();

        Thread.sleep(600);
        pics.getChildAt(1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        // The popup's pick button must start a content picker for a result, not a plain activity,
        // so the picked file can come back to this screen.
        ShadowActivity.IntentForResult gallery = shadowOf(files).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A real 20x20 PNG is written to the cache so the returned file Uri points at an image
        // that can be decoded.
        File png = new File(files.getCacheDir(), "tyre.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(files).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Three tiles: the original picture, the uploaded one and the add tile.
        assertTrue(AppDriver.waitFor(() -> pics.getChildCount() == 3));
        // The upload must also reach the server, whose chargeFiles table then holds four rows.
        assertEquals(4, server.store.table("chargeFiles").size());

        Thread.sleep(600);
        RecyclerView rows = files.findViewById(R.id.rv_file);
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertTrue(AppDriver.screen(files).contains("是否删除当前文件"));
        Thread.sleep(600);
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        // Row 0 of the file list is the PDF stored as chargeFileId 9502; the server row goes
        // first, then the list redraws without it.
        assertTrue(AppDriver.waitFor(() -> server.store.find("chargeFiles", "chargeFileId", "9502") == null));
        assertTrue(AppDriver.waitFor(() -> !AppDriver.screen(files).contains("油费发票.pdf")));
        assertNull(server.store.find("chargeFiles", "chargeFileId", "9502"));
    }

    @Test
    public void longPressingTheAddTileOffersNoDelete() {
        Activity files = firstCostsFiles();
        RecyclerView pics = files.findViewById(R.id.rv_pic);
        assertTrue(AppDriver.waitFor(() -> pics.getChildCount() == 2));
        pics.getChildAt(1).performLongClick();
        // The screen text is passed as the failure message so an unexpected dialog can be seen.
        assertNull(AppDriver.screen(files), AppDriver.latestDialog());
    }

    /** 费用's first cost (油费) opened, and its 附件 tapped: returns the file list. */
    private Activity firstCostsFiles() {
        Activity list = menu("费用");
        tapRow(list, R.id.mRecyclerView, 0);
        Activity edit = AppDriver.follow(list);
        assertTrue(edit instanceof CostAddActivity);
        assertTrue(shows(edit, "油费"));
        click(edit, R.id.tv_file);
        Activity files = AppDriver.follow(edit);
        assertTrue(files instanceof CostFileListActivity);
        return files;
    }
}
