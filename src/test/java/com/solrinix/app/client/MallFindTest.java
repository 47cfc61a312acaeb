/*
 * Robolectric tests that sign in as customer kehu1, open the mall's find tab and check that
 * tapping a brand or a car model opens only the goods it covers, and that the goods list's filter
 * narrows by type, size and brand. Each test gets its own server from AppDriver.startServer and
 * stops it afterwards. The row helpers walk the window's view tree and tap list rows through
 * AdapterView.performItemClick, so the list's item-click listener runs as it would for a real tap.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;
import server.StandInServer;

/**
 * The mall's find tab (发现: 全部, 分类, 品牌, 车型) and the goods list's filter (筛选) from a
 * customer's sign-in, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MallFindTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /**
     * Substring match on the whole screen text, so "朝阳 11R22.5" also matches a longer goods title.
     */
    private static boolean shows(Activity a, String text) {
        return AppDriver.screen(a).contains(text);
    }

    /** The row of a list of this kind (under root) that shows this text, or null. */
    private static View row(View root, String text, Class<?> kind) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // Climbs to the view directly below the nearest AdapterView ancestor, which is the row
            // the list knows a position for.
            while (v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
                v = (View) v.getParent();
            }
            // A match outside any AdapterView climbs to the top view, whose parent isn't a View,
            // so this gives null. A match in a list of another kind also gives null, and the
            // search goes on with the next sibling; for example "玲珑" inside a ListView, when the
            // kind is GridView.
            return kind.isInstance(v.getParent()) ? v : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text, kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list of this kind that shows this text. */
    private static void tapRow(Activity a, String text, Class<?> kind) {
        View root = a.getWindow().getDecorView();
        // Waits until the row is laid out, and shows the screen text if it never is.
        assertTrue(AppDriver.screen(a), AppDriver.waitFor(() -> row(root, text, kind) != null));
        View v = row(root, text, kind);
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        // The position comes from the list itself, so rows scrolled in or recycled are still
        // tapped at their right index; the id passed is 0.
        list.performItemClick(v, list.getPositionForView(v), 0);
        AppDriver.waitFor(() -> true);
    }

    private static void tap(Activity a, String text) {
        // Clicks whatever view findText returns, with a plain performClick rather than an item
        // click, for option views in dialogs and panels.
        assertTrue(AppDriver.screen(a), AppDriver.waitFor(() -> AppDriver.findText(a.getWindow().getDecorView(), text) != null));
        AppDriver.findText(a.getWindow().getDecorView(), text).performClick();
        AppDriver.waitFor(() -> true);
    }

    private Activity findTab() {
        Activity home = AppDriver.signIn("kehu1", "123456");
        // On failure the message shows which activity sign-in landed on.
        assertTrue(String.valueOf(home), home instanceof ClientHomeActivity);
        // the mall's settings answer first: it selects the first tab
        assertTrue(AppDriver.waitFor(() -> shows(home, "朝阳 11R22.5 CR926")));
        // 发现 is looked up only inside tab_widget, so the same word elsewhere on screen can't be
        // tapped by mistake.
        AppDriver.findText(home.findViewById(R.id.tab_widget), "发现").performClick();
        // Three entries, each from a different section, show that the find tab's data has arrived.
        assertTrue(AppDriver.screen(home), AppDriver.waitFor(() -> shows(home, "轿车胎") && shows(home, "朝阳") && shows(home, "大众")));
        return home;
    }

    @Test
    public void findTabOpensTheGoodsOfABrandAndOfACarModel() {
        Activity home = findTab();
        // 全部: a brand of the 品牌 section
        tapRow(home, "玲珑", GridView.class);
        // Tapping the brand cell starts a new activity; follow returns it.
        Activity goods = AppDriver.follow(home);
        assertNotNull(goods);
        assertTrue(AppDriver.screen(goods), AppDriver.waitFor(() -> shows(goods, "玲珑 205/55R16 LL66") && shows(goods, "玲珑 215/60R16 LL88")));
        // The brand filter must leave out the other brand's goods.
        assertFalse(shows(goods, "朝阳 11R22.5"));
        // 车型's 更多 turns to the car page: makes, each with the models the goods fit
        View more = home.findViewById(R.id.ll_sections);
        ((ViewGroup) more).getChildAt(2).findViewById(R.id.tv_section_more).performClick();
        // Index 3 is the fourth page of page_vp, the car page.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.page_vp)).getCurrentItem());
        // The first tap expands the make's group, and the second taps a model under it.
        tapRow(home, "本田", ExpandableListView.class);
        tapRow(home, "雅阁", ExpandableListView.class);
        Activity fits = AppDriver.follow(home);
        assertTrue(AppDriver.screen(fits), AppDriver.waitFor(() -> shows(fits, "玲珑 215/60R16 LL88")));
        // Of the two 玲珑 goods, only LL88 fits 雅阁.
        assertFalse(shows(fits, "玲珑 205/55R16 LL66"));
    }

    @Test
    public void filterByTypeAndSizeAndAFilterThatFindsNothing() {
        Activity home = findTab();
        // ib_find_query opens the full goods list, which at first shows both brands.
        home.findViewById(R.id.ib_find_query).performClick();
        Activity list = AppDriver.follow(home);
        assertTrue(AppDriver.waitFor(() -> shows(list, "朝阳 11R22.5 CR926") && shows(list, "玲珑 205/55R16 LL66")));

        // tv_choice opens the filter panel, llType its type choices, and tvEnter confirms one
        // choice back into the panel.
        list.findViewById(R.id.tv_choice).performClick();
        AppDriver.waitFor(() -> true);
        list.findViewById(R.id.llType).performClick();
        tap(list, "轿车胎");
        list.findViewById(R.id.tvEnter).performClick();
        assertTrue(AppDriver.waitFor(() -> "轿车胎".equals(((TextView) list.findViewById(R.id.tvType)).getText().toString())));
        // the sizes offered are those of the chosen type
        list.findViewById(R.id.llStandard).performClick();
        assertTrue(AppDriver.waitFor(() -> shows(list, "215/60R16")));
        // No row of a ListView shows the truck size 11R22.5 once 轿车胎 is chosen.
        assertNull(row(list.getWindow().getDecorView(), "11R22.5", ListView.class));
        tap(list, "215/60R16");
        list.findViewById(R.id.tvEnter).performClick();
        AppDriver.waitFor(() -> true);
        // btnEnter applies the whole filter to the list.
        list.findViewById(R.id.btnEnter).performClick();
        assertTrue(AppDriver.screen(list), AppDriver.waitFor(() -> shows(list, "玲珑 215/60R16 LL88") && !shows(list, "玲珑 205/55R16 LL66")));

        // a brand that has no goods of this type and size: the list says so
        list.findViewById(R.id.tv_choice).performClick();
        AppDriver.waitFor(() -> true);
        // 朝阳 is added on top of the type and size already chosen, so the filter now matches no
        // goods.
        list.findViewById(R.id.llBrand).performClick();
        tap(list, "朝阳");
        list.findViewById(R.id.tvEnter).performClick();
        AppDriver.waitFor(() -> true);
        list.findViewById(R.id.btnEnter).performClick();
        // The empty state is checked through tv_noData's visibility, not through any text.
        assertTrue(AppDriver.screen(list), AppDriver.waitFor(() -> list.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE));
        assertFalse(shows(list, "玲珑 215/60R16 LL88"));
    }
}
