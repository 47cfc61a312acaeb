/*
 * Robolectric test of 车队查询, run against a local server that is started and stopped around the
 * test. It lists fleet vehicles, narrows them with a plate search and opens one vehicle to check
 * its driver and tyres.
 */
package com.solrinix.app.aftersale;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchCarTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    @Test
    public void fleetVehiclesAndOneVehiclesTyres() {
        Activity a = AfterSaleFlow.openMenu("车队查询");
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rv).contains("车号：C101")));
        // This only asserts that a 3 appears somewhere in the screen text.
        assertTrue(AppDriver.screen(a).contains("3"));
        assertTrue(AfterSaleFlow.rows(rv).contains("车号：C001  车牌：桂A12345\n车型：牵引车\n管理公司：南宁总公司  客户：南宁通达车队"));

        ((EditText) a.findViewById(R.id.et_tag)).setText("桂Z");
        a.findViewById(R.id.btn_search).performClick();
        // A search for 桂Z must leave the list empty; rows returns "" when the adapter has no
        // items.
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rv).isEmpty()));
        ((EditText) a.findViewById(R.id.et_tag)).setText("桂A1");
        a.findViewById(R.id.btn_search).performClick();
        // 桂A1 matches part of C001's plate 桂A12345, so C001 must stay while C002 drops out.
        assertTrue(AppDriver.waitFor(() -> AfterSaleFlow.rows(rv).contains("C001") && !AfterSaleFlow.rows(rv).contains("C002")));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity car = AppDriver.follow(a);
        // Waiting on 轮胎数 ensures the vehicle has loaded before the rest of the screen is read.
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(car).contains("轮胎数：2")));
        String screen = AppDriver.screen(car);
        assertTrue(screen, screen.contains("司机：王师傅  13800000001") && screen.contains("右前轮  朝阳 11R22.5 CR926\n胎号：CY20260102"));
    }
}
