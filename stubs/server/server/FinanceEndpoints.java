// Part of the server stand-in: finance screens (order acceptance, payments, receipts, costs).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

class FinanceEndpoints {
    static final int PAGE_SIZE = 10;

    static void register(StandInServer s) {
        Store store = s.store;
        orderAccept(s, store);
    }

    /** Rows whose "dates" is "today" get today's date, so the screens' this-month filter finds them. */
    static List<JsonObject> table(Store store, String name) {
        List<JsonObject> rows = store.table(name);
        synchronized (rows) {
            for (JsonObject row : rows) {
                if (row.has("dates") && "today".equals(row.get("dates").getAsString())) {
                    row.addProperty("dates", LocalDate.now().toString());
                }
            }
        }
        return rows;
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An empty filter lets every row through; else the row's field is one of the comma-separated ids. */
    static boolean in(JsonObject row, String field, String ids) {
        return ids.isEmpty() || Arrays.asList(ids.split(",")).contains(str(row, field));
    }

    static boolean between(JsonObject row, StandInServer.Request r) {
        String d = str(row, "dates");
        return (r.get("date1").isEmpty() || d.compareTo(r.get("date1")) >= 0)
                && (r.get("date2").isEmpty() || d.compareTo(r.get("date2")) <= 0);
    }

    static List<JsonObject> filter(Store store, String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(store, table)) {
            if (keep.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One page (param pageNo, from 1) of the rows under "result", with totalPage. */
    static JsonObject page(List<JsonObject> rows, StandInServer.Request r) {
        int pageNo = r.get("pageNo").isEmpty() ? 1 : Integer.parseInt(r.get("pageNo"));
        int from = Math.min((pageNo - 1) * PAGE_SIZE, rows.size());
        JsonObject o = Store.message("1", "");
        o.addProperty("totalPage", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.addProperty("pageNo", pageNo);
        o.add("result", Store.array(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()))));
        return o;
    }

    static JsonObject timeout() {
        return Store.message("0", LoginEndpoints.TIMEOUT);
    }

    static String plain(double d) {
        return new java.math.BigDecimal(d).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static void orderAccept(StandInServer s, Store store) {
        String action = "MobilePhoneClientInStoreOrderAction";
        s.on(action, "phonePagedQuery4Build", r -> {
            if (r.user == null) {
                return timeout();
            }
            List<JsonObject> rows = filter(store, "inStoreOrders", o -> in(o, "comId", r.get("comId"))
                    && in(o, "clientId", r.get("clientId")) && in(o, "orderType", r.get("orderType"))
                    && in(o, "endSign", r.get("endSign")) && between(o, r));
            int num = 0;
            double total = 0;
            for (JsonObject o : rows) {
                int n = 0;
                double t = 0;
                for (JsonElement title : o.getAsJsonArray("titles")) {
                    for (JsonElement d : title.getAsJsonObject().getAsJsonArray("details")) {
                        n += Integer.parseInt(str(d.getAsJsonObject(), "remainNum"));
                        t += Double.parseDouble(str(d.getAsJsonObject(), "total"));
                    }
                }
                o.addProperty("sumNum", String.valueOf(n));
                o.addProperty("sumTotal", plain(t));
                num += n;
                total += t;
            }
            JsonObject page = page(rows, r);
            page.addProperty("sumNum", String.valueOf(num));
            page.addProperty("sumTotal", plain(total));
            return page;
        });
        s.on(action, "phoneGetOne4Build", r -> {
            JsonObject o = store.find("inStoreOrders", "id", r.get("id"));
            if (r.user == null || o == null) {
                return r.user == null ? timeout() : Store.message("0", "订单不存在");
            }
            JsonObject out = o.deepCopy();
            out.addProperty("state", "1");
            out.addProperty("message", "");
            return out;
        });
        s.on(action, "phoneBuild", r -> {
            JsonObject o = store.find("inStoreOrders", "id", r.get("id"));
            if (r.user == null || o == null) {
                return r.user == null ? timeout() : Store.message("0", "订单不存在");
            }
            if (!"0".equals(str(o, "endSign"))) {
                return Store.message("0", "该订单已处理");
            }
            if (!"1".equals(r.get("accept"))) {
                o.addProperty("endSign", "2");
                o.addProperty("remark", r.get("remark"));
                return Store.message("1", "已拒绝");
            }
            List<String> storages = Arrays.asList(r.get("storages").split(","));
            for (JsonElement title : o.getAsJsonArray("titles")) {
                for (JsonElement e : title.getAsJsonObject().getAsJsonArray("details")) {
                    JsonObject d = e.getAsJsonObject();
                    String storage = storages.stream().filter(x -> x.startsWith(str(d, "id") + "_")).findFirst().orElse("");
                    if (storage.isEmpty()) {
                        return Store.message("0", "请为每行明细选择暂存架");
                    }
                    d.addProperty("comStorageId", storage.substring(storage.indexOf('_') + 1));
                }
            }
            o.addProperty("endSign", "1");
            o.addProperty("remark", r.get("remark"));
            o.addProperty("outDate", r.get("outDate"));
            return Store.message("1", "受理成功");
        });
        s.on(action, "phonePagedQueryComStorage4Build", r -> {
            if (r.user == null) {
                return timeout();
            }
            JsonObject page = page(filter(store, "comStorages", o -> in(o, "goodsId", r.get("goodsId"))
                    && in(o, "comWarehouseId", r.get("comWarehouseId"))), r);
            page.addProperty("canUseNumSign", "1");
            return page;
        });
    }
}
