// Part of the server stand-in: the front warehouse's document queries with cancel: in-store
// orders (qzc_instore), deliveries by document (qzc_fahuo) and by order (qzc_order_send). Each
// document carries its goods lines; sums are computed from them; a cancel removes the document
// unless it is received or signed for.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import static server.QianzhicangEndpoints.contains;
import static server.QianzhicangEndpoints.filter;
import static server.QianzhicangEndpoints.matches;
import static server.QianzhicangEndpoints.num;
import static server.QianzhicangEndpoints.page;
import static server.QianzhicangEndpoints.rows;
import static server.QianzhicangEndpoints.str;

class QzcDeliveryEndpoints {

    static void register(StandInServer s) {
        Store store = s.store;
        String in = "PhoneBeforeComWarehouseInStoreOrderAction";
        s.on(in, "pageQuery", r -> list(r, filter(rows(store, "qzc_instore", r, "date1", "date2"),
                x -> matches(x, "source", r.get("source")) && hasGoods(x, r.get("goodsName"))), "data", "mainId", "sumTotal"));
        s.on(in, "cancelOrder", r -> cancel(store, "qzc_instore", "mainId", r.get("mainId"), r.get("source"),
                x -> QianzhicangEndpoints.sum(x.getAsJsonArray("details"), "inStoreNum") > 0, "已收货，不能撤销"));

        s.on("PhoneMoveAction", "getSendList", r -> list(r, filter(rows(store, "qzc_fahuo", r, "dates1", "dates2"),
                x -> matches(x, "type", r.get("type")) && hasGoods(x, r.get("goodsName"))), "arr", "id", "sumMoney"));
        s.on("PhoneMoveAction", "cancelSend", r -> cancel(store, "qzc_fahuo", "id", r.get("id"), null,
                x -> str(x, "affirmSign").equals("1"), "已签收，不能撤销"));

        String order = "PhoneBeforeComWarehouseOrderSendDetailAction";
        s.on(order, "pageQuery", r -> list(r, filter(rows(store, "qzc_order_send", r, "date1", "date2"),
                x -> matches(x, "source", r.get("source")) && hasGoods(x, r.get("goodsName"))), "data", "mainId", "sumTotal"));
        s.on(order, "cancelOrder", r -> cancel(store, "qzc_order_send", "mainId", r.get("mainId"), r.get("source"),
                x -> str(x, "affirmSign").equals("1"), "已签收，不能撤销"));
    }

    private static boolean hasGoods(JsonObject doc, String name) {
        for (JsonElement e : doc.getAsJsonArray("details")) {
            if (contains(e.getAsJsonObject(), "goodsName", name)) {
                return true;
            }
        }
        return false;
    }

    /** The page of documents under key, each with its count and money (moneyKey), and the sums of all. */
    private static JsonObject list(StandInServer.Request r, List<JsonObject> docs, String key, String idKey, String moneyKey) {
        int count = 0;
        BigDecimal money = BigDecimal.ZERO;
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject doc : docs) {
            JsonObject o = doc.deepCopy();
            o.remove("daysAgo");
            o.addProperty("outStoreDates", str(doc, "dates"));
            int n = 0;
            BigDecimal m = BigDecimal.ZERO;
            JsonArray details = new JsonArray();
            for (JsonElement e : doc.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                BigDecimal line = new BigDecimal(str(d, "price")).multiply(BigDecimal.valueOf(num(d, "num")));
                d.addProperty("money", line.toPlainString());
                d.addProperty("total", line.toPlainString());
                d.add("mainId", doc.get(idKey));
                n += num(d, "num");
                m = m.add(line);
                details.add(d);
            }
            o.add("details", details);
            o.addProperty("sumNum", String.valueOf(n));
            o.addProperty(moneyKey, m.toPlainString());
            count += n;
            money = money.add(m);
            out.add(o);
        }
        JsonObject o = page(r, out, key);
        o.addProperty("sumNum", String.valueOf(count));
        o.addProperty("sumMoney", money.toPlainString());
        return o;
    }

    private static JsonObject cancel(Store store, String table, String idKey, String id, String source,
                                     java.util.function.Predicate<JsonObject> refused, String why) {
        JsonObject doc = store.find(table, idKey, id);
        if (doc == null || source != null && !source.equals(str(doc, "source"))) {
            return Store.message("0", "单据不存在");
        }
        if (refused.test(doc)) {
            return Store.message("0", why);
        }
        store.table(table).remove(doc);
        return Store.message("1", "撤销成功");
    }
}
