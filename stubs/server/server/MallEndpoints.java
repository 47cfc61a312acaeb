// Part of the server stand-in: the customers' mall: settings, store goods, goods detail,
// cart, addresses, coupons and checkout (orders are saved; payment stand-ins answer unpaid).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

class MallEndpoints {
    private static final String TIMEOUT = LoginEndpoints.TIMEOUT;

    static String clientId(StandInServer.Request r) {
        return r.user.getAsJsonObject("result").get("correlation_id").getAsString();
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** Stock over all warehouses of the goods table. */
    static int stock(Store store, String goodsId) {
        JsonObject g = store.find("goods", "id", goodsId);
        int n = 0;
        if (g != null && g.has("stock")) {
            for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("stock").entrySet()) {
                n += e.getValue().getAsInt();
            }
        }
        return n;
    }

    /** A mall goods row as the app's GoodBean: names from goods, prices from mallGoods. */
    static JsonObject goodBean(Store store, JsonObject m) {
        JsonObject g = store.find("goods", "id", s(m, "goodsId"));
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", s(m, "goodsId"));
        o.addProperty("comId", s(m, "comId"));
        o.addProperty("comName", s(store.find("companies", "id", s(m, "comId")), "name"));
        o.addProperty("goodsName", g == null ? "" : s(g, "goodsName"));
        o.addProperty("price", s(m, "price"));
        o.addProperty("oldPrice", s(m, "oldPrice"));
        o.addProperty("sellNum", s(m, "sellNum"));
        o.addProperty("goodsNum", String.valueOf(stock(store, s(m, "goodsId"))));
        o.addProperty("imgSrc", "");
        o.addProperty("isUseIntegralPaySign", s(m, "isUseIntegralPaySign"));
        o.addProperty("points", s(m, "points"));
        return o;
    }

