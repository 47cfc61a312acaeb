// Part of the server stand-in: the mall's checkout: addresses, coupons, points, invoice
// and pay settings, the credit check and saving orders (direct, limited-time, points exchange), freight
// and the wallet's prepayment; payment stand-ins answer unpaid.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.MallEndpoints.clientId;
import static server.MallEndpoints.fail;
import static server.MallEndpoints.ok;
import static server.MallEndpoints.s;

class MallOrderEndpoints {
    private static final String TIMEOUT = LoginEndpoints.TIMEOUT;

    /** Whether the coupon is for this goods (a coupon without goods is for all). */
    static boolean covers(JsonObject coupon, String goodsId) {
        return s(coupon, "goodsIds").isEmpty() || Arrays.asList(s(coupon, "goodsIds").split(",")).contains(goodsId);
    }

    /** A quick-order row's value for a sort of its sort window: the price, the sales, the client's bought number or the brand. */
    static BigDecimal sortKey(Store store, JsonObject row, String sort) {
        String v = sort.equals("sortByTag") ? s(store.find("goods", "id", s(row, "goodsId")), "tagId")
                : s(row, sort.equals("sortByPrice") ? "price" : sort.equals("sortBySellNum") ? "sellNum" : "buyNumber");
        return new BigDecimal(v.isEmpty() ? "0" : v);
    }

    /** A line's freight by its goods' rule (else the rule without goods), per piece. */
    static BigDecimal freight(Store store, String goodsId, int num, boolean urgent) {
        JsonObject rule = store.find("freightRules", "goodsId", goodsId);
        rule = rule != null ? rule : store.find("freightRules", "goodsId", "");
        return rule == null ? BigDecimal.ZERO : new BigDecimal(s(rule, urgent ? "urgentFreight" : "ordinaryFreight")).multiply(BigDecimal.valueOf(num));
    }

    /** The freight an order's lines are charged as the mall's isCalculateFreight says: always ("2") or for a rush order ("1"). */
    static BigDecimal freight(Store store, StandInServer.Request r, List<JsonObject> lines) {
        String mode = s(store.table("mallSettings").get(0), "isCalculateFreight");
        boolean urgent = r.get("urgentSign").equals("1");
        BigDecimal f = BigDecimal.ZERO;
        if (mode.equals("2") || mode.equals("1") && urgent) {
            for (JsonObject l : lines) {
                f = f.add(freight(store, s(l, "goodsId"), Integer.parseInt(s(l, "num")), urgent));
            }
        }
        return f;
    }

    static JsonObject wallet(Store store, String clientId, String comId) {
        for (JsonObject w : store.table("wallets")) {
            if (s(w, "clientId").equals(clientId) && s(w, "comId").equals(comId)) {
                return w;
            }
        }
        return null;
    }

