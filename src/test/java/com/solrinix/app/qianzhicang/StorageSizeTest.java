package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class StorageSizeTest extends QzcTestBase {

    @Test
    public void storageLoadByStorageOfTheUsersCompanyAndOnePickedStorage() {
        Activity screen = openMenu("库容");
        assertTrue(rows(screen, 2));
        assertEquals("货位", text(screen, R.id.tv_select_condition_title));
        String shown = AppDriver.screen(screen);
        // Q-01 holds 6 + 3 + 12 of its 40
        assertTrue(shown, shown.contains("Q-01") && shown.contains("21") && shown.contains("19") && shown.contains("52%"));

        screen.findViewById(R.id.tv_select_condition).performClick();
        pick(screen, "A-01");
        AppDriver.waitFor(() -> true);
        screen.findViewById(R.id.btn_search).performClick();
        assertTrue(rows(screen, 1));
        assertTrue(AppDriver.screen(screen).contains("60"));
    }
}
