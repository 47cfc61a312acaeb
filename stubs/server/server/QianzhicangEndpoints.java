// Part of the server stand-in: the front warehouse (前置仓): in-store confirmation and query,
// stock, storage load, sale and allocation out-scanning, allocation out-store, deliveries and
// service costs. Rows carry "daysAgo" (their date is that many days before today).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class QianzhicangEndpoints {
    static final int PAGE = 10;

    static void register(StandInServer s) {
        registerStock(s);
        QzcScanEndpoints.register(s);
        registerCost(s);
        registerAllocation(s);
        QzcDeliveryEndpoints.register(s);
        Store store = s.store;
        String in = "PhoneBeforeComWarehouseInStoreAction";
        s.on(in, "pageList4InStore", r -> {
            String source = r.get("source").equals("1") ? "入库" : r.get("source").equals("2") ? "调拨" : "";
            String status = r.get("status").equals("0") ? "未收货" : r.get("status").equals("1") ? "已收货" : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : rows(store, "qzc_instore", r, "dates1", "dates2")) {
                String state = remain(row) == 0 ? "已收货" : "未收货";
                if (matches(row, "comId", r.get("comId")) && (source.isEmpty() || source.equals(str(row, "source")))
                        && (status.isEmpty() || status.equals(state))) {
                    JsonObject o = pick(row, "mainId", "source", "numbers", "dates", "comName", "comWarehouseName");
                    o.addProperty("state", state);
                    o.addProperty("sumNum", String.valueOf(sum(row.getAsJsonArray("details"), "num")));
                    rows.add(o);
                }
            }
            return page(r, rows, "data");
        });
        s.on(in, "toAffirmInStore", r -> {
            JsonObject row = store.find("qzc_instore", "mainId", r.get("mainId"));
            if (row == null || !str(row, "source").equals(r.get("source"))) {
                return Store.message("0", "单据不存在");
            }
            JsonObject o = pick(row, "comName", "dates", "numbers", "comWarehouseName", "comWarehouseId");
            o.addProperty("state", "1");
            o.addProperty("sumNum", String.valueOf(sum(row.getAsJsonArray("details"), "num")));
            o.addProperty("sumInStoreNum", String.valueOf(sum(row.getAsJsonArray("details"), "inStoreNum")));
            JsonArray details = new JsonArray();
            for (JsonElement e : row.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("remainNum", String.valueOf(num(d, "num") - num(d, "inStoreNum")));
                details.add(d);
            }
            o.add("details", details);
            return o;
        });
        s.on(in, "doAffirmInStore", r -> {
            JsonObject body = JsonParser.parseString(r.get("json")).getAsJsonObject();
            JsonObject row = store.find("qzc_instore", "mainId", str(body, "mainId"));
            if (row == null) {
                return Store.message("0", "单据不存在");
            }
            synchronized (row) {
                JsonArray lines = body.getAsJsonArray("details");
                for (JsonElement e : row.getAsJsonArray("details")) {
                    JsonObject d = e.getAsJsonObject();
                    int add = 0;
                    for (JsonElement l : lines) {
                        if (str(l.getAsJsonObject(), "id").equals(str(d, "id"))) {
                            add += num(l.getAsJsonObject(), "num");
                        }
                    }
                    if (num(d, "inStoreNum") + add > num(d, "num")) {
                        return Store.message("0", d.get("goodsName").getAsString() + " 收货数超过待收数");
                    }
                }
                for (JsonElement e : row.getAsJsonArray("details")) {
                    JsonObject d = e.getAsJsonObject();
                    for (JsonElement l : lines) {
                        JsonObject line = l.getAsJsonObject();
                        if (str(line, "id").equals(str(d, "id"))) {
                            d.addProperty("inStoreNum", String.valueOf(num(d, "inStoreNum") + num(line, "num")));
                            JsonObject stock = stock(store, str(d, "goodsId"), str(row, "comWarehouseId"), str(line, "comStorageId"), str(line, "goodsBatchId"));
                            if (stock == null) {
                                stock = newStock(store, row, str(d, "goodsId"), str(line, "comStorageId"), str(line, "goodsBatchId"));
                            }
                            stock.addProperty("num", num(stock, "num") + num(line, "num"));
                        }
                    }
                }
            }
            return Store.message("1", "收货成功");
        });
    }

    static void registerStock(StandInServer s) {
        Store store = s.store;
        String[][] filters = {{"comIds", "comId"}, {"comWarehouseIds", "comWarehouseId"}, {"comStorageIds", "comStorageId"},
                {"goodsBatchSorts", "goodsBatchSort"}, {"typeIds", "typeId"}, {"tagIds", "tagId"}, {"standardIds", "standardId"},
                {"patternIds", "patternId"}, {"mouthSizeIds", "mouthSizeId"}, {"goodsId", "goodsId"}, {"comId", "comId"}};
        String action = "PhoneNewTyreNumStoreAction";
        s.on(action, "phonePagedQueryQZC", r -> {
            java.util.Map<String, JsonObject> byGoods = new java.util.LinkedHashMap<>();
            for (JsonObject row : filter(store.table("qzc_stock"), x -> inIds(x, r, filters) && contains(x, "goodsName", r.get("goodsShortName")))) {
                JsonObject o = byGoods.computeIfAbsent(str(row, "goodsId") + "/" + str(row, "comId"), k -> {
                    JsonObject n = pick(row, "comId", "comName", "goodsName");
                    n.addProperty("id", str(row, "goodsId"));
                    return n;
                });
                addStock(o, row);
            }
            List<JsonObject> rows = new ArrayList<>(byGoods.values());
            JsonObject o = page(r, rows, "result");
            JsonObject total = new JsonObject();
            rows.forEach(x -> addStock(total, x));
            o.addProperty("sumNum1", str(total, "num1").isEmpty() ? "0" : str(total, "num1"));
            o.addProperty("sumNum2", str(total, "num2").isEmpty() ? "0" : str(total, "num2"));
            o.addProperty("sumOnRoadNum", str(total, "onRoadNum").isEmpty() ? "0" : str(total, "onRoadNum"));
            o.addProperty("isShowCom", rows.stream().map(x -> str(x, "comId")).distinct().count() > 1 ? "1" : "0");
            return o;
        });
        s.on(action, "phoneSearchOneRecordQZC", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : filter(store.table("qzc_stock"), x -> inIds(x, r, filters))) {
                JsonObject o = pick(row, "comWarehouseName", "comStorageName", "goodsBatchName");
                addStock(o, row);
                rows.add(o);
            }
            if (rows.isEmpty()) {
                return Store.message("0", "没有该商品的库存");
            }
            JsonObject first = filter(store.table("qzc_stock"), x -> inIds(x, r, filters)).get(0);
            JsonObject o = Store.message("1", "");
            o.add("comName", first.get("comName"));
            o.add("goodsName", first.get("goodsName"));
            o.add("result", Store.array(rows));
            return o;
        });
        // the stock query's 批次分类 condition (CompoundConditionWindow)
        s.on("MobilePhoneAction", "getGoodsBatchSortWithoutPurview",
                r -> PickEndpoints.page(r, PickEndpoints.filter(store.table("qzc_batch_sorts"), r, null)));
        String load = "PhoneBeforeComWarehouseComStorageLoadAction";
        s.on(load, "getSet", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            String com = r.user.getAsJsonObject("result").get("company_id").getAsString();
            JsonObject o = Store.message("1", "");
            o.addProperty("set", filter(store.table("qzc_storage"), x -> str(x, "comId").equals(com) && str(x, "set").equals("0")).isEmpty() ? "1" : "0");
            return o;
        });
        s.on(load, "listStorage", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject place : filter(places(store, r), x -> matches(x, "id", r.get("selectId")))) {
                String field = r.get("set").equals("0") ? "comStorageId" : "comWarehouseId";
                int used = 0;
                for (JsonObject st : filter(store.table("qzc_stock"), x -> str(x, field).equals(str(place, "id")))) {
                    used += num(st, "num");
                }
                int capacity = num(place, "capacity");
                JsonObject o = pick(place, "name", "comWarehouseName");
                o.addProperty("capacity", String.valueOf(capacity));
                o.addProperty("num", String.valueOf(used));
                o.addProperty("freeNum", String.valueOf(capacity - used));
                o.addProperty("rate", (capacity == 0 ? 0 : used * 100 / capacity) + "%");
                rows.add(o);
            }
            JsonObject o = page(r, rows, "data");
            o.addProperty("state", 1);
            return o;
        });
    }

    /** The signed-in company's places of 库容 by the request's set (0 货位, 1 仓库): listStorage and its picker list these. */
    static List<JsonObject> places(Store store, StandInServer.Request r) {
        String com = r.user.getAsJsonObject("result").get("company_id").getAsString();
        return filter(store.table("qzc_storage"), x -> str(x, "comId").equals(com) && str(x, "set").equals(r.get("set")));
    }

    static void registerCost(StandInServer s) {
        s.on("PhoneBeforeComWarehouseServiceChargeAction", "listData", r -> {
            List<JsonObject> rows = filter(rows(s.store, "qzc_service_cost", r, "date1", "date2"),
                    x -> matches(x, "comId", r.get("comId")) && matches(x, "source", r.get("source")));
            java.math.BigDecimal in = java.math.BigDecimal.ZERO;
            java.math.BigDecimal out = java.math.BigDecimal.ZERO;
            for (JsonObject x : rows) {
                java.math.BigDecimal m = new java.math.BigDecimal(str(x, "money"));
                if (str(x, "source").equals("入库")) {
                    in = in.add(m);
                } else {
                    out = out.add(m);
                }
            }
            JsonObject o = page(r, rows, "result");
            o.addProperty("sumIn", in.toPlainString());
            o.addProperty("sumOut", out.toPlainString());
            o.addProperty("sumAll", in.add(out).toPlainString());
            return o;
        });
    }

    /** Allocation out-store orders: state "0" none out, "2" partly out, "1" all out. */
    static void registerAllocation(StandInServer s) {
        s.on("PhoneMoveAction", "getMoveOrderList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            int sum = 0;
            for (JsonObject x : rows(s.store, "qzc_allocation", r, "dates1", "dates2")) {
                String state = allocationState(x);
                if (matches(x, "moveinComWarehouseId", r.get("moveinComWarehouseId")) && (r.get("state").isEmpty() || r.get("state").equals(state))) {
                    JsonObject o = pick(x, "id", "type", "comName", "dates", "numbers", "warehouseName");
                    o.addProperty("state_", state);
                    o.addProperty("stateName", state.equals("0") ? "未出库" : state.equals("2") ? "部分出库" : "已出库");
                    o.addProperty("num", str(x, "num"));
                    o.addProperty("remainNum", String.valueOf(num(x, "num") - num(x, "outNum")));
                    sum += num(x, "num");
                    rows.add(o);
                }
            }
            JsonObject o = page(r, rows, "arr");
            o.addProperty("sumNum", String.valueOf(sum));
            return o;
        });
        s.on("PhoneMoveAction", "moveOutStore", r -> {
            JsonObject x = s.store.find("qzc_allocation", "id", r.get("id"));
            if (x == null || !str(x, "type").equals(r.get("type"))) {
                return Store.message("0", "调拨单不存在");
            }
            synchronized (x) {
                int n = r.get("num").isEmpty() ? 0 : Integer.parseInt(r.get("num"));
                if (n <= 0 || num(x, "outNum") + n > num(x, "num")) {
                    return Store.message("0", "出库数量不能大于未出库数量");
                }
                JsonObject stock = stock(s.store, str(x, "goodsId"), str(x, "comWarehouseId"), str(x, "comStorageId"), str(x, "goodsBatchId"));
                if (stock == null || num(stock, "num") < n) {
                    return Store.message("0", "库存不足");
                }
                stock.addProperty("num", num(stock, "num") - n);
                x.addProperty("outNum", num(x, "outNum") + n);
            }
            return Store.message("1", "出库成功");
        });
    }

    static String allocationState(JsonObject x) {
        return num(x, "outNum") == 0 ? "0" : num(x, "outNum") < num(x, "num") ? "2" : "1";
    }

    /** The stock row of the goods in the warehouse, storage and batch, or null. */
    static JsonObject stock(Store store, String goodsId, String warehouseId, String storageId, String batchId) {
        for (JsonObject x : filter(store.table("qzc_stock"), x -> str(x, "goodsId").equals(goodsId) && str(x, "comWarehouseId").equals(warehouseId)
                && str(x, "comStorageId").equals(storageId) && str(x, "goodsBatchId").equals(batchId))) {
            return x;
        }
        return null;
    }

    /** An empty stock row for goods received into the document's warehouse, a storage and a batch. */
    static JsonObject newStock(Store store, JsonObject doc, String goodsId, String storageId, String batchId) {
        JsonObject goods = store.find("goods", "id", goodsId);
        JsonObject x = pick(goods, "typeId", "tagId", "standardId");
        x.addProperty("comId", str(doc, "comId"));
        x.addProperty("comName", str(doc, "comName"));
        x.addProperty("goodsId", goodsId);
        x.addProperty("goodsName", str(goods, "name"));
        x.addProperty("comWarehouseId", str(doc, "comWarehouseId"));
        x.addProperty("comWarehouseName", str(doc, "comWarehouseName"));
        x.addProperty("comStorageId", storageId);
        x.addProperty("comStorageName", option(store, "货位", storageId));
        x.addProperty("goodsBatchId", batchId);
        x.addProperty("goodsBatchName", option(store, "批次", batchId));
        x.addProperty("num", 0);
        store.table("qzc_stock").add(x);
        return x;
    }

    static String option(Store store, String kind, String id) {
        List<JsonObject> rows = filter(store.table("options"), x -> str(x, "kind").equals(kind) && str(x, "id").equals(id));
        return rows.isEmpty() ? "" : str(rows.get(0), "name");
    }

    /** Adds the stock row's counts to the sums in o (num1 on hand, num2 free, onRoadNum). */
    static void addStock(JsonObject o, JsonObject row) {
        int n1 = row.has("num1") ? num(row, "num1") : num(row, "num");
        int n2 = row.has("num2") ? num(row, "num2") : num(row, "num") - num(row, "lockNum");
        o.addProperty("num1", String.valueOf(num(o, "num1") + n1));
        o.addProperty("num2", String.valueOf(num(o, "num2") + n2));
        o.addProperty("onRoadNum", String.valueOf(num(o, "onRoadNum") + num(row, "onRoadNum")));
    }

    /** Whether the row's fields are among the comma-separated ids of each request parameter given. */
    static boolean inIds(JsonObject row, StandInServer.Request r, String[][] filters) {
        for (String[] f : filters) {
            String wanted = r.get(f[0]);
            if (!wanted.isEmpty() && !java.util.Arrays.asList(wanted.split(",")).contains(str(row, f[1]))) {
                return false;
            }
        }
        return true;
    }

    /** Rows of a table with their "dates" from "daysAgo", within the request's date range. */
    static List<JsonObject> rows(Store store, String table, StandInServer.Request r, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (row.has("daysAgo")) {
                row.addProperty("dates", LocalDate.now().minusDays(row.get("daysAgo").getAsLong()).toString());
            }
            String d = str(row, "dates");
            if ((r.get(from).isEmpty() || d.compareTo(r.get(from).trim()) >= 0)
                    && (r.get(to).isEmpty() || d.compareTo(r.get(to).trim()) <= 0)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The page the request asks for (pageNo, else nowPage) under the key, with totalPage. */
    static JsonObject page(StandInServer.Request r, List<JsonObject> rows, String key) {
        String p = r.get("pageNo").isEmpty() ? r.get("nowPage") : r.get("pageNo");
        int pageNo = Math.max(1, p.isEmpty() ? 1 : Integer.parseInt(p));
        JsonObject o = Store.message("1", "");
        o.add(key, Store.array(rows.subList(Math.min(rows.size(), (pageNo - 1) * PAGE), Math.min(rows.size(), pageNo * PAGE))));
        o.addProperty("totalPage", Math.max(1, (rows.size() + PAGE - 1) / PAGE));
        return o;
    }

    static boolean matches(JsonObject row, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(str(row, field));
    }

    static boolean contains(JsonObject row, String field, String text) {
        return text.isEmpty() || str(row, field).contains(text.trim());
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static int num(JsonObject row, String field) {
        String v = str(row, field);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    static int sum(JsonArray rows, String field) {
        int n = 0;
        for (JsonElement e : rows) {
            n += num(e.getAsJsonObject(), field);
        }
        return n;
    }

    static int remain(JsonObject row) {
        return sum(row.getAsJsonArray("details"), "num") - sum(row.getAsJsonArray("details"), "inStoreNum");
    }

    static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                o.add(f, row.get(f));
            }
        }
        return o;
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (p.test(row)) {
                out.add(row);
            }
        }
        return out;
    }
}
