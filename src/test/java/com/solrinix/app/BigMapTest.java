/*
 * Drives the app from sign-in through the 职员拜访 staff list and one staff member's visits to the
 * route map of the first visit. It then reads the map's overlays to check the markers, their
 * titles and icons, the route line, and where the camera settles. The staff list and the visit
 * list are reached through VisitTest.list. The lists and the map fill asynchronously, so every
 * read waits behind AppDriver.waitFor.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.solrinix.app.view.BigMapActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppDriver;
import server.StandInServer;

/** A visit of 职员拜访's staff list opens its work log's route on the map (BigMapActivity). */
@RunWith(RobolectricTestRunner.class)
public class BigMapTest {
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
    public void aVisitsRoutePointsBecomeMarkers() {
        Activity visits = AppDriver.openMenu(AppDriver.signIn("zhangsan", "123456"), "职员拜访");
        // Three adapter items are expected: the staff list's header and one row for each of the
        // two staff members.
        assertTrue(AppDriver.waitFor(() -> VisitTest.list(visits).getAdapter().getItemCount() == 3));
        // A RecyclerView builds holders only for laid-out positions, so position 1 is scrolled
        // into view and its holder is awaited before the tap.
        VisitTest.list(visits).scrollToPosition(1);
        assertTrue(AppDriver.waitFor(() -> VisitTest.list(visits).findViewHolderForAdapterPosition(1) != null));
        VisitTest.list(visits).findViewHolderForAdapterPosition(1).itemView.performClick(); // 张三, all dates
        Activity detail = AppDriver.follow(visits);
        assertTrue(AppDriver.waitFor(() -> VisitTest.list(detail).getAdapter().getItemCount() == 3));
        assertTrue(AppDriver.waitFor(() -> VisitTest.list(detail).findViewHolderForAdapterPosition(0) != null));
        VisitTest.list(detail).findViewHolderForAdapterPosition(0).itemView.performClick(); // 12-09 南宁顺达汽修, work log 3
        Activity map = AppDriver.follow(detail);
        // The tapped visit passes its work log's id, 3, to the map screen under the "id" extra.
        assertTrue(map instanceof BigMapActivity);
        assertEquals("3", map.getIntent().getStringExtra("id"));

        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map_big)).getMap();
        // Overlays appear only once the route has arrived, so an empty overlay list means the
        // route has not loaded yet.
        assertTrue(AppDriver.waitFor(() -> !baiduMap.getOverlays().isEmpty()));
        List<String> titles = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        Polyline route = null;
        // Any overlay that is not a Marker is cast to Polyline, so another overlay type would
        // throw here; route keeps the last such line.
        for (Overlay o : baiduMap.getOverlays()) {
            if (o instanceof Marker) {
                titles.add(((Marker) o).getTitle());
                icons.add(((Marker) o).getIcon().getResourceId());
            } else {
                route = (Polyline) o;
            }
        }
        // the previous visit to the same customer (12-01) ends where 上次拜访位置 is marked
        assertEquals(List.of("上次拜访位置 2026-12-01 10:25", "考勤位置 2026-12-09 08:31",
                "拜访开始位置 2026-12-09 14:10", "拜访结束位置 2026-12-09 15:02"), titles);
        assertEquals(List.of(R.drawable.icon_map_last, R.drawable.icon_kaoqin, R.drawable.icon_point_start,
                R.drawable.icon_point_end), icons);
        // The line has four points; the fourth, at index 3, lies at latitude 22.8311.
        assertEquals(4, route.getPoints().size());
        assertEquals(22.8311, route.getPoints().get(3).latitude, 1e-9);
        // fitted to the markers though the map had loaded before the route came
        assertTrue(AppDriver.waitFor(() -> baiduMap.getMapStatus().target != null));
        // The camera centre must sit midway between latitudes 22.8170 and 22.8311, at 22.82405,
        // within 1e-9.
        assertEquals((22.8170 + 22.8311) / 2, baiduMap.getMapStatus().target.latitude, 1e-9);
    }
}
