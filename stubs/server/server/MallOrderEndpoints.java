// Part of the server stand-in: the mall's checkout (issue 7): addresses, coupons, points, invoice
// and pay settings, the credit check and saving orders; payment stand-ins answer unpaid.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

    /** Sum of "goodsId_money_comId_num," entries. */
    static BigDecimal total(String goods) {
        BigDecimal t = BigDecimal.ZERO;
        for (String e : goods.split(",")) {
            String[] f = e.split("_");
            if (f.length >= 2 && !f[1].isEmpty()) {
                t = t.add(new BigDecimal(f[1]));
            }
        }
        return t;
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
        // Coupons the client holds, unused, whose threshold the order reaches.
        s.on("MobilePhoneCouponsAction", "getCanUseCoupons", r -> {
            if (r.user == null) {
                return Store.message("0", TIMEOUT);
            }
            BigDecimal total = total(r.get("goodsId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("mallCoupons")) {
                if (s(c, "clientId").equals(clientId(r)) && s(c, "useSign").equals("0")
                        && total.compareTo(new BigDecimal(s(c, "canUseMinMoney"))) >= 0) {
                    JsonObject row = c.deepCopy();
                    row.addProperty("goodsIdCoupons", r.get("goodsId"));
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
            // No member card here: nothing to deduct.
            JsonObject o = Store.message("1", "");
            o.addProperty("cardId", "");
            o.addProperty("usedIntegralRule", "");
            o.addProperty("maxIntegral", "0");
            o.addProperty("maxIntegralMoney", "0");
            o.addProperty("cardLeaveIntegral", "0");
            return o;
        });
        s.on("MobilePhoneOrderAction", "getSettingsBeforeClientOrder", r -> {
            JsonObject o = Store.message(r.user == null ? "0" : "1", r.user == null ? TIMEOUT : "");
            JsonObject d = new JsonObject();
            d.addProperty("BASIC_PHONE_WALLWT", "0");
            d.addProperty("GX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE", "0");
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
            o.addProperty("points", "0");
            o.addProperty("isShowSettlement", "0");
            o.addProperty("cannotUseCouponsSign", "");
            return o;
        });
        s.on("MobilePhoneAction", "getOnLinePaymentModeNew", r -> {
            JsonObject o = Store.message(r.user == null ? "0" : "1", r.user == null ? TIMEOUT : "");
            o.add("result", Store.array(store.table("payModes")));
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
                    lines.add(line(store, s(c, "goodsId"), e.getKey(), c.get("num").getAsInt()));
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
            if (num < 1 || MallEndpoints.mallGoods(store, r.get("goodsId"), r.get("comId")) == null) {
                return fail(num < 1 ? "请输入购买数量" : "商品已下架");
            }
            JsonArray result = new JsonArray();
            List<JsonObject> lines = new ArrayList<>();
            lines.add(line(store, r.get("goodsId"), r.get("comId"), num));
            result.add(save(store, r, r.get("comId"), lines));
            JsonObject o = ok();
            o.add("result", result);
            return o;
        });
        // Quick order: the goods the client bought between date1 and date2 (yyyy-MM-dd; empty = any), by name.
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
                        && s(g, "goodsName").contains(r.get("goodsName"))) {
                    seen.add(s(h, "goodsId"));
                    g.addProperty("buyNumber", h.get("num").getAsInt());
                    rows.add(g);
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
    }

    static JsonObject line(Store store, String goodsId, String comId, int num) {
        JsonObject m = MallEndpoints.mallGoods(store, goodsId, comId);
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", goodsId);
        g.addProperty("goodsName", s(store.find("goods", "id", goodsId), "goodsName"));
        g.addProperty("num", String.valueOf(num));
        g.addProperty("total", new BigDecimal(s(m, "price")).multiply(new BigDecimal(num)).toPlainString());
        return g;
    }

    /** Saves one company's order (unpaid) and answers it as FromShopCarOrDetailsOrderBean.ResultBean. */
    static JsonObject save(Store store, StandInServer.Request r, String comId, List<JsonObject> lines) {
        BigDecimal money = BigDecimal.ZERO;
        for (JsonObject l : lines) {
            money = money.add(new BigDecimal(s(l, "total")));
        }
        // The coupon goes off the first order it is saved with, and is used from then on; points money off too.
        JsonObject coupon = store.find("mallCoupons", "id", r.get("couponsReceiveInfoId"));
        if (coupon != null && s(coupon, "clientId").equals(clientId(r)) && s(coupon, "useSign").equals("0")) {
            money = money.subtract(new BigDecimal(s(coupon, "money")));
            coupon.addProperty("useSign", "1");
        }
        if (!r.get("usedIntegralMoney").isEmpty()) {
            money = money.subtract(new BigDecimal(r.get("usedIntegralMoney")));
        }
        money = money.max(BigDecimal.ZERO);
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
        o.addProperty("needOnLinePaymentMoney", money.toPlainString());
        o.addProperty("onLinePaymentModeId", s(store.find("payModes", "id", r.get("onlinePaymentModeId")), "onLinePaymentModeId"));
        o.addProperty("clientPersonnelId", r.get("clientPersonnelId"));
        o.addProperty("leaveWord", r.get("leaveWord"));
        o.addProperty("invoiceSign", r.get("invoiceSign"));
        o.addProperty("couponsId", r.get("couponsId"));
        o.addProperty("payState", "未付款");
        o.add("goodsList", Store.array(lines));
        orders.add(o);
        return o;
    }
}
