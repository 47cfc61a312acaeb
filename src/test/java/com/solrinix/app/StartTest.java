/*
 * Covers the app's start path against StandInServer. It checks the splash screen's privacy consent
 * and update offer, sign-in success and failure, which bottom tabs and home entries each user
 * gets, and sign-out. sp reads the same shared preferences the app writes. The tests use it both
 * to seed state (showYS) and to check what the app stored (token_id, company_name, version).
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.solrinix.app.aftersale.AfterSaleActivity;
import com.solrinix.app.finance.FinanceActivity;
import com.solrinix.app.home.HomeActivity;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.more.MoreActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.StandInServer;

/**
 * The start: splash, privacy dialog, sign-in, home and the bottom tabs, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;
    private SpUtils sp;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    @Test
    public void signInFromSplashOpensHomeWithTheUsersMenu() {
        // Started as the launcher starts it; the privacy dialog is awaited before the splash text
        // is read.
        Activity splash = AppDriver.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.latestDialog() != null));
        assertTrue(AppDriver.screen(splash).contains("《隐私政策》"));
        // Agreeing through diy_dialog_ok moves on to LoginActivity.
        AppDriver.latestDialog().findViewById(R.id.diy_dialog_ok).performClick();
        Activity login = AppDriver.follow(splash);
        assertTrue(login instanceof LoginActivity);

        Activity home = AppDriver.signIn(login, "zhangsan", "123456");

        assertTrue(home instanceof HomeActivity);
        assertEquals("南宁总公司", sp.getString("company_name", ""));
        // The token saved at sign-in must resolve to a signed-in user on the server.
        assertNotNull(server.store.userByToken(sp.getString("token_id", "")));
        String screen = AppDriver.screen(home);
        assertTrue(screen, screen.contains("新增订单") && screen.contains("备货"));
        // the home grid's entries are the home adapter's (item_home)
        android.widget.GridView grid = (android.widget.GridView) home.findViewById(R.id.gv_menu);
        // HomeActivityAdapter2 fills the grid, and its first cell reads 新增订单.
        assertTrue(grid.getAdapter() instanceof com.solrinix.app.client.adapter.HomeActivityAdapter2);
        assertEquals("新增订单", ((android.widget.TextView) grid.getChildAt(0).findViewById(R.id.tv_item_home_menu)).getText().toString());
        // zhangsan's menu keeps the rb_four tab, which lisi's menu hides in a later test.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rb_four).getVisibility());
    }

    @Test
    public void aFirstStartThatCannotFetchThePrivacyPolicyGoesToLoginWithoutConsent() {
        // Stopping the server before the splash starts makes the privacy-policy fetch fail.
        server.stop();
        Activity splash = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertTrue(AppDriver.follow(splash) instanceof LoginActivity);
        // JCollectionAuth reports that no consent was given.
        assertFalse(cn.jiguang.api.utils.JCollectionAuth.getAuth(splash));
    }

    @Test
    public void newerVersionOffersUpdateThenLaterGoesToLogin() {
        // With showYS false the privacy step is skipped, so the first dialog awaited is the update
        // offer.
        sp.putBoolean("showYS", false);
        // Raising the version in the server's first settings row to 2.0 is what brings up the
        // update offer.
        server.store.table("settings").get(0).addProperty("version", "2.0");
        Activity splash = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.latestDialog() != null));
        assertTrue(AppDriver.screen(splash).contains("发现了新版本，请立即更新"));
        AppDriver.latestDialog().findViewById(R.id.btn_alert_no).performClick();
        assertTrue(AppDriver.follow(splash) instanceof LoginActivity);
        // Declining the update still saves the server's version under "version".
        assertEquals("2.0", sp.getString("version", ""));
    }

    @Test
    public void cancellingTheUpdateDownloadGoesToLoginWithoutAFailure() {
        sp.putBoolean("showYS", false);
        server.store.table("settings").get(0).addProperty("version", "2.0");
        // Robolectric binds no real service: the splash gets the binder of a download service started here
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The binder comes from this service with a loopback download_url, so the download points
        // at a local address.
        com.solrinix.app.utils.DownloadService service = org.robolectric.Robolectric.buildService(com.solrinix.app.utils.DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, com.solrinix.app.utils.DownloadService.class),
                service.onBind(new Intent().putExtra("download_url", "http://127.0.0.1/softWare/ZhiChengSoft.apk")));
        Activity splash = AppDriver.start(new Intent(app, SplashActivity.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.latestDialog() != null));
        AppDriver.latestDialog().findViewById(R.id.btn_alert_ok).performClick();
        // Accepting the update opens a second dialog, and its btn_cancle button is awaited before
        // the tap.
        assertTrue(AppDriver.waitFor(() -> AppDriver.latestDialog().findViewById(R.id.btn_cancle) != null));
        AppDriver.latestDialog().findViewById(R.id.btn_cancle).performClick();
        assertTrue(AppDriver.follow(splash) instanceof LoginActivity);
        // Two seconds of main-looper time let any late download failure show up as a toast before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(!"下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongPasswordOrNoUserNameStaysOnLogin() {
        Activity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Each attempt holds a user name, a password and the expected toast: first a wrong
        // password, then an empty user name.
        for (String[] attempt : new String[][]{{"zhangsan", "wrong", "用户名或密码错误"}, {"", "123456", "请输入用户名"}}) {
            ((EditText) login.findViewById(R.id.et_user_name)).setText(attempt[0]);
            ((EditText) login.findViewById(R.id.et_password)).setText(attempt[1]);
            login.findViewById(R.id.btn_login).performClick();
            // attempt can be captured by the lambda because the enhanced-for variable is
            // effectively final in each iteration.
            assertTrue(AppDriver.waitFor(() -> attempt[2].equals(ShadowToast.getTextOfLatestToast())));
            assertNull(shadowOf(login).getNextStartedActivity());
        }
        // Neither failed attempt stored a token.
        assertEquals("", sp.getString("token_id", ""));
    }

    @Test
    public void menuHidesTabsAndTabsOpenTheirMenus() {
        Activity home = AppDriver.signIn("lisi", "123456");
        // lisi's menu hides both the rb_one and rb_four tabs.
        assertEquals(View.GONE, home.findViewById(R.id.rb_one).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rb_four).getVisibility());

        Activity finance = AppDriver.openTab(home, R.id.rb_three);
        assertTrue(finance instanceof FinanceActivity);
        String screen = AppDriver.screen(finance);
        // The finance tab shows only the entries lisi's menu grants: 订单受理, but not 收款.
        assertTrue(screen, screen.contains("订单受理") && !screen.contains("收款"));

        assertTrue(AppDriver.openTab(finance, R.id.rb_two) instanceof AfterSaleActivity);
    }

    @Test
    public void signOutFromMoreEndsTheSession() {
        Activity home = AppDriver.signIn("zhangsan", "123456");
        String token = sp.getString("token_id", "");
        Activity more = AppDriver.openTab(home, R.id.rb_more);
        assertTrue(more instanceof MoreActivity);
        more.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertTrue(AppDriver.follow(more) instanceof LoginActivity);
        // Sign-out also ends the token on the server; it is checked with the token read before
        // signing out.
        assertTrue(AppDriver.waitFor(() -> server.store.userByToken(token) == null));
        // Home is finished as well, so going back cannot return to it.
        assertTrue(home.isFinishing());
    }
}
