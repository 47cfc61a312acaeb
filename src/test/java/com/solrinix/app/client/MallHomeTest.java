/*
 * Robolectric tests of the newer mall home, reached from the last row of the 我的 list, and of what
 * it opens: system messages, news and banner details, the goods search, limited-time promotions, a
 * column's goods list and the countdown with no promotions. Tests check both the screen and the
 * JSON rows in server.store (sysMessages, clientOrders, mallPromotions, cartLines, mallSettings).
 * Some tests change the store before signing in, so the app loads the changed data. Buying and
 * cart steps lean on MallTest.settle and MallTest.payOffline, and on AppDriver.follow to reach
 * each activity a tap starts.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrinix.app.client.menu.ClientSystemMsgActivity;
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
 * The newer mall home (我的 → 新版首页) and what it opens: system messages, news and promotion
 * details, the goods search, and the limited-time promotions with their in-row cart.
 */
@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    private static boolean shows(Activity a, String text) {
        return AppDriver.screen(a).contains(text);
    }

    /**
     * Only the latest toast is compared, so a match must be the newest toast shown while waiting.
     */
    private static boolean toast(String text) {
        return AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in as a customer and opens 新版首页 from the 我的 tab. */
    private Activity newHome() {
        Activity mall = AppDriver.signIn("kehu1", "123456");
        AppDriver.findText(mall.findViewById(R.id.tab_widget), "我的").performClick();
        ListView mine = mall.findViewById(R.id.lv_mine);
        // The last row of lv_mine is 新版首页; the list itself is passed as the clicked view, and the
        // last index is used as both position and id.
        mine.performItemClick(mine, mine.getCount() - 1, mine.getCount() - 1);
        Activity home = AppDriver.follow(mall);
        assertEquals(ClientNewHomeActivity3.class, home.getClass());
        return home;
    }

    @Test
    public void newHomeShowsColumnsBrandsNewsPromotionAndGoods() {
        Activity home = newHome();
        assertTrue(AppDriver.screen(home), AppDriver.waitFor(() -> shows(home, "促销商品") && shows(home, "新品上市")
                && shows(home, "玲珑") && shows(home, "朝阳") && shows(home, "春节期间发货安排")
                && shows(home, "优惠活动倒计时") && shows(home, "玲珑 205/55R16 LL66") && shows(home, "朝阳 11R22.5 CR926")));
        // The unread-message dot shows, because the store holds a message not yet read.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivSystemInfoDor).getVisibility());

        // the message icon: the list, then every message is read
        home.findViewById(R.id.ivSystemInfo).performClick();
        Activity msgs = AppDriver.follow(home);
        assertEquals(ClientSystemMsgActivity.class, msgs.getClass());
        assertTrue(AppDriver.waitFor(() -> shows(msgs, "[未读] 订单已发货") && shows(msgs, "优惠券到账")));
        // Opening the list marks every message read on the server, which is checked as readSign
        // "1" on each row.
        for (JsonObject m : server.store.table("sysMessages")) {
            assertEquals("1", m.get("readSign").getAsString());
        }
    }

    @Test
    public void newsAndPromotionBannerOpenTheirDetails() {
        Activity home = newHome();
        assertTrue(AppDriver.waitFor(() -> shows(home, "春节期间发货安排")));
        home.findViewById(R.id.home_ad_advertisement_view).performClick();
        Activity news = AppDriver.follow(home);
        assertEquals(DiscoverDetailActivity.class, news.getClass());
        assertTrue(AppDriver.waitFor(() -> shows(news, "公告详情") && shows(news, "腊月二十八至正月初六暂停发货")));

        // the first banner is bound to the promotion 801
        androidx.viewpager.widget.ViewPager banner = home.findViewById(R.id.viewpager_banner);
        banner.setCurrentItem(0);
        // The banner must have a page laid out before its first child can be clicked.
        AppDriver.waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Activity sale = AppDriver.follow(home);
        assertEquals(SaleDetailActivity.class, sale.getClass());
        assertTrue(AppDriver.waitFor(() -> shows(sale, "上午场") && shows(sale, "促销价 ¥259") && shows(sale, "促销价 ¥299")));
    }

    @Test
    public void newsThatIsGoneSaysSo() {
        // The intent is built by hand with an id, 999, that no news row has, so the detail screen
        // finds nothing and says so.
        android.content.Intent intent = new android.content.Intent(AppDriver.signIn("kehu1", "123456"), DiscoverDetailActivity.class)
                .putExtra("title", "公告详情").putExtra("id", "999");
        AppDriver.start(intent);
        assertTrue(toast("该公告已删除"));
    }

    @Test
    public void goodsSearchNeedsANameAndKeepsTheHistory() {
        Activity home = newHome();
        home.findViewById(R.id.tvSearch).performClick();
        Activity search = AppDriver.follow(home);
        assertEquals(ClinetGoodsHistoryActivity.class, search.getClass());
        // tv_right with an empty input is refused with a toast and opens nothing.
        search.findViewById(R.id.tv_right).performClick();
        assertTrue(toast("请输入商品名称"));

        // The first EditText on the search screen is its query box.
        EditText input = findEdit(search.getWindow().getDecorView());
        input.setText("朝阳");
        search.findViewById(R.id.tv_right).performClick();
        Activity goods = AppDriver.follow(search);
        assertEquals(ClientAddGoodsActivity.class, goods.getClass());
        assertTrue(AppDriver.waitFor(() -> shows(goods, "朝阳 11R22.5 CR926")));
        assertTrue(!shows(goods, "玲珑 205/55R16 LL66"));
        // Back on the search screen, the term is kept in its history.
        assertTrue(shows(search, "朝阳"));
    }

    /**
     * Depth-first; returns the first EditText found, or null if the tree holds none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void limitedPromotionFromTheCountdownAddsToTheCartUpToTheCap() {
        Activity home = newHome();
        assertTrue(AppDriver.waitFor(() -> shows(home, "优惠活动倒计时")));
        home.findViewById(R.id.ll_xianshi).performClick();
        Activity promo = AppDriver.follow(home);
        assertEquals(LimitedPromotionActivity.class, promo.getClass());
        assertTrue(AppDriver.screen(promo), AppDriver.waitFor(() -> shows(promo, "抢购中 先下单先得哦") && shows(promo, "即将开抢")
                && shows(promo, "玲珑 205/55R16 LL66") && shows(promo, "¥259") && shows(promo, "总限量20")));

        ListView goods = promo.findViewById(R.id.lvPromotionGoods);
        // the list is followed by the cart's count and lines (answers routed by the last request)
        MallTest.settle();
        for (int i = 0; i < 2; i++) {
            goods.getChildAt(0).findViewById(R.id.rl_add_cart).performClick();
            // n is copied so the lambda captures an effectively final value: 1 after the first add
            // and 2 after the second.
            int n = i + 1;
            // The cart line on the server and the row's count on screen must both reach n.
            assertTrue(AppDriver.screen(promo), AppDriver.waitFor(() -> cartNum("8011") == n && shows(promo, String.valueOf(n))));
            // the screen then reads the cart back (the line's id for the next add)
            MallTest.settle();
        }
        // the cap of this goods is 2
        goods.getChildAt(0).findViewById(R.id.rl_add_cart).performClick();
        assertTrue(toast("抢购不能超过最大限购数量2"));
        // The refused third add leaves the server's cart line at 2.
        assertEquals(2, cartNum("8011"));
        // the row's number dialog, emptied: its + starts again from 1
        goods.getChildAt(0).findViewById(R.id.et_goodsNum).performClick();
        // The dialog's field and + button are read from the dialog the row opens, not from the
        // activity.
        EditText num = AppDriver.latestDialog().findViewById(R.id.alert_etgoodsNum);
        num.setText("");
        AppDriver.latestDialog().findViewById(R.id.ib_addAmount).performClick();
        // An empty field counts as 0, so + gives "1".
        assertEquals("1", num.getText().toString());
    }

    @Test
    public void aLimitedTimeGoodsIsBoughtAtTheSlotsPriceAndASoldOutOneIsRefused() throws Exception {
        Activity promo = promotions();
        // 502's slot has sold all its 10
        buyAtOnce(promo, 1, "¥299");
        assertTrue(toast("该商品已抢光"));
        // A sold-out slot saves no order.
        assertEquals(0, server.store.table("clientOrders").size());
        // 501 at the slot's 259 (its mall price is 299): queued, saved, then paid offline
        Activity order = buyAtOnce(promo, 0, "¥259");
        // Paying offline leads from the checkout to OrderSuccessActivity.
        assertEquals(OrderSuccessActivity.class, AppDriver.follow(order).getClass());
        // The saved order is priced at the slot's 259, not the mall price.
        assertEquals("259", server.store.table("clientOrders").get(0).get("money").getAsString());
        // the slot's sold count: 5 before
        assertEquals("6", server.store.find("mallPromotions", "id", "801").getAsJsonArray("goods").get(0).getAsJsonObject().get("finishNum").getAsString());
    }

    @Test
    public void aLimitedTimeGoodsBoughtThroughTheQuantityWindowKeepsTheSlotsPriceAndLimits() throws Exception {
        Activity promo = promotions();
        ((ListView) promo.findViewById(R.id.lvPromotionGoods)).getChildAt(0).performClick();
        Activity detail = AppDriver.follow(promo);
        assertTrue(AppDriver.waitFor(() -> shows(detail, "¥259")));
        Thread.sleep(600);
        detail.findViewById(R.id.ll_choose).performClick();
        Activity window = AppDriver.follow(detail);
        // the slot's batch code is preselected, so the window prices by the slot
        TextView price = window.findViewById(R.id.tvGoodsPrice);
        assertTrue(AppDriver.screen(window), AppDriver.waitFor(() -> "¥259".equals(price.getText().toString()) && shows(window, "2450")));
        ((EditText) window.findViewById(R.id.et_buy_amount)).setText("3");
        MallTest.settle();
        Thread.sleep(600);
        window.findViewById(R.id.tvBuyNow).performClick();
        // Robolectric doesn't route a finished activity's result back to its caller on its own, so
        // the window's result code and intent are handed to detail by hand.
        shadowOf(detail).receiveResult(window.getIntent(), shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        Activity order = AppDriver.follow(detail);
        // The checkout is ready once it shows these two values.
        assertTrue(AppDriver.waitFor(() -> shows(order, "王老板") && shows(order, "777")));
        MallTest.payOffline(order);
        // the slot allows two an order
        assertTrue(toast("每单限购1至2件"));
        // The refused order leaves no saved order and the sold count still at 5.
        assertEquals(0, server.store.table("clientOrders").size());
        assertEquals("5", server.store.find("mallPromotions", "id", "801").getAsJsonArray("goods").get(0).getAsJsonObject().get("finishNum").getAsString());
    }

    /** Opens the row's goods from the promotion list, buys one at once and confirms offline payment; returns the checkout. */
    private Activity buyAtOnce(Activity promo, int row, String price) throws Exception {
        ((ListView) promo.findViewById(R.id.lvPromotionGoods)).getChildAt(row).performClick();
        Activity detail = AppDriver.follow(promo);
        assertTrue(AppDriver.screen(detail), AppDriver.waitFor(() -> shows(detail, price)));
        Thread.sleep(600);
        // tv_goods_buy buys one at once, skipping the quantity window.
        detail.findViewById(R.id.tv_goods_buy).performClick();
        Activity order = AppDriver.follow(detail);
        assertTrue(AppDriver.waitFor(() -> shows(order, "王老板")));
        MallTest.payOffline(order);
        return order;
    }

    /** The limited-time promotions from the newer home's countdown, with their goods and the cart read. */
    private Activity promotions() {
        Activity home = newHome();
        assertTrue(AppDriver.waitFor(() -> shows(home, "优惠活动倒计时")));
        home.findViewById(R.id.ll_xianshi).performClick();
        Activity promo = AppDriver.follow(home);
        assertTrue(AppDriver.waitFor(() -> shows(promo, "玲珑 205/55R16 LL66") && shows(promo, "玲珑 215/60R16 LL88")));
        MallTest.settle();
        return promo;
    }


    @Test
    public void anotherTimeSlotOfThePromotionsShowsItsGoods() {
        Activity promo = promotions();
        assertTrue(AppDriver.waitFor(() -> shows(promo, "即将开抢")));
        android.view.ViewGroup slots = promo.findViewById(R.id.lvTimeInterval);
        // The second time slot; clicking it swaps the goods list to that slot's goods.
        slots.getChildAt(1).performClick();
        // 晚场: its one goods, not yet on sale
        assertTrue(AppDriver.screen(promo), AppDriver.waitFor(() -> shows(promo, "朝阳 11R22.5 CR926") && shows(promo, "¥999")
                && !shows(promo, "玲珑 205/55R16 LL66")));
    }

    @Test
    public void theLimitedPromotionsFilterNarrowsByPattern() {
        Activity promo = promotions();
        // tvSearch opens the filter panel and llPattern its pattern choices; CR926 appearing shows
        // the choices have loaded.
        promo.findViewById(R.id.tvSearch).performClick();
        AppDriver.waitFor(() -> true);
        promo.findViewById(R.id.llPattern).performClick();
        View root = promo.getWindow().getDecorView();
        assertTrue(AppDriver.screen(promo), AppDriver.waitFor(() -> AppDriver.findText(root, "CR926") != null));
        AppDriver.findText(root, "LL66").performClick();
        // tvEnter confirms the chosen pattern, and btnEnter then applies the filter.
        promo.findViewById(R.id.tvEnter).performClick();
        AppDriver.waitFor(() -> true);
        promo.findViewById(R.id.btnEnter).performClick();
        assertTrue(AppDriver.screen(promo), AppDriver.waitFor(() -> shows(promo, "玲珑 205/55R16 LL66") && !shows(promo, "玲珑 215/60R16 LL88")));
    }

    @Test
    public void aColumnListsItsGoodsWithTheirStockHereAndElsewhere() {
        // Set before sign-in, so the app loads the setting with the rest of the mall settings.
        server.store.table("mallSettings").get(0).addProperty("SHOWCOMEWAREHOUSE", "1");
        Activity home = newHome();
        assertTrue(AppDriver.waitFor(() -> shows(home, "新品上市")));
        View tile = null;
        // The column's tile may be in any of these seven places, so the first shown one holding
        // 新品上市 is taken.
        for (int id : new int[]{R.id.rl_middle1, R.id.rl_middle2, R.id.rl_middle3, R.id.rl_middle4,
                R.id.rl_middle1231, R.id.rl_middle1232, R.id.rl_middle1233}) {
            View v = home.findViewById(id);
            tile = tile == null && v.isShown() && AppDriver.findText(v, "新品上市") != null ? v : tile;
        }
        tile.performClick();
        Activity goods = AppDriver.follow(home);
        assertEquals(ClientAddGoodsActivity.class, goods.getClass());
        // 503: 12 in the company's 前置仓, 8 in another company's 柳州仓
        assertTrue(AppDriver.screen(goods), AppDriver.waitFor(() -> shows(goods, "朝阳 11R22.5 CR926")
                && shows(goods, "本地库存: \n现货") && shows(goods, "本地数量: \n12") && shows(goods, "外地数量: \n8")
                && shows(goods, "零售价: \n1150")));
        // The column lists only its own goods.
        assertTrue(!shows(goods, "玲珑 205/55R16 LL66") && !shows(goods, "玲珑 215/60R16 LL88"));
    }

    @Test
    public void withoutPromotionsTheCountdownSaysComingSoon() {
        // Emptied before sign-in, so the home loads no promotions at all.
        server.store.table("mallPromotions").clear();
        Activity home = newHome();
        assertTrue(AppDriver.waitFor(() -> shows(home, "玲珑 205/55R16 LL66")));
        assertTrue(shows(home, "敬请期待"));
        home.findViewById(R.id.ll_xianshi).performClick();
        // With nothing to show, the countdown only toasts instead of opening the promotions.
        assertTrue(toast("敬请期待"));
    }

    /**
     * The num of the first cartLines row for this policy goods id; rows without that key are
     * skipped, and 0 means no line yet.
     */
    private int cartNum(String policyGoodsId) {
        for (JsonObject c : server.store.table("cartLines")) {
            if (c.has("clientSalesPolicyGoodsNewId") && policyGoodsId.equals(c.get("clientSalesPolicyGoodsNewId").getAsString())) {
                return c.get("num").getAsInt();
            }
        }
        return 0;
    }
}