    /**
     * The customer's wallets at the companies of an order, as the app's wallet: what they hold (sumLeaveMoney, of it
     * prepaid sumAllArrearageMoney, detailList by company) and what each company's total may use of it (useMoneyMap).
     */
    static JsonObject walletOf(Store store, String clientId, Map<String, BigDecimal> totals) {
        JsonArray details = new JsonArray();
        JsonObject useMap = new JsonObject();
        BigDecimal leave = BigDecimal.ZERO, prepaid = BigDecimal.ZERO, use = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : totals.entrySet()) {
            JsonObject w = wallet(store, clientId, e.getKey());
            if (w != null) {
                JsonObject d = new JsonObject();
                d.addProperty("jcComName", s(store.find("companies", "id", e.getKey()), "name"));
                d.addProperty("jcComDepartmentName", s(w, "departmentName"));
                d.addProperty("leaveMoney", s(w, "leaveMoney"));
                d.addProperty("allArrearageMoney", s(w, "allArrearageMoney"));
                details.add(d);
                BigDecimal u = new BigDecimal(s(w, "leaveMoney")).min(e.getValue());
                useMap.addProperty(e.getKey(), u.toPlainString());
                leave = leave.add(new BigDecimal(s(w, "leaveMoney")));
                prepaid = prepaid.add(new BigDecimal(s(w, "allArrearageMoney")));
                use = use.add(u);
            }
        }
        JsonObject wallet = new JsonObject();
        wallet.add("useMoneyMap", useMap);
        wallet.addProperty("sumLeaveMoney", leave.toPlainString());
        wallet.addProperty("sumAllArrearageMoney", prepaid.toPlainString());
        wallet.addProperty("sumCurrentUseMoney", use.toPlainString());
        wallet.addProperty("onlineFavourableSignUseWallet", "0");
        wallet.add("detailList", details);
        return wallet;
    }

    /** An order that leaves nothing to pay (the wallet covered it) is paid, and waits to be sent. */
    static void paidWhenNothingLeft(JsonObject o) {
        if (new BigDecimal(s(o, "needOnLinePaymentMoney")).signum() == 0) {
            o.addProperty("outStoreState", "1");
            o.addProperty("payState", "已付款");
        }
    }

    /** The pay modes, the wallet's (99) holding the customer's wallets at the companies sent (comIds). */
    static JsonArray payModes(Store store, StandInServer.Request r) {
        JsonArray modes = Store.array(store.table("payModes")).deepCopy();
        if (r.user != null) {
            Map<String, BigDecimal> coms = new LinkedHashMap<>();
            for (String comId : r.get("comIds").split(",")) {
                coms.put(comId, BigDecimal.ZERO);
            }
            JsonObject wallet = walletOf(store, clientId(r), coms);
            for (JsonElement m : modes) {
                if (s(m.getAsJsonObject(), "onLinePaymentModeId").equals("99")) {
                    m.getAsJsonObject().addProperty("money", s(wallet, "sumLeaveMoney"));
                    m.getAsJsonObject().addProperty("allArrearageMoney", s(wallet, "sumAllArrearageMoney"));
                }
            }
        }
        return modes;
    }

    /**
     * The wallet money an order of the company takes: what useWalletMoneyMap allows there, else useWalletMoney,
     * at most the order's unpaid money and the wallet's balance, which it leaves less.
     */
    static BigDecimal useWallet(JsonObject w, String comId, BigDecimal unpaid, String useSign, String useMoney, JsonElement useMap) {
        if (!useSign.equals("1") || w == null) {
            return BigDecimal.ZERO;
        }
        String use = useMap != null && useMap.isJsonObject() ? s(useMap.getAsJsonObject(), comId) : useMoney;
        BigDecimal wallet = use.matches("\\d+(\\.\\d+)?") ? new BigDecimal(use).min(unpaid).min(new BigDecimal(s(w, "leaveMoney"))) : BigDecimal.ZERO;
        w.addProperty("leaveMoney", new BigDecimal(s(w, "leaveMoney")).subtract(wallet).toPlainString());
        return wallet;
    }

    /** The order a payment service is asked about (id or orderId), saved at checkout or seeded. */
    static JsonObject payOrder(Store store, StandInServer.Request r) {
        String id = r.get("id").isEmpty() ? r.get("orderId") : r.get("id");
        JsonObject o = store.find("clientOrders", "id", id);
        return o != null ? o : store.find("mallOrders", "id", id);
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("ClientPersonnelAction", "pagedQuery4App", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : store.table("clientAddresses")) {
                if (s(a, "clientId").equals(clientId(r))) {
                    rows.add(a);
                }
            }
            JsonObject o = ok();
            o.addProperty("isChooseFreightCom", "0");
            o.add("result", Store.array(rows));
            return o;
        });
        s.on("ClientPersonnelAction", "save4App", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            if (r.get("name").isEmpty() || r.get("mobileTel").isEmpty() || r.get("address").isEmpty()) {
                return fail("请填写收货人、电话和详细地址");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", "7" + (100 + store.table("clientAddresses").size()));
            a.addProperty("clientId", clientId(r));
            for (String k : new String[]{"name", "mobileTel", "provinceName", "cityName", "countyName", "address"}) {
                a.addProperty(k, r.get(k));
            }
            a.addProperty("isFirstClientPersonnel", 0);
            store.table("clientAddresses").add(a);
            JsonObject o = ok();
            o.addProperty("message", "保存成功");
            return o;
        });
        // Coupons the client holds, unused, for goods the order holds ("goodsId_money_comId_num," lines), whose
        // threshold those lines reach: money, or pieces for 满数量减; answered with those lines (goodsIdCoupons).
        s.on("MobilePhoneCouponsAction", "getCanUseCoupons", r -> {
            if (r.user == null) {
                return Store.message("0", TIMEOUT);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("mallCoupons")) {
                BigDecimal money = BigDecimal.ZERO, pieces = BigDecimal.ZERO;
                List<String> lines = new ArrayList<>();
                for (String e : r.get("goodsId").split(",")) {
                    String[] f = e.split("_");
                    if (f.length >= 4 && covers(c, f[0])) {
                        money = money.add(new BigDecimal(f[1]));
                        pieces = pieces.add(new BigDecimal(f[3]));
                        lines.add(e);
                    }
                }
                BigDecimal reached = s(c, "couponsTypeProperty").equals("满数量减") ? pieces : money;
                if (s(c, "clientId").equals(clientId(r)) && s(c, "useSign").equals("0") && !lines.isEmpty()
                        && reached.compareTo(new BigDecimal(s(c, "canUseMinMoney"))) >= 0) {
                    JsonObject row = c.deepCopy();
                    row.addProperty("goodsIdCoupons", String.join(",", lines));
                    rows.add(row);
                }
            }
            JsonObject o = Store.message("1", "");
            o.add("result", Store.array(rows));
            return o;
        });
        // My coupons by state (useSign 0 unused, 1 used, 2 expired).
        s.on("MobilePhoneCouponsAction", "pageQueryOfSelf", r -> {
            if (r.user == null) {
                return Store.message("0", TIMEOUT);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("mallCoupons")) {
                if (s(c, "clientId").equals(clientId(r)) && s(c, "useSign").equals(r.get("useSign"))) {
                    rows.add(c);
                }
            }
            JsonObject o = Store.message("1", "");
            o.add("result", Store.array(rows));
            return o;
        });
        // The coupon centre: each coupon with its state for this client (0 can claim, 1 claimed, 2 not yet open).
        s.on("MobilePhoneCouponsAction", "getCouponsCenter", r -> {
            if (r.user == null) {
                return Store.message("0", TIMEOUT);
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("couponsCenter")) {
                JsonObject row = c.deepCopy();
                boolean held = false;
                for (JsonObject m : store.table("mallCoupons")) {
                    held |= s(m, "clientId").equals(clientId(r)) && s(m, "couponsId").equals(s(c, "couponsId"));
                }
                row.addProperty("couponsState", held ? 1 : today.compareTo(s(c, "receiveStartDates")) < 0 ? 2 : 0);
                rows.add(row);
            }
            JsonObject o = Store.message("1", "");
            o.add("result", Store.array(rows));
            return o;
        });
        s.on("MobilePhoneCouponsAction", "receiveCoupons", r -> {
            JsonObject c = store.find("couponsCenter", "couponsId", r.get("couponsId"));
            if (r.user == null || c == null) {
                return Store.message("0", r.user == null ? TIMEOUT : "没有该优惠券");
            }
            for (JsonObject m : store.table("mallCoupons")) {
                if (s(m, "clientId").equals(clientId(r)) && s(m, "couponsId").equals(r.get("couponsId"))) {
                    return Store.message("0", "已经领取过了");
                }
            }
            JsonObject m = c.deepCopy();
            m.addProperty("id", "c" + (store.table("mallCoupons").size() + 1));
            m.addProperty("clientId", clientId(r));
            m.addProperty("useSign", "0");
            m.addProperty("canUseStartDates", s(c, "receiveStartDates"));
            m.addProperty("canUseStopDates", s(c, "receiveStopDates"));
            store.table("mallCoupons").add(m);
            return Store.message("1", "领取成功");
        });
        s.on("MobilePhoneOrderAction", "getUserIntegral", r -> {
            if (r.user == null) {
                return Store.message("0", TIMEOUT);
            }
            // The member card's points pay for points goods; none turn into money off an order here.
            JsonObject card = store.find("memberCards", "clientId", clientId(r));
            JsonObject o = Store.message("1", "");
            o.addProperty("cardId", card == null ? "" : s(card, "id"));
            o.addProperty("usedIntegralRule", "");
            o.addProperty("maxIntegral", "0");
            o.addProperty("maxIntegralMoney", "0");
            o.addProperty("cardLeaveIntegral", card == null ? "0" : s(card, "integral"));
            return o;
        });
        s.on("MobilePhoneOrderAction", "getSettingsBeforeClientOrder", r -> {
            JsonObject o = Store.message(r.user == null ? "0" : "1", r.user == null ? TIMEOUT : "");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"BASIC_PHONE_WALLWT", "GX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE"}) {
                d.addProperty(k, s(store.table("mallSettings").get(0), k));
            }
            o.add("data", d);
            return o;
        });
        s.on("MobilePhoneOrderAction", "getClassOfClientOrder", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            JsonObject o = ok();
            o.addProperty("cla", "商品明细");
            o.addProperty("title", s(store.find("customers", "id", clientId(r)), "name"));
            o.addProperty("isShowSettlement", "0");
            return o;
        });
        s.on("MobilePhoneOrderAction", "getOrderInfo4ClientDirect", r -> {
            JsonObject m = MallEndpoints.mallGoods(store, r.get("goodsId"), r.get("comId"));
            if (r.user == null || m == null) {
                return fail(r.user == null ? TIMEOUT : "商品已下架");
            }
            JsonObject o = ok();
            o.addProperty("price", s(m, "price"));
            o.addProperty("cla", "商品明细");
            o.addProperty("title", s(store.find("customers", "id", clientId(r)), "name"));
            o.addProperty("points", s(m, "points").isEmpty() ? "0" : s(m, "points"));
            o.addProperty("isUseIntegralPaySign", s(m, "isUseIntegralPaySign"));
            o.addProperty("isShowSettlement", "0");
            o.addProperty("cannotUseCouponsSign", "");
            return o;
        });
        s.on("MobilePhoneAction", "getOnLinePaymentModeNew", r -> {
            JsonObject o = Store.message(r.user == null ? "0" : "1", r.user == null ? TIMEOUT : "");
            o.add("result", payModes(store, r));
            return o;
        });
        // Credit check: each company's order money against the client's credit left there, then the
        // statements to confirm. A salesman's order names its customer: the sales check answers it.
        java.util.function.Function<StandInServer.Request, Object> sales = s.endpoint("MobilePhoneOrderAction", "validateBeforeBuy");
        s.on("MobilePhoneOrderAction", "validateBeforeBuy", r -> {
            if (r.user == null) {
                return Store.message("0", TIMEOUT);
            }
            if (!r.get("clientId").isEmpty() && sales != null) {
                return sales.apply(r);
            }
            for (String e : r.get("comMoney").split(",")) {
                String[] f = e.split("_");
                if (f.length < 2) {
                    continue;
                }
                for (JsonObject c : store.table("clientCredit")) {
                    if (s(c, "clientId").equals(clientId(r)) && s(c, "comId").equals(f[0])) {
                        BigDecimal left = new BigDecimal(s(c, "creditMoney")).subtract(new BigDecimal(s(c, "arrearageMoney")));
                        if (new BigDecimal(f[1]).compareTo(left) > 0) {
                            JsonObject o = Store.message("1", "本单超出信用额度，可用额度" + left.toPlainString() + "元");
                            o.addProperty("canPassSign", "0");
                            return o;
                        }
                    }
                }
            }
            JsonObject o = ClientMallEndpoints.statementToConfirm(store, clientId(r), r.get("comMoney"));
            if (o != null) {
                return o;
            }
            o = Store.message("1", "");
            o.addProperty("debtSign", "");
            return o;
        });
        // Orders from the cart: one order per company, the ordered cart lines removed.
        s.on("MobilePhoneOrderAction", "wholeSaveByClient4ShoppingCart", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            Map<String, List<JsonObject>> byCom = new LinkedHashMap<>();
            for (String e : r.get("shoppingCartIds").split(",")) {
                String[] f = e.split("_");
                JsonObject c = f.length > 2 ? store.find("cartLines", "id", f[2]) : null;
                if (c != null && s(c, "clientId").equals(clientId(r))) {
                    byCom.computeIfAbsent(s(c, "comId"), k -> new ArrayList<>()).add(c);
                }
            }
            if (byCom.isEmpty()) {
                return fail("请选择要购买的商品");
            }
            JsonArray result = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : byCom.entrySet()) {
                List<JsonObject> lines = new ArrayList<>();
                for (JsonObject c : e.getValue()) {
                    lines.add(line(store, s(c, "goodsId"), e.getKey(), c.get("num").getAsInt(), MallEndpoints.cartPrice(store, c)));
                    store.table("cartLines").remove(c);
                }
                result.add(save(store, r, e.getKey(), lines));
            }
            JsonObject o = ok();
            o.add("result", result);
            return o;
        });
        s.on("MobilePhoneOrderAction", "wholeSaveByClientDirect", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            int num = r.get("num").isEmpty() ? 0 : Integer.parseInt(r.get("num"));
            JsonObject m = MallEndpoints.mallGoods(store, r.get("goodsId"), r.get("comId"));
            if (num < 1 || m == null) {
                return fail(num < 1 ? "请输入购买数量" : "商品已下架");
            }
            // at the price the customer was shown (a sales policy's for the quantity), else the mall's
            String price = r.get("price").matches("\\d+(\\.\\d+)?") ? r.get("price") : s(m, "price");
            JsonArray result = new JsonArray();
            result.add(save(store, r, r.get("comId"), Collections.singletonList(line(store, r.get("goodsId"), r.get("comId"), num, price))));
            JsonObject o = ok();
            o.add("result", result);
            return o;
        });
        // A limited-time slot's goods bought at once (clientSalesPolicyGoodsNewId: its goods line): the slot must be
        // running, the quantity within its per-order limits and what it has left; saved at the slot's price under the
        // app's uuid, which isSuccessLimitTimeAndNum then answers; the slot's sold count goes up.
        s.on("MobilePhoneOrderAction", "wholeSaveByClientDirectLimitTimeAndNum", r -> {
            if (r.user == null) {
                return Store.message("0", TIMEOUT);
            }
            JsonObject[] pg = MallHomeEndpoints.promotionGoods(store, r.get("clientSalesPolicyGoodsNewId"));
            if (pg == null || !s(pg[1], "goodsId").equals(r.get("goodsId")) || !MallHomeEndpoints.running(pg[0])) {
                return Store.message("0", "该商品不在抢购中");
            }
            int num = r.get("num").matches("\\d+") ? Integer.parseInt(r.get("num")) : 0;
            int min = Integer.parseInt(s(pg[1], "minNum")), max = Integer.parseInt(s(pg[1], "maxNum"));
            int sold = Integer.parseInt(s(pg[1], "finishNum")), left = Integer.parseInt(s(pg[1], "storeNum")) - sold;
            if (num < min || num > max) {
                return Store.message("0", "每单限购" + min + "至" + max + "件");
            }
            if (num > left) {
                return Store.message("0", left > 0 ? "该商品仅剩" + left + "件" : "该商品已抢光");
            }
            pg[1].addProperty("finishNum", String.valueOf(sold + num));
            save(store, r, s(pg[0], "comId"), Collections.singletonList(line(store, r.get("goodsId"), s(pg[0], "comId"), num, s(pg[1], "price"))))
                    .addProperty("uuid", r.get("uuid"));
            return Store.message("1", "已成功排队");
        });
        s.on("MobilePhoneOrderAction", "isSuccessLimitTimeAndNum", r -> {
            JsonObject order = r.user == null || r.get("uuid").isEmpty() ? null : store.find("clientOrders", "uuid", r.get("uuid"));
            if (order == null || !s(order, "clientId").equals(clientId(r))) {
                return fail(r.user == null ? TIMEOUT : "没有该抢购订单");
            }
            JsonObject o = ok();
            o.addProperty("clientInternetOrderId", s(order, "id"));
            JsonArray result = new JsonArray();
            result.add(order);
            o.add("result", result);
            return o;
        });
        // Points exchange: the goods' points times the quantity come off the customer's member card; too few is
        // refused. The order is paid by them, so it waits to be sent.
        s.on("MobilePhoneOrderAction", "wholeSaveByClientDirectPoints", r -> {
            JsonObject m = MallEndpoints.mallGoods(store, r.get("goodsId"), r.get("comId"));
            int num = r.get("num").matches("\\d+") ? Integer.parseInt(r.get("num")) : 0;
            if (r.user == null || m == null || !s(m, "isUseIntegralPaySign").equals("2") || num < 1) {
                return fail(r.user == null ? TIMEOUT : m == null ? "商品已下架" : num < 1 ? "请输入兑换数量" : "该商品不能积分兑换");
            }
            JsonObject card = store.find("memberCards", "clientId", clientId(r));
            BigDecimal cost = new BigDecimal(s(m, "points")).multiply(BigDecimal.valueOf(num));
            BigDecimal left = card == null ? BigDecimal.ZERO : new BigDecimal(s(card, "integral"));
            if (card == null || cost.compareTo(left) > 0) {
                return fail("积分不足，剩余积分" + left.toPlainString());
            }
            JsonObject l = line(store, r.get("goodsId"), r.get("comId"), num, "0");
            l.addProperty("isUseIntegralPaySign", "2");
            l.addProperty("usePoints", cost.toPlainString());
            JsonObject order = save(store, r, r.get("comId"), Collections.singletonList(l));
            order.addProperty("usedIntegral", cost.toPlainString());
            order.addProperty("outStoreState", "1");
            order.addProperty("payState", "积分兑换");
            card.addProperty("integral", left.subtract(cost).toPlainString());
            JsonObject o = ok();
            o.addProperty("message", "兑换成功");
            return o;
        });
        // The freight of "goodsId_num_isPurchase," lines by the rules, ordinary and urgent.
        s.on("MallFreightMoneyRuleAction", "getFreightMoney", r -> {
            if (r.user == null) {
                return Store.message("0", TIMEOUT);
            }
            BigDecimal ordinary = BigDecimal.ZERO, urgent = BigDecimal.ZERO;
            for (String e : r.get("goodsIds").split(",")) {
                String[] f = e.split("_");
                if (f.length >= 2 && f[1].matches("\\d+")) {
                    ordinary = ordinary.add(freight(store, f[0], Integer.parseInt(f[1]), false));
                    urgent = urgent.add(freight(store, f[0], Integer.parseInt(f[1]), true));
                }
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("ordinaryFreight", ordinary.toPlainString());
            o.addProperty("urgentFreight", urgent.toPlainString());
            return o;
        });
        // Prepayment (the mall's BASIC_PHONE_WALLWT): the order simulated per company, from the cart's lines
        // (shoppingCartIds) or a quick order's (goodsInfo "comId_goodsId_num_…,"), with its freight, and the
        // customer's wallet there: what it holds and what this order may use of it (useMoneyMap by company).
        java.util.function.Function<StandInServer.Request, Object> simulate = r -> {
            if (r.user == null) {
                return Store.message("0", TIMEOUT);
            }
            Map<String, List<JsonObject>> byCom = new LinkedHashMap<>();
            for (String e : r.get("shoppingCartIds").split(",")) {
                String[] f = e.split("_");
                JsonObject c = f.length > 2 ? store.find("cartLines", "id", f[2]) : null;
                if (c != null && s(c, "clientId").equals(clientId(r))) {
                    byCom.computeIfAbsent(s(c, "comId"), k -> new ArrayList<>()).add(line(store, s(c, "goodsId"), s(c, "comId"), c.get("num").getAsInt(), MallEndpoints.cartPrice(store, c)));
                }
            }
            for (String e : r.get("goodsInfo").split(",")) {
                String[] f = e.split("_");
                if (f.length >= 3 && MallEndpoints.mallGoods(store, f[1], f[0]) != null && f[2].matches("\\d+")) {
                    byCom.computeIfAbsent(f[0], k -> new ArrayList<>()).add(line(store, f[1], f[0], Integer.parseInt(f[2])));
                }
            }
            JsonArray orders = new JsonArray();
            Map<String, BigDecimal> totals = new LinkedHashMap<>();
            for (Map.Entry<String, List<JsonObject>> e : byCom.entrySet()) {
                BigDecimal total = freight(store, r, e.getValue());
                for (JsonObject l : e.getValue()) {
                    total = total.add(new BigDecimal(s(l, "total")));
                }
                totals.put(e.getKey(), total);
                JsonObject order = new JsonObject();
                order.addProperty("jcComName", s(store.find("companies", "id", e.getKey()), "name"));
                JsonObject w = wallet(store, clientId(r), e.getKey());
                order.addProperty("jcComDepartmentName", w == null ? "" : s(w, "departmentName"));
                order.addProperty("total", total.toPlainString());
                orders.add(order);
            }
            JsonObject data = new JsonObject();
            data.add("wallet", walletOf(store, clientId(r), totals));
            data.add("clientOrderList", orders);
            JsonObject o = Store.message(byCom.isEmpty() ? "0" : "1", byCom.isEmpty() ? "请选择要购买的商品" : "");
            o.add("data", data);
            return o;
        };
        s.on("MobilePhoneOrderAction", "getSimulateClientOrderInfo4Quick", simulate);
        s.on("MobilePhoneOrderAction", "getSimulateClientOrderInfo4LimitTimeAndNum", simulate);
        // Quick order: the goods the client bought between date1 and date2 (yyyy-MM-dd; empty = any), by name and the
        // goods list's filter, ordered by the sort window ("1" descending, "0" ascending, "2" not; price first, brand last).
        s.on("MobilePhoneOrderAction", "makeQueryPage4Goods", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            List<JsonObject> rows = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject h : store.table("clientOrderHistory")) {
                String date = day.format(new Date(System.currentTimeMillis() - h.get("daysAgo").getAsLong() * 86400000L));
                JsonObject m = MallEndpoints.mallGoods(store, s(h, "goodsId"), s(h, "comId"));
                JsonObject g = MallEndpoints.goodBean(store, m);
                if (s(h, "clientId").equals(clientId(r)) && !seen.contains(s(h, "goodsId"))
                        && (r.get("date1").isEmpty() || date.compareTo(r.get("date1")) >= 0)
                        && (r.get("date2").isEmpty() || date.compareTo(r.get("date2")) <= 0)
                        && s(g, "goodsName").contains(r.get("goodsName"))
                        && MallFindEndpoints.matches(store, m, store.find("goods", "id", s(h, "goodsId")), r)) {
                    seen.add(s(h, "goodsId"));
                    g.addProperty("buyNumber", h.get("num").getAsInt());
                    rows.add(g);
                }
            }
            for (String k : new String[]{"sortByTag", "sortByHistorySellNum", "sortBySellNum", "sortByPrice"}) {
                if (r.get(k).matches("[01]")) {
                    java.util.Comparator<JsonObject> c = java.util.Comparator.comparing(g -> sortKey(store, g, k));
                    rows.sort(r.get(k).equals("1") ? c.reversed() : c);
                }
            }
            JsonObject o = ok();
            o.add("result", Store.array(rows));
            o.addProperty("pageNo", 1);
            o.addProperty("totalPage", 1);
            o.addProperty("diyId0115", false);
            return o;
        });
        // Quick order: goodsInfo "comId_goodsId_num_price_policyId," gives one order per company.
        s.on("MobilePhoneOrderAction", "wholeSaveByClientDirectQuick", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            Map<String, List<JsonObject>> byCom = new LinkedHashMap<>();
            for (String e : r.get("goodsInfo").split(",")) {
                String[] f = e.split("_");
                if (f.length >= 3 && MallEndpoints.mallGoods(store, f[1], f[0]) != null && Integer.parseInt(f[2]) > 0) {
                    byCom.computeIfAbsent(f[0], k -> new ArrayList<>()).add(line(store, f[1], f[0], Integer.parseInt(f[2])));
                }
            }
            if (byCom.isEmpty()) {
                return fail("请选择要购买的商品");
            }
            JsonArray result = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : byCom.entrySet()) {
                result.add(save(store, r, e.getKey(), e.getValue()));
            }
            JsonObject o = ok();
            o.add("result", result);
            return o;
        });
        // Payment gateways are stand-ins: an order string the Alipay stand-in answers unpaid.
        s.on("MobilePhonePayAction", "aliPay", r -> {
            JsonObject order = store.find("clientOrders", "id", r.get("id")) != null ? store.find("clientOrders", "id", r.get("id")) : store.find("mallOrders", "id", r.get("id"));
            if (r.user == null || order == null) {
                return Store.message("0", r.user == null ? TIMEOUT : "订单不存在");
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("orderStr", "out_trade_no=" + s(order, "number") + "&total_amount=" + s(order, "money"));
            return o;
        });
        // The other payment services (收银宝, 全民付, the 通联 mini program) are not rebuilt: each refuses, the order stays unpaid.
        String[][] services = {{"shouyinbaoPay", "收银宝"}, {"quanminfuPay", "全民付"}, {"quanminfuPay2", "全民付"}, {"tlWxPay", "通联支付"}};
        for (String[] p : services) {
            s.on("MobilePhonePayAction", p[0], r -> {
                JsonObject order = payOrder(store, r);
                JsonObject o = Store.message("0", r.user == null ? TIMEOUT : order == null ? "订单不存在" : p[1] + "暂不可用，订单未支付");
                o.addProperty("errCode", s(o, "message"));
                return o;
            });
        }
    }

    static JsonObject line(Store store, String goodsId, String comId, int num) {
        return line(store, goodsId, comId, num, s(MallEndpoints.mallGoods(store, goodsId, comId), "price"));
    }

    /** A saved order's goods line at this unit price. */
    static JsonObject line(Store store, String goodsId, String comId, int num, String price) {
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", goodsId);
        g.addProperty("goodsName", s(store.find("goods", "id", goodsId), "goodsName"));
        g.addProperty("num", String.valueOf(num));
        g.addProperty("total", new BigDecimal(price).multiply(new BigDecimal(num)).toPlainString());
        return g;
    }

    /** Saves one company's order (unpaid) and answers it as FromShopCarOrDetailsOrderBean.ResultBean. */
    static JsonObject save(Store store, StandInServer.Request r, String comId, List<JsonObject> lines) {
        BigDecimal money = BigDecimal.ZERO;
        for (JsonObject l : lines) {
            money = money.add(new BigDecimal(s(l, "total")));
        }
        // The coupon goes off the first order that holds its goods, and is used from then on; points money off too.
        JsonObject coupon = store.find("mallCoupons", "id", r.get("couponsReceiveInfoId"));
        boolean covered = false;
        for (JsonObject l : lines) {
            covered |= coupon != null && covers(coupon, s(l, "goodsId"));
        }
        if (covered && s(coupon, "clientId").equals(clientId(r)) && s(coupon, "useSign").equals("0")) {
            money = money.subtract(new BigDecimal(s(coupon, "money")));
            coupon.addProperty("useSign", "1");
        }
        if (!r.get("usedIntegralMoney").isEmpty()) {
            money = money.subtract(new BigDecimal(r.get("usedIntegralMoney")));
        }
        money = money.max(BigDecimal.ZERO).add(freight(store, r, lines));
        // the wallet pays part of it
        BigDecimal wallet = useWallet(wallet(store, clientId(r), comId), comId, money, r.get("useWalletSign"), r.get("useWalletMoney"),
                r.get("useWalletMoneyMap").startsWith("{") ? JsonParser.parseString(r.get("useWalletMoneyMap")) : null);
        List<JsonObject> orders = store.table("clientOrders");
        String id = String.valueOf(8001 + orders.size());
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("clientInternetOrderId", id);
        o.addProperty("number", "WD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("clientId", clientId(r));
        o.addProperty("comId", comId);
        o.addProperty("comName", s(store.find("companies", "id", comId), "name"));
        o.addProperty("money", money.toPlainString());
        o.addProperty("needOnLinePaymentMoney", money.subtract(wallet).toPlainString());
        o.addProperty("useWalletMoney", wallet.toPlainString());
        JsonObject mode = store.find("payModes", "id", r.get("onlinePaymentModeId"));
        o.addProperty("onLinePaymentModeId", mode == null ? "" : s(mode, "onLinePaymentModeId"));
        o.addProperty("clientPersonnelId", r.get("clientPersonnelId"));
        o.addProperty("leaveWord", r.get("leaveWord"));
        o.addProperty("invoiceSign", r.get("invoiceSign"));
        o.addProperty("sendModeId", r.get("sendModeId"));
        o.addProperty("sendModeName", QianzhicangEndpoints.option(store, "送货方式", r.get("sendModeId")));
        o.addProperty("couponsId", r.get("couponsId"));
        o.addProperty("payState", "未付款");
        paidWhenNothingLeft(o);
        o.add("goodsList", Store.array(lines));
        orders.add(o);
        return o;
    }
}
