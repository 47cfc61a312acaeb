/*
 * Starts the single-choice picker directly with a "type" extra and checks which list each type
 * shows and what the picker hands back. A tapped row finishes with code 100 plus its id and name.
 * The back button finishes with RESULT_CANCELED. No server is started in this class.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solrinix.app.arrears.NoNetConditionActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppDriver;

/** The offline single-choice picker, started as the front-warehouse screens start it. */
@RunWith(RobolectricTestRunner.class)
public class NoNetConditionTest {

    static Activity open(int type) {
        // The int "type" extra alone selects which list the picker shows.
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), NoNetConditionActivity.class).putExtra("type", type));
    }

    @Test
    public void tappedTypeReturnsItsIdAndNameUnderCode100() {
        Activity picker = open(3);
        String screen = AppDriver.screen(picker);
        assertTrue(screen, screen.contains("单据类型") && screen.contains("仓库发货") && screen.contains("调拨"));
        ListView list = picker.findViewById(R.id.listView);
        View row = AppDriver.findText(list, "调拨");
        // performItemClick delivers the tap on the row at its adapter position, with item id 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertEquals(100, shadowOf(picker).getResultCode());
        // 调拨 comes back with id "1".
        assertEquals("1", shadowOf(picker).getResultIntent().getStringExtra("id"));
        assertEquals("调拨", shadowOf(picker).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void backChoosesNothingAndUnknownTypesListApplicants() {
        // Type 0 shows the 申请类型 list, which has two entries.
        Activity picker = open(0);
        assertTrue(AppDriver.screen(picker).contains("申请类型"));
        assertEquals(2, ((ListView) picker.findViewById(R.id.listView)).getAdapter().getCount());
        picker.findViewById(R.id.ib_baseactivity_back).performClick();
        assertTrue(picker.isFinishing());
        // Leaving through the back button sets no result, so the caller sees RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
