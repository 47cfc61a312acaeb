/*
 * Signs in and checks that a start request for MyService was issued. Robolectric only records that
 * request, so the test builds the service from the same intent and reads the foreground
 * notification it posts. Finally it signs out from the More tab and checks the matching stop
 * request and the return to LoginActivity.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.service.MyService;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.AppDriver;
import server.StandInServer;

/** The keep-alive foreground service: started at sign-in, stopped at sign-out. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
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
    public void signInStartsTheServiceWithItsNotificationAndSignOutStopsIt() {
        Activity home = AppDriver.signIn("zhangsan", "123456");
        // The next started service recorded after sign-in must be MyService; getNextStartedService
        // removes it from the record.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());

        // the host plays the silent keep-alive sound as a 100 ms clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // create followed by startCommand, with flags 0 and start id 1, runs the service's start
        // path, which posts the notification read next.
        MyService service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("开启定位", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请不要清理掉应用", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's content intent leads back to LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        Activity more = AppDriver.openTab(home, R.id.rb_more);
        // tv_baseactivity_operate on the More screen is the sign-out action; it must both stop the
        // service and open LoginActivity.
        more.findViewById(R.id.tv_baseactivity_operate).performClick();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(MyService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(AppDriver.follow(more) instanceof LoginActivity);
    }
}
