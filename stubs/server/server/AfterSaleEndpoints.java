// Part of the server stand-in: after-sale and deliveries: the pick lists of cars and
// drivers, loading documents and their loading.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class AfterSaleEndpoints {
    static final int PAGE_SIZE = 10;

    static void register(StandInServer s) {
        Store store = s.store;
        DeliveryEndpoints.register(s);
        SalesTaskEndpoints.register(s);
        TyreScanEndpoints.register(s);
        ThreePacksEndpoints.register(s);
        MotorcadeEndpoints.register(s);
        pickList(s, "getComCar", "cars", "num");
        s.on("MobilePhoneAction", "getDriver", r -> r.user == null ? Store.message("0", LoginEndpoints.TIMEOUT)
                : page(r, "result", filter(store.table("drivers"), row -> str(row, "name").contains(r.get("name")))));

        s.on("PhoneLoadCarAction", "phonePagedQuery", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            List<JsonObject> rows = filter(store.table("loadcars"), row -> str(row, "number").contains(r.get("number"))
                    && between(str(row, "dates"), r.get("dates1"), r.get("dates2"))
                    && in(r.get("clientId"), str(row, "clientId")) && in(r.get("comCarId"), str(row, "comCarId"))
                    && in(r.get("comWarehouseId"), str(row, "comWarehouseId")) && in(r.get("mainDriverName"), str(row, "mainDriverId"))
                    && (r.get("endSign").isEmpty() || r.get("endSign").equals(str(row, "endSign"))));
            Comparator<JsonObject> order = Comparator.comparing(row -> str(row, "date".equals(r.get("orderColumn")) ? "dates" : "number"));
            rows.sort("asc".equals(r.get("orderType")) ? order : order.reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "number", "dates", "clientName", "comWarehouseName"}) {
                    o.add(k, row.get(k));
                }
                o.addProperty("sumNum", String.valueOf(sum(row, "details", "orderNum")));
                out.add(o);
            }
            return page(r, "data", out);
        });
        s.on("PhoneLoadCarAction", "phoneSearchOneRecord", r -> {
            JsonObject row = store.find("loadcars", "id", r.get("id"));
            if (r.user == null || row == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "装车单不存在");
            }
            JsonObject o = Store.message("1", "");
            o.add("id", row.get("id"));
            o.addProperty("sumNum", String.valueOf(sum(row, "details", "orderNum")));
            o.add("detailInfo", row.get("details"));
            return o;
        });
        s.on("PhoneLoadCarAction", "saveLoadNum", r -> {
            JsonObject body = JsonParser.parseString(r.get("json").isEmpty() ? "{}" : r.get("json")).getAsJsonObject();
            JsonObject row = body.has("id") ? store.find("loadcars", "id", body.get("id").getAsString()) : null;
            if (r.user == null || row == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "装车单不存在");
            }
            for (JsonElement e : body.getAsJsonArray("data")) {
                JsonObject line = e.getAsJsonObject();
                for (JsonElement d : row.getAsJsonArray("details")) {
                    if (str(d.getAsJsonObject(), "id").equals(line.get("outStoreOrderDetailId").getAsString())) {
                        if (toInt(line.get("loadNum").getAsString()) > toInt(str(d.getAsJsonObject(), "orderNum"))) {
                            return Store.message("0", "实装数量不能大于应装数量");
                        }
                        d.getAsJsonObject().addProperty("realNum", line.get("loadNum").getAsString());
                    }
                }
            }
            row.addProperty("endSign", "1");
            return Store.message("1", "装车成功");
        });
        s.on("PhoneLoadCarAction", "batchLoadCar", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            List<JsonObject> rows = filter(store.table("loadcars"), row -> in(r.get("id"), str(row, "id")));
            if (r.get("id").isEmpty() || rows.isEmpty()) {
                return Store.message("0", "请选择装车单");
            }
            rows.forEach(row -> row.addProperty("endSign", "1"));
            return Store.message("1", "装车成功");
        });
    }

    /** /MobilePhoneAction.do?method=m: the rows of a table (id and its name field) to pick from. */
    static void pickList(StandInServer s, String method, String table, String nameField) {
        s.on("MobilePhoneAction", method, r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            String name = r.get(nameField).isEmpty() ? r.get("name") : r.get(nameField);
            return page(r, "result", filter(s.store.table(table), row -> str(row, nameField).contains(name)));
        });
    }

    /** state "1", the page pageNo of the rows under key, pageNo and totalPage. */
    static JsonObject page(StandInServer.Request r, String key, List<JsonObject> rows) {
        int pageNo = Math.max(1, toInt(r.get("pageNo").isEmpty() ? r.get("nowPage") : r.get("pageNo")));
        int totalPage = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonObject o = Store.message("1", "");
        o.add(key, Store.array(rows.subList(Math.min(rows.size(), (pageNo - 1) * PAGE_SIZE), Math.min(rows.size(), pageNo * PAGE_SIZE))));
        o.addProperty("pageNo", pageNo);
        o.addProperty("totalPage", totalPage);
        o.addProperty("totalCount", String.valueOf(rows.size()));
        return o;
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (rows) {
            for (JsonObject row : rows) {
                if (keep.test(row)) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** An empty comma list matches everything, else the value must be one of its items. */
    static boolean in(String commaList, String value) {
        return commaList.isEmpty() || Arrays.asList(commaList.split(",")).contains(value);
    }

    static boolean between(String date, String from, String to) {
        return (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0);
    }

    /** The sum of a number field over the rows of the row's list. */
    static int sum(JsonObject row, String list, String field) {
        int total = 0;
        for (JsonElement d : row.getAsJsonArray(list)) {
            total += toInt(str(d.getAsJsonObject(), field));
        }
        return total;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
