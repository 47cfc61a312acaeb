/*
 * Drives the customer side of the app under Robolectric against a StandInServer. Each test signs
 * in through AppDriver, walks the screens by clicks or dispatched touches, and checks two things:
 * what the screens show, through AppDriver.screen text, and which rows the server's store tables
 * hold afterwards. Tests shape the store rows and static Constant fields before sign-in, so the
 * app's first requests already see them. The helpers build on one another: mallHome waits for the
 * store home, checkout and detail start from it, and payPopup reads the checkout's popup by
 * reflection. settle, click and touch add pauses, so that answers still in flight and the app's
 * double-click guard do not disturb the next step.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrinix.app.utils.Constant;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.AppDriver;
import server.StandInServer;

/**
 * The customers' mall from sign-in: the mall home and its tabs, the cart and the checkout,
 * against the server stand-in. The cart and checkout join the build with the orders screens
 * (MyOrderActivity) they lead to; until then those tests are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * Set in setUp before every test and handed to AppDriver.stop after it. Tests edit its store
     * tables (cartLines, mallSettings, salesPolicies and others) before mallHome signs in, so that
     * the app's requests are answered from the edited rows. They read tables such as clientOrders
     * afterwards to see what was saved.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test method, so every edit a test makes to server.store comes after
        // this and before its own sign-in.
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /**
     * Class.forName both loads and initialises the named class. Tests pass the result to
     * assumeTrue, so a false answer makes JUnit report the test as skipped rather than failed.
     */
    private static boolean inBuild(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private Activity mallHome() {
        // Signs in as the customer account; every flow in this class starts from the home activity
        // this returns.
        Activity home = AppDriver.signIn("kehu1", "123456");
        // The failure message is the string form of whatever came back, so a wrong screen or a
        // null is named in the report.
        assertTrue(String.valueOf(home), home instanceof ClientHomeActivity);
        // the store home's answers first, so that a tab's own request is not answered to them
        assertTrue(AppDriver.waitFor(() -> shows(home, "朝阳 11R22.5 CR926")));
        return home;
    }

    /** Lets the answers still in flight arrive. */
    static void settle() {
        // The deadline is fixed once, 1500 ms ahead. The condition ignores the app and turns true
        // only when the clock passes it, so this is a timed pause run through AppDriver.waitFor,
        // and its result is dropped.
        long until = System.currentTimeMillis() + 1500;
        AppDriver.waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Clicks after the app's double-click guard (ZCUtils.isFastClick) has passed. */
    private static void click(View v) {
        try {
            // Pauses 600 ms on the test thread before every click, so two clicks in a row are
            // never closer together than that. If the sleep is cut short, the interrupt flag is
            // restored and the click still happens.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        v.performClick();
    }

    /** A finger's tap on the view (after the guard): a down and an up at its centre, dispatched from its window's root. */
    static void touch(View v) {
        // The same 600 ms pause as click, here taken through AppDriver.waitFor on a fixed deadline
        // instead of Thread.sleep.
        long until = System.currentTimeMillis() + 600;
        AppDriver.waitFor(() -> System.currentTimeMillis() > until);
        // Asks the view's ancestors to bring the whole view into sight, immediately (the true
        // argument), so a row below the fold can be reached before its position is read.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        AppDriver.waitFor(() -> true);
        int[] at = new int[2];
        // at receives the view's top-left corner in window coordinates.
        v.getLocationInWindow(at);
        // The tap point is the view's centre. For a view at (40, 100) that is 200 wide and 60
        // high: x = 40 + 100 = 140 and y = 100 + 30 = 130.
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        android.graphics.Rect seen = new android.graphics.Rect();
        // Fails instead of tapping blind. The view and its ancestors must be shown, some part of
        // it must be on screen, and that visible part must hold the centre; otherwise the events
        // would land on whatever else lies at that point.
        assertTrue("not on the screen: " + v, v.isShown() && v.getGlobalVisibleRect(seen) && seen.contains(x, y));
        // Sends a down, then an up, at the same point, each with down time and event time 0 and no
        // meta state.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // Dispatched from the root view, unlike performClick, so the events pass through every
            // parent's dispatch and intercept logic. An overlapping view or an intercepting parent
            // takes the tap, just as it would with a finger.
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        AppDriver.waitFor(() -> true);
    }

    /** The checkout's pay-method popup while it shows, or null. */
    static View payPopup(Activity order) {
        try {
            // getDeclaredField looks only at the activity's own class, so the checkout class
            // itself must declare a field named popupWindow.
            java.lang.reflect.Field f = order.getClass().getDeclaredField("popupWindow");
            f.setAccessible(true);
            android.widget.PopupWindow w = (android.widget.PopupWindow) f.get(order);
            // A null field and a popup that is not showing both give null, which callers poll on
            // until the popup appears.
            return w != null && w.isShowing() ? w.getContentView() : null;
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so the test errors out instead of
            // waiting on a null.
            throw new IllegalStateException(e);
        }
    }

    /** Submits the checkout, once its answers have arrived, and confirms offline payment. */
    static void payOffline(Activity order) {
        // Waits first so that the checkout's own answers have arrived before the submit. Unlike
        // most flows in this class, the clicks below skip the click helper's 600 ms pause.
        settle();
        order.findViewById(R.id.tv_submitOrder).performClick();
        // The popup opens only after the submit is handled, so it is polled rather than read at
        // once.
        assertTrue(AppDriver.waitFor(() -> payPopup(order) != null));
        View pay = payPopup(order);
        pay.findViewById(R.id.ll_pay_unLine).performClick();
        pay.findViewById(R.id.tv_ok).performClick();
    }

    private static boolean shows(Activity a, String text) {
        // A plain substring test on the screen text, so a short figure such as "598" also matches
        // inside a longer number.
        return AppDriver.screen(a).contains(text);
    }

    /** The cart's lines taken to the checkout, with its default address shown. */
    private static Activity checkout(Activity home) {
        // The cart is known to be loaded once the ¥1150 line of goods 503 is on screen; only then
        // is checkout (ll_payment) clicked.
        tab(home, "购物车").performClick();
        assertTrue(AppDriver.waitFor(() -> shows(home, "¥1150")));
        click(home.findViewById(R.id.ll_payment));
        Activity order = AppDriver.follow(home);
        // The default address on the checkout is the sign that its answers have arrived.
        assertTrue(AppDriver.waitFor(() -> shows(order, "王老板")));
        return order;
    }

    private static View tab(Activity home, String title) {
        // Looks up the title only inside tab_widget, so a matching text elsewhere on the screen is
        // not taken for the tab.
        return AppDriver.findText(home.findViewById(R.id.tab_widget), title);
    }

    /** Opens the entry of 我的 at this position (1 优惠券, 4 快速下单). */
    private static Activity mine(Activity home, int position) {
        // Switches to 我的 first so lv_mine is filled. The row is then clicked with its id equal to
        // its position, and the activity that row starts is returned.
        tab(home, "我的").performClick();
        android.widget.ListView mine = home.findViewById(R.id.lv_mine);
        mine.performItemClick(mine, position, position);
        return AppDriver.follow(home);
    }

    /** The goods detail of the store home's i-th best seller, once loaded. */
    private static Activity detail(Activity home, int i) {
        // Clicks the i-th cell of the best-seller grid, with id i.
        android.widget.GridView grid = home.findViewById(R.id.gv_store_hot_goods);
        grid.performItemClick(grid, i, i);
        Activity detail = AppDriver.follow(home);
        // The detail's "规格：" label appears only once its goods have loaded, so later lookups find
        // filled views.
        assertTrue(AppDriver.waitFor(() -> shows(detail, "规格：")));
        return detail;
    }

    /**
     * Checks that sign-in alone loads the mall's settings into static Constant fields and fills
     * the home's nowData.
     */
    @Test
    public void customerSignsInToTheMallWithItsSettings() {
        // Cleared first, so the wait below can only pass if sign-in itself sets it to "1".
        // Constant's fields are static and keep their values from earlier tests.
        Constant.INVOICE_SIGN = "0";
        Activity home = mallHome();
        assertTrue(AppDriver.waitFor(() -> "1".equals(Constant.INVOICE_SIGN)));
        // The WeChat app id is taken from the same settings answer and compared as a whole string.
        assertEquals("wx0000000000000000", Constant.WXAPPID);
        assertNotNull(((ClientHomeActivity) home).nowData);
        String screen = AppDriver.screen(home);
        // All three tab titles must be on the home screen; the screen text is the failure message.
        assertTrue(screen, screen.contains("首页") && screen.contains("购物车") && screen.contains("我的"));
    }

    /**
     * Runs the whole cart-to-order path and checks the saved row: total, payment mode and the
     * emptied cart.
     */
    @Test
    public void cartToCheckoutWithOfflinePaymentSavesTheOrder() {
        // The test is skipped unless the checkout activity class can be loaded.
        assumeTrue(inBuild("com.solrinix.app.client.ShopOrderActivity"));
        Activity home = mallHome();
        // store home: the company's goods, best sellers first
        assertTrue(shows(home, "玲珑 205/55R16 LL66"));

        tab(home, "购物车").performClick();
        // Waits for both lines: goods 501 at ¥299 and goods 503 at ¥1150.
        assertTrue(AppDriver.screen(home), AppDriver.waitFor(() -> shows(home, "¥299") && shows(home, "¥1150")));
        // all lines start checked
        assertTrue(AppDriver.waitFor(() -> ((TextView) home.findViewById(R.id.tv_totalMoney)).getText().toString().contains("1748")));
        // With both lines ticked, the total is 2 × 299 + 1 × 1150 = 598 + 1150 = 1748.
        click(home.findViewById(R.id.ll_payment));
        Activity order = AppDriver.follow(home);
        // Compared by name, the same string inBuild checks, so this file refers to the class only
        // as text.
        assertEquals("com.solrinix.app.client.ShopOrderActivity", order.getClass().getName());
        // the default address and the goods
        assertTrue(AppDriver.waitFor(() -> shows(order, "王老板") && shows(order, "民族大道 100 号")));

        click(order.findViewById(R.id.tv_submitOrder));
        // The message joins the latest toast and the screen text, so a refused submit shows its
        // reason.
        assertTrue(ShadowToast.getTextOfLatestToast() + AppDriver.screen(order), AppDriver.waitFor(() -> payPopup(order) != null));
        // offline transfer, then pay: the order is saved unpaid and the payee account shown
        View pay = payPopup(order);
        assertEquals("线下转账", ((TextView) pay.findViewById(R.id.tv_unLine_name)).getText().toString());
        // the wallet is off: its row and the prepayment tips stay hidden; the offline row applies
        assertEquals(View.GONE, pay.findViewById(R.id.ll_wallt).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.iv_priceTips).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_pay_unLine).getVisibility());
        // The offline row is chosen before the confirm button, so the order is saved with that
        // mode.
        pay.findViewById(R.id.ll_pay_unLine).performClick();
        pay.findViewById(R.id.tv_ok).performClick();
        // Paying offline moves on to the success screen, which the checkout starts.
        Activity success = AppDriver.follow(order);
        assertEquals("com.solrinix.app.client.OrderSuccessActivity", success.getClass().getName());
        // The success screen shows the payee's account number for the transfer.
        assertTrue(AppDriver.screen(success), shows(success, "6222 0000 1111 2222"));

        List<JsonObject> orders = server.store.table("clientOrders");
        // Exactly one order was saved, at the full 1748.
        assertEquals(1, orders.size());
        assertEquals("1748", orders.get(0).get("money").getAsString());
        // Mode "2" is the offline transfer chosen above.
        assertEquals("2", orders.get(0).get("onLinePaymentModeId").getAsString());
        // Saving the order empties the cart table in the store.
        assertEquals(0, server.store.table("cartLines").size());
    }

    /**
     * The checkout's goods title opens the list of the lines it was built from.
     */
    @Test
    public void theCheckoutsGoodsListShowsTheCartLines() {
        Activity home = mallHome();
        Activity order = checkout(home);
        // ll_goods_info_title opens the goods list of this checkout.
        click(order.findViewById(R.id.ll_goods_info_title));
        Activity list = AppDriver.follow(order);
        assertEquals(GoodsListActivity.class, list.getClass());
        // Each line reads as name, price and quantity on consecutive lines of the screen text: two
        // of goods 501 at 299 and one of goods 503 at 1150.
        assertTrue(AppDriver.screen(list), shows(list, "玲珑 205/55R16 LL66\n299\nX2") && shows(list, "朝阳 11R22.5 CR926\n1150\nX1"));
    }

    /**
     * Chooses WeChat pay in the popup when the phone cannot pay by WeChat, then checks that the
     * order is still saved, as unpaid.
     */
    @Test
    public void weChatPayWithoutWeChatOnThePhoneLeavesTheOrderUnpaid() {
        Activity home = mallHome();
        Activity order = checkout(home);
        click(order.findViewById(R.id.tv_submitOrder));
        assertTrue(AppDriver.waitFor(() -> payPopup(order) != null));
        // The pay modes are a RecyclerView inside the popup. Position 1 is polled until its holder
        // is bound, because rows appear only after layout.
        androidx.recyclerview.widget.RecyclerView modes = payPopup(order).findViewById(R.id.mRecyclerView);
        assertTrue(AppDriver.waitFor(() -> modes.findViewHolderForAdapterPosition(1) != null));
        View weChat = modes.findViewHolderForAdapterPosition(1).itemView;
        // The row at position 1 must be the WeChat one before it is clicked.
        assertTrue(AppDriver.findText(weChat, "微信支付") != null);
        weChat.performClick();
        payPopup(order).findViewById(R.id.tv_ok).performClick();
        // Paying stops with a toast about the WeChat version.
        assertTrue(AppDriver.waitFor(() -> "当前微信版本不支持支付".equals(ShadowToast.getTextOfLatestToast())));
        // The order had already been saved by then: mode "5" and state 未付款.
        JsonObject saved = server.store.table("clientOrders").get(0);
        assertEquals("5", saved.get("onLinePaymentModeId").getAsString());
        assertEquals("未付款", saved.get("payState").getAsString());
    }

    /**
     * Goes from the store home's first best seller to collect, cart and direct buy.
     */
    @Test
    public void goodsFromTheStoreHomeIsCollectedAddedToTheCartAndBoughtAtOnce() {
        // The test is skipped unless the detail activity class can be loaded.
        assumeTrue(inBuild("com.solrinix.app.client.GoodsDetailFragmentActivity"));
        Activity home = mallHome();
        assertTrue(AppDriver.waitFor(() -> shows(home, "朝阳 11R22.5 CR926")));
        android.widget.GridView grid = home.findViewById(R.id.gv_store_hot_goods);
        // best sellers first: 501 (35 sold), 502, 503
        grid.performItemClick(grid, 0, 0);
        Activity detail = AppDriver.follow(home);
        assertEquals("com.solrinix.app.client.GoodsDetailFragmentActivity", detail.getClass().getName());
        // Name, price and spec must all be on screen before anything is clicked.
        assertTrue(AppDriver.waitFor(() -> shows(detail, "玲珑 205/55R16 LL66") && shows(detail, "¥299") && shows(detail, "规格：205/55R16")));

        // Collecting writes a collects row for goods 501 in the store.
        click(detail.findViewById(R.id.ll_collect));
        assertTrue(AppDriver.waitFor(() -> server.store.find("collects", "goodsId", "501") != null));
        click(detail.findViewById(R.id.tv_join_shopp));
        assertTrue(AppDriver.waitFor(() -> server.store.find("cartLines", "id", "9001").get("num").getAsInt() == 3));

        // 立即购买 skips the cart and opens the checkout for this goods alone.
        click(detail.findViewById(R.id.tv_goods_buy));
        Activity order = AppDriver.follow(detail);
        assertEquals("com.solrinix.app.client.ShopOrderActivity", order.getClass().getName());
        assertTrue(AppDriver.waitFor(() -> shows(order, "玲珑 205/55R16 LL66") && shows(order, "王老板")));
    }

    /**
     * Touches the collect label itself, not its layout, and expects both the store row and the
     * label's new text.
     */
    @Test
    public void touchingTheDetailsCollectLabelCollectsTheGoods() {
        // The detail of goods 501, which starts out not collected.
        TextView label = detail(mallHome(), 0).findViewById(R.id.tv_collect); // 501
        assertEquals("收藏", label.getText().toString());
        // A real touch, so the label's own place in the touch path decides whether collecting
        // happens.
        touch(label);
        // Both the new collects row and the label's change to 已收藏 are awaited together.
        assertTrue(AppDriver.waitFor(() -> server.store.find("collects", "goodsId", "501") != null && "已收藏".equals(label.getText().toString())));
    }

    @Test
    public void aGoodsAlreadyCollectedOpensWithItsLabelCollected() {
        // Goods 502, at grid position 1, opens with its label already reading 已收藏.
        assertEquals("已收藏", ((TextView) detail(mallHome(), 1).findViewById(R.id.tv_collect)).getText().toString()); // 502
    }

    /**
     * From a detail to its store page, then a touch on that page's second top seller.
     */
    @Test
    public void touchingATopSellerOnTheStoreOpensItsDetail() {
        Activity detail = detail(mallHome(), 0);
        // The store link on the detail opens the store page.
        click(detail.findViewById(R.id.ll_client_stroe));
        Activity store = AppDriver.follow(detail);
        TextView second = store.findViewById(R.id.tv_second_goods_name);
        // Waits for the second top seller's name to load before touching it.
        assertTrue(AppDriver.waitFor(() -> "玲珑 215/60R16 LL88".equals(second.getText().toString())));
        touch(second);
        Activity opened = AppDriver.follow(store);
        // The opened detail is the touched goods, shown by its name and spec.
        assertTrue(AppDriver.waitFor(() -> shows(opened, "玲珑 215/60R16 LL88") && shows(opened, "规格：215/60R16")));
    }

    /**
     * Checks the header pager of goods 503 and the customer's tiered policy texts.
     */
    @Test
    public void goodsDetailShowsItsVideoPicturesAndTheCustomersSalesPolicies() {
        Activity home = mallHome();
        assertTrue(AppDriver.waitFor(() -> shows(home, "朝阳 11R22.5 CR926")));
        android.widget.GridView grid = home.findViewById(R.id.gv_store_hot_goods);
        // Grid position 2 is goods 503.
        grid.performItemClick(grid, 2, 2); // 503, the third best seller
        Activity detail = AppDriver.follow(home);
        assertTrue(AppDriver.waitFor(() -> shows(detail, "规格：11R22.5")));
        androidx.viewpager.widget.ViewPager header = detail.findViewById(R.id.vp_goods_img);
        // The header's adapter type is checked before its pages are counted.
        assertTrue(header.getAdapter() instanceof com.solrinix.app.client.adapter.GoodsViewPagerAdapter);
        // the video's cover first, then the two pictures
        assertEquals(3, header.getAdapter().getCount());
        // Pages exist as children only after layout.
        assertTrue(AppDriver.waitFor(() -> header.getChildCount() > 0));
        View first = null;
        // The ViewPager's children are not kept in page order, so the first page is taken as the
        // one whose left edge is 0 at the start position.
        for (int i = 0; i < header.getChildCount(); i++) {
            View page = header.getChildAt(i);
            // Keeps the first match it finds and ignores any later child.
            first = first == null && page.getLeft() == 0 ? page : first;
        }
        // The play button on that page marks it as the video's cover.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_play).getVisibility());
        // Both tiers of the policy are listed, with the gift named on the second tier.
        assertTrue(AppDriver.screen(detail), shows(detail, "优惠政策") && shows(detail, "买1个到3个，每个售价为1150元;")
                && shows(detail, "买4个到99个，每个售价为1100元，送【补胎胶片】4片;"));
    }

    /**
     * Drives the quantity window of goods 503: warehouse shown, a zero quantity refused, and the
     * price switched by tier.
     */
    @Test
    public void theQuantityWindowShowsTheWarehousesAndThePolicyPriceForTheQuantity() {
        // Set before sign-in, so the settings handed to the app turn on the warehouse display.
        server.store.table("mallSettings").get(0).addProperty("SHOWCOMEWAREHOUSE", "1");
        Activity home = mallHome();
        assertTrue(AppDriver.waitFor(() -> shows(home, "朝阳 11R22.5 CR926")));
        android.widget.GridView grid = home.findViewById(R.id.gv_store_hot_goods);
        grid.performItemClick(grid, 2, 2); // 503
        Activity detail = AppDriver.follow(home);
        assertTrue(AppDriver.waitFor(() -> shows(detail, "规格：11R22.5")));
        click(detail.findViewById(R.id.ll_choose));
        // The quantity window is an Activity of its own, reached through follow.
        Activity window = AppDriver.follow(detail);
        assertEquals(com.solrinix.app.view.AddBatchGoodsWindow3.class, window.getClass());
        TextView price = window.findViewById(R.id.tvGoodsPrice);
        TextView num = window.findViewById(R.id.tv_order_num);
        // its company's 前置仓 (12) is the local one; one to order at the 1-3 tier's price
        assertTrue(AppDriver.screen(window), AppDriver.waitFor(() -> shows(window, "南宁前置仓") && "1".equals(num.getText().toString())
                && "¥1150".equals(price.getText().toString())));
        // From 1, minus gives 0, and confirming a quantity of 0 is refused with the toast below.
        click(window.findViewById(R.id.tv_subtractAmount_new));
        click(window.findViewById(R.id.tv_affirm));
        assertEquals(AppDriver.screen(window), "下单数量不能小于1", ShadowToast.getTextOfLatestToast());
        // Four pluses from 0 give 4. That reaches the 4–99 tier, so the price falls from ¥1150 to
        // ¥1100.
        for (int i = 0; i < 4; i++) {
            click(window.findViewById(R.id.tv_addAmount_new));
        }
        assertTrue(AppDriver.screen(window), AppDriver.waitFor(() -> "4".equals(num.getText().toString()) && "¥1100".equals(price.getText().toString())));
    }

    /**
     * Checks that checkout is refused both on a stock shortage and without an address.
     */
    @Test
    public void checkoutStopsOnStockShortageAndWithoutAnAddress() {
        assumeTrue(inBuild("com.solrinix.app.client.ShopOrderActivity"));
        server.store.find("cartLines", "id", "9002").addProperty("num", 30);
        Activity home = mallHome();
        tab(home, "购物车").performClick();
        assertTrue(AppDriver.waitFor(() -> shows(home, "¥1150")));
        click(home.findViewById(R.id.ll_payment));
        // The toast is the only result: no checkout follows here.
        assertTrue(AppDriver.waitFor(() -> "朝阳 11R22.5 CR926库存不足".equals(ShadowToast.getTextOfLatestToast())));

        // the other line's answer arrives too (answers are told apart by the request in flight)
        settle();
        // the quantity set back to 1 in the cart's edit dialog
        click(AppDriver.findText(home.getWindow().getDecorView(), "30"));
        // emptied, its + starts again from 1
        ((EditText) AppDriver.latestDialog().findViewById(R.id.alert_etgoodsNum)).setText("");
        // With the field emptied, plus gives 1, not 31.
        click(AppDriver.latestDialog().findViewById(R.id.ib_addAmount));
        // The field is read back to confirm the plus started from empty.
        assertEquals("1", ((EditText) AppDriver.latestDialog().findViewById(R.id.alert_etgoodsNum)).getText().toString());
        ((EditText) AppDriver.latestDialog().findViewById(R.id.alert_etgoodsNum)).setText("1");
        click(AppDriver.latestDialog().findViewById(R.id.alert_btnAffirm));
        // Confirming 1 writes the new quantity to the store line.
        assertTrue(AppDriver.waitFor(() -> server.store.find("cartLines", "id", "9002").get("num").getAsInt() == 1));
        // The cart's answers for the new quantity must arrive before the next checkout.
        settle();
        // Removing every address row means the checkout opens with no default address.
        server.store.table("clientAddresses").clear();
        click(home.findViewById(R.id.ll_payment));
        Activity order = AppDriver.follow(home);
        assertTrue(AppDriver.waitFor(() -> shows(order, "1748") && order.findViewById(R.id.ll_staff_msg).getVisibility() == View.GONE));
        click(order.findViewById(R.id.tv_submitOrder));
        // Submitting with no address is refused with this toast.
        assertTrue(AppDriver.waitFor(() -> "请先设置收货人地址".equals(ShadowToast.getTextOfLatestToast())));
        // Nothing reaches clientOrders.
        assertEquals(0, server.store.table("clientOrders").size());
    }

    /**
     * An unticked line that is short of stock must not block the ticked lines.
     */
    @Test
    public void anUntickedLineShortOfStockDoesNotStopTheTickedOnesCheckout() {
        server.store.find("cartLines", "id", "9002").addProperty("num", 30);
        Activity home = mallHome();
        tab(home, "购物车").performClick();
        assertTrue(AppDriver.waitFor(() -> shows(home, "¥1150")));
        // Lets the cart's answers arrive before the tick is toggled.
        settle();
        // the 30 朝阳 CR926 unticked: only the two 玲珑 go to the checkout
        click(cartRow(home, "¥1150").findViewById(R.id.item_cbCheck));
        settle();
        // Checkout now carries only the ticked lines.
        click(home.findViewById(R.id.ll_payment));
        Activity order = AppDriver.follow(home);
        // If checkout was refused, the latest toast becomes the failure message.
        assertNotNull(ShadowToast.getTextOfLatestToast(), order);
        // 598 = 2 × 299, the goods 501 line alone.
        assertTrue(AppDriver.screen(order), AppDriver.waitFor(() -> shows(order, "王老板") && shows(order, "598")));
    }

    /**
     * Goes through the coupon list, the coupon centre's claim, the coupon's pick at checkout and
     * its use on the saved order.
     */
    @Test
    public void couponsAreListedClaimedAndTakenOffAnOrder() {
        // The test is skipped unless the coupon activity class can be loaded.
        assumeTrue(inBuild("com.solrinix.app.client.RedPacketActivity"));
        Activity home = mallHome();
        Activity coupons = mine(home, 1);
        // Row 1 of 我的 opens the customer's coupons.
        assertEquals("com.solrinix.app.client.RedPacketActivity", coupons.getClass().getName());
        // The customer holds two coupons, one of them 满500减30.
        assertTrue(AppDriver.waitFor(() -> shows(coupons, "满500减30")
                && ((android.widget.ListView) coupons.findViewById(R.id.listView)).getCount() == 2));

        // btn_conpon opens the coupon centre.
        click(coupons.findViewById(R.id.btn_conpon));
        Activity center = AppDriver.follow(coupons);
        android.widget.ListView list = center.findViewById(R.id.listView);
        // The centre lists three coupons, one of them already marked 已领.
        assertTrue(AppDriver.waitFor(() -> list.getCount() == 3 && shows(center, "已领")));
        // not yet open: nothing claimed; open: claimed
        click(list.getAdapter().getView(2, null, list).findViewById(R.id.getBt));
        // The claim on row 2 must change nothing; the claim on row 1 adds one coupon.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.getBt));
        // After the claim the customer holds three coupons; the new one is couponsId 33.
        assertTrue(AppDriver.waitFor(() -> server.store.table("mallCoupons").size() == 3));
        assertEquals("33", server.store.table("mallCoupons").get(2).get("couponsId").getAsString());

        // at checkout the coupons the order reaches can be picked
        Activity order = checkout(home);
        // redPackLayout opens the list of coupons this order can use.
        click(order.findViewById(R.id.redPackLayout));
        Activity pick = AppDriver.follow(order);
        assertTrue(AppDriver.waitFor(() -> shows(pick, "满500减30")));
        android.widget.ListView usable = pick.findViewById(R.id.listView);
        // Picking row 0 (满500减30) returns to the checkout with 30 taken off.
        click(usable.getAdapter().getView(0, null, usable).findViewById(R.id.itemLayout));
        assertTrue(AppDriver.waitFor(() -> shows(order, "- ¥30")));

        // the order is saved with the coupon off, and the coupon is used
        click(order.findViewById(R.id.tv_submitOrder));
        // The popup opens after the submit is handled.
        assertTrue(AppDriver.waitFor(() -> payPopup(order) != null));
        View pay = payPopup(order);
        // The confirm button carries the amount due: 1748 − 30 = 1718.
        assertTrue(AppDriver.screen(order), ((TextView) pay.findViewById(R.id.tv_ok)).getText().toString().contains("1718"));
        pay.findViewById(R.id.ll_pay_unLine).performClick();
        pay.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> server.store.table("clientOrders").size() == 1));
        // The order is saved at 1718.
        assertEquals("1718", server.store.table("clientOrders").get(0).get("money").getAsString());
        // Coupon c1 is marked used (useSign "1").
        assertEquals("1", server.store.find("mallCoupons", "id", "c1").get("useSign").getAsString());
    }

    /**
     * A coupon's use button opens the goods it applies to, and only those.
     */
    @Test
    public void aCouponsUseListsTheGoodsItIsFor() {
        Activity home = mallHome();
        Activity coupons = mine(home, 1);
        android.widget.ListView list = coupons.findViewById(R.id.listView);
        // Both of the customer's coupons must be listed before the rows are read.
        assertTrue(AppDriver.waitFor(() -> list.getCount() == 2));
        // Rows are built from the adapter rather than taken from screen children, so every row is
        // reached whether laid out or not.
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only the coupon whose row shows 限玲珑轿车胎 has its use button clicked.
            if (AppDriver.findText(row, "限玲珑轿车胎") != null) {
                click(row.findViewById(R.id.useBt));
            }
        }
        Activity goods = AppDriver.follow(coupons);
        // The goods list is ClientAddGoodsActivity.
        assertEquals(ClientAddGoodsActivity.class, goods.getClass());
        assertTrue(AppDriver.screen(goods), AppDriver.waitFor(() -> shows(goods, "玲珑 205/55R16 LL66") && shows(goods, "玲珑 215/60R16 LL88")));
        // Goods 503 is not among the goods this coupon is for.
        assertTrue(!shows(goods, "朝阳 11R22.5 CR926"));
    }

    /**
     * Saves an order from 快速下单 (row 4 of 我的), which lists goods bought in the last month.
     */
    @Test
    public void quickOrderFromLastMonthsGoodsSavesAnOrder() {
        // The test is skipped unless the quick-order activity class can be loaded.
        assumeTrue(inBuild("com.solrinix.app.client.QuickOrderActivity"));
        Activity home = mallHome();
        Activity quick = mine(home, 4);
        // The list inside PullToRefreshListView is the one that holds the rows.
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                quick.findViewById(R.id.lvGoodsList)).getRefreshableView();
        // bought 5 and 12 days ago; the one of 90 days ago is outside the month
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() instanceof android.widget.HeaderViewListAdapter
                && ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2));
        // The goods adapter is the one wrapped by the HeaderViewListAdapter that the list uses
        // once it has header views.
        android.widget.ListAdapter goods = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View first = goods.getView(0, null, list);
        assertEquals("玲珑 205/55R16 LL66", ((TextView) first.findViewById(R.id.item_tvName)).getText().toString());
        assertEquals("玲珑 215/60R16 LL88", ((TextView) goods.getView(1, null, list).findViewById(R.id.item_tvName)).getText().toString());

        // Paying with nothing ticked is refused with 未选中任何商品.
        click(quick.findViewById(R.id.ll_payment));
        assertEquals("未选中任何商品", ShadowToast.getTextOfLatestToast());
        // Ticks the first row, goods 501.
        click(first.findViewById(R.id.item_cbCheck));
        click(quick.findViewById(R.id.ll_payment));
        Activity order = AppDriver.follow(quick);
        assertEquals("com.solrinix.app.client.ShopOrderActivity", order.getClass().getName());
        // 1196 = 4 × 299, so the row brings four of goods 501 to the checkout.
        assertTrue(AppDriver.waitFor(() -> shows(order, "王老板") && shows(order, "1196")));
        click(order.findViewById(R.id.tv_submitOrder));
        assertTrue(AppDriver.waitFor(() -> payPopup(order) != null));
        View pay = payPopup(order);
        pay.findViewById(R.id.ll_pay_unLine).performClick();
        pay.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> server.store.table("clientOrders").size() == 1));
        // The order is saved at that 1196.
        assertEquals("1196", server.store.table("clientOrders").get(0).get("money").getAsString());
    }

    /**
     * With freight calculated, a quick order is charged freight by quantity.
     */
    @Test
    public void aQuickOrdersFreightIsChargedOnItsQuantity() {
        // isCalculateFreight "2" turns freight on for the checkout.
        server.store.table("mallSettings").get(0).addProperty("isCalculateFreight", "2");
        Activity quick = mine(mallHome(), 4);
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                quick.findViewById(R.id.lvGoodsList)).getRefreshableView();
        // quickRows is non-empty only once the goods adapter is wrapped and filled.
        assertTrue(AppDriver.waitFor(() -> quickRows(list).length() > 0));
        android.widget.ListAdapter goods = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Ticks the first row, then pays.
        click(goods.getView(0, null, list).findViewById(R.id.item_cbCheck));
        click(quick.findViewById(R.id.ll_payment));
        // The line below expects freight of + ¥20 = 4 × 5 on the goods total of 1196.
        Activity order = AppDriver.follow(quick);
        // four 玲珑 LL66 at the rule's 5 a piece
        assertTrue(AppDriver.screen(order), AppDriver.waitFor(() -> shows(order, "1196") && shows(order, "+ ¥20")));
    }

    /** The names of 快速下单's goods rows, each followed by ";". */
    private static String quickRows(android.widget.ListView list) {
        // Builds, for example, "A;B;" for two rows named A and B. It returns "" until the list's
        // adapter is a HeaderViewListAdapter, so polling on it waits for the list to be set up.
        StringBuilder names = new StringBuilder();
        if (list.getAdapter() instanceof android.widget.HeaderViewListAdapter) {
            android.widget.ListAdapter goods = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < goods.getCount(); i++) {
                // Each item must be a GoodsBean.GoodBean; its name is taken from the bean, not
                // from a row view.
                names.append(((com.solrinix.app.client.bean.GoodsBean.GoodBean) goods.getItem(i)).getGoodsName()).append(';');
            }
        }
        // The caller compares the whole string, so both order and count are checked.
        return names.toString();
    }

    /**
     * Sorts 快速下单's rows by sales, narrows them by a tread pattern, and checks that a name search
     * is stored as a browse record.
     */
    @Test
    public void quickOrdersSortAndFilterOrderAndNarrowTheGoodsAndItsSearchIsRecorded() {
        Activity home = mallHome();
        Activity quick = mine(home, 4);
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                quick.findViewById(R.id.lvGoodsList)).getRefreshableView();
        // The default order lists goods 501, then goods 502.
        assertTrue(AppDriver.waitFor(() -> quickRows(list).equals("玲珑 205/55R16 LL66;玲珑 215/60R16 LL88;")));
        // 销量 ascending: LL88 (12 sold) before LL66 (35)
        click(quick.findViewById(R.id.tvSort));
        // The sort window is a PopupWindow, found through the application shadow's latest popup.
        View sort = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sort.findViewById(R.id.window_rgSellNum_asc).performClick();
        sort.findViewById(R.id.window_btnEnter).performClick();
        // Ascending by sales puts goods 502 (12 sold) before goods 501 (35 sold).
        assertTrue(quickRows(list), AppDriver.waitFor(() -> quickRows(list).equals("玲珑 215/60R16 LL88;玲珑 205/55R16 LL66;")));
        // 花纹 LL66 in the compound window
        click(quick.findViewById(R.id.llSearch));
        // The compound filter window is likewise the latest popup.
        View window = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.ListView) window.findViewById(R.id.window_lvLeftCondition)).performItemClick(null, 3, 3);
        // Clicking the left list's position 3 fills the right list with the tread patterns to
        // choose from.
        android.widget.ListView right = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                window.findViewById(R.id.window_lvRightCondition)).getRefreshableView();
        android.widget.ListAdapter patterns = ((android.widget.HeaderViewListAdapter) right.getAdapter()).getWrappedAdapter();
        // Two patterns are offered; the first row is LL66.
        assertTrue(AppDriver.waitFor(() -> patterns.getCount() == 2));
        patterns.getView(0, null, right).performClick(); // LL66
        window.findViewById(R.id.window_tvConfirm).performClick();
        // Only goods 501 is left after the filter.
        assertTrue(quickRows(list), AppDriver.waitFor(() -> quickRows(list).equals("玲珑 205/55R16 LL66;")));
        // a search by name is kept among the customer's browse records
        ((EditText) quick.findViewById(R.id.etInput)).setText("LL");
        // Searching for "LL" writes a mallTracks row.
        click(quick.findViewById(R.id.btnSearch));
        assertTrue(AppDriver.waitFor(() -> server.store.find("mallTracks", "searchText", "LL") != null));
        JsonObject track = server.store.find("mallTracks", "searchText", "LL");
        // The record names client 201, type 0, source 我的 and detail 快速下单, joined with spaces into
        // one string.
        assertEquals("201 0 我的 快速下单", track.get("clientId").getAsString() + " " + track.get("type").getAsString() + " "
                + track.get("source").getAsString() + " " + track.get("sourceDetail").getAsString());
    }

    /**
     * On a phone-height screen, a touch on the filter label must open the compound window.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h640dp") // a phone's height: its stand-in rows reach below 470dp
    public void touchingQuickOrdersFilterLabelOpensTheFilterWindow() {
        Activity home = mallHome();
        Activity quick = mine(home, 4);
        // Touched rather than clicked, so the label's real position and hit area decide whether it
        // opens.
        touch(quick.findViewById(R.id.tvSearch));
        android.widget.PopupWindow window = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must be showing and must hold the left condition list.
        assertTrue(window != null && window.isShowing() && window.getContentView().findViewById(R.id.window_lvLeftCondition) != null);
    }

    /**
     * A direct buy of 5 is saved at the customer's policy price shown in the quantity window.
     */
    @Test
    public void aDirectBuyIsSavedAtThePolicyPriceTheQuantityWindowShows() {
        // the customer's policy: five and more 玲珑 at 275 (the mall price is 299)
        server.store.table("salesPolicies").add(com.google.gson.JsonParser.parseString("{\"id\": \"805\", \"comId\": \"1\", \"tagId\": \"71\", "
                + "\"clientIds\": \"201\", \"tiers\": [{\"id\": \"8051\", \"lowerLimit\": \"5\", \"priceType\": \"固定价格\", \"gdj\": \"275\"}]}").getAsJsonObject());
        // Policy 805 applies to client 201 from a quantity of 5, at a fixed price of 275.
        Activity home = mallHome();
        android.widget.GridView grid = home.findViewById(R.id.gv_store_hot_goods);
        grid.performItemClick(grid, 0, 0); // 501
        Activity detail = AppDriver.follow(home);
        assertTrue(AppDriver.waitFor(() -> shows(detail, "规格：205/55R16")));
        click(detail.findViewById(R.id.ll_choose));
        Activity window = AppDriver.follow(detail);
        TextView price = window.findViewById(R.id.tvGoodsPrice);
        // At the default quantity of 1 the mall price of ¥299 shows.
        assertTrue(AppDriver.waitFor(() -> "¥299".equals(price.getText().toString())));
        ((EditText) window.findViewById(R.id.et_buy_amount)).setText("5");
        // Typing 5 reaches the policy's lower limit, so the price shown becomes ¥275.
        assertTrue(AppDriver.waitFor(() -> "¥275".equals(price.getText().toString())));
        click(window.findViewById(R.id.tvBuyNow));
        // Robolectric does not pass results between activities by itself, so the window's result
        // code and intent are handed to the detail here.
        shadowOf(detail).receiveResult(window.getIntent(), shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        Activity order = AppDriver.follow(detail);
        // 1375 = 5 × 275, shown at checkout with X5.
        assertTrue(AppDriver.waitFor(() -> shows(order, "王老板") && shows(order, "X5") && shows(order, "1375")));
        // Lets the checkout's answers arrive before the send-mode check.
        settle();
        // the mall asks for a send mode: none picked is refused, then 客户自提 is picked
        Constant.ORDER_SEND_MODE = "1";
        // Constant.ORDER_SEND_MODE "1" makes a send mode required, so this submit is refused with
        // the toast below.
        click(order.findViewById(R.id.tv_submitOrder));
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
        click(order.findViewById(R.id.llSendMode));
        // The first started activity is taken off the queue. The result is then sent for the one
        // started for a result: code 2, with the mode's Id "2" and Name 客户自提.
        shadowOf(order).getNextStartedActivity();
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, 2,
                new android.content.Intent().putExtra("Id", "2").putExtra("Name", "客户自提"));
        // Set back before the second submit. The field is static, so a "1" left here could reach
        // later tests.
        Constant.ORDER_SEND_MODE = "0";
        click(order.findViewById(R.id.tv_submitOrder));
        assertTrue(AppDriver.waitFor(() -> payPopup(order) != null));
        View pay = payPopup(order);
        // Offline payment of the whole 1375.
        assertEquals("确认付款￥1375", ((TextView) pay.findViewById(R.id.tv_ok)).getText().toString());
        pay.findViewById(R.id.ll_pay_unLine).performClick();
        pay.findViewById(R.id.tv_ok).performClick();
        // The checkout moves on to OrderSuccessActivity.
        assertEquals(OrderSuccessActivity.class, AppDriver.follow(order).getClass());
        JsonObject saved = server.store.table("clientOrders").get(0);
        assertEquals("1375", saved.get("money").getAsString());
        // The saved goods line holds quantity 5.
        assertEquals("5", saved.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("num").getAsString());
        // the order's details name its send mode
        Activity details = AppDriver.start(new android.content.Intent(order, OrderDetailsActivity.class).putExtra("ids", saved.get("id").getAsString()));
        // The order's details, opened by the saved order's id, name its send mode.
        assertTrue(AppDriver.screen(details), AppDriver.waitFor(() -> shows(details, "送货方式：客户自提")));
    }

    /** The cart tab's row that shows this text. */
    private static View cartRow(Activity home, String text) {
        // Starts at the view that shows the text and walks up through its parents to the nearest
        // one holding item_tvAdd, so the whole cart line is returned rather than just its price
        // label.
        View row = AppDriver.findText(home.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.item_tvAdd) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The cart tab's lines as ShopCarFragment holds them. */
    @SuppressWarnings("unchecked")
    private static List<com.solrinix.app.client.bean.ShopCarBean.ShopCar> cartLines(Activity home) throws Exception {
        // Reads the private shopCarList field of ShopCarFragment by reflection.
        java.lang.reflect.Field f = com.solrinix.app.client.fragment.ShopCarFragment.class.getDeclaredField("shopCarList");
        f.setAccessible(true);
        Object fragment = null;
        // If more than one ShopCarFragment is attached, the last one in the list is used.
        for (androidx.fragment.app.Fragment fr : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            fragment = fr instanceof com.solrinix.app.client.fragment.ShopCarFragment ? fr : fragment;
        }
        // Returns the list object the field holds right now, not a copy. Tests keep it and poll
        // it, so they see changes only while the fragment keeps that same list.
        return (List<com.solrinix.app.client.bean.ShopCarBean.ShopCar>) f.get(fragment);
    }

    /**
     * A limited-time line whose promotion has ended is shown among the invalid goods and is never
     * ticked.
     */
    @Test
    public void aLimitedTimeLineWhosePromotionEndedIsListedUntickedInTheCart() throws Exception {
        JsonObject line = server.store.find("cartLines", "id", "9002").deepCopy();
        line.addProperty("id", "9009");
        line.addProperty("goodsId", "501");
        line.addProperty("clientSalesPolicyGoodsNewId", "8011");
        server.store.table("cartLines").add(line);
        // A stopHours of -1 puts promotion 801's end in the past.
        server.store.find("mallPromotions", "id", "801").addProperty("stopHours", -1);
        Activity home = mallHome();
        tab(home, "购物车").performClick();
        // The cart counts one invalid line.
        assertTrue(AppDriver.waitFor(() -> shows(home, "失效商品(1)")));
        // No line with id 9009 may be ticked in the fragment's own list.
        assertTrue(cartLines(home).stream().noneMatch(c -> "9009".equals(c.getId()) && c.isCheck()));
    }

    @Test
    public void plusAndMinusKeepTheCartLinesPolicyAndEstimateByTheTierAtTheNewQuantity() throws Exception {
        // four 朝阳 CR926 under policy 804 (1–3 at 1150; 4–99 at 1100 with 4 补胎胶片, 5% off online)
        JsonObject line = server.store.find("cartLines", "id", "9002");
        // Four pieces under policy 804 put the line in its second tier.
        line.addProperty("num", 4);
        line.addProperty("clientSalesPolicyGoodsNewId", "804");
        // The second tier gets a 5% online discount.
        server.store.find("salesPolicies", "id", "804").getAsJsonArray("tiers").get(1).getAsJsonObject().addProperty("discount", "5");
        // ISSHOWESTIMATEDPRICE "1" turns on the estimated price the assertions read.
        server.store.table("mallSettings").get(0).addProperty("ISSHOWESTIMATEDPRICE", "1");
        Activity home = mallHome();
        tab(home, "购物车").performClick();
        // At 4 the line shows the second tier's ¥1100.
        assertTrue(AppDriver.waitFor(() -> shows(home, "¥1100")));
        // The fragment's list is kept here and polled after each change.
        List<com.solrinix.app.client.bean.ShopCarBean.ShopCar> cart = cartLines(home);
        settle();
        // − to 3: the first tier's 1150, no gift, and the estimate is the price itself (hidden)
        click(cartRow(home, "¥1100").findViewById(R.id.item_tvReduce));
        // Minus takes the line to 3, the first tier: 1150 with no discount, so the estimate equals
        // the price, 1150.00.
        assertTrue(AppDriver.waitFor(() -> cart.stream().anyMatch(c -> "1150.00".equals(c.getEstimatedPrice()))));
        com.solrinix.app.client.bean.ShopCarBean.ShopCar car = cart.stream().filter(c -> "9002".equals(c.getId())).findFirst().get();
        // Still policy 804, at 1150, with an empty gift name.
        assertEquals("804 1150 ", car.getClientSalesPolicyGoodsNewId() + " " + car.getPrice() + " " + car.getGiftName());
        // An estimate equal to the price is hidden on the row.
        assertEquals(View.GONE, cartRow(home, "¥1150").findViewById(R.id.item_estimatedPrice).getVisibility());
        settle();
        // + to 4: 1100 with the gift again, 5% off online shown
        click(cartRow(home, "¥1150").findViewById(R.id.item_tvAdd));
        // Plus takes it back to 4: 1100 − 5% = 1045.00, shown as 预估到手价.
        assertTrue(AppDriver.waitFor(() -> shows(home, "预估到手价￥1045.00")));
        // The gift of 4 补胎胶片 returns with the tier.
        assertEquals("804 1100 补胎胶片 4", car.getClientSalesPolicyGoodsNewId() + " " + car.getPrice() + " " + car.getGiftName() + " " + car.getGiftNum());
        // line is the store's own row object, so the new quantity of 4 can be read on it here.
        assertEquals(4, line.get("num").getAsInt());
    }

    @Test
    public void aPolicyChosenInTheQuantityWindowPricesTheCartLineAndItsCheckout() throws Exception {
        // the policy's tier of four and more pays 20 less a piece online
        server.store.find("salesPolicies", "id", "804").getAsJsonArray("tiers").get(1).getAsJsonObject().addProperty("favourableOne", "20");
        // Sets client 201's credit money to 20000 before sign-in.
        server.store.find("clientCredit", "clientId", "201").addProperty("creditMoney", "20000");
        Activity home = mallHome();
        android.widget.GridView grid = home.findViewById(R.id.gv_store_hot_goods);
        grid.performItemClick(grid, 2, 2); // 503, one of it in the cart at 1150
        Activity detail = AppDriver.follow(home);
        assertTrue(AppDriver.waitFor(() -> shows(detail, "规格：11R22.5")));
        click(detail.findViewById(R.id.ll_choose));
        Activity window = AppDriver.follow(detail);
        ((EditText) window.findViewById(R.id.et_buy_amount)).setText("5");
        // Typing 5 reaches the 4–99 tier at ¥1100.
        assertTrue(AppDriver.waitFor(() -> "¥1100".equals(((TextView) window.findViewById(R.id.tvGoodsPrice)).getText().toString())));
        click(window.findViewById(R.id.tvAddShopCar));
        // The window's result is handed to the detail, as in the direct-buy test.
        shadowOf(detail).receiveResult(window.getIntent(), shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        JsonObject line = server.store.find("cartLines", "id", "9002");
        // The existing line grows from 1 to 1 + 5 = 6, rather than a second line being added.
        assertTrue(AppDriver.waitFor(() -> line.get("num").getAsInt() == 6));
        // The line now carries policy 804.
        assertEquals("804", line.get("clientSalesPolicyGoodsNewId").getAsString());

        // Closes the detail so the cart tab on the home is used next.
        detail.finish();
        tab(home, "购物车").performClick();
        // The whole line is repriced at 1100; no ¥1150 remains.
        assertTrue(AppDriver.screen(home), AppDriver.waitFor(() -> shows(home, "¥1100") && !shows(home, "¥1150")));
        // one more: the estimate per piece takes the online 20 off
        settle();
        // One more piece makes 7.
        click(cartRow(home, "¥1100").findViewById(R.id.item_tvAdd));
        List<com.solrinix.app.client.bean.ShopCarBean.ShopCar> cart = cartLines(home);
        assertTrue(AppDriver.waitFor(() -> line.get("num").getAsInt() == 7));
        // Estimate: 1100 − 20 (the tier's online reduction per piece) = 1080.00.
        assertTrue(AppDriver.waitFor(() -> cart.stream().anyMatch(c -> "1080.00".equals(c.getEstimatedPrice()))));

        settle();
        click(home.findViewById(R.id.ll_payment));
        Activity order = AppDriver.follow(home);
        assertTrue(AppDriver.waitFor(() -> shows(order, "王老板")));
        payOffline(order);
        // One order is saved.
        assertTrue(AppDriver.waitFor(() -> server.store.table("clientOrders").size() == 1));
        // two 玲珑 at 299 and seven 朝阳 at the policy's 1100
        assertEquals("8298", server.store.table("clientOrders").get(0).get("money").getAsString());
    }

    /**
     * The coupon list at checkout offers only coupons whose goods and threshold kind this order
     * meets.
     */
    @Test
    public void aCouponIsOfferedOnlyForGoodsTheOrderHoldsAndByItsOwnKindOfThreshold() {
        // the cart holds one 朝阳 CR926 (1150); the customer also holds 满4条减50
        server.store.table("cartLines").remove(server.store.find("cartLines", "id", "9001"));
        // Copies coupon 33 from the centre into the customer's coupons as c3, unused.
        JsonObject pieces = server.store.find("couponsCenter", "couponsId", "33").deepCopy();
        pieces.addProperty("id", "c3");
        pieces.addProperty("clientId", "201");
        pieces.addProperty("useSign", "0");
        server.store.table("mallCoupons").add(pieces);
        // The cart now holds only one of goods 503 at 1150.
        Activity order = checkout(mallHome());
        // Lets the checkout's answers arrive before the coupon list is opened.
        settle();
        click(order.findViewById(R.id.redPackLayout));
        Activity pick = AppDriver.follow(order);
        android.widget.ListView usable = pick.findViewById(R.id.listView);
        // 满500减30 is for all goods; 无门槛10元 only for 玲珑 (501, 502); 满4条减50 wants four pieces
        assertTrue(AppDriver.waitFor(() -> shows(pick, "满500减30")));
        // Only 满500减30 qualifies. 无门槛10元 is for goods 501 and 502, which the order lacks, and
        // 满4条减50 needs four pieces where the order has one.
        assertEquals(AppDriver.screen(pick), 1, usable.getCount());
    }

    /**
     * A touch on a coupon row's title picks that coupon and closes the list.
     */
    @Test
    public void touchingACouponRowOnTheCheckoutsListPicksIt() {
        Activity order = checkout(mallHome());
        settle();
        click(order.findViewById(R.id.redPackLayout));
        Activity pick = AppDriver.follow(order);
        android.widget.ListView usable = pick.findViewById(R.id.listView);
        // Waits until rows are laid out, so a child view exists to be touched.
        assertTrue(AppDriver.waitFor(() -> shows(pick, "满500减30") && usable.getChildCount() > 0));
        touch(usable.getChildAt(0).findViewById(R.id.titleTv));
        // The pick screen finishes, and the checkout shows 30 off.
        assertTrue(AppDriver.waitFor(() -> pick.isFinishing() && shows(order, "- ¥30")));
    }

    /**
     * The cart's 编辑 swaps the checkout bar for the delete bar.
     */
    @Test
    public void theCartsEditHidesCheckoutAndShowsDelete() {
        Activity home = mallHome();
        tab(home, "购物车").performClick();
        // Before editing, 去结算 shows and 删除 does not.
        assertTrue(AppDriver.waitFor(() -> shows(home, "¥1150") && shows(home, "去结算") && !shows(home, "删除")));
        touch(AppDriver.findText(home.getWindow().getDecorView(), "编辑"));
        assertTrue(AppDriver.screen(home), !shows(home, "去结算") && shows(home, "删除") && shows(home, "完成"));
        // ll_bottom is hidden and ll_bottomDelete shown.
        assertEquals(View.GONE, home.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_bottomDelete).getVisibility());
    }

    /**
     * On a phone-sized screen, lines and bars are touched to raise a count, tick all, check out
     * and delete.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp") // a phone's screen
    public void onAPhonesScreenTheCartsLinesAndBarsAreTouchedToRaiseACountCheckOutAndDelete() {
        Activity home = mallHome();
        tab(home, "购物车").performClick();
        assertTrue(AppDriver.waitFor(() -> shows(home, "¥1150")));
        settle();
        // the second line, one 朝阳 CR926: its ＋ makes it two
        touch(cartRow(home, "¥1150").findViewById(R.id.item_tvAdd));
        assertTrue(AppDriver.waitFor(() -> server.store.find("cartLines", "id", "9002").get("num").getAsInt() == 2));
        settle();
        // the lines come ticked: 全选 unticks them all, and ticks them all again
        android.widget.CheckedTextView all = home.findViewById(R.id.ct_checkAll);
        // 全选 unticks every line, which gives a total of ¥0.00.
        touch(all);
        assertTrue(!all.isChecked() && shows(home, "¥0.00"));
        // 全选 again ticks them all: 2 × 299 + 2 × 1150 = 598 + 2300 = 2898.00.
        touch(all);
        assertTrue(all.isChecked() && shows(home, "¥2898.00"));
        touch(home.findViewById(R.id.ll_payment));
        Activity order = AppDriver.follow(home);
        assertTrue(AppDriver.waitFor(() -> shows(order, "王老板") && shows(order, "2898")));
        // Closes the checkout and goes back to the cart.
        order.finish();
        // 编辑, a line ticked, 删除: it is gone from the store
        touch(AppDriver.findText(home.getWindow().getDecorView(), "编辑"));
        touch(cartRow(home, "¥1150").findViewById(R.id.item_cbCheck));
        touch(home.findViewById(R.id.tv_delete));
        // Confirming the dialog deletes the chosen line.
        touch(AppDriver.latestDialog().findViewById(R.id.btn_alert_ok)); // 是否删除选中的商品？
        assertTrue(AppDriver.waitFor(() -> server.store.find("cartLines", "id", "9002") == null));
        assertNotNull(server.store.find("cartLines", "id", "9001"));
    }

    /**
     * On a phone-sized screen, a 快速下单 row's name opens its goods and its tick takes it to
     * checkout.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void onAPhonesScreenQuickOrdersRowsAndCheckoutAreTouched() {
        Activity home = mallHome();
        Activity quick = mine(home, 4);
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                quick.findViewById(R.id.lvGoodsList)).getRefreshableView();
        // Waits until at least two children are laid out, so getChildAt(1) exists.
        assertTrue(AppDriver.waitFor(() -> quickRows(list).length() > 0 && list.getChildCount() > 1));
        // Child 1 is taken because the list holds header views; a header can occupy child 0.
        View row = list.getChildAt(1);
        // a touch on the row opens its goods
        touch(row.findViewById(R.id.item_tvName));
        Activity detail = AppDriver.follow(quick);
        // Touching the row's name opens the goods detail.
        assertEquals(GoodsDetailFragmentActivity.class, detail.getClass());
        detail.finish();
        // The tick is touched on the same row view after the detail is closed.
        touch(row.findViewById(R.id.item_cbCheck));
        touch(quick.findViewById(R.id.ll_payment));
        Activity order = AppDriver.follow(quick);
        // The row brings four of goods 501: 1196.
        assertTrue(AppDriver.waitFor(() -> shows(order, "王老板") && shows(order, "1196")));
    }

    /**
     * With freight and the wallet both on, the checkout adds freight and the wallet pays first.
     */
    @Test
    public void withFreightAndTheWalletSwitchedOnTheCheckoutChargesFreightAndPrepaysFromTheWallet() {
        JsonObject settings = server.store.table("mallSettings").get(0);
        // isCalculateFreight "2" turns freight on.
        settings.addProperty("isCalculateFreight", "2");
        // BASIC_PHONE_WALLWT "1" turns the wallet on.
        settings.addProperty("BASIC_PHONE_WALLWT", "1");
        Activity order = checkout(mallHome());
        // two 玲珑 at 5 and one 朝阳 at 20
        TextView total = order.findViewById(R.id.tv_sp_price);
        // Freight 2 × 5 + 1 × 20 = 30, and the total 1748 + 30 = 1778.
        assertTrue(AppDriver.screen(order), AppDriver.waitFor(() -> shows(order, "+ ¥30") && "1778".equals(total.getText().toString())));
        settle();
        click(order.findViewById(R.id.tv_submitOrder));
        assertTrue(AppDriver.waitFor(() -> payPopup(order) != null));
        View pay = payPopup(order);
        // the prepayment: the wallet's 500 (300 of it prepaid) pays what it may, the rest is transferred
        assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_priceTips).getVisibility());
        // The wallet's row shows its 500, of which 300 is prepaid.
        assertNotNull(AppDriver.findText(pay, "钱包: ¥500\t\t其中预付款: 300"));
        pay.findViewById(R.id.ll_pay_unLine).performClick();
        // Still to pay: 1778 − 500 = 1278.
        assertEquals("确认付款￥1278", ((TextView) pay.findViewById(R.id.tv_ok)).getText().toString());
        pay.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> server.store.table("clientOrders").size() == 1));
        JsonObject saved = server.store.table("clientOrders").get(0);
        // The saved money is the whole 1778, with the wallet's 500 recorded as useWalletMoney.
        assertEquals("1778", saved.get("money").getAsString());
        assertEquals("500", saved.get("useWalletMoney").getAsString());
        // The wallet is left at 0.
        assertEquals("0", server.store.find("wallets", "clientId", "201").get("leaveMoney").getAsString());
    }

    /** With the wallet switched on, one of the store home's i-th best seller bought at once: the checkout's pay popup. */
    private static View directBuyPayPopup(Activity home, int i, String price) {
        // From the detail of the i-th best seller, the quantity window is opened at quantity 1.
        // The price is awaited as a sign that the window has loaded, and buying at once leads to
        // the checkout, whose pay popup is returned.
        Activity detail = detail(home, i);
        click(detail.findViewById(R.id.ll_choose));
        Activity window = AppDriver.follow(detail);
        assertTrue(AppDriver.waitFor(() -> price.equals(((TextView) window.findViewById(R.id.tvGoodsPrice)).getText().toString())));
        click(window.findViewById(R.id.tvBuyNow));
        // The window's result is handed to the detail, so the detail opens the checkout.
        shadowOf(detail).receiveResult(window.getIntent(), shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        Activity order = AppDriver.follow(detail);
        // The checkout holds one piece.
        assertTrue(AppDriver.waitFor(() -> shows(order, "王老板") && shows(order, "X1")));
        // Lets the checkout's answers arrive before the submit.
        settle();
        click(order.findViewById(R.id.tv_submitOrder));
        assertTrue(AppDriver.waitFor(() -> payPopup(order) != null));
        return payPopup(order);
    }

    /**
     * A one-line direct buy of goods 503 shows the wallet, which pays 500 of the 1150.
     */
    @Test
    public void aOneLineDirectBuyShowsTheCustomersWalletAndPaysFromIt() {
        // Turns the wallet on before sign-in.
        server.store.table("mallSettings").get(0).addProperty("BASIC_PHONE_WALLWT", "1");
        Activity home = mallHome();
        View pay = directBuyPayPopup(home, 2, "¥1150"); // 503
        // the wallet at 南宁总公司: 500, 300 of it prepaid; it pays what it may, the rest is transferred
        assertNotNull(AppDriver.findText(pay, "钱包: ¥500\t\t其中预付款: 300"));
        pay.findViewById(R.id.ll_pay_unLine).performClick();
        // Still to pay: 1150 − 500 = 650.
        assertEquals("确认付款￥650", ((TextView) pay.findViewById(R.id.tv_ok)).getText().toString());
        pay.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> server.store.table("clientOrders").size() == 1));
        // The checkout has finished and started the next screen.
        paid(pay);
        JsonObject saved = server.store.table("clientOrders").get(0);
        // Money 1150, wallet 500, and 650 left to pay online.
        assertEquals("1150 500 650", saved.get("money").getAsString() + " " + saved.get("useWalletMoney").getAsString() + " "
                + saved.get("needOnLinePaymentMoney").getAsString());
        // The wallet is left at 0.
        assertEquals("0", server.store.find("wallets", "clientId", "201").get("leaveMoney").getAsString());
        // 650 is still to pay: 我的订单 lists it under 待付款
        orderTab(mine(home, 0), 1, saved.get("number").getAsString());
    }

    /** The checkout of this pay popup, once it has opened the screen that follows a paid order and closed. */
    private static void paid(View pay) {
        // The popup's view context is taken to be the checkout activity, which the cast requires.
        Activity order = (Activity) pay.getContext();
        // The checkout must finish after the order is paid.
        assertTrue(AppDriver.waitFor(order::isFinishing));
        // It must also have started a screen before finishing.
        assertNotNull(shadowOf(order).getNextStartedActivity());
    }

    /** This tab of 我的订单 (1 待付款, 2 待发货), once it lists the order of this number. */
    private static View orderTab(Activity orders, int tab, String number) {
        // page_vp holds the order tabs.
        androidx.viewpager.widget.ViewPager vp = orders.findViewById(R.id.page_vp);
        vp.setCurrentItem(tab);
        // The page is the view of the fragment that the adapter gives for this tab.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView();
        // Polls until that tab lists the order with this number.
        assertTrue(AppDriver.waitFor(() -> AppDriver.findText(page, "单号：" + number) != null));
        return page;
    }

    /**
     * A direct buy of goods 501 that the wallet pays in full is saved as paid, awaiting dispatch.
     */
    @Test
    public void aDirectBuyTheWalletPaysInFullIsPaidAndWaitsToBeSent() {
        server.store.table("mallSettings").get(0).addProperty("BASIC_PHONE_WALLWT", "1");
        Activity home = mallHome();
        // Goods 501 at ¥299, through the same direct-buy path as above.
        View pay = directBuyPayPopup(home, 0, "¥299"); // 501
        // the wallet's 500 covers the 299: nothing is left to pay
        pay.findViewById(R.id.ll_wallt).performClick();
        // The wallet row chosen: 299 − min(500, 299) = 0 left to pay.
        assertEquals("确认付款￥0", ((TextView) pay.findViewById(R.id.tv_ok)).getText().toString());
        pay.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> server.store.table("clientOrders").size() == 1));
        paid(pay);
        JsonObject saved = server.store.table("clientOrders").get(0);
        // Money 299, wallet 299, and 0 left online.
        assertEquals("299 299 0", saved.get("money").getAsString() + " " + saved.get("useWalletMoney").getAsString() + " "
                + saved.get("needOnLinePaymentMoney").getAsString());
        // The wallet is left at 500 − 299 = 201.
        assertEquals("201", server.store.find("wallets", "clientId", "201").get("leaveMoney").getAsString());
        // 我的订单 lists it under 待发货, not under 待付款
        String number = saved.get("number").getAsString();
        // The new order appears under tab 2, 待发货.
        orderTab(mine(home, 0), 2, number);
        // Tab 1 (待付款) is first awaited until it lists another order, so its list is known to be
        // loaded. Only then is the new order's absence from it checked.
        assertNull(AppDriver.findText(orderTab(mine(home, 0), 1, "WD202401017001"), "单号：" + number));
    }
}
