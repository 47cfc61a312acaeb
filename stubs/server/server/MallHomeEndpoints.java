// Part of the server stand-in: the customers' newer mall home: banners, tiles, brands,
// news and system messages, recommended goods, and the limited-time promotions with their cart lines.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.MallEndpoints.clientId;
import static server.MallEndpoints.fail;
import static server.MallEndpoints.ok;
import static server.MallEndpoints.s;

class MallHomeEndpoints {
    private static final String TIMEOUT = LoginEndpoints.TIMEOUT;

    /** Now plus some hours, as the app's dates (yyyy-MM-dd HH:mm:ss). */
    static String at(double hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + (long) (hours * 3600000)));
    }

    /** A promotion's slot as the app's PromotionBean; its dates are hours from now in the data. */
    static JsonObject slot(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(p, "id"));
        o.addProperty("name", s(p, "name"));
        o.addProperty("nowDate", at(0));
        o.addProperty("showStartDate", at(p.get("showHours").getAsDouble()));
        o.addProperty("startDate", at(p.get("startHours").getAsDouble()));
        o.addProperty("stopDate", at(p.get("stopHours").getAsDouble()));
        return o;
    }

    static boolean running(JsonObject p) {
        return p.get("startHours").getAsDouble() <= 0 && p.get("stopHours").getAsDouble() > 0;
    }

    /** The promotion and its goods line with this id (promotion goods ids are unique). */
    static JsonObject[] promotionGoods(Store store, String lineId) {
        for (JsonObject p : store.table("mallPromotions")) {
            for (com.google.gson.JsonElement e : p.getAsJsonArray("goods")) {
                if (s(e.getAsJsonObject(), "id").equals(lineId)) {
                    return new JsonObject[]{p, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** The slots shown (showHours passed), split into running and coming ones. */
    static void slots(Store store, String comId, JsonObject into) {
        JsonArray now = new JsonArray(), after = new JsonArray();
        for (JsonObject p : store.table("mallPromotions")) {
            if ((comId.isEmpty() || s(p, "comId").equals(comId)) && p.get("stopHours").getAsDouble() > 0) {
                (running(p) ? now : after).add(slot(p));
            }
        }
        into.add("limitTimeAndNumNow", now);
        into.add("limitTimeAndNumAfter", after);
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("MobilePhoneAction", "pagedQueryHomePage4App", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            JsonObject o = ok();
            JsonArray imgs = new JsonArray(), shows = new JsonArray(), tiles = new JsonArray(), news = new JsonArray(), tags = new JsonArray();
            for (JsonObject h : store.table("mallHome")) {
                String kind = s(h, "kind");
                (kind.equals("banner") ? imgs : kind.equals("show") ? shows : kind.equals("tile") ? tiles : news).add(h);
            }
            // The brands of the goods this store sells in the mall.
            for (JsonObject b : store.table("options")) {
                boolean sold = false;
                for (JsonObject m : store.table("mallGoods")) {
                    JsonObject g = store.find("goods", "id", s(m, "goodsId"));
                    sold |= s(m, "comId").equals(r.get("comId")) && g != null && s(g, "tagId").equals(s(b, "id"));
                }
                if (s(b, "kind").equals("品牌") && sold) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", s(b, "id"));
                    t.addProperty("name", s(b, "name"));
                    t.addProperty("url", "");
                    tags.add(t);
                }
            }
            boolean unread = false;
            for (JsonObject m : store.table("sysMessages")) {
                unread |= s(m, "clientId").equals(clientId(r)) && s(m, "readSign").equals("0");
            }
            o.add("imgResult", imgs);
            o.add("showSetResult", shows);
            o.add("pageSetResult", tiles);
            o.add("newsResult", news);
            o.add("tagResult", tags);
            o.addProperty("hasUnReadSysMessage", unread ? "1" : "0");
            return o;
        });
        // A home column: the promotion slots (限时促销) or a page of the store's goods.
        s.on("PhoneHomePageAction", "getHomePageItemData2", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            JsonObject o = ok();
            o.addProperty("isViewNumSign", "1");
            if (r.get("property").equals("限时促销")) {
                slots(store, r.get("comId"), o);
                return o;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : store.table("mallGoods")) {
                if ((r.get("comId").isEmpty() || s(m, "comId").equals(r.get("comId"))) && inColumn(m, r.get("property"))) {
                    JsonObject g = MallEndpoints.goodBean(store, m);
                    g.addProperty("mallPrice", "-1");
                    g.addProperty("clientSalesPolicyNewId", "");
                    rows.add(g);
                }
            }
            int pageNo = r.get("pageNo").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.get("pageNo")));
            o.add("data", Store.array(rows.subList(Math.min(rows.size(), (pageNo - 1) * 10), Math.min(rows.size(), pageNo * 10))));
            o.addProperty("pageNo", pageNo);
            o.addProperty("totalPage", Math.max(1, (rows.size() + 9) / 10));
            return o;
        });
        s.on("MobilePhoneAction", "getNewsDetail4App", r -> {
            JsonObject n = store.find("mallHome", "id", r.get("id"));
            if (r.user == null || n == null || !s(n, "kind").equals("news")) {
                return fail(r.user == null ? TIMEOUT : "该公告已删除");
            }
            JsonObject o = ok();
            for (String k : new String[]{"title", "dates", "content"}) {
                o.addProperty(k, s(n, k));
            }
            return o;
        });
        // The customer's system messages, newest first; listing them marks them read.
        s.on("MobilePhoneAction", "pagedQuerySysMessage4Client", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : store.table("sysMessages")) {
                if (s(m, "clientId").equals(clientId(r))) {
                    rows.add(m.deepCopy());
                    m.addProperty("readSign", "1");
                }
            }
            rows.sort((a, b) -> s(b, "dates").compareTo(s(a, "dates")));
            JsonObject o = ok();
            o.add("result", Store.array(rows));
            return o;
        });
        s.on("MobilePhoneAction", "getSalesPolicyDetail4App", r -> {
            JsonObject p = store.find("mallPromotions", "id", r.get("id"));
            if (r.user == null || p == null) {
                return fail(r.user == null ? TIMEOUT : "促销活动已结束");
            }
            JsonObject o = ok();
            JsonObject slot = slot(p);
            o.addProperty("name", s(p, "name"));
            o.addProperty("remark", s(p, "remark"));
            o.addProperty("startDate", s(slot, "startDate"));
            o.addProperty("stopDate", s(slot, "stopDate"));
            JsonArray goods = new JsonArray();
            for (com.google.gson.JsonElement e : p.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject(), g = store.find("goods", "id", s(line, "goodsId")), row = new JsonObject();
                row.addProperty("goodsId", s(line, "goodsId"));
                row.addProperty("comId", s(p, "comId"));
                row.addProperty("goodsName", s(g, "goodsName"));
                row.addProperty("price", s(line, "price"));
                goods.add(row);
            }
            o.add("result", goods);
            return o;
        });
        // The goods of one promotion (clientSalesPolicyNewId), filtered as the goods list (type, brand,
        // standard, pattern, mouth size, speed level), with all slots; cartNum is filled in by the app from the cart.
        s.on("PhoneHomePageAction", "getLimitTimeAndNumGoods", r -> {
            JsonObject p = store.find("mallPromotions", "id", r.get("clientSalesPolicyNewId"));
            if (r.user == null || p == null) {
                return fail(r.user == null ? TIMEOUT : "促销活动不存在");
            }
            JsonObject o = ok(), data = new JsonObject();
            o.addProperty("isViewNumSign", "1");
            slots(store, s(p, "comId"), data);
            JsonArray details = new JsonArray();
            for (com.google.gson.JsonElement e : p.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject m = MallEndpoints.mallGoods(store, s(line, "goodsId"), s(p, "comId"));
                JsonObject g = store.find("goods", "id", s(line, "goodsId"));
                if (m == null || !MallFindEndpoints.matches(store, m, g, r)) {
                    continue;
                }
                JsonObject d = MallEndpoints.goodBean(store, m);
                d.addProperty("oldPrice", s(m, "price"));
                d.addProperty("mallPrice", "-1");
                d.addProperty("goodsUnitName", "条");
                d.addProperty("cartNum", "");
                d.addProperty("clientSalesPolicyNewId", s(line, "id"));
                for (String k : new String[]{"price", "storeNum", "finishNum", "maxNum", "minNum", "goodsBatchSort"}) {
                    d.addProperty(k, s(line, k));
                }
                JsonObject slot = slot(p);
                d.addProperty("startDate", s(slot, "startDate"));
                d.addProperty("stopDate", s(slot, "stopDate"));
                details.add(d);
            }
            data.add("details", details);
            o.add("data", data);
            return o;
        });
        // Cart lines of promotion goods: a first add puts minNum in; the cap is the line's maxNum.
        s.on("MobilePhoneShoppingCartAction", "save4LimitTime", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            JsonObject[] pg = promotionGoods(store, r.get("clientSalesPolicyGoodsNewId"));
            int num = r.get("num").isEmpty() ? 0 : Integer.parseInt(r.get("num"));
            if (pg == null || !running(pg[0])) {
                return fail("该商品不在抢购中");
            }
            JsonObject line = null;
            for (JsonObject c : MallEndpoints.cart(store, clientId(r))) {
                if (s(c, "clientSalesPolicyGoodsNewId").equals(r.get("clientSalesPolicyGoodsNewId"))) {
                    line = c;
                }
            }
            int had = line == null ? 0 : line.get("num").getAsInt();
            if (num < 1 || had + num > Integer.parseInt(s(pg[1], "maxNum"))) {
                return fail(num < 1 ? "请输入购买数量" : "抢购不能超过最大限购数量" + s(pg[1], "maxNum"));
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", String.valueOf(9500 + store.table("cartLines").size() + 1));
                line.addProperty("clientId", clientId(r));
                line.addProperty("goodsId", s(pg[1], "goodsId"));
                line.addProperty("comId", s(pg[0], "comId"));
                line.addProperty("clientSalesPolicyGoodsNewId", s(pg[1], "id"));
                line.addProperty("num", 0);
                store.table("cartLines").add(line);
            }
            line.addProperty("num", had + num);
            JsonObject o = ok();
            o.addProperty("message", "加入购物车成功");
            o.addProperty("num", String.valueOf(had + num));
            return o;
        });
        s.on("MobilePhoneShoppingCartAction", "pageQuery4LimitTime", r -> {
            if (r.user == null) {
                return fail(TIMEOUT);
            }
            JsonArray rows = new JsonArray();
            for (JsonObject c : MallEndpoints.cart(store, clientId(r))) {
                JsonObject[] pg = promotionGoods(store, s(c, "clientSalesPolicyGoodsNewId"));
                if (pg != null) {
                    JsonObject row = MallEndpoints.goodBean(store, MallEndpoints.mallGoods(store, s(c, "goodsId"), s(c, "comId")));
                    row.addProperty("id", s(c, "id"));
                    row.addProperty("num", c.get("num").getAsInt());
                    row.addProperty("price", s(pg[1], "price"));
                    row.addProperty("clientSalesPolicyGoodsNewId", s(pg[1], "id"));
                    row.addProperty("policyStatus", running(pg[0]) ? "0" : "1");
                    rows.add(row);
                }
            }
            JsonObject o = ok();
            o.add("result", rows);
            return o;
        });
    }

    /** Whether a mall goods row is in a home column: 促销商品 on sale, 新品上市 new, 推荐商品 recommended; any other, all. */
    static boolean inColumn(JsonObject m, String property) {
        switch (property) {
            case "促销商品":
                return s(m, "kind").equals("sale");
            case "新品上市":
                return s(m, "kind").equals("new");
            case "推荐商品":
                return s(m, "recommend").equals("1");
            default:
                return true;
        }
    }
}