    /** The client's sales policies for the goods (its company's, for its brand or any): each {policy, tier}; a policy without tiers is its own tier. */
    static List<JsonObject[]> policyTiers(Store store, JsonObject m, String clientId) {
        JsonObject goods = store.find("goods", "id", s(m, "goodsId"));
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject p : store.table("salesPolicies")) {
            if (!s(p, "comId").equals(s(m, "comId")) || !Arrays.asList(s(p, "clientIds").split(",")).contains(clientId)
                    || !(s(p, "tagId").isEmpty() || s(p, "tagId").equals(s(goods, "tagId")))) {
                continue;
            }
            for (JsonElement t : p.getAsJsonArray("tiers")) {
                out.add(new JsonObject[]{p, t.getAsJsonObject()});
            }
            if (p.getAsJsonArray("tiers").size() == 0) {
                out.add(new JsonObject[]{p, p});
            }
        }
        return out;
    }

    /** A tier's quantity range, from 1 to 999 where not given. */
    static int[] range(JsonObject t) {
        return new int[]{s(t, "lowerLimit").isEmpty() ? 1 : Integer.parseInt(s(t, "lowerLimit")),
                s(t, "upperLimit").isEmpty() ? 999 : Integer.parseInt(s(t, "upperLimit"))};
    }

    static String priceType(JsonObject[] pt) {
        return s(pt[1], "priceType").isEmpty() ? s(pt[0], "priceType") : s(pt[1], "priceType");
    }

    /** The goods' sales policies as GoodsMessgeBean.SalesPolicyEntity: one line a quantity tier, with the gift. */
    static JsonArray salesPolicy(Store store, JsonObject m, String clientId) {
        JsonArray out = new JsonArray();
        for (JsonObject[] pt : policyTiers(store, m, clientId)) {
            String type = priceType(pt);
            JsonObject t = pt[1];
            JsonObject gift = store.find("goods", "id", s(t, "giftGoodsId"));
            JsonObject e = new JsonObject();
            e.addProperty("num1", String.valueOf(range(t)[0]));
            e.addProperty("num2", String.valueOf(range(t)[1]));
            e.addProperty("priceType", type);
            e.addProperty("price", s(t, type.equals("固定价格") ? "gdj" : type.equals("固定优惠额") ? "yfj" : "zkj"));
            e.addProperty("goodsName", gift == null ? "" : s(gift, "goodsName"));
            e.addProperty("num", s(t, "giftNum"));
            e.addProperty("goodsUnit", s(t, "giftGoodsUnit"));
            out.add(e);
        }
        return out;
    }

    /**
     * The client's policy tier (of policyId, where given) that the quantity falls in, priced from the mall price:
     * price, clientSalesPolicyGoodsNewId (the policy), clientSalesPolicyGoodsDetailId (the tier), priceType, the tier's gift and
     * its online-pay favourableOne and discount; or null.
     */
    static JsonObject policyPrice(Store store, JsonObject m, String clientId, int num, String policyId) {
        for (JsonObject[] pt : policyTiers(store, m, clientId)) {
            if ((policyId.isEmpty() || s(pt[0], "id").equals(policyId)) && num >= range(pt[1])[0] && num <= range(pt[1])[1]) {
                JsonObject t = pt[1].deepCopy();
                t.addProperty("priceType", priceType(pt));
                JsonObject o = new JsonObject();
                o.addProperty("price", SupportSaleEndpoints.policyPrice(Double.parseDouble(s(m, "price")), t));
                o.addProperty("clientSalesPolicyGoodsNewId", s(pt[0], "id"));
                o.addProperty("clientSalesPolicyGoodsDetailId", s(pt[1], "id"));
                o.addProperty("priceType", priceType(pt));
                o.addProperty("giftId", s(pt[1], "giftGoodsId"));
                JsonObject gift = store.find("goods", "id", s(pt[1], "giftGoodsId"));
                o.addProperty("giftName", gift == null ? "" : s(gift, "goodsName"));
                o.addProperty("giftNum", s(pt[1], "giftNum"));
                o.addProperty("favourableOne", s(pt[1], "favourableOne"));
                o.addProperty("discount", s(pt[1], "discount"));
                return o;
            }
        }
        return null;
    }

    /** A cart line's policy (kept when it was added) priced for the line's quantity, or null. */
    static JsonObject cartPolicy(Store store, JsonObject c) {
        return s(c, "clientSalesPolicyGoodsNewId").isEmpty() ? null : policyPrice(store, mallGoods(store, s(c, "goodsId"), s(c, "comId")),
                s(c, "clientId"), c.get("num").getAsInt(), s(c, "clientSalesPolicyGoodsNewId"));
    }

    /** A cart line's unit price: its policy's for the line's quantity, else the mall price. */
    static String cartPrice(Store store, JsonObject c) {
        JsonObject p = cartPolicy(store, c);
        return p == null ? s(mallGoods(store, s(c, "goodsId"), s(c, "comId")), "price") : s(p, "price");
    }

    static JsonObject mallGoods(Store store, String goodsId, String comId) {
        for (JsonObject m : store.table("mallGoods")) {
            if (s(m, "goodsId").equals(goodsId) && (comId.isEmpty() || s(m, "comId").equals(comId))) {
                return m;
            }
        }
        return null;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        o.addProperty("message", "");
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 0);
        o.addProperty("message", message);
        return o;
    }

    static List<JsonObject> cart(Store store, String clientId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.table("cartLines")) {
            if (s(c, "clientId").equals(clientId)) {
                rows.add(c);
            }
        }
        return rows;
    }

    static JsonObject cartLine(Store store, JsonObject c) {
        JsonObject m = mallGoods(store, s(c, "goodsId"), s(c, "comId"));
        JsonObject o = goodBean(store, m);
        JsonObject p = cartPolicy(store, c);
        if (p != null) {
            p.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        }
        o.addProperty("id", s(c, "id"));
        o.addProperty("num", c.get("num").getAsInt());
        o.addProperty("goodsNum", stock(store, s(c, "goodsId")));
        // a limited-time line: its promotion's price, and policyStatus "1" once the promotion has ended
        JsonObject[] pg = MallHomeEndpoints.promotionGoods(store, s(c, "clientSalesPolicyGoodsNewId"));
        o.addProperty("typeSign", pg == null ? 0 : 1);
        if (pg != null) {
            o.addProperty("price", s(pg[1], "price"));
            o.addProperty("policyStatus", MallHomeEndpoints.running(pg[0]) ? "0" : "1");
        }
        o.addProperty("totalMoney", new BigDecimal(s(o, "price")).multiply(new BigDecimal(c.get("num").getAsInt())).toPlainString());
        return o;
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("MobilePhoneAction", "getMallSettings", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            JsonObject o = ok();
            o.add("result", store.table("mallSettings").get(0));
            o.addProperty("nowDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return o;
        });
        // A store's goods: hot (by sales), new and on sale.
        s.on("MobilePhoneAction", "pagedQueryBestSellASalePolice4App", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            JsonObject o = ok();
            o.addProperty("showSellNumSign", "1");
            JsonArray hot = new JsonArray(), fresh = new JsonArray(), sale = new JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : store.table("mallGoods")) {
                if (s(m, "comId").equals(r.get("comId"))) {
                    rows.add(m);
                }
            }
            rows.sort((a, b) -> Integer.parseInt(s(b, "sellNum")) - Integer.parseInt(s(a, "sellNum")));
            for (JsonObject m : rows) {
                hot.add(goodBean(store, m));
                if (s(m, "kind").equals("new")) {
                    fresh.add(goodBean(store, m));
                }
                if (s(m, "kind").equals("sale")) {
                    sale.add(goodBean(store, m));
                }
            }
            o.add("bestSell", hot);
            o.add("newGoods", fresh);
            o.add("salePolice", sale);
            return o;
        });
        s.on("MobilePhoneAction", "getComStore4App", r -> {
            JsonObject com = store.find("companies", "id", r.get("comId"));
            if (r.user == null || com == null) {
                return fail(r.user == null ? TIMEOUT : "没有该店铺");
            }
            JsonObject o = ok();
            o.addProperty("comName", s(com, "name"));
            JsonArray infos = new JsonArray();
            for (JsonObject m : store.table("mallGoods")) {
                if (s(m, "comId").equals(r.get("comId"))) {
                    JsonObject g = goodBean(store, m);
                    g.addProperty("num", s(m, "collects"));
                    infos.add(g);
                }
            }
            o.add("result", infos);
            return o;
        });
        // The goods list of the mall, filtered by name, brand, store, home column (property), the goods a coupon is for,
        // points exchange and the find pages' filter, ten a page; each with its stock in its company's and others' warehouses.
        s.on("MobilePhoneAction", "pagedQueryGoods4Client", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            String couponGoods = "";
            for (String t : new String[]{"couponsCenter", "mallCoupons"}) {
                for (JsonObject c : store.table(t)) {
                    couponGoods = s(c, "couponsId").equals(r.get("couponsId")) ? s(c, "goodsIds") : couponGoods;
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : store.table("mallGoods")) {
                JsonObject g = store.find("goods", "id", s(m, "goodsId"));
                if ((r.get("comId").isEmpty() || s(m, "comId").equals(r.get("comId")))
                        && s(g, "goodsName").contains(r.get("goodsName")) && MallFindEndpoints.matches(store, m, g, r)
                        && MallHomeEndpoints.inColumn(m, r.get("property"))
                        && (couponGoods.isEmpty() || Arrays.asList(couponGoods.split(",")).contains(s(m, "goodsId")))
                        && (!r.get("isUseIntegralPaySign").equals("1") || s(m, "isUseIntegralPaySign").equals("1"))) {
                    JsonObject o = goodBean(store, m);
                    int local = 0, other = 0;
                    for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("stock").entrySet()) {
                        boolean own = s(store.find("warehouses", "id", e.getKey()), "comId").equals(s(m, "comId"));
                        local += own ? e.getValue().getAsInt() : 0;
                        other += own ? 0 : e.getValue().getAsInt();
                    }
                    o.addProperty("goodsNum", String.valueOf(local));
                    o.addProperty("storeState", local > 0 ? "现货" : "已售罄");
                    o.addProperty("otherGoodsNum", String.valueOf(other));
                    o.addProperty("otherStoreState", other > 0 ? "现货" : "已售罄");
                    o.addProperty("showNumSign", "1");
                    o.addProperty("showNumSign1", "1");
                    o.addProperty("retailPrice", s(g, "price"));
                    o.addProperty("mallPrice", "-1");
                    rows.add(o);
                }
            }
            int pageNo = r.get("pageNo").isEmpty() ? 1 : Integer.parseInt(r.get("pageNo"));
            int total = Math.max(1, (rows.size() + 9) / 10);
            JsonObject o = ok();
            o.add("data", Store.array(rows.subList(Math.min(rows.size(), (pageNo - 1) * 10), Math.min(rows.size(), pageNo * 10))));
            o.addProperty("pageNo", pageNo);
            o.addProperty("totalPage", total);
            return o;
        });
        // The batch window's price for a quantity: a limited-time promotion's price, else the client's policy tier
        // the quantity falls in, else the mall price.
        s.on("MobilePhoneOrderAction", "getPromotionalPrice", r -> {
            JsonObject m = mallGoods(store, r.get("goodsId"), r.get("comId"));
            if (r.user == null || m == null) {
                return fail(r.user == null ? TIMEOUT : "商品已下架");
            }
            int num = r.get("num").matches("\\d+") ? Integer.parseInt(r.get("num")) : 0;
            JsonObject o = ok();
            o.addProperty("price", s(m, "price"));
            o.addProperty("oldPrice", s(m, "price"));
            o.addProperty("clientSalesPolicyGoodsNewId", "");
            o.addProperty("limitTimeAndNumFlag", "0");
            for (JsonObject p : store.table("mallPromotions")) {
                for (JsonElement e : p.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (s(g, "id").equals(r.get("clientSalesPolicyGoodsNewId")) && s(g, "goodsId").equals(r.get("goodsId"))) {
                        o.addProperty("price", s(g, "price"));
                        o.addProperty("clientSalesPolicyGoodsNewId", s(g, "id"));
                        o.addProperty("limitTimeAndNumFlag", "1");
                        return o;
                    }
                }
            }
            JsonObject p = policyPrice(store, m, clientId(r), num, "");
            if (p != null) {
                p.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            }
            return o;
        });
        // The goods' stock by warehouse: "id_1" the goods' company's own, "id_0" another's.
        s.on("MobilePhoneAction", "getOutOfComWarehouse", r -> {
            JsonObject m = mallGoods(store, r.get("goodsId"), r.get("comId"));
            if (r.user == null || m == null) {
                return Store.message("0", r.user == null ? TIMEOUT : "商品已下架");
            }
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, JsonElement> e : store.find("goods", "id", s(m, "goodsId")).getAsJsonObject("stock").entrySet()) {
                JsonObject w = store.find("warehouses", "id", e.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("id", e.getKey() + (s(w, "comId").equals(s(m, "comId")) ? "_1" : "_0"));
                row.addProperty("name", s(w, "name"));
                row.addProperty("goodsNum", String.valueOf(e.getValue().getAsInt()));
                row.addProperty("showNumSign", "1");
                row.addProperty("storeState", e.getValue().getAsInt() > 0 ? "现货" : "已售罄");
                rows.add(row);
            }
            JsonObject o = Store.message("1", "");
            o.add("result", rows);
            return o;
        });
        // WeChat pay is a payment service: the stand-in answers a prepay order for the saved order; the app hands it to
        // WeChat on the phone, and without it the order stays unpaid.
        s.on("MobilePhonePayAction", "weiXinPay", r -> {
            JsonObject order = store.find("clientOrders", "id", r.get("id")) != null ? store.find("clientOrders", "id", r.get("id")) : store.find("mallOrders", "id", r.get("id"));
            if (r.user == null || order == null) {
                return Store.message("0", r.user == null ? TIMEOUT : "订单不存在");
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("appid", s(store.table("mallSettings").get(0), "WXAPPID"));
            // The prepay id is made from the order number, and the partner id and sign are left
            // empty; a real WeChat Pay app order carries a merchant id and a signature, which the
            // phone-side WeChat SDK needs to start a payment.
            o.addProperty("prepayid", "wx" + s(order, "number"));
            o.addProperty("partnerid", "");
            o.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("sign", "");
            return o;
        });
        s.on("MobilePhoneAction", "getGoodsInfo4Client", r -> {
            JsonObject m = mallGoods(store, r.get("goodsId"), r.get("comId"));
            if (r.user == null || m == null) {
                return fail(r.user == null ? TIMEOUT : "商品已下架");
            }
            JsonObject o = goodBean(store, m);
            o.addProperty("state", 1);
            o.addProperty("message", "");
            List<JsonObject[]> policies = policyTiers(store, m, clientId(r));
            o.addProperty("clientSalesPolicyGoodsNewId", policies.isEmpty() ? "" : s(policies.get(0)[0], "id"));
            // opened from a limited-time slot (its goods line's id): the slot's price
            JsonObject[] pg = MallHomeEndpoints.promotionGoods(store, r.get("clientSalesPolicyGoodsNewId"));
            if (pg != null && s(pg[1], "goodsId").equals(s(m, "goodsId"))) {
                o.addProperty("oldPrice", s(m, "price"));
                o.addProperty("price", s(pg[1], "price"));
                o.addProperty("clientSalesPolicyGoodsNewId", s(pg[1], "id"));
                // the slot's batch code, which the quantity window preselects to price by the slot
                JsonObject sort = new JsonObject();
                sort.addProperty("goodsBatchSort", s(pg[1], "goodsBatchSort"));
                sort.addProperty("goodsNum", Integer.parseInt(s(pg[1], "storeNum")) - Integer.parseInt(s(pg[1], "finishNum")));
                JsonArray sorts = new JsonArray();
                sorts.add(sort);
                o.add("goodsBatchSorts", sorts);
            }
            for (String k : new String[]{"typeName", "tagName", "standardName", "patternName"}) {
                o.addProperty(k, s(m, k));
            }
            boolean collected = false;
            for (JsonObject c : store.table("collects")) {
                collected |= s(c, "clientId").equals(clientId(r)) && s(c, "goodsId").equals(r.get("goodsId"));
            }
            o.addProperty("collectSign", collected ? "1" : "0");
            JsonArray imgs = new JsonArray();
            for (String src : s(m, "imgs").isEmpty() ? new String[0] : s(m, "imgs").split(";")) {
                JsonObject i = new JsonObject();
                i.addProperty("newImgSrc", src);
                imgs.add(i);
            }
            o.add("newImgs", imgs);
            o.addProperty("videoSrc", s(m, "videoSrc"));
            o.addProperty("videoCoverSrc", s(m, "videoCoverSrc"));
            o.add("salesPolicy", salesPolicy(store, m, clientId(r)));
            o.addProperty("itegralAndCouponShowSign", "1");
            o.addProperty("storeState", "00");
            return o;
        });
        // The text pages of a goods item: introduction, car types, after-sale and evaluations.
        String[][] pages = {{"MobilePhoneAction", "getGoodsDetailInfo", "intro", "商品介绍"},
                {"MallSearchAction", "getCarTypeByGoods", "carTypes", "适配车型"},
                {"MobilePhoneAction", "getGoodsAfterSaleInfo", "afterSale", "售后服务"}};
        for (String[] p : pages) {
            s.on(p[0], p[1], r -> {
                JsonObject o = ok();
                JsonArray rows = new JsonArray();
                for (JsonObject m : store.table("mallGoods")) {
                    if (r.get("goodsId").isEmpty() || s(m, "goodsId").equals(r.get("goodsId"))) {
                        for (String line : s(m, p[2]).split(";")) {
                            JsonObject row = new JsonObject();
                            row.addProperty("title", p[3]);
                            row.addProperty("content", line);
                            rows.add(row);
                        }
                    }
                }
                o.add("result", rows);
                return o;
            });
        }
        s.on("MallClientEvaluateAction", "pagedQuery4Goods", r -> {
            JsonObject o = ok();
            JsonArray rows = new JsonArray();
            for (JsonObject e : store.table("mallEvaluates")) {
                if (s(e, "goodsId").equals(r.get("goodsId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("title", s(e, "clientName") + "  " + s(e, "grade"));
                    row.addProperty("content", s(e, "content"));
                    rows.add(row);
                }
            }
            o.add("result", rows);
            return o;
        });
        s.on("MobilePhoneGoodsCollectionAction", "saveOrCancel", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            List<JsonObject> collects = store.table("collects");
            for (JsonObject c : new ArrayList<>(collects)) {
                if (s(c, "clientId").equals(clientId(r)) && s(c, "goodsId").equals(r.get("goodsId"))) {
                    collects.remove(c);
                    JsonObject o = ok();
                    o.addProperty("message", "取消收藏成功");
                    return o;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("clientId", clientId(r));
            c.addProperty("goodsId", r.get("goodsId"));
            c.addProperty("comId", r.get("comId"));
            collects.add(c);
            JsonObject o = ok();
            o.addProperty("message", "收藏成功");
            return o;
        });

        // The cart (pageQuery: the goods detail's and 我的收藏's cart count on a server before MT3-4.0.0-4.0).
        java.util.function.Function<StandInServer.Request, Object> cartPage = r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            JsonObject o = ok();
            JsonArray rows = new JsonArray();
            for (JsonObject c : cart(store, clientId(r))) {
                if (mallGoods(store, s(c, "goodsId"), s(c, "comId")) != null) {
                    rows.add(cartLine(store, c));
                }
            }
            o.add("result", rows);
            o.addProperty("itegralAndCouponShowSign", "1");
            o.addProperty("cannotUseCouponsSign", "");
            return o;
        };
        s.on("MobilePhoneShoppingCartAction", "pageQueryWithLimitTime", cartPage);
        s.on("MobilePhoneShoppingCartAction", "pageQuery", cartPage);
        s.on("MobilePhoneShoppingCartAction", "getShoppingNum", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            int n = 0;
            for (JsonObject c : cart(store, clientId(r))) {
                n += c.get("num").getAsInt();
            }
            JsonObject o = ok();
            o.addProperty("sumNum", String.valueOf(n));
            return o;
        });
        s.on("MobilePhoneShoppingCartAction", "save", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            int num = r.get("num").isEmpty() ? 0 : Integer.parseInt(r.get("num"));
            if (num < 1 || mallGoods(store, r.get("goodsId"), r.get("comId")) == null) {
                return fail(num < 1 ? "请输入购买数量" : "商品已下架");
            }
            JsonObject line = null;
            for (JsonObject c : cart(store, clientId(r))) {
                if (s(c, "goodsId").equals(r.get("goodsId")) && s(c, "comId").equals(r.get("comId"))) {
                    line = c;
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", String.valueOf(9000 + store.table("cartLines").size() + 1 + System.nanoTime() % 1000));
                line.addProperty("clientId", clientId(r));
                line.addProperty("goodsId", r.get("goodsId"));
                line.addProperty("comId", r.get("comId"));
                line.addProperty("num", 0);
                store.table("cartLines").add(line);
            }
            line.addProperty("num", line.get("num").getAsInt() + num);
            // the policy the quantity window priced it by (MobilePhoneOrderAction.getPromotionalPrice) prices the line
            line.addProperty("clientSalesPolicyGoodsNewId", r.get("clientSalesPolicyGoodsNewId"));
            int n = 0;
            for (JsonObject c : cart(store, clientId(r))) {
                n += c.get("num").getAsInt();
            }
            JsonObject o = ok();
            o.addProperty("message", "加入购物车成功");
            o.addProperty("num", String.valueOf(n));
            return o;
        });
        s.on("MobilePhoneShoppingCartAction", "updateNumOne", r -> changeNum(store, r, true));
        s.on("MobilePhoneShoppingCartAction", "update", r -> changeNum(store, r, false));
        s.on("MobilePhoneShoppingCartAction", "delete", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            int n = 0;
            for (String id : r.get("id").split(",")) {
                JsonObject c = store.find("cartLines", "id", id);
                if (c != null && s(c, "clientId").equals(clientId(r))) {
                    store.table("cartLines").remove(c);
                    n++;
                }
            }
            return n == 0 ? fail("请选择要删除的商品") : ok();
        });
        s.on("MobilePhoneAction", "getCompageSalesPolicyCar", r -> {
            JsonObject o = Store.message("1", "");
            o.add("compageSalesCar", new JsonArray());
            return o;
        });
        // The price per piece after the online-pay offer, which policyPrice applies as getPromotionalPrice
        // applies a tier's: favourableOne off each piece, else discount per cent off. The customer's cart line
        // of the goods prices by its policy's tier at num, with that tier's offer; else the price and offer sent.
        s.on("MobilePhoneOrderAction", "getEstimatedPrice", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            JsonObject tier = null;
            for (JsonObject c : cart(store, clientId(r))) {
                if (s(c, "goodsId").equals(r.get("goodsId")) && s(c, "comId").equals(r.get("comId")) && r.get("num").matches("\\d+")) {
                    JsonObject at = c.deepCopy();
                    at.addProperty("num", Integer.parseInt(r.get("num")));
                    tier = cartPolicy(store, at);
                }
            }
            String one = tier != null ? s(tier, "favourableOne") : r.get("favourableOne");
            String discount = tier != null ? s(tier, "discount") : r.get("discount");
            String sent = tier != null ? s(tier, "price") : r.get("price");
            double price = sent.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(sent) : 0;
            JsonObject offer = new JsonObject();
            boolean off = one.matches("[0-9.]*[1-9][0-9.]*");
            offer.addProperty("priceType", off ? "固定优惠额" : discount.matches("[0-9.]*[1-9][0-9.]*") ? "指定折扣" : "");
            offer.addProperty("yfj", one);
            offer.addProperty("zkj", discount);
            JsonObject o = ok();
            o.addProperty("estimatedPrice", SupportSaleEndpoints.policyPrice(price, offer));
            return o;
        });
        s.on("MobilePhoneOrderAction", "validateStoreBeforeBuy", r -> {
            String goodsId = r.get("goods_id");
            int num = Integer.parseInt(r.get("num_" + goodsId).isEmpty() ? "0" : r.get("num_" + goodsId));
            JsonObject g = store.find("goods", "id", goodsId);
            return Store.message("1", num > stock(store, goodsId) ? s(g, "goodsName") + "库存不足" : "");
        });
        MallOrderEndpoints.register(s);
    }

    /** ±1 (updateNumOne, addSign) or a set quantity (update, num) of one cart line. */
    static JsonObject changeNum(Store store, StandInServer.Request r, boolean one) {
        if (r.user == null) {
            return fail(TIMEOUT);
        }
        JsonObject c = store.find("cartLines", "id", r.get("id"));
        if (c == null || !s(c, "clientId").equals(clientId(r))) {
            return fail("购物车中没有该商品");
        }
        int num = one ? c.get("num").getAsInt() + Integer.parseInt(r.get("addSign")) : Integer.parseInt(r.get("num"));
        if (num < 1) {
            return fail("数量不能小于1");
        }
        c.addProperty("num", num);
        // the line's policy tier at the new quantity: its price, tier and gift
        JsonObject p = cartPolicy(store, c);
        JsonObject o = p == null ? new JsonObject() : p;
        o.addProperty("state", 1);
        o.addProperty("message", "");
        o.addProperty("price", cartPrice(store, c));
        return o;
    }
}
